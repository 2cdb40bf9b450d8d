/*
 * RecyclerView adapter for a vertical list in which each row shows an app name and a promo banner
 * loaded by Picasso from Common.PreviewURL plus the banner path. The banner image and the title
 * text both run the same action: first a view record is posted for the package through
 * Common.getDataSetView, then the store page is opened through Common.getApp. Every bind writes
 * the banner URL to the log at error level.
 */
package com.talrolio.reverse.video.exit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrolio.reverse.video.R;
import com.talrolio.reverse.video.exit.services.Common;
import com.talrolio.reverse.video.exit.services.CommonAllApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WithoutBannerAdapter extends RecyclerView.Adapter<WithoutBannerAdapter.MyViewHolder> {

    ArrayList<CommonAllApp> apps;
    Context context;

    public WithoutBannerAdapter(ArrayList<CommonAllApp> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Every app in the list gets a row.
        return apps.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from setting_vertical_image without attaching it, as RecyclerView
        // requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_vertical_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Any exception during binding is printed. Because the name is set first, a later failure
        // still leaves the name shown.
        try{
            holder.appNameText.setText(apps.get(position).getAppName());
            Picasso.with(context).load(Common.PreviewURL+apps.get(position).getPromoBanner()).into(holder.icon);
            // Logs the full banner URL on each bind, so scrolling produces one entry per row
            // shown.
            Log.e("Url :",Common.PreviewURL+apps.get(position).getPromoBanner());
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Common.getDataSetView(context,apps.get(position).getPackageName());
                    Common.getApp(context,apps.get(position).getPackageName());
                }
            });
            // The title gets the same two calls as the image, so tapping either one has the same
            // effect.
            holder.verticalTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Common.getDataSetView(context,apps.get(position).getPackageName());
                    Common.getApp(context,apps.get(position).getPackageName());
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Holds the views of one setting_vertical_image row: the banner, the title, the app name and
     * the root layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView verticalTitle,appNameText;
        LinearLayout mainLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageview);
            verticalTitle = itemView.findViewById(R.id.text_vertival_image);
            appNameText = itemView.findViewById(R.id.AppName);
            mainLayout = itemView.findViewById(R.id.LLMain);
        }
    }
}
