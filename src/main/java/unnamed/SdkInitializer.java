package unnamed;

import android.content.Context;

/**
 * Readies the device-account client: loads the login session's key table.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Context context) {
        LoginSession.getInstance().loadKeyJsonTable(context);
    }
}
