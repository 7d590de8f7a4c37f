/*
 * A title-less Dialog whose content is fixed once in the constructor from an AuthOptionsBuilder:
 * text, progress bar, button label and visibility, and whether it can be cancelled. The retry
 * button forwards clicks to a listener that can be set after construction.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.midezo.lieyou.pwb.R;

/**
 * A login window: a text, a progress indicator and a retry button, as its builder says.
 */
public class AuthOptions extends Dialog {
    private View.OnClickListener onRetryClickListener;

    public AuthOptions(Context context, AuthOptionsBuilder builder) {
        super(context);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_auth_options);
        setCancelable(builder.cancelable);

        TextView contentView = findViewById(R.id.tv_auth_content);
        contentView.setText(builder.content);
        contentView.setVisibility(builder.showContent ? View.VISIBLE : View.GONE);
        findViewById(R.id.pb_auth_progress).setVisibility(builder.showProgress ? View.VISIBLE : View.GONE);
        Button retryButton = findViewById(R.id.btn_auth_retry);
        // An empty builder text keeps the label that the layout defines.
        if (!TextUtils.isEmpty(builder.buttonText)) {
            retryButton.setText(builder.buttonText);
        }
        retryButton.setVisibility(builder.showButton ? View.VISIBLE : View.GONE);
        // Reads the field at click time, so a listener set after construction still applies; until
        // one is set, clicks do nothing.
        retryButton.setOnClickListener(view -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.onClick(view);
            }
        });
    }

    public void setOnRetryClickListener(View.OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void close() {
        dismiss();
    }
}
