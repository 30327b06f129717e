/*
 * Shows an image in an ImageView through Universal Image Loader, first turning the given name or
 * URL into a loadable URI. For type 1 the name is looked up in the external cache directory; other
 * types pass the URL through unchanged.
 */
package com.callevex.galaxy.card.game.util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.Random;

public class ImageLoaderHelper {
    private final static Random random = new Random();

    public final static void displayImage(Context context, ImageView imgView, String imgUrl, int imgType,
                                          DisplayImageOptions displayImageOption, ImageLoadingListener listener) {
        // A null or empty URL is replaced so the loader still gets a URI: a fixed file name for
        // type 1, a placeholder http URL otherwise.
        if (imgUrl == null || imgUrl.equalsIgnoreCase(""))
        {
            switch (imgType)
            {
                case 1: imgUrl = "unknownfile.jppeg";
                    break;
                default: imgUrl = "http://null";
            }
        }
        ImageLoader uil = ImageLoader.getInstance();
        // Cancels any earlier load on this view so an older image cannot land after the new one.
        uil.cancelDisplayTask(imgView);
        switch (imgType) {
            case 1:
                // type 1 is a file in the external cache directory
                File file = new File(context.getExternalCacheDir(), imgUrl);
                imgUrl = "file://" + (file.exists() ? file.getAbsolutePath() : imgUrl);
                break;
            default:
                break;
        }
        try {
            // Any error here, OutOfMemoryError included, is logged and not passed to the caller.
            uil.displayImage(imgUrl, imgView, displayImageOption, listener);
        } catch (OutOfMemoryError e) {
            Log.e("uiLoadImage", e.getClass().getName(), e);
        } catch (Error e) {
            Log.e("uilLoadImage", e.getClass().getName(), e);
        } catch (Exception e) {
            Log.e("uilLoadImage", e.getClass().getName(), e);
        }
    }

}
