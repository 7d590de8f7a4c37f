/*
 * Keeps the process-wide login session in one lazily created instance: the service id, app key,
 * context and version code given to init, the tag and access token, and several profile fields.
 * The setters for the tag and access token write them through to MMKV. Their getters reload from
 * MMKV whenever the in-memory copy is empty, so the values survive restarts and match what logout
 * clears. DeviceAccount reads both values to decide between registration and token login.
 * getServiceId, getAppKey and getVersionCode return null until init has run.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.privetix.usercenter.login.utils.SecurityConstantHelper;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 登录会话信息的单例
 */

public class LoginSession {

    /**
     * volatile is required for the double-checked locking in getInstance, so that no thread can
     * see a partly constructed instance.
     */
    private static volatile LoginSession instance;

    private String keyJsonTable;
    private String tag;
    private String accessToken;
    private StateListener listener;

    private String appKey;
    private String serviceId;

    private Context context;
    private String versionCode;
    private String channel;
    private String sessionId;

    private String nickname;
    private String avatarUrl;
    private String phone;
    private String openId;
    private String account;

    public static LoginSession getInstance() {
        if (instance == null) {
            synchronized (LoginSession.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new LoginSession();
                }
            }
        }

        return instance;
    }

    public void init(Context context, String serviceId, String appKey, String versionCode) {
        this.serviceId = serviceId;
        this.appKey = appKey;
        this.context = context;
        this.versionCode = versionCode;

        SdkInitializer.init(context);

        // With nothing stored, both values become empty strings, which DeviceAccount treats as not
        // logged in.
        tag = loadTag();
        accessToken= MMKV.defaultMMKV().getString(SdkConstants.ACCESS_TOKEN_KEY, "");
    }

    private String loadPasswordTable(Context context) {
        Logger.log("PPTing-Login", "UCBSDKInit getBaseTable");
        return SecurityConstantHelper.getPasswordTable();
    }

    private String readAsset(Context mContext, String name) {
        AssetManager asset = mContext.getAssets();
        String result = null;
        try {
            InputStream is = asset.open(name);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = is.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            result = bos.toString();
            is.close();
            bos.flush();
            bos.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 这里是同步函数，所以建议调用方单独起个线程
     */
    public void loadKeyJsonTable(Context context) {
        Logger.log("PPTing-Login", "UCBSDKInit getOriginalTable");
        String baseTable = loadPasswordTable(context);
        Logger.log("PPTing-Login", "UCBSDKInit after getBaseTable ");
        String key = SecurityConstantHelper.getKey();
        try {
            // If decoding throws, the exception is only printed and keyJsonTable keeps its
            // previous value, which is null if nothing has set it.
            keyJsonTable = TableDecoder.decode(baseTable, key);
            Logger.log("PPTing-Login", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setKeyJsonTable(String keyJsonTable) {
        this.keyJsonTable = keyJsonTable;
    }

    public String getKeyJsonTable() {
        Logger.log("PPTing-Login", "UCBSDKInit getKeyJsonTable");
        return keyJsonTable;
    }

    public String getTag() {
        // An empty or null field is refilled from MMKV, so a tag saved in an earlier run is
        // returned even if init has not reloaded it.
        if (TextUtils.isEmpty(tag)) {
            tag = loadTag();
        }
        return tag;
    }

    public void setTag(String tag) {
        // Updates the field and the stored copy in one step; logout passes an empty string here to
        // clear both.
        this.tag = tag;
        saveTag(tag);
    }

    public void saveTag(String tag) {
        MMKV.defaultMMKV().putString(SdkConstants.TAG_KEY, tag);
    }

    public String loadTag() {
        return MMKV.defaultMMKV().getString(SdkConstants.TAG_KEY, "");
    }

    public String getAccessToken() {
        // Same reload-on-empty rule as getTag, reading the access-token key.
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = loadAccessToken();
        }

        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        saveAccessToken(accessToken);
    }

    public void saveAccessToken(String accessToken) {
        MMKV.defaultMMKV().putString(SdkConstants.ACCESS_TOKEN_KEY, accessToken);
    }

    public String loadAccessToken() {
        return MMKV.defaultMMKV().getString(SdkConstants.ACCESS_TOKEN_KEY, "");
    }

    public StateListener getListener() {
        return listener;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public interface StateListener {
        void onChanged();
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** The tag the device-account service hands out before registering. */
    public String getGameToken() {
        // Returns the same value as getTag, including its reload from MMKV.
        return getTag();
    }

    public void setGameToken(String gameToken) {
        setTag(gameToken);
    }

    public String getLoginToken() {
        return getAccessToken();
    }

    /**
     * getLoginToken and getToken both delegate to getAccessToken, so all three read the same
     * stored value.
     */
    public String getToken() {
        return getAccessToken();
    }

    public String getUserId() {
        // Not kept in this session; the user id comes from the user session held by AppComponents.
        return AppComponents.getInstance().getUserSession().getUserId();
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
