/*
 * A circular image view that loads a picture from a URL through ImageLoaderHelper. By default it
 * uses display options built once from FontUtil.createDisplayOptions and shared by every instance.
 * The shorter loadImage overloads fill in no progress view and those defaults. Each load clears
 * the current image first, so a null URL leaves the view empty; otherwise an
 * ImageLoadVisibilityListener gets the given progress view.
 */
package com.callevex.galaxy.card.game.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.callevex.galaxy.card.game.util.FontUtil;
import com.callevex.galaxy.card.game.util.ImageLoaderHelper;

public class CircleImageNetworkView extends CircleImageView {
    private static final DisplayImageOptions defaultOptions = FontUtil.createDisplayOptions().build();

    private ProgressBar progressBar;

    public CircleImageNetworkView(Context context) {
        super(context);
        initProgressBar();
    }

    public CircleImageNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar();
    }

    public CircleImageNetworkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initProgressBar();
    }

    private void initProgressBar() {
        progressBar = new ProgressBar(getContext());
    }

    public void loadImage(Context context, String url) {
        loadImage(context, url, null);
    }

    public void loadImage(Context context, String url, View progressBar) {
        loadImage(context, url, progressBar, defaultOptions);
    }

    public void loadImage(Context context, String url, View progressBar, DisplayImageOptions options) {
        // Clearing first means the old picture is not shown while the new one loads.
        setImageDrawable(null);

        if (url != null) {
            ImageLoaderHelper.displayImage(context, this, url, 2, options, new ImageLoadVisibilityListener(progressBar));
        }
    }
}
