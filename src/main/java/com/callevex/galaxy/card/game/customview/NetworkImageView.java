/*
 * Loads a remote image into an ImageView through ImageLoaderHelper. Each of the three load methods
 * calls the next one and fills in a default: first no companion view, then the shared display
 * options. The final method clears the current image before starting a request.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.callevex.galaxy.card.game.util.FontUtil;
import com.callevex.galaxy.card.game.util.ImageLoaderHelper;

public class NetworkImageView extends ImageView {
    /**
     * Built once when the class is initialised and shared by every instance.
     */
    private static final DisplayImageOptions defaultOptions = FontUtil.createDisplayOptions().build();

    private ProgressBar progressBar;

    public NetworkImageView(Context context) {
        super(context);
        initProgressBar();
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar();
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProgressBar();
    }

    private void initProgressBar() {
        progressBar = new ProgressBar(getContext());
    }

    public void loadImage(Context context, final String imageUrl) {
        loadImageWithView(context, imageUrl, null);
    }

    public void loadImageWithView(Context context, final String imageUrl, View view) {
        loadImageWithOptions(context, imageUrl, view, defaultOptions);
    }

    public void loadImageWithOptions(Context context, final String imageUrl, View view, DisplayImageOptions options) {
        // Clearing first stops a reused view from showing its previous image while loading. A null
        // URL leaves the view blank.
        setImageDrawable(null);

        if (null != imageUrl) {
            // The companion view may be null when the call comes through loadImage.
            ImageLoaderHelper.displayImage(context, this, imageUrl, 2, options, new TargetVisibilityListener(view));
        }
    }
}
