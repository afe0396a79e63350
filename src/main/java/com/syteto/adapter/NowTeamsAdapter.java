/*
 * Binds each ResponegetTeam item into a my_team_list_item card built from nested objects: team
 * supplies the name and logo, preFixture and nextFixture supply the previous and next match, and
 * soccerTeamStanding supplies the rank and win-draw-loss record. A row of coloured result badges
 * is rebuilt from matchHistoryList on each bind, using TextViews created in code.
 */
package com.syteto.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteto.R;
import com.syteto.base.BaseViewHolder;
import com.syteto.base.SimpleAdapter;
import com.syteto.bean.ResponegetTeam;
import com.syteto.utils.init.GlideImageLoader;

import java.util.List;

public class NowTeamsAdapter extends SimpleAdapter<ResponegetTeam> {

    public NowTeamsAdapter(Context context, List<ResponegetTeam> datas) {
        super(context, datas, R.layout.my_team_list_item);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final ResponegetTeam data=getItem(position);

        ImageView logo= holder.getImageView(R.id.logo);
        TextView name=holder.getTextView(R.id.name);
        TextView rank=holder.getTextView(R.id.rank);
        TextView statusWDL=holder.getTextView(R.id.statusWDL);
        TextView prevMatch=holder.getTextView(R.id.prevMatch);
        TextView prevMatchTeam=holder.getTextView(R.id.prevMatchTeam);
        TextView nextMatch=holder.getTextView(R.id.nextMatch);
        TextView nextMatchTeam=holder.getTextView(R.id.nextMatchTeam);
        LinearLayout WDLList=holder.getLinearLayout(R.id.WDLList);
        if(data!=null) {
            name.setText(!TextUtils.isEmpty(data.team.teamFullNameChi) ? data.team.teamFullNameChi: "");
            // Each league name gets its previous- or next-match label as a prefix. The whole text
            // is empty when the league name is null or empty.
            prevMatch.setText(!TextUtils.isEmpty(data.preFixture.leagueShortnameChi) ? "上仗："+data.preFixture.leagueShortnameChi: "");
            nextMatch.setText(!TextUtils.isEmpty(data.nextFixture.leagueShortnameChi) ? "下仗："+data.nextFixture.leagueShortnameChi: "");
            // Both teams' names must be there to be joined with "VS".
            prevMatchTeam.setText(!TextUtils.isEmpty(data.preFixture.team1ShortnameChi) && !TextUtils.isEmpty(data.preFixture.team2ShortnameChi) ? data.preFixture.team1ShortnameChi+"VS"+ data.preFixture.team2ShortnameChi: "");
            // The names are joined without spaces, so team1 "A" and team2 "B" give "AVSB".
            nextMatchTeam.setText(!TextUtils.isEmpty(data.nextFixture.team1ShortnameChi) && !TextUtils.isEmpty(data.nextFixture.team2ShortnameChi) ? data.nextFixture.team1ShortnameChi+"VS"+ data.nextFixture.team2ShortnameChi: "");
        /*Now的图片地址*/
            if(data.team.teamId!=null) {
                GlideImageLoader.circleIconLoader(logo, String.format("http://sports.now.com/site/apps/logo/teams/%s_160.png", data.team.teamId));
            }
            rank.setText(data.soccerTeamStanding.rank);
            // With win "3", draw "1" and lost "2", this formats to "3W 1D 2L".
            statusWDL.setText(String.format("%sW %sD %sL",data.soccerTeamStanding.win,data.soccerTeamStanding.draw,data.soccerTeamStanding.lost));
            if(data.matchHistoryList.size()>0){
                // The old badges are removed first because the holder is recycled. Without this,
                // badges from earlier rows would pile up.
                WDLList.removeAllViews();
                for(int i=0;i<data.matchHistoryList.size();i++){
                    LinearLayout.LayoutParams layoutTextParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels, giving 5 px of space on each side of every badge.
                    layoutTextParams.setMargins(5, 5, 5, 5);
                    // Each history entry gets its own new TextView, created from the inherited
                    // mContext.
                    TextView t=new TextView(mContext);
                    t.setGravity(Gravity.CENTER);
                    t.setLayoutParams(layoutTextParams);
                    t.setText(data.matchHistoryList.get(i));
                    // The entry's text picks the background: W is green, L is red and D is gray.
                    // Any other value keeps the new view's default background. For a history of W,
                    // D, L, the badges read green, gray, red.
                    if("W".equals(data.matchHistoryList.get(i))){
                        t.setBackgroundResource(R.color.lawngreen);
                    }else if("L".equals(data.matchHistoryList.get(i))){
                        t.setBackgroundResource(R.color.red);
                    }else if("D".equals(data.matchHistoryList.get(i))){
                        t.setBackgroundResource(R.color.gray_bg);
                    }
                    WDLList.addView(t);
                }
            }else {
                // An empty history still clears any badges left over from a previous bind.
                WDLList.removeAllViews();
            }
        }
    }

}
