package com.callevex.galaxy.card.game.customview;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The listener for visibility changing when image loading
 *
 */
class ImageLoadVisibilityListener extends SimpleImageLoadingListener {
    /* The view to view setup visibility changing */
    private View view;

    /**
     * Instantiates a new ImageLoadVisibilityListener
     *
     * @param view the view to change visibility
     */
    public ImageLoadVisibilityListener(View view) {
        // May be null, and then every callback does nothing.
        this.view = view;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        // The progress view is shown while loading; cancel, failure and success all hide it.
        if (this.view != null) {
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (this.view != null) {
            this.view.setVisibility(View.GONE);
        }
    }
}
