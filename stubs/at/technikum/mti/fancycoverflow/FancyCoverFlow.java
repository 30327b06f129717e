// Stand-in for FancyCoverFlow (no registry serves it): a Gallery that takes the reflection
// settings the code gives; it draws no reflection.
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Gallery;

public class FancyCoverFlow extends Gallery {
    /**
     * Nothing reads these three settings; the library's FancyCoverFlow draws mirrored reflections
     * from them.
     */
    private boolean reflectionEnabled;
    private float reflectionRatio;
    private int reflectionGap;

    public FancyCoverFlow(Context context) {
        super(context);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReflectionEnabled(boolean reflectionEnabled) {
        this.reflectionEnabled = reflectionEnabled;
    }

    public void setReflectionRatio(float reflectionRatio) {
        this.reflectionRatio = reflectionRatio;
    }

    public void setReflectionGap(int reflectionGap) {
        this.reflectionGap = reflectionGap;
    }

    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
