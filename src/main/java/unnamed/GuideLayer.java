/*
 * Draws a guide for one target over the activity window. The setters and addGuide only store
 * values. show() builds a MaskView, inflates the guide layout into it, places it just below the
 * target's bounds and adds the mask full size to the decor view; dismiss() removes it again.
 * MaskView paints the mask colour, clears a rounded rect at the target to make the hole, and
 * handles Back itself while focused.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide over the activity: a mask with a hole around a target view and a guide layout below
 * it. With auto dismiss a tap on the mask closes it; when cancelable, Back closes it too.
 */
public class GuideLayer {
    private final Activity activity;
    private boolean cancelable = true;
    private boolean autoDismiss;
    private int targetId;
    private int layoutId;
    private GuideShape shape;
    private GuideStyle style;
    private MaskView maskView;

    public GuideLayer(Activity activity) {
        this.activity = activity;
    }

    public GuideLayer setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public GuideLayer setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * Only one guide is kept: a second call replaces the first.
     */
    public GuideLayer addGuide(int targetId, int layoutId, GuideShape shape, GuideStyle style) {
        this.targetId = targetId;
        this.layoutId = layoutId;
        this.shape = shape;
        this.style = style;
        return this;
    }

    public void show() {
        // Calling show twice adds no second mask.
        if (isShowing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity);
        View guide = LayoutInflater.from(activity).inflate(layoutId, maskView, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // If the id is not found, the hole stays an empty rect. The mask then covers everything
        // and the guide sits at the top left.
        View target = activity.findViewById(targetId);
        if (target != null) {
            // Coordinates are made relative to the decor view, where the mask is added. A 200x80
            // target at window (40, 300), with the decor at (0, 0), gives hole (40, 300, 240,
            // 380), so the guide's margins are top 380 and left 40.
            RectF rect = maskView.locate(target, decor);
            params.topMargin = (int) rect.bottom;
            params.leftMargin = (int) rect.left;
        }
        maskView.addView(guide, params);
        if (autoDismiss) {
            maskView.setOnClickListener(v -> dismiss());
        }
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The mask takes focus so that its dispatchKeyEvent sees the Back key.
        maskView.requestFocus();
    }

    public void dismiss() {
        if (maskView != null && maskView.getParent() != null) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        maskView = null;
    }

    public boolean isShowing() {
        return maskView != null && maskView.getParent() != null;
    }

    private class MaskView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setFocusable(true);
            setFocusableInTouchMode(true);
            // Because it is clickable, the mask consumes taps even without auto dismiss, so views
            // below it are not reached.
            setClickable(true);
            // A software layer gives the view its own bitmap, so CLEAR turns the hole transparent
            // and the activity below shows through.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        RectF locate(View target, View root) {
            int[] targetLocation = new int[2];
            int[] rootLocation = new int[2];
            target.getLocationInWindow(targetLocation);
            root.getLocationInWindow(rootLocation);
            float left = targetLocation[0] - rootLocation[0];
            float top = targetLocation[1] - rootLocation[1];
            hole.set(left, top, left + target.getWidth(), top + target.getHeight());
            return hole;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(style.maskColor);
            canvas.drawRoundRect(hole, shape.cornerRadius, shape.cornerRadius, clearPaint);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Acts on the key release only. The press before it, and every other key, go to super.
            if (cancelable && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
