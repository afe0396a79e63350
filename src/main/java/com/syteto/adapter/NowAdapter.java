/*
 * Binds each ResponegetVideo item into a row inflated from recycler_item_live, showing the video's
 * name and a cover image loaded through GlideImageLoader.bigImageLoader.
 */
package com.syteto.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteto.R;
import com.syteto.base.BaseViewHolder;
import com.syteto.base.SimpleAdapter;
import com.syteto.bean.ResponegetVideo;
import com.syteto.utils.init.GlideImageLoader;

import java.util.List;

public class NowAdapter extends SimpleAdapter<ResponegetVideo> {

    public NowAdapter(Context context, List<ResponegetVideo> datas) {
        // The layout id passed to the base class decides which row view each holder wraps, so
        // every id looked up in onBindViewHolder must exist in that layout.
        super(context, datas, R.layout.recycler_item_live);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final ResponegetVideo data=getItem(position);

        TextView item_movie_title=holder.getTextView(R.id.item_movie_title);
        ImageView item_movie_cover= (ImageView) holder.getfindView(R.id.item_movie_cover);
        item_movie_title.setText(data.videoName);
        GlideImageLoader.bigImageLoader(item_movie_cover,data.videoImageFile1Url);
    }

}
