/*
 * Holds the application context and hands out the app's shared services. Most services are built
 * lazily on first request inside a synchronized getter, so concurrent first calls still get one
 * object. Others are final fields built together with this object. Many getters are aliases of one
 * another and return the same instance. init must run before get or getInstance, which return null
 * until then. Calling init again builds a new root with fresh instance fields, while the static
 * AppConfig stays the same.
 */
package unnamed;

import android.content.Context;

/**
 * The app's one composition root, built by the Application class before any activity. The code
 * reaches it under several names (AppContext, SkeletonDI, AppServices, Injector); they all hand
 * out this object, so that preferences, the session, the IM client and the router are one each.
 */
public class AppComponents {
    /**
     * Null until init runs; it is replaced, not reused, by each further init.
     */
    private static AppComponents instance;
    private final Context context;

    private AppComponents(Context context) {
        // Keeps the application context rather than the one passed in, so long-lived services do
        // not hold an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Each call builds a new root. Objects already taken from the old root stay with whoever holds
     * them.
     */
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

    private Preferences preferences;
    private Preferences globalPreferences;
    private Toaster toaster;
    private Statistics statistics;

    /** Settings of the app, kept across launches. */
    public synchronized Preferences getPreferences() {
        // The lazy pattern used throughout: check for null and build under this object's lock, so
        // there is one instance per root.
        if (preferences == null) {
            // A separate preferences file from the global and account ones, so each set of keys is
            // kept apart.
            preferences = new Preferences(context, "lieyou_preferences");
        }
        return preferences;
    }

    public Preferences prefs() {
        return getPreferences();
    }

    public Preferences settings() {
        return getPreferences();
    }

    /** Settings of the install, kept across launches and users. */
    public synchronized Preferences getGlobalPreferences() {
        if (globalPreferences == null) {
            globalPreferences = new Preferences(context, "lieyou_global_preferences");
        }
        return globalPreferences;
    }

    public synchronized Toaster getToast() {
        if (toaster == null) {
            toaster = new Toaster(context);
        }
        return toaster;
    }

    public Toaster toaster() {
        return getToast();
    }

    public Toaster toast() {
        return getToast();
    }

    public Toaster toastManager() {
        return getToast();
    }

    public synchronized Statistics getStatistics() {
        if (statistics == null) {
            statistics = new Statistics();
        }
        return statistics;
    }

    /**
     * Static, so it is shared by every root and survives a second init, unlike the instance
     * fields.
     */
    private static final AppConfig appConfig = new AppConfig();
    /**
     * Built when this root is constructed, so these exist as soon as init returns.
     */
    private final MainDialogManager mainDialogManager = new MainDialogManager();
    private final HomeConfig homeConfig = new HomeConfig();
    private final MessageModule messageModule = new MessageModule();
    private final DynamicModule dynamicModule = new DynamicModule();
    private final VoiceRoomModule voiceRoomModule = new VoiceRoomModule();
    private final SearchModule searchModule = new SearchModule();
    private final WorkspaceModule workspaceModule = new WorkspaceModule();
    private final PublishModule publishModule = new PublishModule();
    private final HunterModule hunterModule = new HunterModule();
    private final ChatModule chatModule = new ChatModule();
    private AccountModule accountModule;

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public MainDialogManager getMainDialogManager() {
        return mainDialogManager;
    }

    public HomeConfig getHomeConfig() {
        return homeConfig;
    }

    public MessageModule getMessageModule() {
        return messageModule;
    }

    public DynamicModule getDynamicModule() {
        return dynamicModule;
    }

    public VoiceRoomModule getVoiceRoomModule() {
        return voiceRoomModule;
    }

    public SearchModule getSearchModule() {
        return searchModule;
    }

    public WorkspaceModule getWorkspaceModule() {
        return workspaceModule;
    }

    public PublishModule getPublishModule() {
        return publishModule;
    }

    public HunterModule getHunterModule() {
        return hunterModule;
    }

    public ChatModule getChatModule() {
        return chatModule;
    }

    /**
     * Built lazily, unlike the module fields above, which are built eagerly.
     */
    public synchronized AccountModule getAccountModule() {
        if (accountModule == null) {
            accountModule = new AccountModule();
        }
        return accountModule;
    }

    // --- network ---
    private JsonConverter jsonConverter;

    public synchronized JsonConverter getJsonParser() {
        if (jsonConverter == null) {
            jsonConverter = new JsonConverter();
        }
        return jsonConverter;
    }

    public JsonConverter json() {
        return getJsonParser();
    }

    public JsonConverter getJsonSerializer() {
        return getJsonParser();
    }

    public JsonConverter getJsonConverter() {
        return getJsonParser();
    }

    /**
     * The config that HttpClientManager stores (cookies persisted, 10 MiB cache), set up on first
     * use; API classes pass it to BaseApi.
     */
    public synchronized com.valnetec.base.http.utils.HttpConfig getHttpConfig() {
        // HttpClientManager is its own singleton. Its config stays null until it is initialised
        // with this context, and the check and init run under this root's lock.
        if (HttpClientManager.getInstance().getConfig() == null) {
            HttpClientManager.getInstance().init(context);
        }
        return HttpClientManager.getInstance().getConfig();
    }

    // --- account ---
    private AccountManager accountManager;
    private LoginManager loginManager;
    private LoginChecker loginChecker;
    private DialogManager dialogManager;
    private Preferences accountPreferences;
    private UserCenterModule userCenterModule;
    private DataModule dataModule;
    private ConnectionModule connectionModule;
    private SdkModule sdkModule;
    private NoticeManager noticeManager;
    private ErrorStore errorStore;
    private ChannelProvider channelProvider;
    private boolean accountApiReady;

    /** The logged-in user; also the account manager, the account info and the user store. */
    public synchronized AccountManager getAccountManager() {
        if (accountManager == null) {
            accountManager = new AccountManager();
        }
        return accountManager;
    }

    public UserSession getUserSession() {
        // AccountManager is returned as a UserSession, so the user session, account info and user
        // store are all the same object.
        return getAccountManager();
    }

    public AccountManager getAccountInfo() {
        return getAccountManager();
    }

    public AccountManager getUserStore() {
        return getAccountManager();
    }

    /** The login engine, set up for this app on first use: its repository, and no login in flight. */
    public AccountApi getAccountApi() {
        synchronized (this) {
            // Set inside the lock before the session is cleared, so only the first caller per root
            // reaches clearSession. The lock is not held during that call. Later callers return at
            // once.
            if (accountApiReady) {
                return AccountApiImpl.getInstance();
            }
            accountApiReady = true;
        }
        // Clears any login left in the shared AccountApiImpl singleton. It runs again after init
        // builds a new root, because the flag belongs to the root.
        AccountApiImpl.getInstance().clearSession();
        return AccountApiImpl.getInstance();
    }

    public synchronized UserCenterModule getUserCenterRouter() {
        if (userCenterModule == null) {
            userCenterModule = new UserCenterModule();
        }
        return userCenterModule;
    }

    public UserCenterModule userCenterMod() {
        return getUserCenterRouter();
    }

    public synchronized LoginManager getLoginManager() {
        if (loginManager == null) {
            // Calls getAccountApi while holding this object's lock, which is reentrant. Building
            // the LoginManager therefore triggers the one-time session clear if nothing has done
            // so yet.
            loginManager = new LoginManager(getAccountApi());
        }
        return loginManager;
    }

    public synchronized LoginChecker getLoginChecker() {
        if (loginChecker == null) {
            loginChecker = new LoginChecker();
        }
        return loginChecker;
    }

    public synchronized DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager();
        }
        return dialogManager;
    }

    public synchronized Preferences getAccountPreferences() {
        if (accountPreferences == null) {
            // Kept apart from the app and global preferences files.
            accountPreferences = new Preferences(context, "account_preferences");
        }
        return accountPreferences;
    }

    /**
     * Another alias of getPreferences, not a separate file.
     */
    public Preferences getSettingPreferences() {
        return getPreferences();
    }

    public String getDeviceId() {
        // Looked up through DeviceInfo on every call rather than cached here.
        return DeviceInfo.getDeviceId(context);
    }

    public synchronized DataModule getDataModule() {
        if (dataModule == null) {
            dataModule = new DataModule();
        }
        return dataModule;
    }

    public synchronized ConnectionModule getConnectionModule() {
        if (connectionModule == null) {
            connectionModule = new ConnectionModule();
        }
        return connectionModule;
    }

    public synchronized SdkModule getSdkModule() {
        if (sdkModule == null) {
            sdkModule = new SdkModule();
        }
        return sdkModule;
    }

    public synchronized NoticeManager getNoticeManager() {
        if (noticeManager == null) {
            noticeManager = new NoticeManager();
        }
        return noticeManager;
    }

    public ImRepository.MessageStore getMessageCenter() {
        // Comes from ImRepository's static store and is not cached by this root.
        return ImRepository.getMessageStore();
    }

    public synchronized ErrorStore getErrorStore() {
        if (errorStore == null) {
            errorStore = new ErrorStore();
        }
        return errorStore;
    }

    public synchronized ChannelProvider getChannelProvider() {
        if (channelProvider == null) {
            channelProvider = new ChannelProvider();
        }
        return channelProvider;
    }


    private DialogService dialogService;

    public synchronized DialogService getDialogService() {
        if (dialogService == null) {
            dialogService = new DialogService();
        }
        return dialogService;
    }

    public DialogService dialogs() {
        return getDialogService();
    }

    /** The flags that tell pages to refresh live in the preferences, where AccountApiImpl sets them too. */
    public Preferences getRefreshStore() {
        // The same object as getPreferences, so refresh flags and settings share one file.
        return getPreferences();
    }

    private Router router;
    private LoadingDialog loadingDialog;
    private PayManager payManager;

    public synchronized Router getRouter() {
        if (router == null) {
            router = new Router();
        }
        return router;
    }

    public Router getAppRouter() {
        return getRouter();
    }

    public Router router() {
        return getRouter();
    }

    public synchronized LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        return loadingDialog;
    }

    /**
     * Builds a PayManager once and returns it as a PayApi.
     */
    public synchronized PayApi payApi() {
        if (payManager == null) {
            payManager = new PayManager();
        }
        return payManager;
    }

    /** A presenter holds its screen, so each screen gets its own. */
    public CoinRechargePresenter coinRechargePresenter() {
        // Not cached: every call returns a new presenter.
        return new CoinRechargePresenter();
    }

    private ImageLoader imageLoader;

    public synchronized ImageLoader imageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader();
        }
        return imageLoader;
    }

    /**
     * Built together with the root, so the IM client is ready as soon as init returns.
     */
    private final ImModule imModule = new ImModule();
    private final MatchModule matchModule = new MatchModule();
    private final AppModule appModule = new AppModule();
    private final DialogFactory dialogFactory = new DialogFactory();
    private final QuickOrderDispatcher quickOrderDispatcher = new QuickOrderDispatcher();

    /** The IM client; built with the composition root, it registers the command message handler. */
    public ImModule getImModule() {
        return imModule;
    }

    public MatchModule getMatchModule() {
        return matchModule;
    }

    public AppModule getAppModule() {
        return appModule;
    }

    public DialogFactory getDialogFactory() {
        return dialogFactory;
    }

    public QuickOrderDispatcher getQuickOrderDispatcher() {
        return quickOrderDispatcher;
    }

    /**
     * An alias of getActivityStack, returning the same final instance.
     */
    public ActivityStack getActivityStackManager() {
        return getActivityStack();
    }

    public Context getAppContext() {
        return context;
    }

    public Context applicationContext() {
        return context;
    }

    /**
     * One per root and never replaced, so every caller of getActivityStack sees the same list.
     */
    private final ActivityStack activityStack = new ActivityStack();
    private final AppState appState = new AppState();
    /**
     * Built eagerly with the root, like the activity stack and app state.
     */
    private final SessionManager sessionManager = new SessionManager();
    private UserModule userModule;

    public ActivityStack getActivityStack() {
        return activityStack;
    }

    public AppState getAppState() {
        return appState;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Built lazily on first request under the lock, like the other account-side services.
     */
    public synchronized UserModule getUserModule() {
        if (userModule == null) {
            userModule = new UserModule();
        }
        return userModule;
    }
}
