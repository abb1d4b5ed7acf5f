package vn.galnodex.go.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of the screen in pixels, read once when it is created.
 */
public class ScreenSize {
    private final int width;
    private final int height;

    public ScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
