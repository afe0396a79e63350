// Stand-in for SmartRefreshLayout 1.0's RefreshLayout (no registry here serves the library): the
// members that the app calls, as SmartRefreshLayout in this folder implements them.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /**
     * Takes a View and returns void; the library's setter takes a RefreshHeader and returns the
     * RefreshLayout.
     */
    void setRefreshHeader(View header);

    void setRefreshFooter(View footer);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    void setEnableLoadmore(boolean enable);

    void finishRefresh(int delayed);

    void finishLoadmore(int delayed);
}
