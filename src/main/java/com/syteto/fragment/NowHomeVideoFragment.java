/*
 * A tab host with one page per vod entry from the android_config request, where each page is a
 * NowLivesFragment for that entry's name and keyword. Its view is inflated once and cached, so the
 * request runs only on that first inflation and the pager has no adapter until the request
 * succeeds. On success the entries are turned into categories, then into parallel title and
 * fragment lists, which go to the pager adapter before the tab bar is linked to the pager.
 */
package com.syteto.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syteto.R;
import com.syteto.adapter.init.FragmentStateViewPagerAdapter;
import com.syteto.bean.GoldCategories;
import com.syteto.bean.ResponeNowHome;
import com.syteto.http.BaseObserver;
import com.syteto.http.HttpConnect;
import com.syteto.http.RetroFactory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NowHomeVideoFragment extends Fragment {

    ViewPager viewPager;
    TabLayout tabLayout;

    private View rootView;
    /**
     * Parallel to titles: the fragment at index i belongs to the tab titled titles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    String[] titles = null;
    /**
     * Cleared at the start of each non-empty response and refilled in response order.
     */
    List<GoldCategories> list = new ArrayList<>();

    public static NowHomeVideoFragment newInstance() {
        NowHomeVideoFragment fragment = new NowHomeVideoFragment();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Skipped when the view is cached, so coming back to this fragment does not repeat the
        // request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_nownews, container, false);
            viewPager = rootView.findViewById(R.id.viewPager);
            tabLayout = rootView.findViewById(R.id.tabLayout);
            getCategoryListData();
        }
        // Reuse the cached view: detach it from its previous parent first
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    protected void getCategoryListData() {
        Observable<ResponeNowHome> observable = RetroFactory.getInstance().android_config();
        HttpConnect.networkRequest(observable, new BaseObserver<ResponeNowHome>(getActivity(), null) {
            @Override
            protected void onHandleSuccess(ResponeNowHome data) {
                // A null response or an empty or missing vod list leaves the pager without an
                // adapter and no tabs shown.
                if (data != null && data.vod != null && data.vod.size() > 0) {
                    list.clear();
                    for (int i = 0; i < data.vod.size(); i++) {
                        list.add(new GoldCategories(data.vod.get(i).name, data.vod.get(i).keyword));
                    }
                    if (list != null && list.size() > 0) {
                        titles = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            GoldCategories goldCategories = list.get(i);
                            titles[i] = goldCategories.getName();
                            // Each page gets its own category; two vod entries, for example, give
                            // two NowLivesFragment pages in response order.
                            fragments.add(NowLivesFragment.newInstance(goldCategories));
                        }
                        // The child fragment manager is used because the pages are nested inside
                        // this fragment.
                        viewPager.setAdapter(new FragmentStateViewPagerAdapter(getChildFragmentManager(), fragments, titles));
                        // setupWithViewPager builds the tabs from the adapter's page titles, so it
                        // has to run after the adapter is set.
                        tabLayout.setupWithViewPager(viewPager);
                    }
                }
            }
        });

    }
}
