/*
 * Converts zero-based cell indexes to one-based columns and rows and back, on a six-wide grid or
 * one of given width, and posts a view's removal to a handler on the calling thread's looper.
 */
package com.callevex.galaxy.card.game.util;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

public class BoardUtils {


    /**
     * Index 7 gives column 2 and row 2.
     */
    public static int column(int aIndex) {
        return aIndex % 6 + 1;
    }

    public static int row(int aIndex) {
        return aIndex / 6 + 1;
    }

    public static int indexOf(int column, int row) {
        return (row - 1) * 6 + column - 1;
    }

    public static void removeViewLater(final ViewGroup viewGroup, final View view) {
        new Handler().post(new RemoveViewRunnable(viewGroup, view));
    }

    public static int columnIn(int aIndex, int aWidth) {
        return aIndex % aWidth + 1;
    }

    public static int rowIn(int aIndex, int aWidth) {
        return aIndex / aWidth + 1;
    }

    public static int indexIn(int column, int row, int aWidth) {
        return (row - 1) * aWidth + column - 1;
    }

}
