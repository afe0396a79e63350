/*
 * Shows a paged, pull-to-refresh news list for the category passed in at creation. newInstance
 * stores the category in the arguments bundle. onCreateView builds the view once, reads the
 * category back and requests the first page. A refresh asks for page 1, while load-more posts
 * runnableUi, which asks for pageIndex. Both go through news, whose success callback replaces or
 * extends datas and advances pageIndex.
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
import com.syteto.adapter.NowteamMatchAdapter;
import com.syteto.adapter.NowteamNewsAdapter;
import com.syteto.base.BaseAdapter;
import com.syteto.base.BaseFragment;
import com.syteto.bean.GoldCategories;
import com.syteto.bean.ResponegetFixture;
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
import com.youth.banner.Banner;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TeamNewsFragment extends BaseFragment {
    private View rootView;
    Banner banner;
    /**
     * recyclerView shows the news; recyclerView01 and recyclerView02 show the two fixture lists
     * filled by getFixtureListByTeamId3 and getFixtureListByTeamId1.
     */
    RecyclerView recyclerView,recyclerView01,recyclerView02;
    RefreshLayout refreshLayout;
    NowteamNewsAdapter adapter;
    NowteamMatchAdapter adapter1;
    NowteamMatchAdapter adapter2;
    GoldCategories goldCategories;
    /**
     * Next news page to request. It is reset to 1 when page 1 is asked for and goes up by one
     * after each non-empty news response.
     */
    int pageIndex = 1;
    /**
     * Reads pageIndex when it runs, so load-more asks for the page after the latest successful
     * one.
     */
    Runnable runnableUi= new Runnable(){
        @Override
        public void run() {
            news(goldCategories.id,pageIndex);
        }
    };
    /**
     * datas, mdata1 and mdata2 are shared with their adapters and only cleared and refilled, never
     * reassigned.
     */
    List<ResponegetNews> datas=new ArrayList<>();
    List<ResponegetFixture> mdata1=new ArrayList<>();
    List<ResponegetFixture> mdata2=new ArrayList<>();
    /**
     * The category is stored under "goldCategories" so that onCreateView can read it back.
     */
    public static TeamNewsFragment newInstance(GoldCategories goldCategories) {
        TeamNewsFragment fragment = new TeamNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goldCategories",goldCategories);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Everything below runs only on the first call. Later calls return the cached view without
        // new requests.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_team_detail_list, container, false);
            banner = rootView.findViewById(R.id.banner);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
            recyclerView01 = rootView.findViewById(R.id.recyclerView01);
            recyclerView02 = rootView.findViewById(R.id.recyclerView02);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // A refresh reloads the fixture lists as well as news page 1.
                    init();
                }
            });
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    handler.post(runnableUi);
                }
            });
            // goldCategories is only assigned here, and init, news and the fixture calls all read
            // its id.
            if (getArguments()!=null){
                goldCategories= (GoldCategories) getArguments().getSerializable("goldCategories");
                init();
            }
        }
        //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
    /**
     * The three requests run independently, and their callbacks can arrive in any order because
     * each touches only its own list and adapter. Only news stops the refresh spinner.
     */
    private void init(){
        news(goldCategories.id,1);
        getFixtureListByTeamId3();
        getFixtureListByTeamId1();
    }
    private void news(String Mtype,int page){
        // Requests page "page" with 20 items for the team id passed as Mtype.
        Observable<List<ResponegetNews>> observable= RetroFactory.getInstance().getRelatedNewsListTeam(Mtype,page,20,"365");
        HttpConnect.networkRequest(observable,new BaseObserver<List<ResponegetNews>>(getActivity(),null) {
            @Override
            protected void onHandleSuccess(List<ResponegetNews> data) {
                // Both spinners are stopped here because news serves both refresh and load-more.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadmore(0);
                // An empty or null page leaves datas and pageIndex unchanged.
                if (data!=null&&data.size()>0){
                    // Example: after two load-mores pageIndex is 4. A refresh sends page 1, so
                    // pageIndex becomes 1, datas is cleared and refilled, and pageIndex ends at 2.
                    if(page==1){
                        pageIndex=1;
                    }
                    if(pageIndex==1){
                        datas.clear();
                    }
                    datas.addAll(data);
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }else {
                        // The adapter is created on the first non-empty response and reused
                        // afterwards.
                        adapter=new NowteamNewsAdapter(getActivity(),datas);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                            @Override
                            public void OnClick(View view, int position) {
                                // The position indexes datas, the list the adapter displays.
                                NewDetailActivity.enterActivity(getActivity(),datas.get(position).headlineChi,datas.get(position).newsId,"");
                            }
                        });
                    }
                    pageIndex++;
                }
            }

            @Override
            public void onError(Throwable e) {
                // pageIndex is not advanced on failure, so the next load-more retries the same
                // page.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadmore(0);
                super.onError(e);
            }
        });
    }

    /**
     * Fetches up to 5 fixtures with type "3" for the team id and fills recyclerView01.
     */
    private void getFixtureListByTeamId3(){
        Observable<List<ResponegetFixture>> observable= RetroFactory.getInstance().getFixtureListByTeamId(goldCategories.id,"3",5);
        HttpConnect.networkRequest(observable,new BaseObserver<List<ResponegetFixture>>(getActivity(),null) {
            @Override
            protected void onHandleSuccess(List<ResponegetFixture> data) {
                // Each non-empty response replaces the list rather than appending, because this
                // list is not paged. An empty answer keeps the previous fixtures.
                if (data!=null&&data.size()>0){
                    mdata1.clear();
                    mdata1.addAll(data);
                    if (adapter1!=null){
                        adapter1.notifyDataSetChanged();
                    }else {
                        // Created once. The click listener does nothing when an item is tapped.
                        adapter1=new NowteamMatchAdapter(getActivity(),mdata1);
                        recyclerView01.setAdapter(adapter1);
                        adapter1.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                            @Override
                            public void OnClick(View view, int position) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // This failure does not touch the refresh layout; only news stops the spinners.
                super.onError(e);
            }
        });
    }

    /**
     * Fetches up to 5 fixtures with type "1" for the team id and fills recyclerView02. It follows
     * the same replace-on-success rules as getFixtureListByTeamId3.
     */
    private void getFixtureListByTeamId1(){
        Observable<List<ResponegetFixture>> observable= RetroFactory.getInstance().getFixtureListByTeamId(goldCategories.id,"1",5);
        HttpConnect.networkRequest(observable,new BaseObserver<List<ResponegetFixture>>(getActivity(),null) {
            @Override
            protected void onHandleSuccess(List<ResponegetFixture> data) {
                // A null or empty answer keeps the previously shown fixtures.
                if (data!=null&&data.size()>0){
                    mdata2.clear();
                    mdata2.addAll(data);
                    if (adapter2!=null){
                        adapter2.notifyDataSetChanged();
                    }else {
                        // The adapter is created on the first non-empty response. Later responses
                        // only notify it, since it holds mdata2 itself.
                        adapter2=new NowteamMatchAdapter(getActivity(),mdata2);
                        recyclerView02.setAdapter(adapter2);
                        adapter2.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                            @Override
                            public void OnClick(View view, int position) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // As with the other fixture request, a failure leaves the refresh spinners to
                // news.
                super.onError(e);
            }
        });
    }
}
