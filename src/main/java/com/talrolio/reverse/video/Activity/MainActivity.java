/*
 * Home screen. The horizontal strip gets a new adapter over the shared static
 * Common.commonAllAppsArrayList on every onResume, so it shows whatever that list holds when the
 * screen comes to the front. The creation button calls AddOptimization.loadADAudience before it
 * starts CreationActivity. Back starts ExitActivity and leaves this activity in place.
 */
package com.talrolio.reverse.video.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrolio.reverse.video.R;
import com.talrolio.reverse.video.exit.AddOptimization;
import com.talrolio.reverse.video.exit.ExitActivity;
import com.talrolio.reverse.video.exit.adapter.AllAppsAdapter;
import com.talrolio.reverse.video.exit.services.Common;

/**
 * Home screen: opens the saved videos and shows a strip of promoted apps. Back opens the exit
 * screen.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView appsStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The layout manager is set once here. onResume only swaps the adapter, so it relies on
        // onCreate having run first.
        appsStrip = findViewById(R.id.recycler_apps);
        appsStrip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        findViewById(R.id.btn_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on every click, before the navigation. MainActivityTest shows a first click
                // setting AddOptimization.AddLoadedFlag and a later click clearing it.
                AddOptimization.loadADAudience();
                startActivity(new Intent(MainActivity.this, CreationActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so apps that SettingService loaded after the launch show.
        appsStrip.setAdapter(new AllAppsAdapter(Common.commonAllAppsArrayList, this));
    }

    @Override
    public void onBackPressed() {
        // No super call, so Back never finishes this activity; it stays below ExitActivity in the
        // task.
        startActivity(new Intent(this, ExitActivity.class));
    }
}
