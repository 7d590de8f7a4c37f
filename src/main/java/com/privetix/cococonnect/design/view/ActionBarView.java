/*
 * Lays out a white horizontal bar in code with 12dp padding on every side. It holds a fixed back
 * label, a centred title that takes the remaining width, and a right label. The right label starts
 * INVISIBLE, so it keeps its slot in the layout but draws nothing until setRightText makes it
 * visible. Clicks are handed to listeners set from outside; the bar handles none itself.
 */
package com.privetix.cococonnect.design.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bar at the top of a BaseCloudActivity: back, the title, and a right action shown once it
 * has a text.
 */
public class ActionBarView extends LinearLayout {
    private final TextView backView;
    private final TextView titleView;
    private final TextView rightView;

    public ActionBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        backView = addText("返回", 0);
        titleView = addText("", 1);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        rightView = addText("", 0);
        rightView.setVisibility(View.INVISIBLE);
    }

    private TextView addText(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#FF333333"));
        view.setTextSize(15);
        // Weight 0 gives a wrap-content label. Any other weight gives 0 width, so the label takes
        // its share of the leftover space, as the title does with weight 1.
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackClickListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /**
     * Makes the label visible whatever the text is, even an empty string.
     */
    public void setRightText(String text) {
        rightView.setText(text);
        rightView.setVisibility(View.VISIBLE);
    }

    public void setRightClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
