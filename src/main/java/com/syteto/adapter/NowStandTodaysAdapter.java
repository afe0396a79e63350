/*
 * Binds each ResponegetTodayStandings item into one standings_list_item row, forming one table
 * line per team: rank, name, played, won, drawn, lost, goal difference, points and a team logo.
 * Every figure arrives as a string and is shown unchanged. A header view inside the row layout is
 * shown only on the first row, so the list reads as one table.
 */
package com.syteto.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteto.R;
import com.syteto.base.BaseViewHolder;
import com.syteto.base.SimpleAdapter;
import com.syteto.bean.ResponegetTodayStandings;
import com.syteto.utils.init.GlideImageLoader;

import java.util.List;

public class NowStandTodaysAdapter extends SimpleAdapter<ResponegetTodayStandings> {

    public NowStandTodaysAdapter(Context context, List<ResponegetTodayStandings> datas) {
        super(context, datas, R.layout.standings_list_item);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final ResponegetTodayStandings data=getItem(position);

        View standings_row_header=holder.getfindView(R.id.standings_row_header);
        TextView rank=holder.getTextView(R.id.rank);
        ImageView icon=holder.getImageView(R.id.icon);
        TextView name=holder.getTextView(R.id.name);
        TextView  played=holder.getTextView(R.id.played);
        TextView win=holder.getTextView(R.id.win);
        TextView draw=holder.getTextView(R.id.draw);
        TextView lose=holder.getTextView(R.id.lose);
        TextView goalDiff=holder.getTextView(R.id.goalDiff);
        TextView points=holder.getTextView(R.id.points);
        // With a null item the texts and icon keep what the holder last showed, but the header
        // visibility below is still set.
        if(data!=null) {
            name.setText(!TextUtils.isEmpty(data.teamFullnameChi)?data.teamFullnameChi:"");
            rank.setText(!TextUtils.isEmpty(data.rank)?data.rank:"");
            win.setText(!TextUtils.isEmpty(data.win)?data.win:"");
            draw.setText(!TextUtils.isEmpty(data.draw)?data.draw:"");
            lose.setText(!TextUtils.isEmpty(data.lost)?data.lost:"");
            goalDiff.setText(!TextUtils.isEmpty(data.goalDiff)?data.goalDiff:"");
            points.setText(!TextUtils.isEmpty(data.pointGain)?data.pointGain:"");
            played.setText(!TextUtils.isEmpty(data.played)?data.played:"");
            if(data.teamId!=null) {
                // A teamId of 42 fills the template to a path ending in 42_160.png.
                GlideImageLoader.circleIconLoader(icon, String.format("http://sports.now.com/site/apps/logo/teams/%s_160.png", data.teamId));
            }
        }
        // This must be set for every position. Otherwise a recycled holder that last showed
        // position 0 would keep its header visible further down the list.
        standings_row_header.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

}
