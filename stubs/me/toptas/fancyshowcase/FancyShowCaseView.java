// Stand-in for the showcase library me.toptas.fancyshowcase, which is not served here: only the
// members the onboarding tour calls, under the names it calls them.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One showcase step: a dark layer over the whole activity with a clear window around the target
 * view and the step's text beside it. A tap anywhere dismisses the step.
 */
public class FancyShowCaseView extends FrameLayout {

    private static final int OVERLAY_COLOR = 0xCC000000;
    private static final int FOCUS_PADDING_DP = 8;

    private final Activity activity;
    private final View focusView;
    private final FocusShape focusShape;
    private final int roundRectRadius;
    private final TextView titleView;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect focusRect = new Rect();
    private final int[] location = new int[2];
    private Runnable onDismissed;

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        focusShape = builder.focusShape;
        roundRectRadius = builder.roundRectRadius;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        titleView = new TextView(activity);
        titleView.setText(builder.title);
        titleView.setTextColor(Color.WHITE);
        if (builder.titleStyle != 0) {
            titleView.setTextAppearance(builder.titleStyle);
        }
        titleView.setGravity(builder.titleGravity);
        int padding = dp(16);
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        setClickable(true);
        setOnClickListener(v -> dismiss());
    }

    void show(Runnable onDismissed) {
        this.onDismissed = onDismissed;
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // The step appears and leaves at once, whereas the library by default plays a circular
        // reveal animation when a step enters and when it is dismissed.
        root.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    /** The target's bounds in this view's coordinates, with some room around it. */
    private void updateFocusRect() {
        if (focusView == null) {
            focusRect.setEmpty();
            return;
        }
        focusView.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        getLocationInWindow(location);
        left -= location[0];
        top -= location[1];
        int pad = dp(FOCUS_PADDING_DP);
        focusRect.set(left - pad, top - pad,
                left + focusView.getWidth() + pad, top + focusView.getHeight() + pad);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        updateFocusRect();
        int height = bottom - top;
        int textHeight = titleView.getMeasuredHeight();
        // Below the target when it fits, otherwise above it.
        int textTop = focusRect.bottom + textHeight <= height
                ? focusRect.bottom : Math.max(0, focusRect.top - textHeight);
        titleView.layout(0, textTop, right - left, textTop + textHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(OVERLAY_COLOR);
        if (focusRect.isEmpty()) {
            return;
        }
        if (focusShape == FocusShape.ROUNDED_RECTANGLE) {
            float radius = dp(roundRectRadius);
            canvas.drawRoundRect(new RectF(focusRect), radius, radius, clearPaint);
        } else {
            float radius = Math.max(focusRect.width(), focusRect.height()) / 2f;
            canvas.drawCircle(focusRect.exactCenterX(), focusRect.exactCenterY(), radius, clearPaint);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Activity activity;
        private View focusView;
        private CharSequence title;
        private int titleStyle;
        private int titleGravity = Gravity.CENTER;
        private FocusShape focusShape = FocusShape.CIRCLE;
        private int roundRectRadius = 15;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Sets the step's text. */
        public Builder e(String title) {
            this.title = title;
            return this;
        }

        /** Sets the text appearance and gravity of the step's text. */
        public Builder f(int style, int gravity) {
            this.titleStyle = style;
            this.titleGravity = gravity;
            return this;
        }

        public Builder focusOn(View view) {
            this.focusView = view;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            this.focusShape = shape;
            return this;
        }

        /** Sets the corner radius, in dp, of a rounded-rectangle window. */
        public Builder d(int radius) {
            this.roundRectRadius = radius;
            return this;
        }

        /** Builds the step. */
        public FancyShowCaseView a() {
            return new FancyShowCaseView(this);
        }
    }
}
