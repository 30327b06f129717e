/*
 * Image-loading listener that shows a separate target view while an image loads. It hides that
 * view with GONE once loading completes, fails or is cancelled.
 */
package com.callevex.galaxy.card.game.customview;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class TargetVisibilityListener extends SimpleImageLoadingListener {
    /**
     * This is the view being toggled, distinct from the view the image loads into. A null target
     * turns every callback into a no-op.
     */
    private View targetView;

    public TargetVisibilityListener(View view) {
        targetView = view;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (targetView != null) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (targetView != null) {
            targetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason reason) {
        if (targetView != null) {
            targetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (targetView != null) {
            targetView.setVisibility(View.GONE);
        }
    }
}
