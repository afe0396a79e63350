/*
 * Builds the main screen from nine pages. Each page is a fragment, and most get a GoldCategories
 * that names its tab and carries the id the page lists by. All of them go to one
 * FragmentStateViewPagerAdapter, which the TabLayout mirrors as tabs. The main_tabs array is read
 * by page position, so its order must match the order in which the fragments are added below.
 */
package com.syteto.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.syteto.R;
import com.syteto.adapter.init.FragmentStateViewPagerAdapter;
import com.syteto.bean.GoldCategories;
import com.syteto.fragment.NowFixtureChildFragment;
import com.syteto.fragment.NowHomeFragment;
import com.syteto.fragment.NowHomeVideoFragment;
import com.syteto.fragment.NowPlayerChildFragment;
import com.syteto.fragment.NowStandTodayChildFragment;
import com.syteto.fragment.NowTeamChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a scrollable tab bar over one page each for news, videos, teams, players and
 * standings.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_nownews);
        // titles must hold at least nine entries, because indices 0 to 8 are read below and the
        // adapter reuses the same array for the tab text.
        String[] titles = getResources().getStringArray(R.array.main_tabs);
        // League 8 as a whole (standing type 1) and its home games only (standing type 2).
        GoldCategories standings = new GoldCategories(titles[7], "8");
        standings.type = "1";
        GoldCategories homeStandings = new GoldCategories(titles[8], "8");
        homeStandings.type = "2";

        // The order of adds is the tab order. Index 0 is news, 1 is videos, 2 and 3 are teams, 4
        // to 6 are players, and 7 and 8 are standings. Pages 0 and 1 take no category, so
        // titles[0] and titles[1] only label their tabs.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(NowHomeFragment.newInstance());
        fragments.add(NowHomeVideoFragment.newInstance());
        fragments.add(NowTeamChildFragment.newInstance(new GoldCategories(titles[2], "1")));
        fragments.add(NowTeamChildFragment.newInstance(new GoldCategories(titles[3], "2")));
        fragments.add(NowPlayerChildFragment.newInstance(new GoldCategories(titles[4], "1")));
        fragments.add(NowPlayerChildFragment.newInstance(new GoldCategories(titles[5], "2")));
        fragments.add(NowPlayerChildFragment.newInstance(new GoldCategories(titles[6], "3")));
        fragments.add(NowStandTodayChildFragment.newInstance(standings));
        fragments.add(NowFixtureChildFragment.newInstance(homeStandings));

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentStateViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The pages keep their first view, and the news pages their own pager, so none is removed.
        viewPager.setOffscreenPageLimit(fragments.size());
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
