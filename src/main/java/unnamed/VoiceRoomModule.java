package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.google.gson.Gson;
import com.privetix.skeleton.modules.voicereceptionhall.entity.event.VoiceRoomFloatWindowEvent;
import com.privetix.skeleton.modules.voicereceptionhall.entity.event.VoiceRoomKeepEvent;

/**
 * The voice room parts the main screen uses: the float window of the room the user is in, and
 * the tracker of time spent on each bottom tab.
 */
public class VoiceRoomModule {
    private final TabTracker tabTracker = new TabTracker();
    private final FloatWindowManager floatWindowManager = new FloatWindowManager();

    public TabTracker getTabTracker() {
        return tabTracker;
    }

    public FloatWindowManager getFloatWindowManager() {
        return floatWindowManager;
    }

    /** Picks up a room kept from an earlier run, so the home tab knows of it. */
    public void refreshState() {
        VoiceRoomKeepEvent keepEvent = floatWindowManager.getKeepEvent();
        if (keepEvent != null) {
            floatWindowManager.roomId = keepEvent.getRoomId();
        }
    }

    /**
     * Reports to the analytics service how long each bottom tab was on screen.
     */
    public static class TabTracker {
        private int currentTab = 0;
        private long enteredAt;
        private boolean running;

        public synchronized void start() {
            running = true;
            enteredAt = SystemClock.elapsedRealtime();
        }

        public synchronized void onTabChanged(int previous, int selected) {
            report(previous);
            currentTab = selected;
            enteredAt = SystemClock.elapsedRealtime();
        }

        public synchronized void stop() {
            report(currentTab);
            running = false;
        }

        private void report(int tab) {
            if (running) {
                long seconds = (SystemClock.elapsedRealtime() - enteredAt) / 1000;
                AppComponents.get().getStatistics().onEvent("tab_" + tab + "_duration_" + seconds);
            }
        }
    }

    /**
     * The float window of the voice room the user is in. The room shown is kept in the
     * preferences, so a later start can restore it once.
     */
    public static class FloatWindowManager {
        private static final String KEEP_KEY = "voice_room_keep_event";
        private volatile String roomId;

        public VoiceRoomKeepEvent getKeepEvent() {
            String json = AppComponents.get().getPreferences().get(KEEP_KEY, "");
            return json.isEmpty() ? null : new Gson().fromJson(json, VoiceRoomKeepEvent.class);
        }

        public void clearKeepEvent() {
            AppComponents.get().getPreferences().put(KEEP_KEY, "");
        }

        public boolean hasRoom() {
            return roomId != null;
        }

        public void show(View container, VoiceRoomKeepEvent event, Activity activity) {
            show(container, event.getRoomId(), event.getCover());
        }

        public void show(View container, VoiceRoomFloatWindowEvent event, Activity activity) {
            show(container, event.getRoomId(), event.getCover());
        }

        private void show(View container, String roomId, String cover) {
            this.roomId = roomId;
            AppComponents.get().getPreferences().put(KEEP_KEY, new Gson().toJson(new VoiceRoomKeepEvent(roomId, cover)));
            if (container != null) {
                container.setVisibility(VoiceRoomFloatSettings.Companion.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
