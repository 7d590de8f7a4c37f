/*
 * Runs the app's main screen: a five-item bottom bar whose selection goes through switchTab, which
 * shows one entry of the fragments list in the fl_fragment container and hides the rest. While
 * workspace mode is on, index 5 takes the place of tab 0. onCreate wires the views, builds the
 * tabs and fragments, posts several delayed startup tasks on the handler field and registers with
 * EventPoster. The many onMessageEvent handlers then update tab badges, switch tabs, open dialogs
 * through the main dialog manager and drive login retries. Preference keys carry state across
 * launches: deferred hunter dialogs, login retry counters and the workspace choice.
 */
package com.midezo.lieyou.pwb.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.base.view.BaseActivity;
import com.privetix.skeleton.manager.NetworkManager;
import com.privetix.skeleton.modules.app.entity.AppPollingEvent;
import com.privetix.skeleton.modules.app.entity.CheckLaunchCouponEvent;
import com.privetix.skeleton.modules.app.entity.CloseMainDialogEvent;
import com.privetix.skeleton.modules.app.entity.EnterAppOrderEvent;
import com.privetix.skeleton.modules.app.entity.IMUnreadEvent;
import com.privetix.skeleton.modules.app.entity.MainCreateEvent;
import com.privetix.skeleton.modules.app.entity.MainTabBotIconEvent;
import com.privetix.skeleton.modules.app.entity.MainTabRankEvent;
import com.privetix.skeleton.modules.app.entity.MainTabUnreadEvent;
import com.privetix.skeleton.modules.app.entity.MainTabVoiceRoomEvent;
import com.privetix.skeleton.modules.app.entity.PushHandleEvent;
import com.privetix.skeleton.modules.app.entity.RedeemCodeEvent;
import com.privetix.skeleton.modules.app.entity.SignInEvent;
import com.privetix.skeleton.modules.app.entity.SquareGuideShowEvent;
import com.privetix.skeleton.modules.app.entity.SwitchHunterEvent;
import com.privetix.skeleton.modules.app.entity.VoiceRoomDynamicEvent;
import com.privetix.skeleton.modules.app.entity.VoiceRoomNoticeEvent;
import com.privetix.skeleton.modules.base.entity.BottomIconEntity;
import com.privetix.skeleton.modules.base.entity.WebRank;
import com.privetix.skeleton.modules.dynamic.entity.BaseHunterInfoEntity;
import com.privetix.skeleton.modules.homepage.entity.HomeNewQualityIDEntity;
import com.privetix.skeleton.modules.im.entity.SystemMessageEntity;
import com.privetix.skeleton.modules.intimate.entity.SpecialUpdateEvent;
import com.privetix.skeleton.modules.medialibrary.entity.LocalMedia;
import com.privetix.skeleton.modules.search.entity.CouponPasswordEntity;
import com.privetix.skeleton.modules.voicereceptionhall.entity.event.VoiceRoomFloatWindowEvent;
import com.privetix.skeleton.modules.voicereceptionhall.entity.event.VoiceRoomKeepEvent;
import com.midezo.lieyou.pwb.R;
import com.midezo.lieyou.pwb.view.tabview.MainHighTab;
import com.midezo.lieyou.pwb.view.tabview.MainMidWebTab;
import com.midezo.lieyou.pwb.view.tabview.MainNormalTab;
import com.midezo.lieyou.pwb.view.tabview.MainNormalWebTab;
import com.midezo.lieyou.pwb.view.tabview.MainRoundTab;
import com.midezo.lieyou.pwb.view.tabview.MainWebTab;
import com.luck.picture.lib.PictureSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.TopSpeedUpgradeFragment;
import unnamed.VoiceRoomFragment;
import unnamed.VoiceRoomFloatSettings;
import unnamed.IntimateFragment;
import unnamed.MainTabNavigation;
import unnamed.HomeFragment;
import unnamed.VoiceRoomIntentKey;
import unnamed.MainDialogHost;
import unnamed.LoginPolicy;
import unnamed.AuthOptions;
import unnamed.SignInDialogCallback;
import unnamed.LoginCheckEvent;
import unnamed.MainDialogEnableEvent;
import unnamed.TextHolder;
import unnamed.LoginInfo;
import unnamed.Option;
import unnamed.NewHunterDiamondEvent;
import unnamed.AppComponents;
import unnamed.BuildConfigFlags;
import unnamed.ResumeChecker;
import unnamed.NotificationHelper;
import unnamed.ErrorReporter;
import unnamed.DeviceInfo;
import unnamed.MineFragment;
import unnamed.StatusBarHelper;
import unnamed.RankWebFragment;
import unnamed.EventPoster;
import unnamed.ThreadRunner;
import unnamed.Logger;
import unnamed.MainView;
import unnamed.MainPresenter;
import unnamed.AppStartupManager;
import unnamed.SystemMessageCache;
import unnamed.LaunchReporter;
import unnamed.WorkspaceFragment;
import unnamed.TabController;
import unnamed.TabSelectListener;
import unnamed.GuideLayer;
import unnamed.GuideShape;
import unnamed.GuideStyle;
import unnamed.ResultListener;
import unnamed.PageTracker;
import unnamed.NotifyStatistics;

public class MainActivity extends BaseActivity implements MainTabNavigation.Host, MainDialogHost, MainView {
    /**
     * Intent extra read in onNewIntent. Values 0 to tabCount - 1 select that bottom tab; any other
     * value, or a missing extra (read as -1), rebuilds the fragments and shows tab 0.
     */
    public static final String switchPageTag = "SWITCH_PAGE_TAG";
    /**
     * Number of items in the bottom bar. The fragments list holds more entries: index 5 is the
     * workspace page and a rank page may be appended after it.
     */
    private static final int tabCount = 5;
    /**
     * Bar position whose badge follows the message module's unread count. In workspace mode
     * updateTabBadge turns any count on this position into a plain dot.
     */
    private static final int imTabIndex = 3;
    /**
     * Preference key that keeps the workspace choice across launches; initFragments reads it and
     * the two switch callbacks write it.
     */
    private static final String workspaceShowCacheKey = "cache_is_show_sowkspace";
    /**
     * Bundle key under which onSaveInstanceState stores currentTab, which can be 5 in workspace
     * mode.
     */
    private static String curTabKey = "CUR_TAB";
    private TextView welcomeText;
    private ImageView welcomeBgView, welcomeCloseView;
    private TextView modifyAccountText;
    /**
     * Indexed by fragment position: 0 home, 1 blog, 2 voice room, 3 intimate, 4 mine, 5 workspace,
     * and possibly later rank pages. switchTab and getFragmentAt use the same indices, and each
     * added fragment is tagged with its index as a string.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PageNavigationView bottomBar;
    private TabController tabController;
    private FrameLayout fragmentContainer;
    /**
     * Carries the 5 s dialog clear, the 5 s hunter fetch and the 10 min bind-phone tip; onDestroy
     * removes whatever is still pending on it.
     */
    private Handler handler = new Handler();
    private RelativeLayout welcomeDialogView;
    private HomeFragment homeFragment;
    private VoiceRoomFragment voiceRoomFragment;
    private IntimateFragment intimateFragment;
    private SignInDialogCallback welcomeDialogCallback;
    private WorkspaceFragment workspaceSwitcher;
    private MineFragment mineFragment;
    private PageNavigationView.CustomBuilder tabBuilder;
    private MainPresenter mainPresenter;
    private RankWebFragment rankWebFragment;
    /**
     * Stops the new hunter dialog from showing twice within this activity instance; the
     * NEW_HUNTER_DIALOG_SHOW preference does the same across launches.
     */
    private boolean newHunterDialogShown = false;
    private boolean internshipDialogShown = false;
    /**
     * Set by MainDialogEnableEvent. While false, hunter dialogs are deferred into preference
     * caches, redeem codes are dropped and retryAutoLogin does not open the final login window.
     */
    private boolean dialogsAllowed = true;
    /**
     * Copies of the *_SHOW_CACHE preferences, loaded by refreshHunterState and
     * MainDialogEnableEvent. A dialog deferred earlier is then shown on a later polling event even
     * when the server flag is no longer 1.
     */
    private boolean internshipDialogCache = false;
    private boolean newHunterDialogCache = false;
    /**
     * When true, tab 0 shows the workspace page (index 5) with workspace icons, and the message
     * tab badge is limited to a dot.
     */
    private boolean workspaceMode = false;
    private boolean hasRankTab = false;
    /**
     * Guards the 200 ms preload so it is scheduled at most once per activity instance.
     */
    private boolean resumeInitDone = false;
    /**
     * Guards the delayed coupon check and launch report in the same way.
     */
    private boolean lateInitDone = false;
    /**
     * Guide overlay opened from the mine page; switchTab dismisses it whenever any index other
     * than 4 is shown.
     */
    private GuideLayer zoneInfoDialog;
    private TopSpeedUpgradeFragment blogFragment;
    // selected 为新选中的 tab，previous 为之前的 tab
    private TabSelectListener tabSelectListener = new TabSelectListener() {
        // Every selection reaches switchTab first. The rest runs only on a real change: it handles
        // leaving tab 0 or 1 and entering tab 0, 2, 3 or 4. Statistics ids are "1" for tab 0, "2"
        // for tab 2, "4" for tab 3 and "5" for tab 4; entering tab 1 reports nothing here.
        @Override
        public void onSelected(int selected, int previous) {
            Logger.trace();
            if (selected != previous) {
                AppComponents.get().getVoiceRoomModule().getTabTracker().onTabChanged(previous, selected);
            }
            switchTab(selected);
            // The floating voice room button is only meant to show over the home tab, so leaving
            // home hides it whenever the float feature is enabled.
            if (previous == 0 && selected != previous) {
                homeFragment.onLeaveTab();
                if (VoiceRoomFloatSettings.Companion.getInstance().isEnabled()) {
                    findView(R.id.fl_voice_room_btn).setVisibility(View.GONE);
                }
            }
            if (previous == 1 && selected != previous) {
                blogFragment.onLeaveTab();
            }
            // On entering home, the button comes back only if a room is kept and the feature is
            // enabled. Otherwise it is forced hidden, so a stale VISIBLE state cannot survive.
            if (selected != previous && selected == 0) {
                AppComponents.get().getStatistics().onPage("1");
                homeFragment.onEnterTab();
                if (VoiceRoomFloatSettings.Companion.getInstance().hasRoom()
                        && VoiceRoomFloatSettings.Companion.getInstance().isEnabled()) {
                    findView(R.id.fl_voice_room_btn).setVisibility(View.VISIBLE);
                } else {
                    findView(R.id.fl_voice_room_btn).setVisibility(View.GONE);
                }

            } else if (selected != previous && selected == 2) {
                AppComponents.get().getStatistics().onPage("2");
                // Entering the voice room tab calls updateDynamic with 0, the same call
                // VoiceRoomDynamicEvent makes with its own type.
                if (voiceRoomFragment != null) {
                    voiceRoomFragment.updateDynamic(0);
                }

            } else if (selected != previous && selected == 3) {
                AppComponents.get().getStatistics().onPage("4");
            } else if (selected != previous && selected == 4) {
                AppComponents.get().getStatistics().onPage("5");
            }
        }

        @Override
        public void onRepeat(int tab) {
            if (tab == 0) {
                homeFragment.onTabReselected();
            }
        }
    };
    /**
     * Login options handed back by the login manager through onLoginStart. They are held so that a
     * later type 2 success can cancel that window and retryAutoLogin can hide it.
     */
    private AuthOptions loginTask;
    /**
     * Index of the fragment being shown, which is not always the bar position: 5 means the
     * workspace page.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("deviceId", DeviceInfo.getDeviceId(this));
        setContentView(R.layout.ly_activity_main);
        // The location request runs once per install: the global flag is set right after the first
        // request and is not cleared anywhere here.
        if (!AppComponents.get().getGlobalPreferences().get("HAS_REQUEST_LOCATION", false)) {
            AppComponents.get().getAccountModule().requestLocation(this);
            AppComponents.get().getGlobalPreferences().put("HAS_REQUEST_LOCATION", true);
        }

        // The presenter is attached early but only started at the end of onCreate, after views,
        // fragments and the dialog manager are ready.
        mainPresenter = new MainPresenter();
        mainPresenter.attach(getPresenterManager(), this);

        // Both restart flags are raised on every create; onDestroy lowers only app_is_restart.
        AppComponents.get().getPreferences().put("app_is_restart", true);
        AppComponents.get().getPreferences().put("app_is_restart_for_home", true);
        // Registering before the posts below lets the PushHandleEvent reach this activity's own
        // subscriber, which on the main thread is delivered during the post call itself.
        EventPoster.register(this);
        EventPoster.post(new MainCreateEvent());
        // A push tapped while the app was not running arrives through PushSplashActivity.
        Bundle pushAction = getIntent().getBundleExtra("enter_main_action");
        // Replays the push only on a fresh start; after a recreation the same intent would
        // otherwise fire the action again.
        if (savedInstanceState == null && pushAction != null) {
            EventPoster.post(new PushHandleEvent(pushAction.getInt("action")));
        }
        // A restored value of 5 is kept as is and shown by the switchTab call below.
        if (savedInstanceState != null) {
            this.currentTab = savedInstanceState.getInt(curTabKey, 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarHelper.setImmersive(this); //设置沉浸式状态栏
        }
        // initViews must run first because initTabs, called from initFragments, builds the bar on
        // bottomBar. switchTab(currentTab) then needs the filled fragments list.
        initViews();
        AppComponents.get().getStatistics().onPage("1");
        initFragments();
        AppComponents.get().getMainDialogManager().init(this);
        AppComponents.get().getMainDialogManager().setHost(this);
        scheduleZoneRefresh();
        scheduleDelayedCheck();
        switchTab(currentTab);
        // The IM client login is started on every create. The account auto-login runs only without
        // a session; its success refreshes the mine page, and its failure is ignored.
        AppComponents.get().getImModule().getClient().login();
        if (!AppComponents.get().getUserSession().isLoggedIn()) {
            AppComponents.get().getAccountModule().getLoginManager().autoLogin(this, new ResultListener<String>() {

                @Override
                public void onSuccess(String value) {
                    if (mineFragment != null) {
                        mineFragment.refreshUserInfo();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }

        // Started here and stopped in onDestroy; the tab listener reports each tab change to this
        // tracker.
        AppComponents.get().getVoiceRoomModule().getTabTracker().start();
        scheduleStartupTask();
        // Runs off the main thread; see refreshHunterState.
        ThreadRunner.runInBackground(this::refreshHunterState);

        ErrorReporter.Companion.getInstance().start();
        //展示恢复浮窗
        VoiceRoomKeepEvent keepEvent = AppComponents.get().getVoiceRoomModule().getFloatWindowManager().getKeepEvent();
        if (keepEvent != null) {
            AppComponents.get().getVoiceRoomModule().getFloatWindowManager().show(findView(R.id.fl_voice_room_btn), keepEvent, this);
            AppComponents.get().getVoiceRoomModule().getFloatWindowManager().clearKeepEvent();
        }
        AppStartupManager.Companion.getInstance().init();
        handleSystemMessages();
        if (!resumeInitDone) {
            resumeInitDone = true;
            // The preload waits 200 ms and only runs when the app config enables it.
            if (AppComponents.getAppConfig().isPreloadEnabled()) {
                ThreadRunner.runDelayed(this::refreshMainState, 200);
            }
        }

        if (!lateInitDone) {
            lateInitDone = true;
            // The coupon check is posted as an event 1 s later; its subscriber below hands it to
            // the dialog manager.
            ThreadRunner.runDelayed(MainActivity::postCheckLaunchCoupon, 1000);
            LaunchReporter.Companion.report();
        }

        mainPresenter.start();
    }

    @Override
    public void switchToCallTab() {
        // Selecting through tabController rather than calling switchTab directly makes the tab
        // listener run, so statistics and enter/leave callbacks fire.
        tabController.setSelect(1);
    }

    private void handleSystemMessages() {
        // Reports a click statistic for every cached system message and then clears the cache, so
        // each entry is reported once. This also runs again whenever dialogs are re-enabled.
        List<SystemMessageEntity> systemMessageEntities = SystemMessageCache.load(this);
        for (SystemMessageEntity entity : systemMessageEntities) {
            NotifyStatistics.INSTANCE.reportClick(entity.getClick(), entity.getNotifyId(), entity.getPosition());
        }
        SystemMessageCache.clear(this);
    }

    @Override
    public void showCouponPasswordDialog(@NotNull final CouponPasswordEntity couponPasswordEntity) {
        // Passes the coupon's id, cover and open value to the search module's word coupon dialog.
        AppComponents.get().getSearchModule()
                .getCouponDialogs()
                .showWordCouponDialog(
                        getSupportFragmentManager(),
                        couponPasswordEntity.getId(),
                        couponPasswordEntity.getCover(),
                        couponPasswordEntity.getOpenValue());
    }

    @Override
    public void showMessage(@NotNull String password) {
        AppComponents.get().getToast().show(password);
    }

    /**
     * Runs on a background thread. It loads the two deferred-dialog caches into fields before
     * asking the hunter, identity and voice room modules to refresh, so the caches are in place
     * before those refreshes start.
     */
    public final void refreshHunterState() {
        this.newHunterDialogCache =
                AppComponents.get()
                        .getPreferences()
                        .get("NEW_HUNTER_DIALOG_SHOW_CACHE", false)
                        .booleanValue();
        this.internshipDialogCache =
                AppComponents.get()
                        .getPreferences()
                        .get("INTERNSHIP_HUNTER_DIALOG_SHOW_CACHE", false)
                        .booleanValue();

        AppComponents.get().getHunterModule().refreshStatus();
        AppComponents.get().getHunterModule().refreshConfig();
        AppComponents.get().getAccountModule().getIdentityChecker().check();
        AppComponents.get().getVoiceRoomModule().refreshState();
    }

    public final void refreshMainState() {
        // Preload step: asks the IM client for a message sync, then lets the dialog manager
        // refresh.
        requestMessageSync();
        AppComponents.get().getMainDialogManager().refresh();
    }

    private void requestMessageSync() {
        AppComponents.get().getImModule().getClient().syncMessages(1);
    }

    /**
     * The welcome dialog views found here are wired only later, in showWelcomeDialog.
     */
    private void initViews() {
        bottomBar = findViewById(R.id.pnv_bottom_bar);
        fragmentContainer = findViewById(R.id.fl_fragment);
        welcomeDialogView = findViewById(R.id.rl_welcome_dialog);
        welcomeCloseView = findViewById(R.id.iv_welcome_close);
        welcomeBgView = findViewById(R.id.iv_dialog_bg);
        modifyAccountText = findViewById(R.id.tv_modify);
        welcomeText = findViewById(R.id.tv_welcome_text);
    }

    /**
     * Static so it can be scheduled as a method reference without capturing the activity. The
     * event it posts is handled by this activity's own CheckLaunchCouponEvent subscriber.
     */
    public static final void postCheckLaunchCoupon() {
        EventPoster.post(new CheckLaunchCouponEvent());

    }


    private synchronized void initFragments() {
        // Workspace mode needs three things: the stored choice, hunter info and a non-host hunter.
        // For example, with the preference true but isHostHunter true, the result is false.
        boolean isHost = AppComponents.get().getUserSession().getHunterInfo() != null
                && AppComponents.get().getUserSession().getHunterInfo().isHostHunter();
        workspaceMode =
                AppComponents.get()
                        .getPreferences()
                        .get(workspaceShowCacheKey, false)
                        .booleanValue()
                        && AppComponents.get().getUserSession().getHunterInfo() != null
                        && !isHost;
        // Tabs are built before the fragments so tab 0 gets the workspace or home icon that
        // matches the mode just computed.
        initTabs();
        // The list is non-empty only when this runs again from onNewIntent. The old instances,
        // looked up by tag first so restored copies are caught, are removed in one transaction
        // before the list is cleared and refilled with fresh ones.
        if (fragments.size() > 0) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                trans.remove(getFragmentAt(i));

            }
            trans.commit();
            getSupportFragmentManager().popBackStackImmediate();
        }
        fragments.clear();
        homeFragment = HomeFragment.Companion.newInstance("", "", this);
        homeFragment.setListener(new HomeFragment.Listener() {
            @Override
            public void onWorkspaceClick() {
                // Opens the workspace module at 0 and reports page "12".
                AppComponents.get().getWorkspaceModule().open(MainActivity.this, 0);
                AppComponents.get().getStatistics().onPage("12");
            }

            @Override
            public void onSwitchToWorkspace() {
                // Persists the choice and rebuilds the bar so tab 0 shows the workspace icon. The
                // message badge is then reapplied, which now becomes a dot, and index 5 is shown.
                workspaceMode = true;
                AppComponents.get().getPreferences().put(workspaceShowCacheKey, true);
                initTabs();
                int unreadCount = AppComponents.get().getMessageModule().getUnreadCount();
                updateTabBadge(unreadCount, imTabIndex);
                switchTab(5);
            }

            @NotNull
            @Override
            public View getRootView() {
                // Gives the home page the window's decor view as its root.
                return getWindow().getDecorView();
            }

            @Override
            public int getCurrentTab() {
                // Reads the field at call time, so the home page sees the latest index, including
                // 5.
                return currentTab;
            }

            @Override
            public void onClose() {

            }

        });

        blogFragment = new TopSpeedUpgradeFragment();
        voiceRoomFragment = new VoiceRoomFragment();
        intimateFragment = new IntimateFragment();
        workspaceSwitcher = new WorkspaceFragment();
        workspaceSwitcher.setListener(
                new WorkspaceFragment.Listener() {
                    @Override
                    public void onUnreceivedCountChanged(int count) {
                        // The workspace page's count drives the tab 0 badge only while workspace
                        // occupies that slot.
                        if (workspaceMode) {
                            updateTabBadge(count, 0);
                        }
                    }

                    @Override
                    public void onSwitchToHome() {
                        // Reverse of onSwitchToWorkspace: the preference is cleared, home icons
                        // come back, the message badge returns to a full count and switchTab(0)
                        // now maps to index 0.
                        workspaceMode = false;
                        AppComponents.get().getPreferences().put(workspaceShowCacheKey, false);
                        initTabs();
                        int unreadCount = AppComponents.get().getMessageModule().getUnreadCount();
                        updateTabBadge(unreadCount, imTabIndex);
                        switchTab(0);
                    }
                });

        mineFragment = new MineFragment();
        // Tapping the zone info on the mine page opens the guide overlay.
        mineFragment.setOnZoneInfoClickListener(view -> showZoneInfo(true));

        // The order of these adds defines the fragment indices used everywhere else.
        fragments.add(homeFragment);
        fragments.add(blogFragment);
        fragments.add(voiceRoomFragment);
        fragments.add(intimateFragment);
        fragments.add(mineFragment);
        fragments.add(workspaceSwitcher);
    }

    private void initTabs() {
        // Called at start, on workspace switches, on MainTabBotIconEvent and on MainTabRankEvent.
        // Each call replaces tabController with a new one built on the same tab listener.
        BottomIconEntity bottomIcon = AppComponents.get().getHomeConfig().getBottomIcons();
        this.tabBuilder = bottomBar.custom();
        // With no icon config, bundled resources are used; otherwise icon URLs come from the
        // config. In workspace mode tab 0 always uses the bundled workspace icons.
        if (bottomIcon == null) {
            tabController =
                    tabBuilder.addItem(
                            workspaceMode
                                    ? createNormalTab(
                                    R.mipmap.ic_tab_workspace_normal_new,
                                    R.mipmap.ic_tab_workspace_press_new, "工作台")
                                    : createNormalTab(
                                    R.mipmap.ic_tab_home_normal,
                                    R.mipmap.ic_tab_home_press,
                                    "首页"))
                            .addItem(
                                    createNormalTab(
                                            R.mipmap.ic_tab_top_speed_normal,
                                            R.mipmap.ic_tab_top_speed_press,
                                            "呼叫"))
                            .addItem(
                                    createNormalTab(
                                            R.mipmap.ic_tab_voice_room_normal,
                                            R.mipmap.ic_tab_voice_room_press,
                                            "聊天室"))
                            .addItem(
                                    createNormalTab(
                                            R.mipmap.ic_tab_im_normal,
                                            R.mipmap.ic_tab_im_press,
                                            "消息"))
                            .addItem(
                                    createNormalTab(
                                            R.mipmap.ic_tab_mine_normal,
                                            R.mipmap.ic_tab_mine_press,
                                            "我的"))
                            .setTabSelectListener(tabSelectListener)
                            .setBackgroundColor(-1)
                            .build();
        } else {
            tabController =
                    tabBuilder.addItem(
                            workspaceMode
                                    ? createNormalTab(
                                    R.mipmap.ic_tab_workspace_normal_new,
                                    R.mipmap.ic_tab_workspace_press_new, "工作台")
                                    : createNormalWebTab(
                                    bottomIcon.getHunterIcon(),
                                    bottomIcon.getHunterChooseIcon(),
                                    "首页"))
                            .addItem(
                                    createNormalWebTab(
                                            bottomIcon.getBlogIcon(),
                                            bottomIcon.getBlogChooseIcon(),
                                            "呼叫"))
                            .addItem(
                                    createNormalWebTab(
                                            bottomIcon.getVoiceIcon(),
                                            bottomIcon.getVoiceChooseIcon(),
                                            "聊天室"))
                            .addItem(
                                    createNormalWebTab(
                                            bottomIcon.getMessageIcon(),
                                            bottomIcon.getMessageChooseIcon(),
                                            "消息"))
                            .addItem(
                                    createNormalWebTab(
                                            bottomIcon.getMyIcon(),
                                            bottomIcon.getMyChooseIcon(),
                                            "我的"))
                            .setTabSelectListener(tabSelectListener)
                            .setBackgroundColor(-1)
                            .build();
        }
        // Tags items 0 and 2 so they can be found by tag; the tags are set after build on the
        // builder's item list.
        tabBuilder.getItems().get(0).setTag("homeTab");
        tabBuilder.getItems().get(2).setTag("voiceRoomTab");
        // A freshly built controller carries no badges, so the message badge is reapplied here.
        int unreadCount = AppComponents.get().getMessageModule().getUnreadCount();
        updateTabBadge(unreadCount, imTabIndex);
    }

    private void showZoneInfo(boolean isShown) {
        if (isShown) {
            // A new, non-cancelable guide anchored on zone_inc_hunter_state is built on every
            // open, using the known-info layout, a GuideShape of 0.0f and auto dismiss.
            zoneInfoDialog =
                    new GuideLayer(MainActivity.this)
                            .setCancelable(false)
                            .setAutoDismiss(true)
                            .addGuide(
                                    R.id.zone_inc_hunter_state,
                                    R.layout.layout_zone_info_known,
                                    new GuideShape(0.0f),
                                    new GuideStyle());
            zoneInfoDialog.show();
        } else if (zoneInfoDialog != null) {
            // Nulling the field makes onKeyDown and onOpenOrderClick skip the guide afterwards.
            zoneInfoDialog.dismiss();
            zoneInfoDialog = null;
        }
    }

    public final void showBindPhoneTip() {
        // Shown by scheduleDelayedCheck ten minutes after start when no phone is bound.
        AppComponents.get().getAccountModule().showBindPhoneDialog(this, "你的账号还未绑定手机，无法签到领红包/提现/申请成为猎人，是否立即绑定？");
    }

    public void onOpenOrderClick(View view) {
        // Acts only while a guide exists: it stores 2 under the zone service key and dismisses the
        // guide.
        if (zoneInfoDialog != null) {
            AppComponents.get().getPreferences().put("zone_new_hunter_service_key", 2);
            zoneInfoDialog.dismiss();
        }
    }

    /**
     * Bundled resource icons, with checked text colored #F5A623, the same as the URL variant
     * below.
     */
    private BaseTabItem createNormalTab(int defaultIcon, int checkIcon, String content) {
        MainNormalTab mainNormalTab = new MainNormalTab(this);
        mainNormalTab.initialize(defaultIcon, checkIcon, content);
        mainNormalTab.setTextCheckedColor(Color.parseColor("#F5A623"));
        return mainNormalTab;
    }

    /**
     * Same as createNormalTab but with icon URLs, used when the home config supplies bottom icons.
     */
    private BaseTabItem createNormalWebTab(String defaultIcon, String checkIcon, String content) {
        MainNormalWebTab tab = new MainNormalWebTab(this);
        tab.initialize(defaultIcon, checkIcon, content);
        tab.setTextCheckedColor(Color.parseColor("#F5A623"));
        return tab;
    }

    /**
     * Builds a mid tab with an empty label from two icon strings, passed in checked-then-default
     * order.
     */
    private BaseTabItem createMidWebTab(String checkIcon, String defaultIcon) {
        MainMidWebTab tab = new MainMidWebTab(this);
        tab.initialize(checkIcon, defaultIcon, "");
        return tab;
    }

    /**
     * Round tab from resource ids, with an empty label and no checked text color.
     */
    private BaseTabItem createRoundTab(int defaultIcon, int checkIcon) {
        MainRoundTab tab = new MainRoundTab(this);
        tab.initialize(defaultIcon, checkIcon, "");
        return tab;
    }

    /**
     * Web tab from a single icon string and an empty label.
     */
    private BaseTabItem createWebTab(String checkIcon) {
        MainWebTab tab = new MainWebTab(this);
        tab.initialize(checkIcon, "");
        return tab;
    }

    /**
     * Keeps its label but, unlike the normal tabs, sets no checked text color.
     */
    private BaseTabItem createHighTab(int defaultIcon, int checkIcon, String content) {
        MainHighTab tab = new MainHighTab(this);
        tab.initialize(defaultIcon, checkIcon, content);
        return tab;
    }

    @Override
    protected boolean isShowActionBar() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onCreate reads this back and passes it to switchTab, so a saved 5 restores the workspace
        // page.
        outState.putInt(curTabKey, currentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update dot is checked again on every resume through a posted MainTabUnreadEvent.
        checkUpdateRedDot();
        ResumeChecker.check(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps event handlers from running during teardown. Clearing the
        // handler cancels any pending dialog clear, hunter fetch or bind-phone tip.
        EventPoster.unregister(this);
        handler.removeCallbacksAndMessages(null);
        AppComponents.get().getMainDialogManager().release();
        AppComponents.get().getVoiceRoomModule().getTabTracker().stop();
        // Only app_is_restart is lowered; app_is_restart_for_home keeps the value set in onCreate.
        AppComponents.get().getPreferences().put("app_is_restart", false);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back event (repeat count 0) opens ExitActivity and consumes the key
            // instead of finishing. Only repeats from a held key reach the guide dismissal or the
            // default handling.
            if (0 == event.getRepeatCount()) {
                startActivity(new Intent(this, ExitActivity.class));
            } else {
                if (zoneInfoDialog != null && zoneInfoDialog.isShowing()) {
                    zoneInfoDialog.dismiss();
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
            }

        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The voice room tab and "tab" extras are read but not used in the branches below.
        int tab = intent.getIntExtra(switchPageTag, -1);
        int voiceTab = intent.getIntExtra(VoiceRoomIntentKey.TAB.getKey(), -1);
        String url = intent.getStringExtra("baseUrl");
        boolean isFromFeatureVoice = intent.getBooleanExtra("isToVoiceOrder", false);
        int mineTab = intent.getIntExtra("tab", -1);
        // Only bar positions 0 to 4 select a tab. For example, 5 or the default -1 falls through
        // to the rebuild branch.
        if (tab > -1 && tab < tabCount) {
            // The rank page loads the given URL only when both it and the URL exist.
            if (!(rankWebFragment == null || url == null)) {
                rankWebFragment.loadUrl(url);
            }
            tabController.setSelect(tab);
            // isToVoiceOrder turns on auto play and opens the order on the voice room page,
            // whichever tab was just selected.
            if (isFromFeatureVoice) {
                voiceRoomFragment.setAutoPlay(isFromFeatureVoice);
                voiceRoomFragment.openOrder();
            }
        } else {
            // Fresh fragments and tab 0, which maps to index 5 if workspace mode was restored from
            // preferences.
            initFragments();
            switchTab(0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VoiceRoomKeepEvent event) {
        // The stored keep event is cleared before showing this one, so onCreate will not restore a
        // stale one later.
        AppComponents.get().getVoiceRoomModule().getFloatWindowManager().clearKeepEvent();
        AppComponents.get().getVoiceRoomModule().getFloatWindowManager().show(findView(R.id.fl_voice_room_btn), event, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VoiceRoomFloatWindowEvent event) {
        // Shows the float window without touching the stored keep event.
        AppComponents.get().getVoiceRoomModule().getFloatWindowManager().show(findView(R.id.fl_voice_room_btn), event, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PushHandleEvent pushHandleEvent) {
        // Only actions 14 and 47 do anything: both request the push guide. Errors are printed and
        // the result is discarded.
        switch (pushHandleEvent.getAction()) {
            case 14:
            case 47:
                AppComponents.get().getAccountModule().getHunterApi().requestPushGuide().doOnError((Throwable throwable) -> {
                    throwable.printStackTrace();
                }).subscribe(guide -> { }, throwable -> { });
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainTabUnreadEvent event) {
        // A positive count shows a number, 0 a dot and a negative value clears the badge (see
        // updateTabBadge).
        updateTabBadge(event.getUnreadNum(), event.getUnreadTabPosition());
        // "needUpdate", posted by checkUpdateRedDot, also shows the update dot on the mine page.
        if (!TextUtils.isEmpty(event.getExData()) && event.getExData().equals("needUpdate")) {
            mineFragment.showUpdateDot(View.VISIBLE);
        }
        // For the message tab, the module recomputes its badges and the total is republished as
        // IMUnreadEvent for other listeners.
        if (event.getUnreadTabPosition() == imTabIndex) {
            AppComponents.get().getMessageModule().refreshBadge();
            int allBadgeNum = AppComponents.get().getMessageModule().getAllBadgeCount();
            EventPoster.post(new IMUnreadEvent(allBadgeNum));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainTabRankEvent event) {
        WebRank webRank = AppComponents.get().getHomeConfig().getWebRank();
        Bundle bundle = new Bundle();
        // Without a rank config the page is still created, just with an empty bundle, and
        // hasRankTab stays unchanged.
        if (webRank != null) {
            bundle.putString("baseUrl", webRank.getWebUrl());
            hasRankTab = true;
        }
        rankWebFragment = RankWebFragment.newInstance(bundle);
        // Appended after the existing entries, so with the six from initFragments it sits at index
        // 6. initTabs then rebuilds the bar, which still has five items.
        fragments.add(rankWebFragment);
        initTabs();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainTabVoiceRoomEvent event) {
        // Selects the voice room tab through the controller and then the requested page inside it.
        tabController.setSelect(2);
        voiceRoomFragment.selectPage(event.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainTabBotIconEvent botIconEvent) {
        // Rebuilds the bar so changed bottom icon config takes effect.
        initTabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppPollingEvent appPollingEvent) {
        BaseHunterInfoEntity infoEntity = appPollingEvent.getEntity();
        if (infoEntity != null) {
            // A star activity flag of 1 is persisted and passed to the mine page; 0 changes
            // nothing here.
            if (infoEntity.starActivity == 1) {
                AppComponents.get().getPreferences().put("star_new_activity", true);
                if (mineFragment != null) {
                    mineFragment.setHasStarActivity(true);
                }
            }
            // Counts of 1 or more are pushed into the follow badge; 0 leaves the badge as it was.
            if (infoEntity.unreadFollowBlogNum >= 1) {
                AppComponents.get().getDynamicModule().getFollowBadge().setUnreadCount(infoEntity.unreadFollowBlogNum);
                if (AppComponents.get().getDynamicModule().getFollowBadge().getUnreadCount() == 0) {

                }
            }
            // 检查新猎人信息
            boolean showNewHunterDialog =
                    (infoEntity.newHunter == 1) || this.newHunterDialogCache;
            // Shows when the server says 1 or a deferred cache is set, unless this instance or an
            // earlier launch already showed it. For example, newHunter 0 with the cache true still
            // shows, while NEW_HUNTER_DIALOG_SHOW true blocks it for good.
            if (showNewHunterDialog
                    && !this.newHunterDialogShown
                    && !AppComponents.get()
                    .getPreferences()
                    .get("NEW_HUNTER_DIALOG_SHOW", false)
                    .booleanValue()) {
                // 如果不允许弹出提示就先保存
                if (!dialogsAllowed) {
                    // While dialogs are disallowed, the wish is cached for a later event.
                    // Returning here also skips the internship check for this event.
                    AppComponents.get()
                            .getPreferences()
                            .put("NEW_HUNTER_DIALOG_SHOW_CACHE", true);
                    return;
                } else {
                    // The cache is cleared because the dialog is about to be shown now.
                    AppComponents.get()
                            .getPreferences()
                            .put("NEW_HUNTER_DIALOG_SHOW_CACHE", false);
                }
                // true selects the new hunter dialog. The flags set next record that it was shown
                // and ask the mine page for its red dot and entry.
                AppComponents.get().getMainDialogManager().showHunterDialog(true);
                AppComponents.get().getPreferences().put("NEW_HUNTER_DIALOG_SHOW", true);
                AppComponents.get()
                        .getPreferences()
                        .put(
                                "new_hunter_dialog_mine_red_show",
                                true);
                AppComponents.get()
                        .getPreferences()
                        .put("new_hunter_dialog_mine_show", true);
                if (!this.newHunterDialogShown) {
                    this.newHunterDialogShown = true;
                }
            }

            // 检查实习猎人信息
            boolean showInternshipDialog =
                    (infoEntity.internshipHunter == 1)
                            || this.internshipDialogCache;
            // Same rule as the new hunter check, with its own server flag, cache and persistent
            // flag.
            if (showInternshipDialog
                    && !this.internshipDialogShown
                    && !AppComponents.get()
                    .getPreferences()
                    .get("INTERNSHIP_HUNTER_DIALOG_SHOW", false)
                    .booleanValue()) {
                // 如果不允许弹出提示就先保存
                if (!dialogsAllowed) {
                    AppComponents.get()
                            .getPreferences()
                            .put(
                                    "INTERNSHIP_HUNTER_DIALOG_SHOW_CACHE",
                                    true);
                    return;
                } else {
                    AppComponents.get()
                            .getPreferences()
                            .put(
                                    "INTERNSHIP_HUNTER_DIALOG_SHOW_CACHE",
                                    false);
                }
                // false selects the internship dialog; only the persistent shown flag is set
                // afterwards.
                AppComponents.get().getMainDialogManager().showHunterDialog(false);
                AppComponents.get()
                        .getPreferences()
                        .put("INTERNSHIP_HUNTER_DIALOG_SHOW", true);
                if (!this.internshipDialogShown) {
                    this.internshipDialogShown = true;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwitchHunterEvent switchHunterEvent) {
        if (switchHunterEvent != null) {
            // The new intent carries no extras, so if it reaches onNewIntent the tab value reads
            // as -1, and that path rebuilds the fragments and shows tab 0.
            Intent restartIntent = new Intent(this, MainActivity.class);
            startActivity(restartIntent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VoiceRoomNoticeEvent event) {
        if (voiceRoomFragment != null) {
            voiceRoomFragment.showNotice(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VoiceRoomDynamicEvent event) {
        // Type 1 marks the voice room tab with a dot, since a count of 0 means dot.
        if (event.getType() == 1) {
            updateTabBadge(0, 2);
        }
        if (voiceRoomFragment != null) {
            voiceRoomFragment.updateDynamic(event.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpecialUpdateEvent event) {
        if (intimateFragment != null) {
            // The intimate page reloads whenever special data changes.
            intimateFragment.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckLaunchCouponEvent event) {
        AppComponents.get().getMainDialogManager().checkLaunchCoupon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignInEvent event) {
        // An event with an empty list shows nothing.
        if (event.datas.size() != 0) {
            AppComponents.get().getMainDialogManager().showSignInDialog(getSupportFragmentManager(), event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnterAppOrderEvent enterAppOrderEvent) {
        AppComponents.get().getMainDialogManager().showOrderDialog(enterAppOrderEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseMainDialogEvent closeMainDialogEvent) {
        // Closes every dialog the main dialog manager has open.
        AppComponents.get().getMainDialogManager().dismissAll();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginCheckEvent event) {
        // Opens login only when the event asks for it and no session exists.
        if (event.isNeedLogin()) {
            if (!AppComponents.get().getUserSession().isLoggedIn()) {
                AppComponents.get().getAccountModule().getLoginManager().showLogin(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainDialogEnableEvent event) {
        // Stores the new permission and reloads both caches, so the next polling event can show
        // dialogs deferred while disallowed.
        this.dialogsAllowed = event.enabled;
        this.newHunterDialogCache =
                AppComponents.get()
                        .getPreferences()
                        .get("NEW_HUNTER_DIALOG_SHOW_CACHE", false)
                        .booleanValue();
        this.internshipDialogCache =
                AppComponents.get()
                        .getPreferences()
                        .get("INTERNSHIP_HUNTER_DIALOG_SHOW_CACHE", false)
                        .booleanValue();
        // Re-enabling with no session or a disconnected chat connection opens the login flow with
        // both extra flags set.
        if (event.enabled) {
            if (!AppComponents.get().getUserSession().isLoggedIn()
                    || !AppComponents.get().getChatModule().getConnection().isConnected()) {
                AppComponents.get().getAccountModule().getLoginManager().showLogin(this, null, true, true);
            }
        }
        // System messages held back while dialogs were disallowed are reported now.
        if (dialogsAllowed) handleSystemMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedeemCodeEvent redeemCodeEvent) {
        // Redeem codes that arrive while dialogs are disallowed are dropped, not cached.
        if (dialogsAllowed) {
            String redeemCode = redeemCodeEvent.getRedeemCode();
            mainPresenter.exchangeRedeemCode(redeemCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Option loginUserEvent) {
        // Opens login with the event's label.
        AppComponents.get().getAccountModule().getLoginManager().showLogin(this, loginUserEvent.label);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfo loginStatusEvent) {
        // A type 2 success cancels any login window held in loginTask, resets both retry
        // counters and shows the home page's workspace entries if the login brought hunter info.
        if (loginStatusEvent.getStatus().equals(LoginInfo.STATUS_SUCCESS)
                && loginStatusEvent.getType() == 2) {
            updateLoginTask(false);
            if (homeFragment != null) {
                homeFragment.updateWorkspaceEntries();
            }
            AppComponents.get().getPreferences().put("AUTO_LOGIN_RETRY_TIME", 0);
            // 登录成功之后直接reSet登录过的次数
            AppComponents.get().getPreferences().put("GET_IM_TOKEN_RETRY_TIME", 0);
        }

        // 当获取IMToken认证成功之后，登录IM
        if (loginStatusEvent.getStatus().equals(LoginInfo.STATUS_SUCCESS)
                && loginStatusEvent.getType() == 8) {
            // Type 8 success logs the IM client in and resets the token retry counter.
            AppComponents.get().getImModule().getClient().login();
            AppComponents.get().getPreferences().put("GET_IM_TOKEN_RETRY_TIME", 0);
        }

        // Read after the resets above, so a success in this same event is reflected.
        int tokenRetryTime =
                AppComponents.get()
                        .getPreferences()
                        .get("GET_IM_TOKEN_RETRY_TIME", 0)
                        .intValue();
        if (loginStatusEvent.getStatus().equals(LoginInfo.STATUS_FAIL)
                && loginStatusEvent.getType() == 8) {
            // Error mode 40001 adds 3 and reaches the threshold at once; any other failure adds 1.
            // For example, from 0, one 40001 failure gives 3, while plain failures give 1, 2, 3
            // and retry on the third.
            if (loginStatusEvent.getMode() == 40001) {
                tokenRetryTime = tokenRetryTime + 3;
            } else {
                tokenRetryTime++;
            }
            // 累计重试次数达到3次后重新自动登录
            AppComponents.get()
                    .getPreferences()
                    .put("GET_IM_TOKEN_RETRY_TIME", tokenRetryTime);
            // The counter is not reset here, so each further type 8 failure keeps calling
            // retryAutoLogin until a success resets it.
            if (tokenRetryTime >= 3) {
                retryAutoLogin();
            }
        }

        // A type 4 failure retries at once, regardless of the token counter.
        if (loginStatusEvent.getStatus().equals(LoginInfo.STATUS_FAIL)
                && loginStatusEvent.getType() == 4) {
            retryAutoLogin();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextHolder addSignInRedPacketEvent) {
        if (homeFragment != null) {
            homeFragment.refreshSignIn(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewHunterDiamondEvent newHunterDiamondEvent) {
        if (mineFragment != null) {
            mineFragment.refreshUserInfo();
        }
    }

    private void retryAutoLogin() {
        // AUTO_LOGIN_RETRY_TIME counts retries across launches until a type 2 success resets it.
        // For example, a stored 4 becomes 5 and schedules a hint; the next call then opens the
        // login window.
        int retryTime = AppComponents.get().getPreferences().get("AUTO_LOGIN_RETRY_TIME", 0).intValue();
        Handler retryHandler = new Handler();
        // Any login window held from earlier is hidden before deciding what to do next.
        if (loginTask != null) {
            loginTask.hide();
        }
        if (retryTime < 5) {
            // While offline nothing is scheduled and the counter stays the same, so offline
            // failures do not use up retries.
            if (NetworkManager.getInstance().isConnected()) {
                retryTime++;
                AppComponents.get().getPreferences().put("AUTO_LOGIN_RETRY_TIME", retryTime);
                // The hint waits 10 000 ms on a new Handler, not the handler field, so onDestroy
                // does not remove it.
                retryHandler.postDelayed(this::showLoginHint, 10 * 1000);
            }
        } else {
            if (dialogsAllowed) {
                // From the fifth retry on, the login window opens only while dialogs are allowed.
                updateLoginTask(true);
            }
        }
    }

    public final void showLoginHint() {
        // Opens the login flow with no label and both flags set, the same call
        // MainDialogEnableEvent makes.
        AppComponents.get().getAccountModule().getLoginManager().showLogin(this, null, true, true);
    }

    private synchronized void updateLoginTask(boolean isShowLoginWindow) {
        // false cancels and drops the held window. true opens a new one only when none is held, so
        // repeated calls do not stack windows.
        if (loginTask != null && !isShowLoginWindow) {
            loginTask.cancel();
            loginTask = null;
        }
        if (isShowLoginWindow && loginTask == null) {
            // The session is marked as logging in before the window opens; onLoginEnd clears the
            // mark.
            AppComponents.get().getUserSession().setLoggingIn(true);
            AppComponents.get().getAccountModule().getLoginManager().showLogin(this, null, new LoginPolicy() {
                @Override
                public void onLoginStart(AuthOptions loginOptions) {
                    if (loginTask != null) {
                        loginTask.cancel();
                        loginTask = null;
                    }
                    loginTask = loginOptions;
                }

                @Override
                public void onLoginEnd(AuthOptions loginOptions) {
                    // Only the session flag is cleared here; loginTask stays held until a false
                    // call or the next onLoginStart.
                    AppComponents.get().getUserSession().setLoggingIn(false);
                }
            });
        }
    }

    private void scheduleZoneRefresh() {
        // Resets the zone new-version flag at once and clears pending main dialogs 5000 ms later
        // through the handler field.
        AppComponents.get()
                .getPreferences()
                .put("zone_new_version_key", false);
        handler.postDelayed(MainActivity::clearPendingDialogs, 5000);
    }


    /**
     * Static so the handler post holds no reference to the activity.
     */
    public static final void clearPendingDialogs() {
        AppComponents.get().getMainDialogManager().clearPending();
    }

    private void scheduleDelayedCheck() {
        if (!AppComponents.get().getUserSession().isPhoneBound()) {
            // 10 * 60 * 1000 ms is ten minutes; the tip is scheduled only when no phone is bound
            // at create time.
            handler.postDelayed(this::showBindPhoneTip, 10 * 60 * 1000);
        }
    }

    private void scheduleStartupTask() {
        // The hunter info fetch starts 5000 ms after create.
        handler.postDelayed(MainActivity::fetchHunterInfo, 5000);

    }

    public static final void fetchHunterInfo() {
        // Stores the fetched hunter in the session and tells the dialog manager before chaining
        // the config request. The config result is ignored and any error in the chain is printed.
        AppComponents.get()
                .getAccountModule()
                .getHunterApi()
                .requestHunterInfo()
                .flatMap(entity -> {
                    AppComponents.get().getUserSession().setHunter(entity.hunter);
                    AppComponents.get().getMainDialogManager().onHunterInfoChanged();
                    return AppComponents.get().getAccountModule().getHunterApi().requestConfig();
                })
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }

    private void scheduleDelayedPost() {
        // Schedules noOpHook, whose body is empty, 2000 ms later.
        handler.postDelayed(MainActivity::noOpHook, 2000);
    }

    public static final void noOpHook() {
    }

    private void updateTabBadge(int unReceivedNum, int position) {
        // In workspace mode the message tab never shows a number: any count of 0 or more becomes 0
        // (a dot), and a negative stays -1. For example, 7 unread on position 3 shows just a dot.
        if (imTabIndex == position && workspaceMode) {
            if (unReceivedNum >= 0) {
                unReceivedNum = 0;
            } else {
                unReceivedNum = -1;
            }
        }

        // A positive value shows that number, 0 shows a bare dot and a negative value clears both.
        if (unReceivedNum > 0) {
            tabController.setMessageNumber(position, unReceivedNum);
        } else {
            if (unReceivedNum == 0) {
                tabController.setMessageNumber(position, -1);
                tabController.setHasMessage(position, true);
            } else {
                tabController.setMessageNumber(position, -1);
                tabController.setHasMessage(position, false);
            }
        }
    }

    private synchronized void switchTab(int index) {
        if (index == 0) {
            // Tab 0 maps to index 5 while workspace mode is on; every other index passes through
            // unchanged.
            index = workspaceMode ? 5 : 0;
        }
        currentTab = index;
        // Any page but mine closes the zone guide; showing mine calls its tab-shown hook instead.
        if (index != 4) {
            showZoneInfo(false);
        } else {
            mineFragment.onTabShown();

        }

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The requested fragment is added under its index tag the first time and then shown; every
        // other added fragment is hidden. An index past the list's end hides them all.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = getFragmentAt(i);
            if (index == i) {
                if (!fragment.isAdded()) {
                    trans = trans.add(R.id.fl_fragment, fragment, String.valueOf(i));
                }
                trans = trans.show(fragment);
            } else if (fragment.isAdded()) {
                trans = trans.hide(fragment);
            }
        }
        // Commits synchronously, so the next call's isAdded checks see this result. State loss is
        // allowed so the call still works after the state has been saved.
        trans.commitNowAllowingStateLoss();
        // Tracks pages 0, 2, 3 and 4 only; the blog page (1) and the workspace page (5) are not
        // reported.
        if (index != -1) {
            if (index == 0) {
                PageTracker.getInstance().onHomePage();
            } else if (index == 2) {
                PageTracker.getInstance().onVoiceRoomPage();
            } else if (index == 3) {
                PageTracker.getInstance().onMessagePage();
            } else if (index == 4) {
                PageTracker.getInstance().onMinePage();
            }
        }
        // The home page hears it is hidden for every other index, including workspace 5.
        if (index != 0) {
            if (homeFragment != null) homeFragment.onTabHidden();
        }
        if (index != 2) {
            if (voiceRoomFragment != null) voiceRoomFragment.onTabHidden();
        }
        // The voice room page gets a hidden call for every other index and a shown call only for
        // 2.
        if (index == 2) {
            if (voiceRoomFragment != null) voiceRoomFragment.onTabShown();
        }
    }

    public int getCurrentTab() {
        // May return 5 rather than a bar position; see currentTab.
        return currentTab;
    }

    private void checkUpdateRedDot() {
        SharedPreferences sharedPreferences =
                this.getSharedPreferences("update_download", MODE_PRIVATE);
        // The update_download preferences hold the newest known version code, defaulting to 0, so
        // the else branch runs until a newer version has been recorded.
        int versionCode = sharedPreferences.getInt("latest_version_code", 0);
        Logger.log("MainTrace", "MainActivity.checkUpdateRedDot called version code == " + versionCode);

        // A newer stored code posts count 0 with "needUpdate", giving a dot on tab 4 and on the
        // mine page. Otherwise -1 clears the tab 4 badge. For example, stored 120 against a
        // running 118 shows the dot.
        if (versionCode > BuildConfigFlags.Companion.getVersionCode()) {
            MainTabUnreadEvent event = new MainTabUnreadEvent();
            event.setUnreadNum(0);
            event.setUnreadTabPosition(4);
            event.setExData("needUpdate");
            EventPoster.post(event);
        } else {
            MainTabUnreadEvent event = new MainTabUnreadEvent();
            event.setUnreadNum(-1);
            event.setUnreadTabPosition(4);
            EventPoster.post(event);
        }
    }

    private Fragment getFragmentAt(int index) {

        // The fragment manager's copy, found by index tag, is used first so a fragment restored
        // after recreation is reused. Without it a fresh list entry would be added next to the
        // restored one.
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
        if (fragment == null) {
            fragment = fragments.get(index);
        }
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 202 with RESULT_OK carries picture selector results, which go straight
                // into the publish screen's intent. Other codes and cancelled results are ignored.
                case 202:
                    // 图片选择结果回调
                    List<LocalMedia> localMedias =
                            PictureSelector.obtainMultipleResult(data);
                    startActivity(
                            AppComponents.get()
                                    .getPublishModule()
                                    .createPublishIntent(this, localMedias));
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void openVoiceOrder(boolean autoPlay) {
        // The tab is selected through the controller first so the voice room fragment is shown
        // before auto play is set and the order is opened.
        tabController.setSelect(2);
        voiceRoomFragment.setAutoPlay(autoPlay);
        voiceRoomFragment.openOrder();
    }

    @Override
    public void openVoiceOrderAt(int position) {
        // Opens the same order as openVoiceOrder with auto play always on.
        tabController.setSelect(2);
        voiceRoomFragment.setAutoPlay(true);
        voiceRoomFragment.openOrder();
    }

    @Override
    public void showWelcomeDialog(SignInDialogCallback callback) {
        // The callback is stored in a field. Without a session it is closed at once and nothing is
        // shown.
        welcomeDialogCallback = callback;
        if (!AppComponents.get().getUserSession().isLoggedIn()) {
            callback.onDialogClosed();
        } else {
            // Tapping the overlay, tapping the close icon and choosing the edit-profile link all
            // hide the dialog, close the callback, mark the welcome as shown, reset the guide
            // state to 0 and post SquareGuideShowEvent(true). The edit link also opens profile
            // editing.
            welcomeDialogView.setOnClickListener(v -> {
                callback.onDialogClosed();
                welcomeDialogView.setVisibility(View.GONE);
                AppComponents.get().getPreferences()
                        .put("IS_SHOW_NEW_USE_WELCOME_DIALOG", true);
                AppComponents.getAppConfig().setGuideState(0);
                EventPoster.post(new SquareGuideShowEvent(true));
            });
            welcomeCloseView.setOnClickListener(v -> {
                callback.onDialogClosed();
                welcomeDialogView.setVisibility(View.GONE);
                AppComponents.get().getPreferences()
                        .put("IS_SHOW_NEW_USE_WELCOME_DIALOG", true);
                AppComponents.getAppConfig().setGuideState(0);
                EventPoster.post(new SquareGuideShowEvent(true));
            });
            // Returning true consumes every touch on the background image, so taps on the card do
            // not reach the overlay's click listener and close it.
            welcomeBgView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            modifyAccountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    welcomeDialogView.setVisibility(View.GONE);
                    callback.onDialogClosed();
                    startActivity(AppComponents.get().getAccountModule().createEditProfileIntent(MainActivity.this));
                    AppComponents.get()
                            .getPreferences()
                            .put("IS_SHOW_NEW_USE_WELCOME_DIALOG", true);
                    AppComponents.getAppConfig().setGuideState(0);
                    EventPoster.post(new SquareGuideShowEvent(true));
                }
            });
            // Fills the welcome text with the session user's nickname and formatted id.
            String text = String.format(
                    "系统已为你分配星辰乐园账号，默认昵称：\n%s（ID：%s），快去修改个人资料，开启星辰乐园之旅吧~",
                    AppComponents.get().getUserSession().getUser().nickname,
                    AppComponents.get().getUserSession().getUser().bidFormat);
            welcomeText.setText(text);
            welcomeDialogView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkNotifyOpen() {
        // Dates are compared as yyyyMMdd strings so the check runs once per calendar day. The
        // default of 0 formats to a day long past, so the first call always passes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String lastTime =
                sdf.format(
                        new Date(
                                AppComponents.get().getPreferences().get("checkNotifyTime", 0L)));
        String nowTime = sdf.format(new Date(System.currentTimeMillis()));
        Logger.log("MainTrace", "HomePageKotlinFragment.checkNotifyOpen called lastTime = $lastTime and nowTime = $nowTime && isOpen = ${NotificationUtils.getSystemPushOpenStatus(context)}");
        // Nothing is shown while push is enabled. Otherwise the day is recorded first, and a first
        // launch gets the tip while later launches get the dialog.
        if (!NotificationHelper.isPushEnabled(this)) {
            // 判断最近的档期时间是否是同一天
            if (!lastTime.equals(nowTime)) {
                // 目的时为了每天只检查一次
                AppComponents.get().getPreferences().put("checkNotifyTime", System.currentTimeMillis());
                if (AppComponents.get().getUserSession().isFirstLaunch()) {
                    AppComponents.get().getMainDialogManager().showNotifyTip(this);
                } else {
                    AppComponents.get().getMainDialogManager().showNotifyDialog(this);
                }
            }
        }
        // first_in is lowered on every call, whether or not anything was shown.
        AppComponents.get().getPreferences().put("first_in", false);
    }

    @Override
    public void showNewQualityIdDialog(@NonNull HomeNewQualityIDEntity homeNewQualityIDEntity) {
        // Passes the price number and the valid time, as a string, to the account module's dialog.
        AppComponents.get().getAccountModule().showNewQualityIdDialog(getSupportFragmentManager(),
                homeNewQualityIDEntity.getPriceNumber(),
                String.valueOf(homeNewQualityIDEntity.getValidTime()));
    }

}
