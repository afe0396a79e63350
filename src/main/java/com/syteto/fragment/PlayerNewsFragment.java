/*
 * Shows a team's news list, paged with pull-to-refresh, above two short fixture lists, all for the
 * category passed in at creation. newInstance stores the category in the arguments. onCreateView
 * builds the view once, reads the category back and calls init, which fires three independent
 * requests. News paging works through pageIndex and datas, which the success callback of news
 * replaces or extends. Load-more posts runnableUi to reach news. A refresh reloads all three
 * lists. Each list is kept in its own field, which its adapter shares, so the lists are changed in
 * place.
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
import com.youth.banner.Banner;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PlayerNewsFragment extends BaseFragment {
    private View rootView;
    Banner banner;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    NowNewsAdapter adapter;
    GoldCategories goldCategories;
    /**
     * Next news page to request. It starts at 1, goes up by one after each non-empty response, and
     * goes back to 1 whenever page 1 is asked for.
     */
    int pageIndex = 1;
    /**
     * Reads pageIndex when it runs, not when it is posted, so it picks up the value left by the
     * latest successful response.
     */
    Runnable runnableUi= new Runnable(){
        @Override
        public void run() {
            news(goldCategories.id,pageIndex);
        }
    };
    /**
     * The adapter holds this same list instance, so the code only clears and adds to it before
     * notifying.
     */
    List<ResponegetNews> datas=new ArrayList<>();

    /**
     * The category is serialized into the arguments so that onCreateView can read it back under
     * the same "goldCategories" key.
     */
    public static PlayerNewsFragment newInstance(GoldCategories goldCategories) {
        PlayerNewsFragment fragment = new PlayerNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goldCategories",goldCategories);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view, the listeners and the first request are set up only on the first call. Later
        // calls reuse the cached view without reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_list, container, false);
            banner = rootView.findViewById(R.id.banner);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
            recyclerView = rootView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Always asks for page 1, so the success handler resets pageIndex and clears
                    // the list before adding.
                    news(goldCategories.id,1);
                }
            });
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    handler.post(runnableUi);
                }
            });
            // goldCategories is only set here. Refresh and load-more both dereference it, so they
            // rely on arguments having been supplied through newInstance.
            if (getArguments()!=null){
                goldCategories= (GoldCategories) getArguments().getSerializable("goldCategories");
                news(goldCategories.id,pageIndex);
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
     * Requests page "page" with 20 items for the category id passed as Mtype.
     */
    private void news(String Mtype,int page){
        Observable<List<ResponegetNews>> observable= RetroFactory.getInstance().getRelatedNewsListPlayer(Mtype,page,20,"365");
        HttpConnect.networkRequest(observable,new BaseObserver<List<ResponegetNews>>(getActivity(),null) {
            @Override
            protected void onHandleSuccess(List<ResponegetNews> data) {
                // Both spinners are stopped on any answer, because this one method serves both
                // refresh and load-more.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadmore(0);
                // A null or empty page changes nothing, and both the list and pageIndex keep their
                // values.
                if (data!=null&&data.size()>0){
                    // Example: after pages 1 and 2, pageIndex is 3. A refresh asks for page 1, so
                    // pageIndex goes back to 1, the list is cleared and filled with page 1, and
                    // pageIndex becomes 2.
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
                        adapter=new NowNewsAdapter(getActivity(),datas);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                            @Override
                            public void OnClick(View view, int position) {
                                    // The position indexes datas, which is the same list the
                                    // adapter displays.
                                    NewDetailActivity.enterActivity(getActivity(),datas.get(position).headlineChi,datas.get(position).newsId,"");
                            }
                        });
                    }
                    pageIndex++;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Spinners are stopped on failure too. pageIndex is left as it was, so the next
                // load-more asks for the same page again.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadmore(0);
                super.onError(e);
            }
        });
    }
}
