package com.garnorio.gameUnion.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garnorio.component.BannerView;
import com.garnorio.gameUnion.c.ImageLoader;

/**
 * banner布局
 */

public class GuildIndexBanner extends BannerView {

    public GuildIndexBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overrides the BannerView image hook so each banner loads through ImageLoader in its
     * default mode.
     */
    @Override
    public void loadImage(ImageView imageView, String url) {
        ImageLoader imageLoader = new ImageLoader(url, imageView);
        imageLoader.loadDefault();
    }
}
