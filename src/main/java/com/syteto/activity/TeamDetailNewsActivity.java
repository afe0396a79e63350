/*
 * Hosts a single TeamNewsFragment as the whole content view. The fragment is built from the teamId
 * extra that enterActivity puts in the intent.
 */
package com.syteto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syteto.bean.GoldCategories;
import com.syteto.fragment.TeamNewsFragment;

/**
 * A team's page: its related news, last results and next fixtures.
 */
public class TeamDetailNewsActivity extends AppCompatActivity {

    public static void enterActivity(Context context, String teamId) {
        context.startActivity(new Intent(context, TeamDetailNewsActivity.class).putExtra("teamId", teamId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The team id serves as both the name and the id of the category. On recreation the
        // restored fragment is kept rather than replaced.
        if (savedInstanceState == null) {
            String teamId = getIntent().getStringExtra("teamId");
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, TeamNewsFragment.newInstance(new GoldCategories(teamId, teamId)))
                    .commit();
        }
    }
}
