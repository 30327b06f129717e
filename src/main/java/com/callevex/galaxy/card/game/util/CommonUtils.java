/*
 * Static helpers for formatting numbers with US separators and kMBTPE suffixes, building view and
 * explicit service intents, rendering drawables to bitmaps, measuring text views and requesting
 * garbage collection; the suffix formatters build on formatLong and formatDouble.
 */
package com.callevex.galaxy.card.game.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.NavigableMap;
import java.util.TreeMap;

public class CommonUtils {

    /**
     * Groups thousands with commas and keeps at most two decimals, so 1234.567 becomes 1,234.57;
     * zero returns "0" before any formatter is built.
     */
    public static String formatDouble(final double number) {
        if (number == 0)
            return "0";

        // A fixed US locale keeps the comma and dot separators independent of the device locale.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
        formatter.applyPattern("###,###.##");
        return formatter.format(number);
    }

    public static String formatLong(final long number) {
        if (number == 0)
            return "0";

        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(new Locale("en", "US"));
        formatter.applyPattern("###,###");
        return formatter.format(number);
    }


    public static Intent viewIntent(String url) {
        try {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (Exception e) {
            String newUrl = "http://touch.facebook.com/pages/x/" + url.replace("fb://profile/", "");
            return new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
        }
    }

    /**
     * Powers of 1000 from 10^3 to 10^18, each keyed to a one-letter suffix, in ascending key
     * order.
     */
    private static final NavigableMap<Long, String> unitMap = new TreeMap<Long, String>();

    static {

        //new tree map with entries like  1000 => "k"
        unitMap.put(1000L, "k");
        unitMap.put(1000L * 1000, "M");
        unitMap.put(1000L * 1000 * 1000, "G");
        unitMap.put(1000L * 1000 * 1000 * 1000, "T");
        unitMap.put(1000L * 1000 * 1000 * 1000 * 1000, "P");
        unitMap.put(1000L * 1000 * 1000 * 1000 * 1000 * 1000, "E");
    }

    /**
     * Below 100000 the value is only grouped; above, exp is the whole number of thousands powers,
     * the value is divided by 1000^exp and given the matching letter from kMBTPE, so 2500000
     * yields exp 2 and "2.5M" and 150000 yields "150k".
     */
    public static String formatCompact(final long value) {

        String newString = "";

        if (value < 100000) {
            newString = formatLong(value);
        } else {
            int exp = (int) (Math.log(value) / Math.log(1000));
            String sub = String.valueOf((float) (value / Math.pow(1000, exp)) - (int) (value / Math.pow(1000, exp)));
            if (sub.indexOf("0.0") >= 0) {
                newString = String.format("%s%c", formatDouble(value / Math.pow(1000, exp)), "kMBTPE".charAt(exp - 1));
            } else {
                newString = String.format("%s%c", formatDouble(value / Math.pow(1000, exp)), "kMBTPE".charAt(exp - 1));
            }
        }

        return newString;
    }

    /**
     * Same scheme with the threshold at 1000, so 999 stays "999" and 1500 becomes "1.5k".
     */
    public static String formatAbbreviated(final long value) {

        String newString = "";

        if (value < 1000) {
            newString = formatLong(value);
        } else {
            int exp = (int) (Math.log(value) / Math.log(1000));
            String sub = String.valueOf((float) (value / Math.pow(1000, exp)) - (int) (value / Math.pow(1000, exp)));
            if (sub.indexOf("0.0") >= 0) {
                newString = String.format("%s%c", formatDouble(value / Math.pow(1000, exp)), "kMBTPE".charAt(exp - 1));
            } else {
                newString = String.format("%s%c", formatDouble(value / Math.pow(1000, exp)), "kMBTPE".charAt(exp - 1));
            }
        }

        return newString;
    }

    /**
     * Turns an implicit service intent into an explicit copy naming the single matching service;
     * zero or several matches return null, and the caller's intent is left untouched.
     */
    public static Intent resolveServiceIntent(Context context, Intent intent) {
        List<ResolveInfo> resolveInfos = context.getPackageManager()
                .queryIntentServices(intent, 0);
        if (resolveInfos == null || resolveInfos.size() != 1) {
            return null;
        }

        ResolveInfo serviceInfo = resolveInfos.get(0);
        ComponentName component = new ComponentName(serviceInfo.serviceInfo.packageName,
                serviceInfo.serviceInfo.name);
        Intent explicitIntent = new Intent(intent);
        explicitIntent.setComponent(component);

        return explicitIntent;
    }


    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable is painted into a new
     * ARGB_8888 bitmap at its intrinsic size, at least 1 pixel per side. Returns null for null
     * input or on out-of-memory.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        intrinsicWidth = intrinsicWidth > 0 ? intrinsicWidth : 1;

        int intrinsicHeight = drawable.getIntrinsicHeight();
        intrinsicHeight = intrinsicHeight > 0 ? intrinsicHeight : 1;

        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError ex) {
            Log.e("PolygonImageView", "OutOfMemory during bitmap creation");
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * measure(0, 0) passes UNSPECIFIED for both sides, so the result is the size the text wants
     * without limits, as {width, height}.
     */
    public static int[] measureView(TextView TView) {
        int[] g = new int[2];
        TView.measure(0, 0);
        g[0] = TView.getMeasuredWidth();
        g[1] = TView.getMeasuredHeight();
        Log.e("getSizeView", "getSizeView " + g[0] + ":" + g[1]);

        return g;
    }

    /**
     * Unlike drawableToBitmap, always repaints the drawable, then scales by the factor, so a 24x24
     * drawable with size 2 yields 48x48; the filter flag is off.
     */
    public static Bitmap scaleDrawable(Drawable drawable, float size) {
        if (drawable == null) {
            return null;
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        intrinsicWidth = intrinsicWidth > 0 ? intrinsicWidth : 1;

        int intrinsicHeight = drawable.getIntrinsicHeight();
        intrinsicHeight = intrinsicHeight > 0 ? intrinsicHeight : 1;

        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError ex) {
            Log.e("PolygonImageView", "OutOfMemory during bitmap creation");
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        Matrix mat = new Matrix();
        mat.postScale(size, size);

        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, intrinsicWidth, intrinsicHeight, mat, false);
        return bitmap2;
    }


    /**
     * Logs free heap bytes, then asks the VM to collect; System.gc is only a request.
     */
    public static void runGc(String tag) {
        Log.v("", tag + "  call gc " + Runtime.getRuntime().freeMemory());
        System.gc();
    }

}
