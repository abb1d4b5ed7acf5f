/*
 * Custom view that draws a ring of dots and animates them by redrawing itself. Each onDraw has
 * Indicator paint DOTS dots at the current step, then moves step on by one and schedules the next
 * frame 100 ms later. This continues only while the view's own visibility is VISIBLE. Callers can
 * change the dot colour through getIndicator().
 */
package vn.galnodex.go.loadingIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator: a ring of dots that turns while the view is shown.
 */
public class LoadingIndicatorView extends View {

    /** Draws the dots; its colour can be changed. */
    public static class Indicator {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        /**
         * Package-private, so the view creates its own Indicator; dots start white.
         */
        Indicator() {
            paint.setColor(Color.WHITE);
        }

        public void setColor(int color) {
            paint.setColor(color);
        }

        public int getColor() {
            return paint.getColor();
        }

        void draw(Canvas canvas, int width, int height, int step) {
            float radius = Math.min(width, height) / 2f;
            // Dots are a fifth of the ring radius, and their centres sit at radius minus dot, so
            // every dot stays inside the view.
            float dot = radius / 5f;
            for (int i = 0; i < DOTS; i++) {
                double angle = 2 * Math.PI * i / DOTS;
                // Alpha runs from 55 to 255 with the dot's place in the cycle. With step 0, dot 0
                // gets 55 and dot 7 gets 55 + 200*7/7 = 255. As step grows, the brightest dot
                // moves round the ring.
                paint.setAlpha(55 + 200 * ((i + step) % DOTS) / (DOTS - 1));
                canvas.drawCircle(width / 2f + (float) Math.cos(angle) * (radius - dot),
                        height / 2f + (float) Math.sin(angle) * (radius - dot), dot, paint);
            }
        }
    }

    private static final int DOTS = 8;
    private final Indicator indicator = new Indicator();
    private int step;

    public LoadingIndicatorView(Context context) {
        super(context);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Indicator getIndicator() {
        return indicator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicator.draw(canvas, getWidth(), getHeight(), step);
        // While hidden, no next frame is posted, so the loop stops until something redraws the
        // view again.
        if (getVisibility() == VISIBLE) {
            // The modulo keeps step in 0..DOTS-1.
            step = (step + 1) % DOTS;
            postInvalidateDelayed(100);
        }
    }
}
