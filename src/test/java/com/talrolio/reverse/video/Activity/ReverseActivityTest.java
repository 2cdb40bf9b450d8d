/*
 * Launches ReverseActivity with a path under "rev", the key CreationActivity sets. It checks that
 * the VideoView got that exact path and is in the started state, and that the ad container's first
 * child is a shown AdView. It then checks that video completion finishes the activity.
 */
package com.talrolio.reverse.video.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.talrolio.reverse.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ReverseActivityTest {

    @Test
    public void playsTheGivenPathWithTheBannerAndClosesOnCompletion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReverseActivity.class).putExtra("rev", "/sdcard/Movies/clip.mp4");
        ReverseActivity activity = Robolectric.buildActivity(ReverseActivity.class, intent).setup().get();

        ShadowVideoView video = shadowOf((android.widget.VideoView) activity.findViewById(R.id.videoView));
        // The extra reaches the VideoView unchanged, with no URI scheme added.
        assertEquals("/sdcard/Movies/clip.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        View banner = ((ViewGroup) activity.findViewById(R.id.adViewContainer)).getChildAt(0);
        assertTrue(banner instanceof AdView && banner.isShown());
        // The completion listener is called directly with a null player, since nothing is actually
        // played.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
    }
}
