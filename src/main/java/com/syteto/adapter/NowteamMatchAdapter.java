/*
 * Binds each ResponegetFixture item into an item_ball_schedule_now row, showing the match date
 * with team1 as the home name and team2 as the away name.
 */
package com.syteto.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.syteto.R;
import com.syteto.base.BaseViewHolder;
import com.syteto.base.SimpleAdapter;
import com.syteto.bean.ResponegetFixture;

import java.util.List;

public class NowteamMatchAdapter extends SimpleAdapter<ResponegetFixture> {

    public NowteamMatchAdapter(Context context, List<ResponegetFixture> datas) {
        super(context, datas, R.layout.item_ball_schedule_now);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final ResponegetFixture data=getItem(position);

        TextView tv_date=holder.getTextView(R.id.tv_date);
        TextView tv_match_name=holder.getTextView(R.id.tv_match_name);
        TextView tv_team_h_name=holder.getTextView(R.id.tv_team_h_name);
        TextView tv_team_a_name=holder.getTextView(R.id.tv_team_a_name);
        // matchDate is shown exactly as received, with no parsing or reformatting. Like the team
        // names, a null or empty value becomes an empty string.
        tv_date.setText(!TextUtils.isEmpty(data.matchDate)?data.matchDate:"");
        tv_team_h_name.setText(!TextUtils.isEmpty(data.team1FullnameChi)?data.team1FullnameChi:"");
        tv_team_a_name.setText(!TextUtils.isEmpty(data.team2FullnameChi)?data.team2FullnameChi:"");
    }

}
