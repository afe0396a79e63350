/*
 * Binds each ResponegetNews item into an item_ball_news_normal_si row, showing its headline, its
 * sport type as a tag and the first of its photos.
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

public class NowNewsAdapter extends SimpleAdapter<ResponegetNews> {

    public NowNewsAdapter(Context context, List<ResponegetNews> datas) {
        super(context, datas, R.layout.item_ball_news_normal_si);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final ResponegetNews data=getItem(position);

        ImageView img_iv=holder.getImageView(R.id.img_iv);
        TextView title_tv=holder.getTextView(R.id.title_tv);
        TextView tag_tv=holder.getTextView(R.id.tag_tv);
        // A null or empty value becomes an empty string, so a recycled row never keeps the
        // previous item's headline or tag.
        title_tv.setText(!TextUtils.isEmpty(data.headlineChi)?data.headlineChi:"");
        tag_tv.setText(!TextUtils.isEmpty(data.sportType)?data.sportType:"");
        // Only the first photo is loaded. With no photos, Glide.clear drops any pending request or
        // image left on the recycled view, so another item's picture does not show here.
        if(data.newsPhotos!=null&&data.newsPhotos.size()>0) {
            GlideImageLoader.bigImageCenterCropLoader(img_iv, data.newsPhotos.get(0).imageFileUrl, R.mipmap.init_ic_icon);
        }else {
            Glide.clear(img_iv);
        }
    }

}
