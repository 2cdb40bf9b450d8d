/*
 * Plays a video whose URI string arrives in the launching intent, inside a video view wired to a
 * media controller, and closes the screen when playback completes. onCreate first sets up the
 * Facebook SDK and app event logging and adds an AdMob smart banner to the ad container. It then
 * reads the path and binds the player, in that order, because binding parses the stored path.
 */
package com.talrolio.reverse.video.Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;

import com.talrolio.reverse.video.R;
import com.talrolio.reverse.video.exit.AddOptimization;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class ReverseActivity extends AppCompatActivity {
    UniversalVideoView videoView;
    String videoPath;
    UniversalMediaController mediaController;
    /**
     * Looks up the player and its controller, links them, and starts playback at once. The
     * completion listener finishes the activity, so reaching the end of the video returns to the
     * previous screen.
     */
    private void bindView() {
        videoView = findViewById(R.id.videoView);
        mediaController = findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                finish();
            }
        });
    }

    private void getURI() {
        // Reads the string extra "rev". getStringExtra returns null when the intent carries no
        // such extra.
        videoPath= getIntent().getStringExtra("rev");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AddOptimization.TestDeviceFB);
        // The banner is built in code rather than inflated, and its size and unit id are set
        // before loadAd is called.
        RelativeLayout adContainer = findViewById(R.id.adViewContainer);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AddOptimization.AM_BANNER_ON_HOME);
        adContainer.addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().addTestDevice(AddOptimization.TestDeviceID).build());
        // This must run before bindView, which parses videoPath.
        getURI();
        bindView();
    }
}
