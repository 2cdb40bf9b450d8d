/*
 * RecyclerView adapter like AllAppsAdapter, but it shows every app in the list and uses the
 * setting_horizontal_image1 layout. Each row loads its icon through Picasso from Common.PreviewURL
 * plus the icon path and shows the app name. A tap on the icon posts a view record and then opens
 * the store page through Common. The constructor also reads the screen width from the activity's
 * default display.
 */
package com.talrolio.reverse.video.exit.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrolio.reverse.video.R;
import com.talrolio.reverse.video.exit.services.Common;
import com.talrolio.reverse.video.exit.services.CommonAllApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AllAppsAdapter1 extends RecyclerView.Adapter<AllAppsAdapter1.MyviewHolder>{

    ArrayList<CommonAllApp> apps;
    Context context;
    Activity activity;
    int screenWidth;

    public AllAppsAdapter1(ArrayList<CommonAllApp> apps, Context context) {
        this.apps = apps;
        this.context = context;
        // The context passed in must be an Activity, otherwise this cast throws ClassCastException
        // and the adapter is never built.
        activity = (Activity) this.context;
        // The width is the default display's width in pixels, read once at construction, so a
        // later rotation doesn't change it.
        this.screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public int getItemCount() {
        // There is no cap here, so every app in the list gets a row.
        return apps.size();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_horizontal_image1, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        // Any exception while binding is printed and the row is left partly bound.
        try{
            Picasso.with(context).load(Common.PreviewURL+apps.get(position).getIcon()).into(holder.icon);
            holder.appName.setText(apps.get(position).getAppName());
            // The listener is replaced on each bind so a recycled holder acts for its current
            // position.
            holder.icon.setOnClickListener(new View.OnClickListener() {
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
     * Holds the image and name views of one setting_horizontal_image1 row.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView appName;
        public MyviewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image);
            appName = itemView.findViewById(R.id.text_app_name);
        }
    }
}
