package vn.galnodex.adsextension.loadingIndicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's loading indicator (vn.galnodex.go.loadingIndicator.LoadingIndicatorView) under this
 * package's name, for the ad layouts.
 */
public class LoadingIndicatorView extends vn.galnodex.go.loadingIndicator.LoadingIndicatorView {

    public LoadingIndicatorView(Context context) {
        super(context);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
