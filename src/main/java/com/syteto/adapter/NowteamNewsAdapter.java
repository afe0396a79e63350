/*
 * Binds each ResponegetNews item into a compact news_list_item_mini row, showing the headline and
 * a thumbnail taken from the first photo.
 */
package com.syteto.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syteto.R;
import com.syteto.base.BaseViewHolder;
import com.syteto.base.SimpleAdapter;
import com.syteto.bean.ResponegetNews;
import com.syteto.utils.init.GlideImageLoader;

import java.util.List;

public class NowteamNewsAdapter extends SimpleAdapter<ResponegetNews> {

    public NowteamNewsAdapter(Context context, List<ResponegetNews> datas) {
        super(context, datas, R.layout.news_list_item_mini);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final ResponegetNews data=getItem(position);

        ImageView img_iv=holder.getImageView(R.id.thumb);
        TextView title_tv=holder.getTextView(R.id.title);
        TextView datetime=holder.getTextView(R.id.datetime);
        // A null or empty headline becomes an empty string, so a recycled row does not keep old
        // text.
        title_tv.setText(!TextUtils.isEmpty(data.headlineChi)?data.headlineChi:"");
        // The first photo is loaded center-cropped, with init_ic_icon passed as the third
        // argument. With no photos, Glide.clear empties the view so a recycled row shows no stale
        // image.
        if(data.newsPhotos!=null&&data.newsPhotos.size()>0) {
            GlideImageLoader.bigImageCenterCropLoader(img_iv, data.newsPhotos.get(0).imageFileUrl, R.mipmap.init_ic_icon);
        }else {
            Glide.clear(img_iv);
        }
    }

}
