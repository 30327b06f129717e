/*
 * Measures the default display once, in the constructor: usable and real pixel size, sizes in dp,
 * densities, physical size in inches and millimetres, layout bits, orientation, rotation, pixel
 * format and refresh rate. Only width, height, density and density dpi have getters. Values that
 * an older platform version cannot supply hold -255. A NullPointerException anywhere in the
 * constructor is printed and stops the measuring, so every field not yet set keeps its default.
 */
package com.callevex.galaxy.card.game.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenInfo {
    private int screenWidth;
    private int screenHeight;
    private Display display;
    private Configuration configuration;
    private int screenLayout;
    private int realWidth;
    private int realHeight;
    private int heightDp;
    private int widthDp;
    private int smallestWidthDp;
    private int densityDpi;
    private float xdpi;
    private float ydpi;
    private double density;
    private float scaledDensity;
    private double widthInches;
    private double heightInches;
    private double diagonalInches;
    private double diagonalMm;
    private int screenLong;
    private int orientation;

    private int touchscreen;
    private int pixelFormat;
    private float refreshRate;
    private String rotation;

    @SuppressLint("NewApi")
    public ScreenInfo(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
            configuration = context.getResources().getConfiguration();
            // Keeps only the size bucket bits of the screen layout.
            screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            try {
                @SuppressWarnings("rawtypes")
                Class c = display.getClass();
                @SuppressWarnings({ "unchecked", "rawtypes" })
                Method methods = c.getMethod("getSize", Point.class);
                Point outSize = new Point();
                methods.invoke(display, outSize);

                screenWidth = outSize.x;
                screenHeight = outSize.y;
            }
            catch (Exception e) {
                screenWidth = display.getWidth();
                screenHeight = display.getHeight();
            }
            // -255 marks that real metrics are unavailable; the dp sums below check for it and use
            // the usable size instead.
            this.realWidth = -255;
            this.realHeight = -255;
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                DisplayMetrics realMetrics = new DisplayMetrics();
                // Real metrics give the full panel size, without subtracting system decorations,
                // which getSize can exclude.
                wm.getDefaultDisplay().getRealMetrics(realMetrics);
                realWidth = realMetrics.widthPixels;
                realHeight = realMetrics.heightPixels;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Pixels over density, rounded to the nearest dp: 1920 px at density 3.0 gives 640.
            this.heightDp = (int) ((double) (realHeight == -255 ? this.screenHeight : realHeight) / (double) metrics.density + 0.5d);
            this.widthDp = -255;
            this.smallestWidthDp = -255;
            // From API 13 the configuration supplies width and smallest width in dp; before that
            // they are computed from pixels, smallest width being the lesser of width and height.
            if (android.os.Build.VERSION.SDK_INT >= 13) {
                this.widthDp = configuration.screenWidthDp;
                this.smallestWidthDp = configuration.smallestScreenWidthDp;
            }
            else {
                this.widthDp = (int) ((double) (realWidth == -255 ? this.screenWidth : realWidth) / (double) metrics.density + 0.5d);
                this.smallestWidthDp = widthDp <= heightDp ? widthDp : heightDp;
            }

            this.densityDpi = metrics.densityDpi;
            this.xdpi = metrics.xdpi;
            this.ydpi = metrics.ydpi;
            this.density = metrics.density;
            this.scaledDensity = metrics.scaledDensity;
            double xdpi = metrics.xdpi;
            // An xdpi below 1 is treated as unreported and replaced by the density bucket.
            if (xdpi < 1) {
                xdpi = metrics.densityDpi;
            }
            double ydpi = metrics.ydpi;
            if (ydpi < 1) {
                ydpi = metrics.densityDpi;
            }
            // Physical inches come from the usable pixel size, not the real size: 1080 px at 403
            // dpi is about 2.68 inches.
            this.widthInches = metrics.widthPixels / xdpi;
            this.heightInches = metrics.heightPixels / ydpi;
            double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
            // Rounds to one decimal: 5.47 gives floor(55.2)/10 = 5.5.
            this.diagonalInches = Math.floor(diagonalInches * 10 + 0.5d) / 10d;
            // Uses the unrounded diagonal: 5.47 inches times 25.4 is 138.9, rounded to 139 mm.
            this.diagonalMm = Math.floor(diagonalInches * 25.4d + 0.5d);
            this.screenLong = configuration.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK;
            this.orientation = configuration.orientation;
            this.touchscreen = configuration.touchscreen;
            updateRotation(context);
            this.pixelFormat = -255;
            // Pixel format is read only below API 17 and stays -255 otherwise.
            if (android.os.Build.VERSION.SDK_INT < 17) {
                pixelFormat = display.getPixelFormat();
            }
            this.refreshRate = display.getRefreshRate();
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public double getDensity() {
        return density;
    }

    private void updateRotation(Context context) {
        try {
            @SuppressWarnings("rawtypes")
            Class c = display.getClass();
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRotation");
            Object o = method.invoke(display);
            switch ((Integer) o) {
                case Surface.ROTATION_0:
                    rotation = "0";
                    break;
                case Surface.ROTATION_90:
                    rotation = "90";
                    break;
                case Surface.ROTATION_180:
                    rotation = "180";
                    break;
                case Surface.ROTATION_270:
                    rotation = "270";
                    break;
                default:
                    break;
            }
        }
        catch (Exception e) {
            rotation = getOrientationName(context, display.getOrientation());
        }
    }

    @SuppressWarnings("deprecation")
    private String getOrientationName(Context context, int orientation) {
        // A value outside the four cases keeps "undefined".
        String orientationName = "undefined";

        switch (orientation) {
            case Configuration.ORIENTATION_UNDEFINED:
                orientationName = "undefined";
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                orientationName = "portrait";
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                orientationName = "landscape";
                break;
            case Configuration.ORIENTATION_SQUARE:
                orientationName = "orientation_square";
                break;
        }

        return orientationName;
    }

}
