/*
 * Builds a bottom-bar tab in code. A vertical column holding a 24dp icon and an 11sp title fills
 * the frame, and a red number badge and a smaller red dot sit over its top centre, shifted right
 * of the icon. initialize stores the two icon resources and the title. setChecked and
 * setTextCheckedColor recolour the title and swap the icon through updateChecked, which subclasses
 * extend. setMessageNumber and setHasMessage feed updateBadge, which shows the number, the dot, or
 * neither.
 */
package com.midezo.lieyou.pwb.view.tabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midezo.lieyou.pwb.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * A bottom tab with an icon over its title, a number badge and a dot. The icon and title change
 * when the tab is checked.
 */
public class MainNormalTab extends BaseTabItem {
    protected final ImageView iconView;
    protected final TextView titleView;
    private final TextView badgeView;
    private final View dotView;
    /**
     * Drawable resource ids. 0 is the value until initialize runs, and updateChecked leaves the
     * current image untouched for a 0 id.
     */
    private int defaultIcon;
    private int checkIcon;
    private int textDefaultColor = Color.parseColor("#999999");
    /**
     * Starts equal to the default grey, so a checked tab looks unchanged until setTextCheckedColor
     * is called.
     */
    private int textCheckedColor = textDefaultColor;
    private boolean checked;
    /**
     * -1 until set. Any value of 0 or below hides the number badge.
     */
    private int messageNumber = -1;
    private boolean hasMessage;

    public MainNormalTab(Context context) {
        super(context);
        // Pixels per dp, used to turn every size and margin below into pixels; for example, 24dp
        // at density 3 gives 72px.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        column.addView(iconView, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        titleView = new TextView(context);
        titleView.setTextSize(11);
        titleView.setGravity(Gravity.CENTER);
        column.addView(titleView);
        addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        badgeView = new TextView(context);
        badgeView.setId(R.id.tv_tab_badge);
        badgeView.setTextSize(10);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setMinWidth((int) (16 * density));
        badgeView.setBackground(roundShape(Color.parseColor("#FF4D4F"), 8 * density));
        // The badge is 16dp tall with an 8dp corner radius, so it draws as a pill. Its 16dp
        // minimum width keeps a single digit round.
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * density),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With centre-horizontal gravity the left margin is added to the centred position, so the
        // badge moves 24dp right, past the icon's 12dp half-width.
        badgeParams.leftMargin = (int) (24 * density);
        addView(badgeView, badgeParams);

        dotView = new View(context);
        dotView.setId(R.id.v_tab_dot);
        dotView.setBackground(roundShape(Color.parseColor("#FF4D4F"), 4 * density));
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams((int) (8 * density), (int) (8 * density),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The 8dp square with a 4dp radius draws as a circle. It is moved 20dp right and 4dp down
        // from the top centre.
        dotParams.leftMargin = (int) (20 * density);
        dotParams.topMargin = (int) (4 * density);
        addView(dotView, dotParams);
        // Leaves both markers hidden at the start, since messageNumber is -1 and hasMessage is
        // false.
        updateBadge();
    }

    private static GradientDrawable roundShape(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * The icons are stored before the refresh so that updateChecked picks the one for the current
     * checked state.
     */
    public void initialize(int defaultIcon, int checkIcon, String title) {
        this.defaultIcon = defaultIcon;
        this.checkIcon = checkIcon;
        setTitle(title);
        updateChecked();
    }

    protected void setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the text view, so the icon sits alone in the centred column.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTextCheckedColor(int color) {
        textCheckedColor = color;
        updateChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateChecked();
    }

    public boolean isChecked() {
        return checked;
    }

    protected void updateChecked() {
        titleView.setTextColor(checked ? textCheckedColor : textDefaultColor);
        int icon = checked ? checkIcon : defaultIcon;
        // A 0 id keeps the current image instead of clearing it. URL tabs never set resource ids
        // and depend on this.
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
    }

    @Override
    public void setMessageNumber(int number) {
        messageNumber = number;
        updateBadge();
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        updateBadge();
    }

    /**
     * The number takes priority over the dot. Number 5 with hasMessage true shows "5" and hides
     * the dot. 150 shows "99+". 0 with hasMessage true shows only the dot.
     */
    private void updateBadge() {
        boolean showNumber = messageNumber > 0;
        badgeView.setText(showNumber ? (messageNumber > 99 ? "99+" : String.valueOf(messageNumber)) : "");
        badgeView.setVisibility(showNumber ? VISIBLE : GONE);
        dotView.setVisibility(!showNumber && hasMessage ? VISIBLE : GONE);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }
}
