/*
 * Shows a tab whose text is a fixed label followed by the unread message count taken from the
 * message module.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.lieyou.pwb.R;

/**
 * The message tab: how many messages are unread.
 */
public class IntimateFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_intimate, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the count current when the user comes back to the tab.
        refresh();
    }

    public void refresh() {
        View view = getView();
        // getView is null when no view exists, and then there is nothing to update.
        if (view != null) {
            // Read anew on each refresh; a negative count is shown as 0.
            int unread = AppComponents.get().getMessageModule().getUnreadCount();
            ((TextView) view.findViewById(R.id.tv_intimate_unread)).setText("未读消息 " + Math.max(unread, 0));
        }
    }
}
