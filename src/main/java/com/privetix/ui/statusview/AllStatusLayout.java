package com.privetix.ui.statusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midezo.lieyou.pwb.R;

/**
 * Wraps a page's content and lays a status panel over it: loading, or an error with a retry
 * button. The content shows again with showContent() (or finishLoading() after loading).
 */
public class AllStatusLayout extends FrameLayout {
    private final LinearLayout panel;
    private final TextView messageView;
    private final TextView retryView;
    private boolean loading;

    public AllStatusLayout(Context context) {
        this(context, null);
    }

    public AllStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(Color.WHITE);
        // The panel takes the touches, so the content under it cannot be used.
        panel.setClickable(true);
        panel.setVisibility(GONE);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#666666"));
        panel.addView(messageView);
        retryView = new TextView(context);
        retryView.setId(R.id.asl_retry);
        retryView.setText("重试");
        retryView.setTextColor(Color.WHITE);
        retryView.setBackgroundColor(Color.parseColor("#FF2741"));
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        retryView.setPadding(padding * 3, padding, padding * 3, padding);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding * 2;
        panel.addView(retryView, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Taller than the screen (a long list in a scroll view): the message and retry are centred
        // within the first screen's height, so they stay in sight.
        int below = Math.max(0, getMeasuredHeight() - getResources().getDisplayMetrics().heightPixels);
        if (panel.getPaddingBottom() != below) {
            panel.setPadding(0, 0, 0, below);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void showPanel(String message, final Runnable retry) {
        if (panel.getParent() == null) {
            // Added after the inflated content, so it lies on top of it.
            addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        messageView.setText(message);
        retryView.setVisibility(retry == null ? GONE : VISIBLE);
        retryView.setOnClickListener(retry == null ? null : v -> {
            showLoading();
            retry.run();
        });
        panel.setVisibility(VISIBLE);
    }

    public void showLoading() {
        loading = true;
        showPanel("加载中…", null);
    }

    public void showError(int code, Runnable retry) {
        loading = false;
        showPanel("加载失败，请稍后再试(" + code + ")", retry);
    }

    /** Shows the error with a retry; noNetwork tells the user to check the network. */
    public void showLoadFailed(Runnable retry, boolean noNetwork) {
        loading = false;
        showPanel(noNetwork ? "网络不可用，请检查网络后重试" : "加载失败，请稍后再试", retry);
    }

    /** Ends the loading state; an error on show stays. */
    public void finishLoading() {
        if (loading) {
            showContent();
        }
    }

    /** Shows the content. */
    public void showContent() {
        loading = false;
        panel.setVisibility(GONE);
    }

    /** Sets the text of the panel's message. */
    public void setWarningTitle(String title) {
        messageView.setText(title);
    }
}
