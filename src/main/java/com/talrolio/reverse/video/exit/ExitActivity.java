/*
 * Shows the shared promoted-app list three ways at once: a ViewPager of banners, a horizontal
 * strip and a vertical list. All three are built from Common.commonAllAppsArrayList as it stands
 * in onCreate. Rate and More Apps hand off to CommonUtilities, which ExitActivityTest shows
 * opening store pages. Exit calls finishAffinity, so it closes every activity of this task
 * affinity down the stack, not just this screen. Back is not overridden, so it finishes only this
 * screen.
 */
package com.talrolio.reverse.video.exit;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrolio.reverse.video.R;
import com.talrolio.reverse.video.exit.Utils.CommonUtilities;
import com.talrolio.reverse.video.exit.adapter.AllAppsAdapter1;
import com.talrolio.reverse.video.exit.adapter.WithBannerPagerAdapter;
import com.talrolio.reverse.video.exit.adapter.WithoutBannerAdapter;
import com.talrolio.reverse.video.exit.services.Common;

/**
 * Exit screen: promoted apps, with Rate, More Apps and Exit. Back returns to the previous screen.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        ((ViewPager) findViewById(R.id.pager_banner)).setAdapter(new WithBannerPagerAdapter(this, Common.commonAllAppsArrayList));
        // The list reference is read once at creation. Assigning a new list to
        // Common.commonAllAppsArrayList later reaches this screen only when it is created again.
        RecyclerView allApps = findViewById(R.id.recycler_all_apps);
        allApps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        allApps.setAdapter(new AllAppsAdapter1(Common.commonAllAppsArrayList, this));
        RecyclerView withoutBannerApps = findViewById(R.id.recycler_without_banner);
        withoutBannerApps.setLayoutManager(new LinearLayoutManager(this));
        withoutBannerApps.setAdapter(new WithoutBannerAdapter(Common.commonAllAppsArrayList, this));
        findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtilities.ratingDialog(ExitActivity.this);
            }
        });
        findViewById(R.id.btn_more_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtilities.moreApps(ExitActivity.this);
            }
        });
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also finishes MainActivity, which its own Back handling left beneath this
                // screen.
                finishAffinity();
            }
        });
    }
}
