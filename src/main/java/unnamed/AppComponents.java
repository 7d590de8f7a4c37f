package unnamed;

import android.content.Context;

/**
 * The app's one composition root, built by the Application class before any activity. The code
 * reaches it under several names (AppContext, SkeletonDI, AppServices, Injector); they all hand
 * out this object, so that preferences, the session, the IM client and the router are one each.
 */
public class AppComponents {
    private static AppComponents instance;
    private final Context context;

    private AppComponents(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppComponents init(Context context) {
        instance = new AppComponents(context);
        return instance;
    }

    public static AppComponents get() {
        return instance;
    }

    public static AppComponents getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    // --- main screen ---

    // --- network ---

    // --- account ---

    // --- phone binding, dialogs ---

    // --- coin recharge, payment, router ---

    // --- call tab ---

    // --- IM ---

    // --- category list, voice room ---

    // --- system handlers ---
}
