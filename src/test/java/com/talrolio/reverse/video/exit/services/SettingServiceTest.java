/*
 * Runs SettingService against the backend's data and waits until the service stops itself. It then
 * checks that Common holds the banner rows first and the full catalogue after them, with every
 * field of an entry copied over. Both static lists are reset beforehand, so the counts come only
 * from this run.
 */
package com.talrolio.reverse.video.exit.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talrolio.reverse.video.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SettingServiceTest {

    @Test
    public void syncStoresBannerAppsThenAllAppsAndStopsItself() throws Exception {
        Backend backend = Host.startBackend();
        Common.withBannersArrayList = new ArrayList<>();
        Common.commonAllAppsArrayList = new ArrayList<>();
        SettingService service = Robolectric.buildService(SettingService.class).create().get();

        // The backend is stopped only after the service has finished with it.
        assertTrue(Host.runUntil(() -> shadowOf(service).isStoppedBySelf()));
        backend.stop();
        // Two banner rows, the second named "Video Cutter".
        assertEquals(2, Common.withBannersArrayList.size());
        assertEquals("Video Cutter", Common.withBannersArrayList.get(1).getAppName());
        // Two banner rows, then the catalogue's five apps.
        assertEquals(7, Common.commonAllAppsArrayList.size());
        // The first entry of the combined list is the first banner row, since banner rows come
        // first.
        CommonAllApp first = Common.commonAllAppsArrayList.get(0);
        assertEquals("1", first.getId());
        assertEquals("Photo Frames", first.getAppName());
        assertEquals("com.example.photoframes", first.getPackageName());
        assertEquals("/images/banner1.png", first.getPromoBanner());
        assertEquals("/images/icon1.png", first.getLogo());
        assertEquals("/images/icon1.png", first.getIcon());
        assertEquals("Frames for your photos", first.getShortDiscription());
    }
}
