/*
 * Shows the mine tab's nickname and two dots, and forwards taps on the hunter state entry to a
 * listener set from outside. The dot states and the listener live in fields, so setters called
 * before the view exists still take effect. onViewCreated applies the stored states, and each
 * setter also updates the view when there is one. The star dot's starting state is read from
 * preferences each time the view is created.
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
 * The mine tab: the user's nickname, the hunter state entry that the zone guide points at, and
 * the dots of a star activity and of an update.
 */
public class MineFragment extends BaseFragment {
    private View.OnClickListener onZoneInfoClickListener;
    private int updateDotVisibility = View.GONE;
    private boolean hasStarActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is looked up in the field at tap time, so a listener set or replaced after
        // the view is built is still used.
        view.findViewById(R.id.zone_inc_hunter_state).setOnClickListener(v -> {
            if (onZoneInfoClickListener != null) {
                onZoneInfoClickListener.onClick(v);
            }
        });
        // The stored flag overwrites any value given to setHasStarActivity before the view was
        // created.
        hasStarActivity = AppComponents.get().getPreferences().get("star_new_activity", false);
        refreshUserInfo();
        showUpdateDot(updateDotVisibility);
        setHasStarActivity(hasStarActivity);
    }

    public void setOnZoneInfoClickListener(View.OnClickListener listener) {
        this.onZoneInfoClickListener = listener;
    }

    public void onTabShown() {
        refreshUserInfo();
    }

    public void refreshUserInfo() {
        View view = getView();
        if (view == null) {
            return;
        }
        UserSession session = AppComponents.get().getUserSession();
        // With no logged-in user, or no user object, nickname stays null and a fixed placeholder
        // text is shown instead.
        String nickname = session.isLoggedIn() && session.getUser() != null ? session.getUser().nickname : null;
        ((TextView) view.findViewById(R.id.tv_mine_nickname)).setText(nickname == null ? "未登录" : nickname);
    }

    /** visibility is a View visibility: VISIBLE shows the update dot. */
    public void showUpdateDot(int visibility) {
        updateDotVisibility = visibility;
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.v_mine_update_dot).setVisibility(visibility);
        }
    }

    public void setHasStarActivity(boolean hasStarActivity) {
        this.hasStarActivity = hasStarActivity;
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.v_mine_star_dot).setVisibility(hasStarActivity ? View.VISIBLE : View.GONE);
        }
    }
}
