/*
 * Shows a pull-to-refresh list of standings for the category passed in through newInstance. The
 * view is built once and cached; on that first build it reads the category from the arguments and
 * requests standings by its id and type. Each non-empty response puts the first inner list into
 * the shared datas list, which is the list handed to the adapter. The adapter is created on the
 * first such response and only notified after that, and tapping a row opens the team detail screen
 * for that row's teamId. Load-more is turned off, so only pull-to-refresh starts a new request.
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

public class NowFixtureChildFragment extends BaseFragment {

    RecyclerView recyclerView;
    NowStandTodaysAdapter adapter;

    Banner banner;
    private View rootView;

    GoldCategories goldCategories;

    /**
     * Starts at 1 and goes up by one after each non-empty response; while it is 1 the next result
     * replaces datas instead of being appended.
     */
    int pageIndex = 1;
    RefreshLayout refreshLayout;
    String fdata = "20171107";
    String tdata = "20171108";
    /**
     * Repeats the request with the current pageIndex, so a result arriving while pageIndex is
     * above 1 is appended to datas rather than replacing it.
     */
    Runnable runnableUi = new Runnable() {

        @Override
        public void run() {
            news(goldCategories.id, goldCategories.type, pageIndex);
        }
    };

    /**
     * Changed in place with clear and addAll and then reported with notifyDataSetChanged, and the
     * click handler reads rows from it by position.
     */
    List<ResponegetTodayStandings> datas = new ArrayList<>();

    /**
     * The category goes into the arguments under the key "goldCategories", which onCreateView
     * reads back, so both keys must stay the same.
     */
    public static NowFixtureChildFragment newInstance(GoldCategories goldCategories) {
        NowFixtureChildFragment fragment = new NowFixtureChildFragment();
        Bundle args = new Bundle();
        args.putSerializable("goldCategories", goldCategories);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating, wiring and the first request happen only when no cached view exists; later
        // calls return the same view without fetching again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_list, container, false);
            banner = rootView.findViewById(R.id.banner);
            refreshLayout = rootView.findViewById(R.id.refreshLayout);
            refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
            recyclerView = rootView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

            // Without arguments goldCategories stays null and no first request is made.
            if (getArguments() != null) {
                goldCategories = (GoldCategories) getArguments().getSerializable("goldCategories");
                news(goldCategories.id, goldCategories.type, pageIndex);
            }

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // A refresh always asks for page 1, so the success handler resets pageIndex to
                    // 1 and clears datas before adding the new rows.
                    news(goldCategories.id, goldCategories.type, 1);
                }
            });
            refreshLayout.setEnableLoadmore(false);
        }
        // Reuse the cached view: detach it from its previous parent first
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Mtype and standingType are passed through to the request unchanged; page is only compared
     * with 1 to decide whether to reset pageIndex.
     */
    private void news(String Mtype, final String standingType, final int page) {
        Observable<List<List<ResponegetTodayStandings>>> observable = RetroFactory.getInstance().getTodayStandings(Mtype, standingType);
        HttpConnect.networkRequest(observable, new BaseObserver<List<List<ResponegetTodayStandings>>>(getActivity(), null) {
            @Override
            protected void onHandleSuccess(List<List<ResponegetTodayStandings>> data) {
                // Both indicators are stopped with no delay on every success, even when the
                // response is empty.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadmore(0);

                // A null or empty response leaves datas, pageIndex and the adapter untouched.
                if (data != null && data.size() > 0) {
                    if (page == 1) {
                        pageIndex = 1;
                    }
                    if (pageIndex == 1) {
                        datas.clear();
                    }
                    // Only the first inner list is used: a response of [[a, b], [c]] adds a and b.
                    datas.addAll(data.get(0));
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter = new NowStandTodaysAdapter(getActivity(), datas);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                            @Override
                            public void OnClick(View view, int position) {
                                // The position indexes datas directly, so the rows must stay in
                                // the same order as datas.
                                TeamDetailNewsActivity.enterActivity(getActivity(), datas.get(position).teamId);
                            }
                        });
                    }
                    pageIndex++;
                }
            }

            @Override
            public void onError(Throwable e) {
                // The indicators are stopped before the base observer handles the error, so a
                // failed request does not leave the spinner running.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadmore(0);
                super.onError(e);
            }
        });
    }
}
