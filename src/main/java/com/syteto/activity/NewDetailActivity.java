/*
 * Shows one news item. enterActivity packs the title, newsId and url into the intent. onCreate
 * sets the title straight away, then requests the item by newsId. When the answer arrives on the
 * main thread, it fills the content view with the item's contentChi.
 */
package com.syteto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.syteto.R;
import com.syteto.bean.ResponegetNews;
import com.syteto.http.BaseObserver;
import com.syteto.http.HttpConnect;
import com.syteto.http.RetroFactory;

import io.reactivex.Observable;

/**
 * A news page: the headline at once, the text once the article has been fetched by its id.
 */
public class NewDetailActivity extends AppCompatActivity {

    TextView content;

    public static void enterActivity(Context context, String title, String newsId, String url) {
        context.startActivity(new Intent(context, NewDetailActivity.class)
                .putExtra("title", title).putExtra("newsId", newsId).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_detail);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        content = findViewById(R.id.content);

        // A failed request, such as an unknown id that the server answers with 404, goes to
        // BaseObserver.onError. That shows the error as a toast, and content stays empty.
        Observable<ResponegetNews> observable = RetroFactory.getInstance().getNewsDetail(getIntent().getStringExtra("newsId"));
        HttpConnect.networkRequest(observable, new BaseObserver<ResponegetNews>(this, null) {
            @Override
            protected void onHandleSuccess(ResponegetNews data) {
                content.setText(data.contentChi);
            }
        });
    }
}
