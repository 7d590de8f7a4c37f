package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the bottom-bar library's tab item (an obfuscated build that no registry serves):
 * one tab of the bar, checked or not, with a number badge or a dot.
 */
public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(Context context) {
        super(context);
    }

    public BaseTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setChecked(boolean checked);

    /** A positive number shows it; 0 or less hides the number. */
    public abstract void setMessageNumber(int number);

    public abstract void setHasMessage(boolean hasMessage);
}
