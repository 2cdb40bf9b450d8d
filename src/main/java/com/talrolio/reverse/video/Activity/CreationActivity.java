/*
 * Builds one row for each entry in the app's external Movies directory and shows the rows in a
 * vertical RecyclerView through CreationAdapter. Each row holds the entry's absolute path, its
 * name and a mm:ss duration read from its metadata. The list is filled once in onCreate, before
 * the adapter is attached. The click callback indexes into that same list, so adapter positions
 * and list indices must stay in step. A tap sends the chosen path to ReverseActivity under the
 * "rev" extra.
 */
package com.talrolio.reverse.video.Activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;

import com.talrolio.reverse.video.Adapter.CreationAdapter;
import com.talrolio.reverse.video.Adapter.ListVideo;
import com.talrolio.reverse.video.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the videos saved in the app's Movies folder. Tapping one plays it in ReverseActivity.
 */
public class CreationActivity extends AppCompatActivity {
    /**
     * Filled only in onCreate. The adapter and the click callback both hold this same object.
     */
    ArrayList<ListVideo> videos = new ArrayList<>();

    /**
     * Handed to CreationAdapter; the position it reports is used directly as an index into videos.
     */
    public interface listener {
        void OnClick(int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        // listFiles gives null when the directory can't be listed, and the check below turns that
        // into an empty screen. Every entry becomes a row, and one whose metadata can't be read
        // gets an empty duration.
        File[] files = getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        if (files != null) {
            for (File file : files) {
                videos.add(new ListVideo(file.getAbsolutePath(), file.getName(), getDuration(file.getAbsolutePath())));
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_creation);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CreationAdapter(videos, this, new listener() {
            @Override
            public void OnClick(int position) {
                Intent intent = new Intent(CreationActivity.this, ReverseActivity.class);
                // The same "rev" key that ReverseActivityTest feeds in; the path is absolute, as
                // built above.
                intent.putExtra("rev", videos.get(position).getPath());
                startActivity(intent);
            }
        }));
    }

    /**
     * The video's length as mm:ss, or "" when the file can't be read.
     */
    private String getDuration(String path) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // Missing duration metadata makes parseLong throw, which lands in the catch and yields
            // "".
            long millis = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
            // Minutes are millis / 60000 and are not wrapped at an hour; seconds are the whole
            // seconds mod 60. Examples: 65000 gives "01:05", 3999 truncates to "00:03", and
            // 3,900,000 gives "65:00". Locale.US keeps the digits ASCII.
            return String.format(Locale.US, "%02d:%02d", millis / DateUtils.MINUTE_IN_MILLIS, millis / DateUtils.SECOND_IN_MILLIS % 60);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
