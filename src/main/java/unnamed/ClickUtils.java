package unnamed;

import android.os.SystemClock;
import android.util.SparseLongArray;

/**
 * Tells a repeated tap on the same view within an interval from a new one.
 */
public final class ClickUtils {
    private static final SparseLongArray lastClickTimes = new SparseLongArray();

    private ClickUtils() {
    }

    /**
     * True when the view with this id was last tapped less than intervalMillis ago; otherwise
     * records this tap and returns false.
     */
    public static boolean isFastClick(int viewId, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        int index = lastClickTimes.indexOfKey(viewId);
        if (index >= 0) {
            long elapsed = now - lastClickTimes.valueAt(index);
            if (elapsed >= 0 && elapsed < intervalMillis) {
                return true;
            }
        }
        lastClickTimes.put(viewId, now);
        return false;
    }
}
