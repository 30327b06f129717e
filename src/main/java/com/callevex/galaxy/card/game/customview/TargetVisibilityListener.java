package com.callevex.galaxy.card.game.customview;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows targetView while an image loads and hides it after completion, failure or cancel.
 */
class TargetVisibilityListener extends com.c.a.b.f.c {
    private View targetView;

    public TargetVisibilityListener(View view) {
        targetView = view;
    }

    @Override
    public void a(String imageUri, View view) {
        // targetView may be null, in which case every callback does nothing.
        if (targetView != null) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void b(String imageUri, View view) {
        if (targetView != null) {
            targetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(String imageUri, View view, com.c.a.b.a.b_2 reason) {
        if (targetView != null) {
            targetView.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(String imageUri, View view, Bitmap bitmap) {
        if (targetView != null) {
            targetView.setVisibility(View.GONE);
        }
    }
}
