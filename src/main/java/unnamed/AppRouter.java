/*
 * Declares the app-wide router, extending BaseRouter. It turns action strings into int codes,
 * builds Intents for screens, opens pages and dialogs directly, and hands out the other service
 * interfaces such as AccountApi, MineApi and PayComponent. Builders only return an Intent, so the
 * caller still has to start it, while the open methods take a Context and return nothing.
 * PayManager reaches its PayComponent through this interface on every payment call, so an
 * implementation must return a usable component whenever payments run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.privetix.skeleton.modules.app.entity.SignInEvent;
import com.privetix.skeleton.modules.dynamic.entity.HunterEntity;
import com.privetix.skeleton.modules.intimate.entity.IntimateUpdateEntity;
import com.privetix.skeleton.modules.usercenter.mine.entity.UserDataInfoEntity;
import com.privetix.skeleton.modules.usercenter.mine.entity.WeexExtraEntity;

import java.util.List;

public interface AppRouter extends BaseRouter {
    /**
     * Each get...Code method maps an action string to an int; they differ only in which code
     * family they look up.
     */
    int getActionCode(String action);

    int getTypeCode(String action);

    int getPageCode(String action);

    int getTabCode(String action);

    int getSceneCode(String action);

    int getModeCode(String action);

    int getOtherCode(String action);

    int getExtraCode(String action);

    int getRequestCodeByName(String action);

    Intent buildDownloadIntent(Context ctx);

    Intent buildMainIntent(Context ctx);

    Intent buildFriendIntent(Context ctx);

    Intent buildGiftIntent(Context ctx);

    Intent buildGuildIntent(Context ctx);

    Intent buildHomeFeedIntent(Context ctx);

    Intent buildLoginIntent(Context ctx);

    Intent buildMessageIntent(Context ctx);

    Intent buildNoticeIntent(Context ctx);

    Intent buildOrderIntent(Context ctx);

    Intent buildPayIntent(Context ctx);

    Intent buildRoomIntent(Context ctx);

    Intent buildSearchIntent(Context ctx);

    Intent buildSettingsIntent(Context ctx);

    Intent buildShareIntent(Context ctx);

    Intent buildSupportIntent(Context ctx);

    Intent buildWalletIntent(Context ctx);

    /**
     * The by-type, by-name, by-tag and other builders below choose the target from their
     * arguments, rather than being fixed to one screen like the builders above.
     */
    Intent buildIntentByType(Context ctx, int type);

    Intent buildIntentByTypeAndId(Context ctx, int type, int id);

    Intent buildIntentByName(Context ctx, String name);

    Intent buildIntentByTag(Context ctx, String tag);

    Intent buildIntentByList(Context ctx, List<String> list);

    Intent buildIntentByFlagAndName(Context ctx, boolean flag, String name);

    /**
     * Arguments are positional: uid, then page and size as ints, then date as a String.
     */
    Intent buildIntentByPage(Context ctx, String uid, int page, int size, String date);

    Intent buildIntentByFlag(Context ctx, boolean flag);

    Intent buildIntentByAction(Context ctx, String action, String category);

    Intent buildIntentByUrlAndType(Context ctx, String url, int type);

    Intent buildIntentByCategory(Context ctx, String action, String category, int extra);

    /**
     * Takes an int request code, the same type that getRequestCodeByName returns.
     */
    Intent buildIntentForRequest(Context ctx, int code);

    AccountApi getAccountApi();

    AccountInfoApi getAccountInfoApi();

    DialogFragment createSignInDialog(SignInEvent ev, SignInDialogCallback cb);

    DetailApi getDetailApi();

    WalletApi getWalletApi();

    GiftApi getGiftApi();

    List<HttpHeader> getRecordItems(String action, String type, String extra);

    MineApi getMineApi();

    NavigationListener getRouteListener();

    /**
     * PayManager calls this at construction to fetch the PaymentSession, and again for each pay,
     * channel query, activity result and release.
     */
    PayComponent getPayComponent();

    SessionHolder getSessionHolder();

    StatsApi getStatsApi();

    String getVersionName();

    ZoneApi getZoneApi();

    boolean hasPermission(Context ctx, String permission);

    boolean isNightMode();

    /**
     * PayManager forwards its own onActivityResult to PayComponent.onActivityResult, not to this
     * method.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void finishActivity(Activity activity);

    void finishAndGoHome(Activity activity);

    void openAccountSecurity(Context ctx);

    void openFeedback(Context ctx);

    void openFragmentWithUri(Context ctx, Fragment fragment, Uri uri);

    void openGuide(Context ctx);

    void openHelpCenter(Context ctx);

    void openHunterDetail(Context ctx, HunterEntity entity);

    void openLive(Context ctx);

    void openLoginPage(Context ctx);

    void openNotice(Context ctx);

    void openRank(Context ctx);

    void openSettings(Context ctx);

    void openSupport(Context ctx);

    void openTask(Context ctx);

    void openUrl(Context ctx, String url);

    void openUserDetail(Context ctx, UserDataInfoEntity entity);

    void openWebView(Context ctx);

    void setNavigationListener(NavigationListener listener);

    void showIntimateUpdate(FragmentActivity context, IntimateUpdateEntity entity);

    /**
     * The arguments after amount are positional, a long and then three Strings, so their order
     * must match the implementation.
     */
    void showPayTip(FragmentManager fm, String title, double amount, long extra1, String extra2, String extra3, String extra4);

    void showTip(FragmentManager fm, String title, String tip);

    /**
     * Returns an Intent only; starting it for a result is left to the caller holding the Activity.
     */
    Intent buildWeexIntentForResult(Activity activity, WeexExtraEntity entity);

    Intent buildWeexIntentFromActivity(Activity activity, WeexExtraEntity entity);

    Intent buildIntentForScheme(Context ctx, String scheme);
}
