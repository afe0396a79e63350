/*
 * Binds each ResponegetPlayer item into a my_player_list_item row: full name, country, team,
 * playing position, and a logo whose URL is built from the player id.
 */
package com.syteto.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteto.R;
import com.syteto.base.BaseViewHolder;
import com.syteto.base.SimpleAdapter;
import com.syteto.bean.ResponegetPlayer;
import com.syteto.utils.init.GlideImageLoader;

import java.util.List;

public class NowPlayersAdapter extends SimpleAdapter<ResponegetPlayer> {

    public NowPlayersAdapter(Context context, List<ResponegetPlayer> datas) {
        super(context, datas, R.layout.my_player_list_item);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final ResponegetPlayer data=getItem(position);

        ImageView logo= holder.getImageView(R.id.logo);
        TextView name=holder.getTextView(R.id.name);
        TextView birth=holder.getTextView(R.id.birth);
        TextView teamName=holder.getTextView(R.id.teamName);
        TextView tposition=holder.getTextView(R.id.position);
        // A null item leaves every view in the row as the holder last showed it. Otherwise each
        // text field falls back to an empty string when its value is null or empty.
        if(data!=null) {
            name.setText(!TextUtils.isEmpty(data.playerFullNameChi) ? data.playerFullNameChi : "");
            birth.setText(!TextUtils.isEmpty(data.countryNameChi) ? data.countryNameChi : "");
            teamName.setText(!TextUtils.isEmpty(data.teamFullNameChi) ? data.teamFullNameChi : "");
            tposition.setText(!TextUtils.isEmpty(data.positionChi) ? data.positionChi : "");
        /*Now的图片地址*/
            if(data.playerId!=null) {
                // The player id fills the single %s in the URL template, so an id of 123 gives a
                // path ending in 123_160.png, which is then handed to circleIconLoader.
                GlideImageLoader.circleIconLoader(logo, String.format("http://sports.now.com/site/apps/logo/players/%s_160.png", data.playerId));
            }
        }
    }

}
