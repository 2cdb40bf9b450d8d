/*
 * RecyclerView adapter that shows a list of ListVideo items. Each row has a thumbnail loaded by
 * Glide from the item's path, plus the item's name and duration text. The adapter keeps the
 * caller's list reference, so later changes to that list appear after a notify call. A click on a
 * row reports its position to the CreationActivity.listener passed in.
 */
package com.talrolio.reverse.video.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrolio.reverse.video.Activity.CreationActivity;
import com.talrolio.reverse.video.R;

import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.MyViewHolder> {
    ArrayList<ListVideo> videos;
    Context context ;
    CreationActivity.listener listener;
    public  CreationAdapter(ArrayList<ListVideo> videos, Context context, CreationActivity.listener listener) {
        this.videos=videos;
        this.context=context;
        this.listener=listener;
    }
    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so the list must be non-null.
        return  videos.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Glide loads the file at the path as a bitmap, which for a local video file gives a still
        // frame.
        Glide.with(context).asBitmap().load(videos.get(position).getPath()).into(holder.thumbnail);
        holder.nameText.setText(videos.get(position).getName());
        holder.durationText.setText(videos.get(position).getDur());
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.OnClick(position);
            }
        });

    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_creation, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Holds the row's views, looked up once when the row is created and reused on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameText,durationText ;
        LinearLayout clickLayout;

        public MyViewHolder(View view) {
            super(view);
            clickLayout=view.findViewById(R.id.click);
            thumbnail = view.findViewById(R.id.image);
            nameText = view.findViewById(R.id.text);
            durationText=view.findViewById(R.id.textDUR);
        }
    }
}
