package unnamed;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * The movement method that makes the clickable spans of a TextView answer taps.
 */
public final class LinkMovementHelper {
    private LinkMovementHelper() {
    }

    public static MovementMethod get() {
        return LinkMovementMethod.getInstance();
    }
}
