/*
 * Feeds the Homepage banner carousel from the Homepage's bannerList. The page count is the list's
 * size. Each page is a new ImageView that shows the placeholder at once and then has Picasso load
 * the banner's full image URL over it. The pager adds and removes these pages in the container,
 * and each page's view also serves as its own key object.
 */
package com.calvirix.app.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.calvirix.app.R;
import com.calvirix.app.model.BannerModel;
import com.squareup.picasso.Picasso;

import images.ImageUrlHelper;

/** The Homepage's banner carousel: one image a page, from the profile's app_banner list. */
public final class HomepagePagerAdapter extends PagerAdapter {
    public final Homepage homepage;

    public HomepagePagerAdapter(Homepage homepage) {
        this.homepage = homepage;
    }

    @Override
    public int getCount() {
        // Read on every call, so a change to bannerList shows up once the pager is told that its
        // data changed.
        return homepage.bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(homepage);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(R.drawable.banner_placeholder);
        // The cast assumes every bannerList item is a BannerModel. A null URL from the helper
        // leaves the placeholder showing.
        String url = ImageUrlHelper.getFullUrl(((BannerModel) homepage.bannerList.get(position)).img);
        if (url != null) {
            Picasso.get().load(url).placeholder(R.drawable.banner_placeholder).into(image);
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
