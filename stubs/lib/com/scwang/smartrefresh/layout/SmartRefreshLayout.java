// Stand-in for SmartRefreshLayout 1.0's layout: its one child from the layout file is the content.
// Pulled down while the content is at its top, it shows its header and calls onRefresh; pulled up
// while the content is at its end and load-more is on, it shows its footer and calls onLoadmore;
// finishRefresh and finishLoadmore hide them again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View mHeader, mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private final int mTouchSlop;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setRefreshHeader(View header) {
        mHeader = addIndicator(header, Gravity.TOP);
    }

    @Override
    public void setRefreshFooter(View footer) {
        mFooter = addIndicator(footer, Gravity.BOTTOM);
    }

    private View addIndicator(View view, int gravity) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    @Override
    public void finishRefresh(int delayed) {
        hideLater(mHeader, delayed);
    }

    @Override
    public void finishLoadmore(int delayed) {
        hideLater(mFooter, delayed);
    }

    private void hideLater(final View view, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides the view at once with no animation, where the library slides the header or
                // footer back.
                view.setVisibility(GONE);
            }
        }, delayed);
    }

    /**
     * 1 for a pull down at the content's top, -1 for a pull up at its end with load-more on, else 0.
     */
    private int pull(float dy) {
        View content = getChildAt(0);
        if (dy > mTouchSlop && mRefreshListener != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -mTouchSlop && mEnableLoadmore && mLoadmoreListener != null && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return pull(ev.getY() - mDownY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Any drag past the touch slop triggers on release. The library refreshes or loads
            // only when the header or footer is pulled past its trigger height, and otherwise
            // springs back.
            int pull = pull(ev.getY() - mDownY);
            if (pull > 0) {
                mHeader.setVisibility(VISIBLE);
                mRefreshListener.onRefresh(this);
            } else if (pull < 0) {
                mFooter.setVisibility(VISIBLE);
                mLoadmoreListener.onLoadmore(this);
            }
        }
        return true;
    }
}
