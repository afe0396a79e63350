/*
 * Hosts a single PlayerNewsFragment as the whole content view. The fragment is built from the
 * playerId extra that enterActivity puts in the intent.
 */
package com.syteto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syteto.bean.GoldCategories;
import com.syteto.fragment.PlayerNewsFragment;

/**
 * A player's page: the news that name the player.
 */
public class PlayerDetailNewsActivity extends AppCompatActivity {

    public static void enterActivity(Context context, String playerId) {
        context.startActivity(new Intent(context, PlayerDetailNewsActivity.class).putExtra("playerId", playerId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the fragment itself, and replacing it would rebuild it from scratch.
        if (savedInstanceState == null) {
            String playerId = getIntent().getStringExtra("playerId");
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, PlayerNewsFragment.newInstance(new GoldCategories(playerId, playerId)))
                    .commit();
        }
    }
}
