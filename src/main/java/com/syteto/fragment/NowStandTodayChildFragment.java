/*
 * Shows a standings table for one category and opens a team detail screen when a row is tapped.
 * newInstance puts the category in the arguments bundle, and its id and type are passed to
 * RetroFactory.getTodayStandings, which returns a list of lists. Only the first inner list becomes
 * rows. The root view is inflated once and cached, so recreating the view hierarchy reuses the
 * widgets, data and adapter without a new first request. Pull-to-refresh reloads with page 1 and
 * replaces the rows; load-more is off.
 */
package com.syteto.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syteto.R;
import com.syteto.activity.TeamDetailNewsActivity;
import com.syteto.adapter.NowStandTodaysAdapter;
import com.syteto.base.BaseAdapter;
import com.syteto.base.BaseFragment;
import com.syteto.bean.GoldCategories;
import com.syteto.bean.ResponegetTodayStandings;
import com.syteto.http.BaseObserver;
import com.syteto.http.HttpConnect;
import com.syteto.http.RetroFactory;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NowStandTodayChildFragment extends BaseFragment {

    int pageIndex = 1;
    /**
     * Calls news with the stored id, type and pageIndex. goldCategories must be set before this
     * runs, or it throws a NullPointerException.
     */
    Runnable runnableUi = new Runnable() {

        @Override
        public void run() {
            //更新界面
            news(goldCategories.id, goldCategories.type, pageIndex);
        }

    };
    GoldCategories goldCategories;
    /**
     * Flat rows taken from the first group of each response. Item clicks read teamId from here by
     * position.
     */
    List<ResponegetTodayStandings> datas = new ArrayList<>();
    NowStandTodaysAdapter adapter;
    public static NowStandTodayChildFragment newInstance(GoldCategories goldCategories){
        NowStandTodayChildFragment f = new NowStandTodayChildFragment();
        Bundle b = new Bundle();
        b.putSerializable("goldCategories", goldCategories);
        f.setArguments(b);
        return f;
    }

    /**
     * Set on the first onCreateView and reused afterwards, so the setup and the first request run
     * only once for each fragment instance.
     */
    private View rootView;//缓存页面

    @Override  @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_list, container, false);
            banner = rootView.findViewById(R.id.banner);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            //设置 Header 为 Material风格
            refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
            recyclerView = rootView.findViewById(R.id.recyclerView);
            // Content changes are taken not to resize the RecyclerView, and nested scrolling is
            // off so scroll deltas are not passed to the parent.
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            if(getArguments()!=null){
                goldCategories = (GoldCategories)getArguments().getSerializable("goldCategories");
                // The standings request needs both the category id and its type. pageIndex is 1
                // here, so the list is cleared before it is filled.
                news(goldCategories.id, goldCategories.type, pageIndex);
            }
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Page 1 makes news reset pageIndex and swap in fresh rows instead of
                    // appending duplicates.
                    news(goldCategories.id, goldCategories.type, 1);
                }
            });
            // Only pull-down refresh can be triggered.
            refreshLayout.setEnableLoadmore(false);
        }
        //缓存的rootView需要判断是否已经被加过parent，需要从parent删除掉，
        //否则会发生'rootView'已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    Banner banner;
    /**
     * page is never sent to the server. It only decides, through pageIndex, whether datas is
     * cleared before the new rows are added.
     */
    private void news(final String Mtype, final String standingType, final int page){
        Observable<List<List<ResponegetTodayStandings>>> observable = RetroFactory.getInstance().getTodayStandings(Mtype, standingType);
        HttpConnect.networkRequest(observable, new BaseObserver<List<List<ResponegetTodayStandings>>>(getActivity(), null) {
            @Override
            protected void onHandleSuccess(List<List<ResponegetTodayStandings>> data) {
                // Indicators are finished with no delay before the data is checked, so an empty
                // reply still stops the animation.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadmore(0);
                // Requires a non-null, non-empty outer list. An empty first group still passes
                // this check and simply adds nothing.
                if(data!=null&&data.size()>0){
                    if(page==1){
                        pageIndex=1;
                    }
                    if (pageIndex == 1) {
                        datas.clear();
                    }
                    // Only the first group is used. For example, for [[A,B],[C]] the rows shown
                    // are A and B, and C is dropped.
                    datas.addAll(data.get(0));

                    // The adapter and its click handler are created on the first non-empty reply;
                    // after that, updates only notify it.
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }else{
                        adapter = new NowStandTodaysAdapter(getActivity(), datas);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                            @Override
                            public void OnClick(View view, int position) {
                                // Opens the team detail screen for the tapped row; position
                                // matches an index in datas because the adapter renders that list.
                                TeamDetailNewsActivity.enterActivity(getActivity(), datas.get(position).teamId);
                            }
                        });
                    }
                    // After this step pageIndex is above 1, so a later call with a page other than
                    // 1 would append rather than clear.
                    pageIndex++;
                }

            }
            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadmore(0);
                super.onError(e);
            }
        });

    }
}
