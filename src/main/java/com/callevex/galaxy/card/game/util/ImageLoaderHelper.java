package com.callevex.galaxy.card.game.util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.c.a.b.d_2;
import com.c.a.b.g_2;

import java.io.File;
import java.util.Random;

/**
 * Routes every image through one loader, so a load error is logged rather than thrown to the
 * caller.
 */
public class ImageLoaderHelper {
    private final static Random random = new Random();

    public final static void displayImage(Context context, ImageView imgView, String imgUrl, int imgType,
                                          d_2 displayImageOption, com.c.a.b.f.a_2 listener) {
        // An empty URL is swapped for a placeholder so the loader still runs and can show its
        // fallback image instead of being skipped.
        if (imgUrl == null || imgUrl.equalsIgnoreCase(""))
        {
            switch (imgType)
            {
                case 1: imgUrl = "unknownfile.jppeg";
                    break;
                default: imgUrl = "http://null";
            }
        }
        g_2 uil = g_2.a();
        // Clears any earlier request bound to this view first, so a recycled view cannot show a
        // stale image.
        uil.a(imgView);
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
            uil.a(imgUrl, imgView, displayImageOption, listener);
        } catch (OutOfMemoryError e) {
            Log.e("uiLoadImage", e.getClass().getName(), e);
        } catch (Error e) {
            Log.e("uilLoadImage", e.getClass().getName(), e);
        } catch (Exception e) {
            Log.e("uilLoadImage", e.getClass().getName(), e);
        }
    }

}
