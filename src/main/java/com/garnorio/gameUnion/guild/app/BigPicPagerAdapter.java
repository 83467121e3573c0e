/*
 * Supplies the full-screen pages of BigPicLookActivity's image pager, with one FIT_XY ImageView
 * for each entry of activity.picPaths, each filled through ImageLoader. destroyItem keeps the view
 * it removes in currentView, and the next instantiateItem reuses that view. A new view is built
 * only when no removed view is waiting, so at most one spare view is held at a time.
 */
package com.garnorio.gameUnion.guild.app;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnorio.gameUnion.c.ImageLoader;

class BigPicPagerAdapter extends PagerAdapter {
    final BigPicLookActivity activity;
    private View currentView;

    BigPicPagerAdapter(BigPicLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Keep the removed page so the next instantiateItem can reuse it instead of building a new
        // view.
        currentView = (View) object;
        ((ViewPager) container).removeView(currentView);
    }

    @Override
    public int getCount() {
        return activity.picPaths.length;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // A recycled view keeps the click listener it got when it was created, so only new views
        // need the listener set.
        if (currentView == null) {
            currentView = createImageView();
            currentView.setOnClickListener(new BackPressClickListener(this));
        }

        ImageView imageView = (ImageView) currentView;

        ImageLoader imageLoader = new ImageLoader(activity.picPaths[position], imageView);
        imageLoader.loadPlain();

        ((ViewGroup) container).addView(imageView);
        // Clearing the slot stops the view now shown in the pager from being handed out again for
        // another position.
        currentView = null;
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so comparing identity is enough
        // here.
        return view == object;
    }

    private ImageView createImageView() {
        ImageView image = new ImageView(activity);
        image.setLayoutParams(new ViewGroup.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)));
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        return image;
    }
}
