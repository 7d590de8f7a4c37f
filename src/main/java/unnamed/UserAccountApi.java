/*
 * Builds and sends the account requests (verification code, registration, token, SMS and password
 * login, account binding) through BaseApi.request, and returns the raw response string as an
 * Observable or Flowable, or through a callback handle. Nearly every method follows the same
 * steps. It fills HttpParams with the values to send, URL-encoding some of them. It builds a
 * second map with the unencoded values plus the session versionCode, which RequestSigner.sign
 * turns into signStr. It then attaches header pairs made by buildSignedHeaders from the device
 * flag, the game token or a bid. LoginSession supplies the login token, game token, service id and
 * version code. registerAndLogin, loginWithToken and bindAccount write the game or access token
 * back into it, and later calls put whatever game token is stored at that moment into their
 * headers.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.privetix.skeleton.modules.usercenter.login.entity.UserLoginEntity;
import com.privetix.skeleton.modules.usercenter.userstates.entity.FindBackUserInfoEntity;
import com.valnetec.base.http.utils.HttpConfig;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context used throughout is the one passed to the BaseApi constructor; newParams and request
 * come from BaseApi too.
 */
public class UserAccountApi extends BaseApi {
    public UserAccountApi(Context context, HttpConfig config) {
        super(context, config);
    }

    /**
     * The caller supplies signStr, unlike most methods here, which compute it. os is 3 when
     * DeviceInfo reports an emulator and 1 otherwise, and the response is returned unchanged.
     */
    public Observable<String> requestVerifyCode(String flag, String deviceMark, String type, String serviceId, String signStr) {
        HttpParams params = newParams();
        params.put("type", type);
        params.put("serviceId", serviceId);
        params.put("signStr", signStr);
        params.put("os", DeviceInfo.isEmulator(AppComponents.getInstance().getContext()) ? 3 : 1);
        // The first two headers come from buildSignedHeaders with the device flag, and deviceMark
        // is added as a third.
        List<HttpHeader> headers = buildSignedHeaders("apatdc", "apadky", flag);
        headers.add(new HttpHeaderPair("deviceMark", deviceMark));
        return request(ApiUrls3.getInstance().tagUrl, headers, params);
    }

    /**
     * Requests a token, stores it as the game token and then registers with it.
     */
    public Observable<String> registerAndLogin(String flag, String deviceMark, String registerModel, String serviceId, String signStr) {
        HttpParams params = newParams();
        params.put("type", registerModel);
        params.put("serviceId", serviceId);
        params.put("signStr", signStr);
        params.put("os", DeviceInfo.isEmulator(AppComponents.getInstance().getContext()) ? 3 : 1);
        List<HttpHeader> headers = buildSignedHeaders("apatdc", "apadky", flag);
        headers.add(new HttpHeaderPair("deviceMark", deviceMark));

        // params and signStr of register
        return request(ApiUrls3.getInstance().tagUrl, headers, params).flatMap(response -> {
            int osType = 1;
            String packageChannel = AppComponents.getInstance().getChannelProvider().getChannel(AppComponents.getInstance().getContext());
            Observable result = null;
            String gameToken = JsonUtil.fromJson(response, String.class);
            if (!TextUtils.isEmpty(gameToken)) {
                // The token is stored before registration starts, so any request that reads
                // getGameToken from here on uses it, even if registration then fails.
                LoginSession.getInstance().setGameToken(gameToken);
                HttpParams registerParams = newParams();
                registerParams.put("serviceId", serviceId);
                String modelName = DeviceInfo.getModel();
                registerParams.put("registerModel", registerModel);
                // phoneModel is URL-encoded in the sent params but added raw to extMap, so the
                // signature covers the unencoded name; registerModel and serviceId are treated the
                // same way.
                registerParams.put("phoneModel", URLEncoder.encode(modelName));
                registerParams.put("imei", DeviceInfo.getImei(context));
                registerParams.put("mac", DeviceInfo.getMac(context));
                registerParams.put("packageChannel", packageChannel);
                registerParams.put("networkType", NetworkTypeProvider.getNetworkType(AppComponents.getInstance().getContext()));

                HashMap<String, String> extMap = new HashMap<>();
                extMap.put("serviceId", serviceId);
                extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
                extMap.put("registerModel", registerModel);
                extMap.put("phoneModel", modelName);
                // The signature covers serviceId, versionCode, registerModel and phoneModel only;
                // imei, mac, packageChannel and networkType are sent but not signed.
                registerParams.put("signStr", RequestSigner.sign(extMap, true));
                registerParams.put("os", DeviceInfo.isEmulator(AppComponents.getInstance().getContext()) ? 3 : osType);
                // The headers list from the first request is reused and extended. The second
                // request carries the device-flag pair, deviceMark and then the game-token pair,
                // five headers in all.
                headers.addAll(buildSignedHeaders("apatg", "apatky", gameToken));
                // On success the access token is stored in LoginSession and the JSON is passed on.
                // If the body does not parse or has no accessTokenData, the value emitted
                // downstream is null.
                result = request(ApiUrls3.getInstance().autoRegisterUrl, headers, registerParams).map(itk -> {
                    UserLoginEntity bean = JsonUtil.fromJson(itk, UserLoginEntity.class);
                    if (bean != null && bean.accessTokenData != null) {
                        LoginSession.getInstance().setAccessToken(bean.accessTokenData.accessToken);
                    } else {
                        itk = null;
                    }
                    return itk;
                });
            }

            return result;
        });
    }

    /**
     * Returns a mutable HashMap holding one entry, unlike Collections.singletonMap, which cannot
     * be changed.
     */
    private <K, V> Map<K, V> singletonMap(K key, V value) {
        Map<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * Decodes the stored login token with the table's "value" entry and sends it as checkToken,
     * URL-encoded in the params and raw in the signature. The table's "key" entry becomes authKey.
     * The request carries the device-flag pair, the game-token pair and deviceMark.
     */
    public Observable<String> loginWithToken(String flag, String deviceMark, String loginModel, String serviceId) {
        HttpParams params = newParams();
        params.put("loginModel", loginModel);
        params.put("serviceId", serviceId);
        Map<String, String> tableMap = TableDecoder.loadTable(context);
        String value = tableMap.get("value");
        String token = TableDecoder.decode(LoginSession.getInstance().getLoginToken(), value);

        String key = tableMap.get("key");

        params.put("checkToken", URLEncoder.encode(token));
        params.put("authKey", key);
        // phoneModel comes from getDeviceModel, while virtualMachine and the other methods'
        // phoneModel come from getModel; the two calls are kept apart.
        String phoneModel = DeviceInfo.getDeviceModel();
        params.put("phoneModel", URLEncoder.encode(phoneModel));
        params.put("imei", DeviceInfo.getImei(context));
        params.put("mac", DeviceInfo.getMac(context));
        params.put("virtualManufacturer", DeviceInfo.getManufacturer());
        params.put("virtualMachine", DeviceInfo.getModel());
        params.put("networkType", NetworkTypeProvider.getNetworkType(AppComponents.getInstance().getContext()));
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("loginModel", loginModel);
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("checkToken", token);
        extMap.put("authKey", key);
        extMap.put("phoneModel", phoneModel);
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);
        List<HttpHeader> headers = buildSignedHeaders("apatdc", "apadky", flag);
        // append game token
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        headers.add(new HttpHeaderPair("deviceMark", deviceMark));
        // observeOn moves the map and everything downstream onto
        // SchedulerProvider.defaultScheduler before the access token is stored.
        return request(ApiUrls3.getInstance().autoLoginUrl, headers, params).observeOn(SchedulerProvider.defaultScheduler()).map(itk -> {
            UserLoginEntity bean = JsonUtil.fromJson(itk, UserLoginEntity.class);
            if (bean != null && bean.accessTokenData != null) {
                LoginSession.getInstance().setAccessToken(bean.accessTokenData.accessToken);
            } else {
                // When there is no access token, subscribers get an empty string rather than the
                // raw body. registerAndLogin emits null in the same case.
                itk = "";
            }
            return itk;
        });
    }

    /**
     * register by mobile number
     * @param mobile mobile
     * @param umsCode umsCode
     */
    public Observable<String> registerByMobile(String mobile, String umsCode) {
        // serviceId comes from LoginSession, not from a parameter. The request goes to a fixed URL
        // instead of one from ApiUrls3.
        HttpParams params = newParams();
        params.put("mobile", mobile);
        params.put("umsCode", umsCode);
        String phoneModel = DeviceInfo.getModel();
        params.put("phoneModel", URLEncoder.encode(phoneModel));
        params.put("serviceId", LoginSession.getInstance().getServiceId());
        // registerModel is sent as the string "3" on an emulator and "1" otherwise. The signature
        // does not include it.
        params.put("registerModel", DeviceInfo.isEmulator(context) ? "3" : "1");
        params.put("packageChannel", AppComponents.getInstance().getChannelProvider().getChannel(AppComponents.getInstance().getContext()));
        params.put("urlParams", "");
        Map<String, String> signParams = new HashMap<>();
        signParams.put("serviceId", LoginSession.getInstance().getServiceId());
        signParams.put("versionCode", LoginSession.getInstance().getVersionCode());
        // The signature always uses os "1", whatever the emulator check gives, and this method
        // puts no os entry into params itself.
        signParams.put("os", "1");
        signParams.put("phoneModel", phoneModel);
        signParams.put("mobile", mobile);
        signParams.put("umsCode", umsCode);
        String signStr = RequestSigner.sign(signParams, true);
        params.put("signStr", signStr);
        // The device id serves as the flag for the device-flag header pair, so callers pass no
        // flag here.
        String flag = DeviceInfo.getDeviceId(context);
        List<HttpHeader> headers = new ArrayList<>();
        headers.addAll(buildSignedHeaders("apatdc", "apadky", flag));
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        String url = "https://api.sdkhost.example/platform/sdk/new_register_by_mobile";
        return request(url, headers, params);
    }

    /**
     * Instead of an Observable, this returns the CallbackWrapper, which is both the subscriber of
     * the request chain and the handle given back to the caller. The listener receives the parsed
     * UserLoginEntity.
     */
    public RequestHandle loginWithType(String flag, String type, String serviceId, ResponseCallback<UserLoginEntity> listener) {
        HttpParams params = newParams();
        params.put("type", type);
        params.put("serviceId", serviceId);
        Map<String, String> tableMap = TableDecoder.loadTable(context);
        String value = tableMap.get("value");
        String code = TableDecoder.decode(LoginSession.getInstance().getLoginToken(), value);

        String key = tableMap.get("key");

        params.put("checkToken", URLEncoder.encode(code));
        params.put("authKey", key);
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("type", type);
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("checkToken", code);
        extMap.put("authKey", key);
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);
        List<HttpHeader> headers = buildSignedHeaders("apatdc", "apadky", flag);
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        CallbackWrapper callback = new CallbackWrapper<>(listener);
        request(ApiUrls3.getInstance().imTokenUrl, headers, params).observeOn(SchedulerProvider.defaultScheduler()).map(itk -> {
            UserLoginEntity bean = JsonUtil.fromJson(itk, UserLoginEntity.class);
            // Success is judged by bean.itk here, not by accessTokenData, and no token is stored
            // in LoginSession.
            if (bean == null || bean.itk == null) {
                return null;
            } else {
                return bean;
            }
        }).subscribe(callback);
        return callback;
    }

    public Observable<String> loginByPassword(String account, String password, String serviceId) {
        HttpParams params = newParams();
        params.put("serviceId", serviceId);
        // buildCheckParams supplies the decoded login token and the table key. The token goes
        // URL-encoded into params and raw into the signature.
        Map<String, String> checkParams = buildCheckParams();
        String checkToken = checkParams.get("checkToken");
        String authKey = checkParams.get("authKey");

        params.put("checkToken", URLEncoder.encode(checkToken));
        params.put("authKey", authKey);
        params.put("account", account);
        // encodePassword runs twice, once for params and once for extMap, so the value sent and
        // the value signed are both encoded passwords.
        params.put("password", RequestSigner.encodePassword(password));
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("checkToken", checkToken);
        extMap.put("authKey", authKey);
        extMap.put("account", account);
        extMap.put("password", RequestSigner.encodePassword(password));
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);
        // append game token
        List<HttpHeader> headers = new ArrayList<>();
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        return request(ApiUrls3.getInstance().switchAccountUrl, headers, params);
    }

    /**
     * The smallest form of the check-token pattern: only serviceId, checkToken and authKey are
     * sent and signed.
     */
    public Observable<String> queryServiceInfo(String serviceId) {
        HttpParams params = newParams();
        params.put("serviceId", serviceId);
        Map<String, String> checkParams = buildCheckParams();
        String checkToken = checkParams.get("checkToken");
        String authKey = checkParams.get("authKey");

        params.put("checkToken", URLEncoder.encode(checkToken));
        params.put("authKey", authKey);
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("checkToken", checkToken);
        extMap.put("authKey", authKey);
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);
        // append game token
        List<HttpHeader> headers = new ArrayList<>();
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        return request(ApiUrls3.getInstance().accountInfoUrl, headers, params);
    }

    public Observable<String> sendSmsCode(int type, String mobile, String serviceId) {
        HttpParams params = newParams();
        params.put("serviceId", serviceId);
        params.put("type", type);
        params.put("mobile", mobile);

        Map<String, String> checkParams = buildCheckParams();
        String token = checkParams.get("checkToken");
        String originToken = token;
        // without a check token, one is derived from the current time
        if (TextUtils.isEmpty(token = URLEncoder.encode(token))) {
            Map<String, String> tableMap = TableDecoder.loadTable(context);
            String value = tableMap.get("value");
            token = TableDecoder.decode(String.valueOf(System.currentTimeMillis()), value);
            // In the fallback the signed value (originToken) is encoded once and the sent value is
            // encoded twice. A "+" in the decoded string becomes "%2B" in the signature and
            // "%252B" in params. Normally the signature gets the raw token and params get it
            // encoded once.
            originToken = URLEncoder.encode(token);
            token = URLEncoder.encode(originToken);
        }
        String authKey = checkParams.get("authKey");

        params.put("checkToken", token);
        params.put("authKey", authKey);
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("checkToken", originToken);
        extMap.put("authKey", authKey);
        // type is an int in params but goes into the signature as its decimal string, for example
        // 2 becomes "2".
        extMap.put("type", String.valueOf(type));
        extMap.put("mobile", mobile);
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);
        // append game token
        List<HttpHeader> headers = new ArrayList<>();
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        return request(ApiUrls3.getInstance().sendUmsUrl, headers, params);
    }

    /**
     * Signs serviceId, versionCode, the raw checkToken, authKey, umsCode and mobile. appId and
     * appVersion are not put into the request.
     */
    public Observable<String> verifyUmsCode(String mobile, String umsCode, int appId, String appVersion, String serviceId) {
        HttpParams params = newParams();
        params.put("serviceId", serviceId);
        params.put("umsCode", umsCode);
        params.put("mobile", mobile);
        Map<String, String> checkParams = buildCheckParams();
        String token = checkParams.get("checkToken");
        token = URLEncoder.encode(token);
        String authKey = checkParams.get("authKey");

        params.put("checkToken", token);
        params.put("authKey", authKey);
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("checkToken", checkParams.get("checkToken"));
        extMap.put("authKey", authKey);
        extMap.put("umsCode", umsCode);
        extMap.put("mobile", mobile);
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);
        // append game token
        List<HttpHeader> headers = new ArrayList<>();
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        return request(ApiUrls3.getInstance().bindPhoneUrl, headers, params);
    }

    /**
     * Sends and signs the same fields as verifyUmsCode but posts to bindPhoneInfoUrl.
     */
    public Observable<String> checkUmsCode(String mobile, String umsCode, String serviceId) {
        HttpParams params = newParams();
        params.put("serviceId", serviceId);
        params.put("umsCode", umsCode);
        params.put("mobile", mobile);
        Map<String, String> checkParams = buildCheckParams();
        String token = checkParams.get("checkToken");
        token = URLEncoder.encode(token);
        String authKey = checkParams.get("authKey");

        params.put("checkToken", token);
        params.put("authKey", authKey);

        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("checkToken", checkParams.get("checkToken"));
        extMap.put("authKey", authKey);
        extMap.put("umsCode", umsCode);
        extMap.put("mobile", mobile);
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);
        // append game token
        List<HttpHeader> headers = new ArrayList<>();
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        return request(ApiUrls3.getInstance().bindPhoneInfoUrl, headers, params);
    }

    /**
     * Sends and signs the same fields as queryServiceInfo but posts to checkBindPhoneUrl.
     */
    public Observable<String> fetchServiceConfig(String serviceId) {
        HttpParams params = newParams();
        params.put("serviceId", serviceId);
        Map<String, String> checkParams = buildCheckParams();
        String token = checkParams.get("checkToken");
        String encodeToken = URLEncoder.encode(token);
        String authKey = checkParams.get("authKey");

        params.put("checkToken", encodeToken);
        params.put("authKey", authKey);

        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("checkToken", checkParams.get("checkToken"));
        extMap.put("authKey", authKey);
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);
        // append game token
        List<HttpHeader> headers = new ArrayList<>();
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        return request(ApiUrls3.getInstance().checkBindPhoneUrl, headers, params);
    }

    /**
     * @param mobile    mobile
     * @param serviceId serviceId
     * @return resp
     */
    public Observable<String> requestUmsCode(String mobile, String serviceId) {
        // Adds mobile to both params and signature on top of the basic check-token fields.
        HttpParams params = newParams();
        params.put("serviceId", serviceId);
        params.put("mobile", mobile);
        Map<String, String> checkParams = buildCheckParams();
        String token = checkParams.get("checkToken");
        String encodeToken = URLEncoder.encode(token);
        String authKey = checkParams.get("authKey");

        params.put("checkToken", encodeToken);
        params.put("authKey", authKey);
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("checkToken", checkParams.get("checkToken"));
        extMap.put("authKey", authKey);
        extMap.put("mobile", mobile);
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);
        // append game token
        List<HttpHeader> headers = new ArrayList<>();
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        return request(ApiUrls3.getInstance().confirmLoginUrl, headers, params);
    }

    /**
     * @param flag      flag
     * @param serviceId serviceId
     * @param bid       bid
     * @return response
     */
    public Observable<String> bindAccount(String flag, String serviceId, String bid) {
        // Sends three header pairs, six headers in all: the game token, the device flag and the
        // bid.
        HttpParams params = newParams();
        params.put("serviceId", serviceId);
        Map<String, String> checkParams = buildCheckParams();
        String checkToken = checkParams.get("checkToken");
        String phoneModel = DeviceInfo.getModel();
        checkToken = URLEncoder.encode(checkToken);
        String authKey = checkParams.get("authKey");

        params.put("checkToken", checkToken);
        params.put("phoneModel", URLEncoder.encode(phoneModel));
        params.put("authKey", authKey);
        params.put("imei", DeviceInfo.getImei(context));
        params.put("mac", DeviceInfo.getMac(context));
        params.put("virtualManufacturer", DeviceInfo.getManufacturer());
        params.put("virtualMachine", DeviceInfo.getModel());
        params.put("networkType", NetworkTypeProvider.getNetworkType(AppComponents.getInstance().getContext()));

        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        // checkToken was reassigned to its URL-encoded form, so the raw value for the signature is
        // read from checkParams again.
        extMap.put("checkToken", checkParams.get("checkToken"));
        extMap.put("phoneModel", phoneModel);
        extMap.put("authKey", authKey);
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);

        List<HttpHeader> headers = new ArrayList<>();
        // append game token
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        headers.addAll(buildSignedHeaders("apatdc", "apadky", flag));
        headers.addAll(buildSignedHeaders("apabCry", "apabCryKy", bid));
        // The response always passes through unchanged. The access token is stored only when the
        // body parses and has accessTokenData, and nothing is replaced on failure.
        return request(ApiUrls3.getInstance().bindAccountUrl, headers, params).map(response -> {
            UserLoginEntity bean = JsonUtil.fromJson(response, UserLoginEntity.class);
            if (bean != null && bean.accessTokenData != null) {
                LoginSession.getInstance().setAccessToken(bean.accessTokenData.accessToken);
            }
            return response;
        });
    }

    /**
     * @param flag       flag
     * @param serviceId  serviceId
     * @param loginModel loginModel
     * @param bid        bid
     * @return resp
     */
    public Observable<String> loginWithBid(String flag, String serviceId, String loginModel, String bid) {
        HttpParams params = newParams();
        params.put("serviceId", serviceId);
        params.put("loginModel", loginModel);
        Map<String, String> checkParams = buildCheckParams();
        String modelName = DeviceInfo.getModel();
        // checkToken and authKey are sent but left out of this signature. The signature instead
        // covers os "1", phoneModel, loginModel and bid.
        params.put("checkToken", URLEncoder.encode(checkParams.get("checkToken")));
        params.put("phoneModel", URLEncoder.encode(modelName));
        params.put("authKey", checkParams.get("authKey"));
        params.put("bid", bid);
        params.put("imei", DeviceInfo.getImei(context));
        params.put("mac", DeviceInfo.getMac(context));
        params.put("virtualManufacturer", DeviceInfo.getManufacturer());
        params.put("virtualMachine", DeviceInfo.getModel());
        params.put("networkType", NetworkTypeProvider.getNetworkType(AppComponents.getInstance().getContext()));

        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("os", "1");
        extMap.put("phoneModel", modelName);
        extMap.put("loginModel", loginModel);
        extMap.put("bid", bid);
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);

        List<HttpHeader> headers = new ArrayList<>();
        // append game token
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        // Same three header pairs, in the same order, as bindAccount.
        headers.addAll(buildSignedHeaders("apatdc", "apadky", flag));
        headers.addAll(buildSignedHeaders("apabCry", "apabCryKy", bid));
        return request(ApiUrls3.getInstance().regainAccountUrl, headers, params);
    }

    /**
     * Loads the table on every call and returns a new mutable list of exactly two headers:
     * headerKey holding decodeTokenKey decoded with the table's "value" entry, and keyKey holding
     * the table's "key" entry. Callers append to it, as requestVerifyCode does with deviceMark.
     */
    private List<HttpHeader> buildSignedHeaders(String headerKey, String keyKey, String decodeTokenKey) {
        Map<String, String> tableMap = TableDecoder.loadTable(context);
        String value = tableMap.get("value");
        String decodeToken = TableDecoder.decode(decodeTokenKey, value);
        String keyToken = tableMap.get("key");
        List<HttpHeader> list = new ArrayList<>();
        list.add(new HttpHeaderPair(headerKey, decodeToken));
        list.add(new HttpHeaderPair(keyKey, keyToken));
        return list;
    }

    /**
     * Decodes the stored login token the same way buildSignedHeaders decodes its input. The map
     * holds the raw decoded token under "checkToken" and the table key under "authKey", and
     * callers URL-encode checkToken only for params.
     */
    private Map<String, String> buildCheckParams() {
        Map<String, String> map = new HashMap<>();

        Map<String, String> tableMap = TableDecoder.loadTable(context);
        String value = tableMap.get("value");
        String decodeToken = TableDecoder.decode(LoginSession.getInstance().getLoginToken(), value);
        String keyToken = tableMap.get("key");

        map.put("checkToken", decodeToken);
        map.put("authKey", keyToken);
        return map;
    }

    /**
     * @param mobile  mobile
     * @param umsCode umsCode
     * @return Flowable<UserLoginEntity> info
     */
    public Flowable<UserLoginEntity> loginBySms(String mobile, String umsCode) {
        // Signs the same fields as registerByMobile but does not send registerModel,
        // packageChannel or urlParams. It uses the same two header pairs and a fixed URL.
        HttpParams params = newParams();
        params.put("mobile", mobile);
        params.put("umsCode", umsCode);
        String phoneModel = DeviceInfo.getModel();
        params.put("phoneModel", URLEncoder.encode(phoneModel));
        params.put("serviceId", LoginSession.getInstance().getServiceId());
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("serviceId", LoginSession.getInstance().getServiceId());
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("os", "1");
        extMap.put("phoneModel", phoneModel);
        extMap.put("mobile", mobile);
        extMap.put("umsCode", umsCode);
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);
        String flag = DeviceInfo.getDeviceId(context);
        List<HttpHeader> headers = new ArrayList<>();
        headers.addAll(buildSignedHeaders("apatdc", "apadky", flag));
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        String url = "https://api.sdkhost.example/platform/sdk/login_by_mobile";
        // The single response is turned into a Flowable with a BUFFER strategy, so it waits until
        // downstream requests it. It is then parsed into UserLoginEntity without updating
        // LoginSession.
        return request(url, headers, params).toFlowable(BackpressureStrategy.BUFFER).map(response -> JsonUtil.fromJson(response, UserLoginEntity.class));
    }

    /**
     * @param account  account
     * @param password password
     * @return Flowable<FindBackUserInfoEntity> info
     */
    public Flowable<FindBackUserInfoEntity> loginByPasswordInfo(String account, String password) {
        // serviceId comes from LoginSession. The signature covers account, the encoded password,
        // the raw check token, authKey and os "1", and only the game-token header pair is sent.
        HttpParams params = newParams();
        params.put("account", account);
        params.put("password", RequestSigner.encodePassword(password));
        Map<String, String> tableMap = TableDecoder.loadTable(context);
        String value = tableMap.get("value");
        String code = TableDecoder.decode(LoginSession.getInstance().getLoginToken(), value);
        String serviceId = LoginSession.getInstance().getServiceId();
        String key = tableMap.get("key");
        String encodedCode = URLEncoder.encode(code);
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("account", account);
        extMap.put("password", RequestSigner.encodePassword(password));
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("checkToken", code);
        extMap.put("authKey", key);
        extMap.put("os", "1");
        String signStr = RequestSigner.sign(extMap, true);
        params.put("signStr", signStr);
        params.put("serviceId", serviceId);
        params.put("checkToken", encodedCode);
        params.put("authKey", key);
        List<HttpHeader> headers = new ArrayList<>();
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        String url = "https://api.sdkhost.example/platform/sdk/login_by_password";
        return request(url, headers, params).toFlowable(BackpressureStrategy.BUFFER).map(response -> JsonUtil.fromJson(response, FindBackUserInfoEntity.class));
    }

    /**
     * @return Flowable<String> info
     */
    public Flowable<String> confirmLoginByPassword() {
        // Takes no arguments: the login token, service id, device model and device id come from
        // the session and the device, and the bid comes from AppComponents account info.
        HttpParams params = newParams();
        Map<String, String> tableMap = TableDecoder.loadTable(context);
        String value = tableMap.get("value");
        String code = TableDecoder.decode(LoginSession.getInstance().getLoginToken(), value);
        String serviceId = LoginSession.getInstance().getServiceId();
        String key = tableMap.get("key");
        String encodedCode = URLEncoder.encode(code);
        HashMap<String, String> extMap = new HashMap<>();
        String phoneModel = DeviceInfo.getModel();
        extMap.put("serviceId", serviceId);
        extMap.put("versionCode", LoginSession.getInstance().getVersionCode());
        extMap.put("checkToken", code);
        extMap.put("authKey", key);
        extMap.put("os", "1");
        extMap.put("phoneModel", phoneModel);

        String signStr = RequestSigner.sign(extMap, true);
        params.put("phoneModel", URLEncoder.encode(phoneModel));
        params.put("signStr", signStr);
        params.put("serviceId", serviceId);
        params.put("checkToken", encodedCode);
        params.put("authKey", key);
        // networkType is sent but not signed. phoneModel is signed raw and sent URL-encoded.
        params.put("networkType", NetworkTypeProvider.getNetworkType(AppComponents.getInstance().getContext()));
        List<HttpHeader> headers = new ArrayList<>();
        String flag = DeviceInfo.getDeviceId(context);
        headers.addAll(buildSignedHeaders("apatg", "apatky", LoginSession.getInstance().getGameToken()));
        headers.addAll(buildSignedHeaders("apatdc", "apadky", flag));
        headers.addAll(buildSignedHeaders("apabCry", "apabCryKy", AppComponents.getInstance().getAccountInfo().getBid()));
        String url = "https://api.sdkhost.example/platform/sdk/confirm_login_by_password";
        // Returns the raw response string; nothing is parsed or stored in LoginSession.
        return request(url, headers, params).toFlowable(BackpressureStrategy.BUFFER);
    }
}
