/*
 * Checks the saved-videos list against real files. It creates two empty files in the Movies
 * directory and gives each a duration through Robolectric's metadata-retriever shadow. It then
 * checks that each row shows its file name with the mm:ss duration, and that tapping a row starts
 * an activity carrying that file's path. Directory listing order isn't fixed, so rows are matched
 * to names through the map rather than by index.
 */
package com.talrolio.reverse.video.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talrolio.reverse.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    @Test
    public void listsSavedVideosWithNameAndDurationAndATapPlaysTheTappedOne() throws Exception {
        File movies = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        Map<String, String> durations = new HashMap<>();
        // Matches the formatting in CreationActivity: 65000 ms becomes "01:05" and 3999 ms
        // truncates to "00:03".
        durations.put("reversed1.mp4", "01:05");
        durations.put("reversed2.mp4", "00:03");
        for (String name : durations.keySet()) {
            new File(movies, name).createNewFile();
            ShadowMediaMetadataRetriever.addMetadata(new File(movies, name).getAbsolutePath(),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, name.equals("reversed1.mp4") ? "65000" : "3999");
        }
        CreationActivity activity = Robolectric.setupActivity(CreationActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_creation);
        // Lets the RecyclerView lay out its children before getChildCount is read.
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        String name = null;
        for (int i = 0; i < 2; i++) {
            name = ((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString();
            // remove checks that each name appears once; a repeated name would compare against
            // null and fail.
            assertEquals(durations.remove(name), ((TextView) list.getChildAt(i).findViewById(R.id.textDUR)).getText().toString());
        }
        // After the loop, name holds row 1's name, so the extra must be that file's path.
        list.getChildAt(1).findViewById(R.id.click).performClick();
        assertEquals(new File(movies, name).getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("rev"));
    }
}
