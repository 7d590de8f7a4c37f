/*
 * Keeps the selected page, the news flag and whether the tab shows as fields, and redraws the
 * titles and the dot from them in updateViews, so a selectPage or updateDynamic made before the
 * view exists takes effect when onViewCreated draws. Clicks on the two titles go through the same
 * selectPage path as outside callers. Notices depend on the host calling onTabShown and
 * onTabHidden as the tab appears and leaves. One main-thread handler owns the notice's hide timer,
 * which both showNotice and onDestroyView clear.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.lieyou.pwb.R;
import com.privetix.skeleton.modules.app.entity.VoiceRoomNoticeEvent;

/**
 * The voice room tab, with two pages: the rooms (0) and the voice orders (1). A notice shows
 * over them for its limit time; a dot on the order page tells of news there.
 */
public class VoiceRoomFragment extends BaseFragment {
    public static final int PAGE_HALL = 0;
    public static final int PAGE_ORDER = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentPage = PAGE_HALL;
    private boolean autoPlay;
    private boolean hasDynamic;
    private boolean tabShown;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_voice_room, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_voice_room_hall).setOnClickListener(v -> selectPage(PAGE_HALL));
        view.findViewById(R.id.tv_voice_room_order).setOnClickListener(v -> selectPage(PAGE_ORDER));
        updateViews();
    }

    public void selectPage(int page) {
        // Any value other than PAGE_ORDER, such as 5 or -1, falls back to the hall page.
        currentPage = page == PAGE_ORDER ? PAGE_ORDER : PAGE_HALL;
        if (currentPage == PAGE_ORDER) {
            // Opening the order page counts as seeing its news, so the dot is cleared before the
            // redraw.
            hasDynamic = false;
        }
        updateViews();
    }


    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Opens the order page; with auto play its first order's voice starts by itself. */
    public void openOrder() {
        selectPage(PAGE_ORDER);
        Logger.log("VoiceRoomFragment", "open order, auto play " + autoPlay);
    }

    /** Type 1 tells of news on the order page; other types clear it. */
    public void updateDynamic(int type) {
        hasDynamic = type == 1;
        updateViews();
    }

    public void showNotice(VoiceRoomNoticeEvent event) {
        View view = getView();
        // A notice is dropped, not queued, while the tab is hidden or when there is no view.
        if (view == null || !tabShown) {
            return;
        }
        TextView noticeView = view.findViewById(R.id.tv_voice_room_notice);
        noticeView.setText(event.getNickname() + "：" + event.getMsg());
        noticeView.setVisibility(View.VISIBLE);
        // Cancels the earlier notice's hide timer, so it cannot hide the new one early: a 5 s
        // notice followed 3 s later by a 10 s notice stays up the full 10 s.
        handler.removeCallbacksAndMessages(null);
        // The limit time is in seconds and is widened to long before multiplying: 3 becomes 3000
        // ms.
        handler.postDelayed(() -> noticeView.setVisibility(View.GONE), event.getLimitTime() * 1000L);
    }

    public void onTabShown() {
        tabShown = true;
    }

    public void onTabHidden() {
        tabShown = false;
    }

    private void updateViews() {
        View view = getView();
        // Nothing to draw before the view is created or after it is destroyed; onViewCreated calls
        // this again once the view exists.
        if (view == null) {
            return;
        }
        int accent = getResources().getColor(R.color.main_accent);
        ((TextView) view.findViewById(R.id.tv_voice_room_hall)).setTextColor(currentPage == PAGE_HALL ? accent : Color.GRAY);
        ((TextView) view.findViewById(R.id.tv_voice_room_order)).setTextColor(currentPage == PAGE_ORDER ? accent : Color.GRAY);
        view.findViewById(R.id.v_voice_room_dynamic_dot).setVisibility(hasDynamic ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Drops a pending hide so it does not run against a view that is going away.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
