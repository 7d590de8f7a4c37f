package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import unnamed.TabController;
import unnamed.TabSelectListener;

/**
 * Stand-in for the bottom-bar library (an obfuscated build that no registry serves), with the
 * members the app calls: custom() starts a builder, which adds the tabs, sets the listener and the
 * bar's background colour, lists the tabs, and builds the bar, returning its controller. A tap on
 * a tab selects it (onSelected) or, when it is already selected, reports onRepeat. A bar that is
 * built anew starts on its first tab; the selected index survives the activity's recreation.
 */
public class PageNavigationView extends LinearLayout {
    private int selected = 0;

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("selected", selected);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        selected = bundle.getInt("selected", 0);
        List<BaseTabItem> items = tabItems();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == selected);
        }
    }

    private List<BaseTabItem> tabItems() {
        List<BaseTabItem> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            items.add((BaseTabItem) getChildAt(i));
        }
        return items;
    }

    /** The builder. */
    public class CustomBuilder {
        private final List<BaseTabItem> items = new ArrayList<>();
        private TabSelectListener listener;
        private Integer color;

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        public CustomBuilder setTabSelectListener(TabSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public CustomBuilder setBackgroundColor(int color) {
            this.color = color;
            return this;
        }

        public List<BaseTabItem> getItems() {
            return items;
        }

        public TabController build() {
            removeAllViews();
            if (color != null) {
                PageNavigationView.this.setBackgroundColor(color);
            }
            selected = 0;
            final TabSelectListener tabSelectListener = listener;
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                BaseTabItem item = items.get(i);
                item.setChecked(i == selected);
                item.setOnClickListener(v -> select(index, tabSelectListener));
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            return new TabController() {
                @Override
                public void setSelect(int index) {
                    select(index, tabSelectListener);
                }

                @Override
                public void setMessageNumber(int index, int number) {
                    items.get(index).setMessageNumber(number);
                }

                @Override
                public void setHasMessage(int index, boolean hasMessage) {
                    items.get(index).setHasMessage(hasMessage);
                }
            };
        }

        private void select(int index, TabSelectListener tabSelectListener) {
            int previous = selected;
            if (index == previous) {
                if (tabSelectListener != null) {
                    tabSelectListener.onRepeat(index);
                }
                return;
            }
            selected = index;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(i == index);
            }
            if (tabSelectListener != null) {
                tabSelectListener.onSelected(index, previous);
            }
        }
    }
}
