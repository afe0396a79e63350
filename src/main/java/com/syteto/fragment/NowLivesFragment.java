/*
 * Shows a grid of video entries for one category, fetched twenty at a time through RetroFactory
 * and HttpConnect, with swipe-to-refresh and scroll-driven paging. newInstance puts the category
 * in the arguments bundle, and onCreateView reads it back and starts the first request. news
 * merges each non-empty response into mDatas, the one list NowAdapter renders, and advances
 * pageIndex so the next scroll load asks for the following page. A page-1 request, from refresh or
 * the first load, resets pageIndex and clears mDatas before the new entries go in.
 */
package com.syteto.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syteto.R;
import com.syteto.adapter.NowAdapter;
import com.syteto.base.BaseAdapter;
import com.syteto.bean.GoldCategories;
import com.syteto.bean.ResponegetVideo;
import com.syteto.http.BaseObserver;
import com.syteto.http.HttpConnect;
import com.syteto.http.RetroFactory;
import com.syteto.utils.AutoGridLoadOnScrollListener;
import com.syteto.utils.SpaceItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NowLivesFragment extends Fragment {

    LinearLayoutManager mLinearLayoutManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;

    /**
     * The list the adapter is built on; news changes it in place and then notifies the adapter, so
     * the adapter keeps reading this same instance.
     */
    List<ResponegetVideo> mDatas = new ArrayList<>();
    NowAdapter adapter;

    /**
     * Next page number to request. It starts at 1 and goes up after each non-empty response, so
     * after the first page-1 load it holds 2 and the next scroll load asks for page 2.
     */
    int pageIndex = 1;
    GoldCategories goldCategories;

    /**
     * Stores the category under the key "goldCategories", which onCreateView reads back. Without
     * arguments, no initial request is made and goldCategories stays null.
     */
    public static NowLivesFragment newInstance(GoldCategories goldCategories){
        NowLivesFragment fragment = new NowLivesFragment();
        Bundle b = new Bundle();
        b.putSerializable("goldCategories", goldCategories);
        fragment.setArguments(b);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_video, container, false);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        mRecyclerView = view.findViewById(R.id.recycle);
        // A one-column GridLayoutManager, held as its LinearLayoutManager supertype so that
        // findFirstCompletelyVisibleItemPosition can be called in onScrolled below.
        mLinearLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5,5,5,5));
        // Attaches an adapter over the still-empty mDatas, so news later only has to notify it.
        setAdapter();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1, which makes news reset pageIndex and replace
                // mDatas instead of appending to it.
                news(goldCategories.id, 1);
            }
        });

        mAutoLoadOnScrollListener = new AutoGridLoadOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Requests pageIndex rather than the listener's currentPage, so paging follows the
                // count kept by news. The isLoading check skips the call while that flag is true.
                if(!isLoading){
                    news(goldCategories.id, pageIndex);
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is enabled only while item 0 is fully visible, so a downward
                // swipe in the middle of the list scrolls it instead of refreshing.
                mSwipeRefreshLayout.setEnabled(
                        mLinearLayoutManager.findFirstCompletelyVisibleItemPosition()==0);
            }
        };
        mRecyclerView.addOnScrollListener(mAutoLoadOnScrollListener);
        // Posted so the spinner is switched on after this method returns and the view is in place.
        // It stays up until onHandleSuccess clears it.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        if(getArguments()!=null){
            goldCategories = (GoldCategories)getArguments().getSerializable("goldCategories");
            // The first request uses pageIndex, which is 1 on a new fragment.
            news(goldCategories.id, pageIndex);
        }
        return view;
    }

    boolean isLoading;
    /**
     * Asks for page `page` of category Mtype with a page size of 20.
     */
    private void news(final String Mtype, final int page){
        Observable<List<ResponegetVideo>> observable = RetroFactory.getInstance().getSoccerVideoList(Mtype, page, 20);
        HttpConnect.networkRequest(observable, new BaseObserver<List<ResponegetVideo>>(getActivity(), null) {
            @Override
            protected void onHandleSuccess(List<ResponegetVideo> data) {
                // An empty response leaves mDatas and pageIndex unchanged, so the next scroll load
                // asks for the same page again.
                if(data.size()>0){
                    // Resetting the counter makes the check below clear the list. For example,
                    // after pages 1 to 3 have loaded, pageIndex is 4. A refresh sets it to 1,
                    // clears the list, adds page 1 and leaves pageIndex at 2.
                    if(page==1){
                        pageIndex=1;
                    }
                    if (pageIndex == 1) {
                        mDatas.clear();
                    }
                    mDatas.addAll(data);
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }else{
                        setAdapter();
                    }
                    pageIndex++;
                }
                // Runs whether or not data came back, so the spinner also stops after an empty
                // page.
                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;
            }
        });

    }

    /**
     * Builds NowAdapter over mDatas and attaches it. The click listener body is empty, so tapping
     * an item does nothing.
     */
    private void setAdapter(){
        adapter = new NowAdapter(getActivity(), mDatas);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void OnClick(View view, int position) {

            }
        });
    }
    AutoGridLoadOnScrollListener mAutoLoadOnScrollListener;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
