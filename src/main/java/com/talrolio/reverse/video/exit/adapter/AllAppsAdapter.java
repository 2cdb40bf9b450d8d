/*
 * RecyclerView adapter that shows at most ten apps from a CommonAllApp list, each as an icon and a
 * name. Picasso loads the icon from Common.PreviewURL with the icon path appended. Tapping the
 * icon calls two Common methods in order: first getDataSetView, which posts a view record for the
 * package, then getApp, which opens the store page. The list is held by reference, so items beyond
 * the tenth are never shown.
 */
package com.talrolio.reverse.video.exit.adapter;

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

public class AllAppsAdapter extends RecyclerView.Adapter<AllAppsAdapter.MyviewHolder>{

    ArrayList<CommonAllApp> apps;
    Context context;

    public AllAppsAdapter(ArrayList<CommonAllApp> apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count is capped at ten. For example, 25 apps show 10 rows and 4 apps show 4.
        return (apps.size()<=10?apps.size():10);
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_horizontal_image, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, final int position) {
        // Any exception while binding is printed and the row keeps whatever was set before the
        // failure.
        try{
            // The base URL and icon path are joined with no separator, so the icon value must
            // carry its own leading slash.
            Picasso.with(context).load(Common.PreviewURL+apps.get(position).getIcon()).into(holder.icon);
            holder.appName.setText(apps.get(position).getAppName());
            // A new listener is set on every bind because holders are recycled. It uses the
            // position captured for this bind.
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
     * Caches the image and name views of one setting_horizontal_image row so binding doesn't look
     * them up again.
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
