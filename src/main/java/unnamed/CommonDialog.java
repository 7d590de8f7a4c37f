/*
 * Builds a title, a message, a close button and either one button or a left/right pair from a
 * DialogBuilder's fields in the constructor, then routes the pair's taps through onButtonClick.
 * The left button runs the positive listener and the right button runs the negative one, and the
 * two setter pairs write the same two fields. The flag given at construction decides whether a
 * tapped pair button closes the dialog or shows the loading view while the listener works.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.midezo.lieyou.pwb.R;

/**
 * The dialog the dialog service shows from a DialogBuilder. A button without a listener closes it.
 * A button with a listener runs it: a dialog from show() then closes, one from createDialog() shows
 * its progress and stays until the caller cancels it or hides the progress.
 */
public class CommonDialog extends Dialog {
    private final boolean dismissOnClick;
    private View.OnClickListener onPositiveListener;
    private View.OnClickListener onNegativeListener;

    public CommonDialog(Context context, DialogBuilder builder, boolean dismissOnClick) {
        super(context);
        this.dismissOnClick = dismissOnClick;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        setCancelable(builder.cancelable);
        // Tapping outside closes the dialog only when it is cancelable at all.
        setCanceledOnTouchOutside(builder.cancelable && builder.outsideCancelable);

        TextView title = findViewById(R.id.dialog_title);
        title.setText(builder.title);
        // An empty or null title hides the row instead of leaving a blank gap.
        title.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        TextView message = findViewById(R.id.dialog_message);
        message.setText(builder.message);
        message.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);
        message.setGravity(builder.center ? Gravity.CENTER : Gravity.START);
        // A size of zero or less keeps the layout's own size.
        if (builder.messageTextSize > 0) {
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.messageTextSize);
        }
        View close = findViewById(R.id.dialog_close);
        close.setVisibility(builder.showClose ? View.VISIBLE : View.GONE);
        // cancel, not dismiss, is used so that a cancel listener also hears the close button.
        close.setOnClickListener(v -> cancel());

        // Any non-null single text, the empty string included, switches to the one-button layout.
        boolean single = builder.singleButtonText != null;
        findViewById(R.id.dialog_two_buttons).setVisibility(single ? View.GONE : View.VISIBLE);
        setUpButton(R.id.dialog_single_button, builder.singleButtonText, builder.singleButtonColor, builder.buttonTextSize, single);
        setUpButton(R.id.dialog_left_button, builder.leftButtonText, builder.leftButtonColor, builder.buttonTextSize, !single);
        setUpButton(R.id.dialog_right_button, builder.rightButtonText, builder.rightButtonColor, builder.buttonTextSize, !single);
        // The single button only closes the dialog; neither listener runs from it.
        findViewById(R.id.dialog_single_button).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_left_button).setOnClickListener(v -> onButtonClick(v, onPositiveListener));
        findViewById(R.id.dialog_right_button).setOnClickListener(v -> onButtonClick(v, onNegativeListener));
    }

    private void setUpButton(int id, String text, int color, float textSize, boolean shown) {
        TextView button = findViewById(id);
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        // Null text or a zero color keeps the layout's own value.
        if (text != null) {
            button.setText(text);
        }
        if (color != 0) {
            button.setTextColor(color);
        }
        if (textSize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    private void onButtonClick(View view, View.OnClickListener listener) {
        // For example, with dismissOnClick false and a listener set, the loading view shows and
        // the dialog stays open; with no listener, or with the flag true, the dialog closes.
        if (listener == null || dismissOnClick) {
            dismiss();
        } else {
            findViewById(R.id.dialog_loading).setVisibility(View.VISIBLE);
        }
        // The listener runs after dismiss has been called.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    /**
     * Ends the loading state that onButtonClick showed; the dialog stays open.
     */
    public void hideLoading() {
        findViewById(R.id.dialog_loading).setVisibility(View.GONE);
    }

    public View.OnClickListener getOnPositiveListener() {
        return onPositiveListener;
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        this.onPositiveListener = listener;
    }

    public View.OnClickListener getOnNegativeListener() {
        return onNegativeListener;
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        this.onNegativeListener = listener;
    }

    /**
     * Writes the same field as setOnPositiveListener, but returns this for chaining.
     */
    public CommonDialog setOnLeftClickListener(View.OnClickListener listener) {
        this.onPositiveListener = listener;
        return this;
    }

    public CommonDialog setOnRightClickListener(View.OnClickListener listener) {
        this.onNegativeListener = listener;
        return this;
    }
}
