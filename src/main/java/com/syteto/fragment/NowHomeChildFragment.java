/*
 * Lists the news of one category in pages of 20. newInstance stores the category in the arguments.
 * The first onCreateView builds the view, attaches the pull-to-refresh and load-more listeners,
 * and asks for page 1. Every request goes through news, whose success handler either replaces the
 * rows (page 1) or appends them, then advances pageIndex. The list, the adapter and pageIndex are
 * shared by all requests, and every answer is handled on the main thread. A tap on a row opens
 * NewDetailActivity for that row's item.
 */
package com.syteto.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syteto.R;
import com.syteto.activity.NewDetailActivity;
import com.syteto.adapter.NowNewsAdapter;
import com.syteto.base.BaseAdapter;
import com.syteto.base.BaseFragment;
import com.syteto.bean.GoldCategories;
import com.syteto.bean.ResponegetNews;
import com.syteto.http.BaseObserver;
import com.syteto.http.HttpConnect;
import com.syteto.http.RetroFactory;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged news list for one category, 20 items per request, with pull-to-refresh and load-more.
 */
public class NowHomeChildFragment extends BaseFragment {

    RecyclerView recyclerView;
    NowNewsAdapter adapter;
    /**
     * Kept across onCreateView calls, so a page that is shown again gets the same view, rows and
     * scroll position instead of a new request.
     */
    private View rootView;

    GoldCategories goldCategories;

    /**
     * The next page to request. It starts at 1 and only a successful, non-empty answer advances
     * it.
     */
    int pageIndex = 1;
    RefreshLayout refreshLayout;
    Runnable runnableUi = new Runnable() {

        @Override
        public void run() {
            // Reads pageIndex when it runs, not when it was created, so it always asks for the
            // next unloaded page.
            news(goldCategories.id, pageIndex);
        }
    };

    /**
     * The adapter's single backing list. It is cleared and appended in place, never replaced, so
     * the adapter always sees the current rows.
     */
    List<ResponegetNews> datas = new ArrayList<>();

    public static NowHomeChildFragment newInstance(GoldCategories goldCategories) {
        NowHomeChildFragment fragment = new NowHomeChildFragment();
        Bundle args = new Bundle();
        args.putSerializable("goldCategories", goldCategories);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is built once. Listeners and the first request are set up only on the first
        // creation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_list1, container, false);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
            recyclerView = rootView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Refresh always asks for page 1, which makes the success handler reset the
                    // counter and clear the list.
                    news(goldCategories.id, 1);
                }
            });
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Load-more goes through runnableUi so that it uses the current pageIndex.
                    handler.post(runnableUi);
                }
            });
            // Both listeners dereference goldCategories, so the fragment must be created through
            // newInstance.
            if (getArguments() != null) {
                goldCategories = (GoldCategories) getArguments().getSerializable("goldCategories");
                // This is the first request. pageIndex is still 1 here, so it loads page 1.
                news(goldCategories.id, pageIndex);
            }
        }
        // Reuse the cached view: detach it from its previous parent first
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Requests one page for category Mtype and applies it to the shared list. page is final so the
     * callback can tell a page-1 answer from the others.
     */
    private void news(String Mtype, final int page) {
        // The page size of 20 is fixed here.
        Observable<List<ResponegetNews>> observable = RetroFactory.getInstance().getNewsList(Mtype, page, 20);
        HttpConnect.networkRequest(observable, new BaseObserver<List<ResponegetNews>>(getActivity(), null) {
            @Override
            protected void onHandleSuccess(List<ResponegetNews> data) {
                // Both indicators are stopped without delay, whichever gesture started the
                // request.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadmore(0);

                // An empty page leaves pageIndex unchanged, so the next load-more asks for the
                // same page again.
                if (data != null && data.size() > 0) {
                    // A page-1 answer resets the counter even when later pages had been loaded.
                    // For example, with pageIndex at 4, a refresh answer sets it to 1, clears the
                    // rows, adds 20 and leaves pageIndex at 2.
                    if (page == 1) {
                        pageIndex = 1;
                    }
                    // Rows are cleared only when page 1 is loaded. Other pages append.
                    if (pageIndex == 1) {
                        datas.clear();
                    }
                    datas.addAll(data);
                    if (adapter != null) {
                        // notifyDataSetChanged redraws every row, which covers both a clear
                        // followed by an add and a plain append.
                        adapter.notifyDataSetChanged();
                    } else {
                        // The adapter is created once around datas. Later loads mutate that list
                        // and notify.
                        adapter = new NowNewsAdapter(getActivity(), datas);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                            @Override
                            public void OnClick(View view, int position) {
                                // The position indexes datas directly, and the adapter shows this
                                // same list, so the tapped row and the opened item always agree.
                                NewDetailActivity.enterActivity(getActivity(), datas.get(position).headlineChi, datas.get(position).newsId, "");
                            }
                        });
                    }
                    // For example, after pages 1 and 2 have loaded, pageIndex is 3.
                    pageIndex++;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Indicators are stopped on failure as well, so the spinner never hangs.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadmore(0);
                // The base handler then shows the error as a toast. The rows and pageIndex stay as
                // they were, so the next load-more asks for the same page again.
                super.onError(e);
            }
        });
    }
}
