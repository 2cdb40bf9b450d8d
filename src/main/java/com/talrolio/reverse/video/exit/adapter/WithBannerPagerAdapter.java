/*
 * PagerAdapter that gives one page per app, each showing its promo banner loaded by Picasso from
 * Common.PreviewURL plus the banner path. The inflated page view itself is the key object handed
 * back to the pager. isViewFromObject and destroyItem both rely on that identity. Tapping a banner
 * posts a view record for the package and then opens its store page.
 */
package com.talrolio.reverse.video.exit.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrolio.reverse.video.R;
import com.talrolio.reverse.video.exit.services.Common;
import com.talrolio.reverse.video.exit.services.CommonAllApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WithBannerPagerAdapter extends PagerAdapter{

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CommonAllApp> images;

    public WithBannerPagerAdapter(Context context, ArrayList<CommonAllApp> images) {
        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // Removes the page view that instantiateItem returned as the key.
        view.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View myImageLayout = null;
        try{
            // The layout is inflated without attaching, then added explicitly at index 0 of the
            // container.
            myImageLayout = inflater.inflate(R.layout.setting_slide, view, false);
            ImageView myImage = myImageLayout.findViewById(R.id.image);
            Picasso.with(context).load(Common.PreviewURL+images.get(
                    position).getPromoBanner()).into(
                    myImage);
            view.addView(myImageLayout, 0);
            myImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Common.getDataSetView(context, images.get(position).getPackageName());
                    Common.getApp(context,images.get(position).getPackageName());
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key only when it is that same view object.
        return view.equals(object);
    }

}
