package backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Device and account routes (the ApiUrls3 and SDK host paths UserAccountApi calls) and the main
 * screen's user routes (base info, app config, push guide, start coupon, identity status, redeem
 * codes). A device names itself in the "apatdc" header and proves its game token in "apatg".
 */
public class DeviceRoutes implements Backend.Routes {
    /** Redeem codes a test or person adds: code to coupon (id, cover, openValue). */
    public final Map<String, Map<String, String>> redeemCodes = new LinkedHashMap<>();
    /** The app config that get_app_config answers. */
    public final Map<String, Object> appConfig = new LinkedHashMap<>();

    private Accounts accounts;

    @Override
    public void register(Backend backend) {
        accounts = backend.accounts;
        appConfig.put("preload", 1);
        backend.route("/goplay/sdk/get_tag", call -> accounts.gameToken(device(call)));
        backend.route("/goplay/sdk/auto_register", call -> {
            String device = registeredDevice(call);
            boolean isNew = accounts.forDevice(device) == null;
            return login(accounts.register(device), isNew);
        });
        backend.route("/goplay/sdk/auto_login", call -> login(deviceAccount(call), false));
        backend.route("/goplay/sdk/send_ums", call -> sendCode(call));
        backend.route("/goplay/sdk/confirm_login", call -> sendCode(call));
        backend.route("/goplay/sdk/bind_phone", call -> {
            Accounts.Account account = call.account();
            // A binding can be changed only 72 hours after it was made.
            if (account.phone != null && System.currentTimeMillis() - account.phoneBoundAt < 72L * 3600 * 1000) {
                throw new Backend.Failure(-2, "绑定后过72小时，才可以更换绑定手机号。");
            }
            accounts.bindPhone(account, checkedPhone(call));
            return userInfo(account);
        });
        backend.route("/goplay/sdk/get_bind_phone_info", call -> {
            Accounts.Account bound = accounts.forPhone(checkedPhone(call));
            if (bound == null) {
                throw new Backend.Failure(1006, "该手机号未绑定账号");
            }
            // Read by the app as FindBackUserInfoEntity: the accounts bound to the number.
            return Collections.singletonMap("userData", Collections.singletonList(userInfo(bound)));
        });
        backend.route("/goplay/sdk/check_bind_phone", call -> userInfo(call.account()));
        backend.route("/goplay/sdk/get_privetix_info", call -> userInfo(call.account()));
        backend.route("/goplay/sdk/bind_privetix", call -> switchTo(call));
        backend.route("/goplay/sdk/regain_accout", call -> switchTo(call));
        Backend.Route phoneLogin = call -> {
            String phone = checkedPhone(call);
            Accounts.Account account = accounts.forPhone(phone);
            boolean isNew = account == null;
            if (isNew) {
                account = accounts.create();
                accounts.bindPhone(account, phone);
            }
            String device = call.header("apatdc");
            if (device != null && !device.isEmpty()) {
                accounts.attach(device, account);
            }
            return login(account, isNew);
        };
        backend.route("/platform/sdk/login_by_mobile", phoneLogin);
        backend.route("/platform/sdk/new_register_by_mobile", phoneLogin);

        // For a person trying the app: the code last sent to a phone, making a user a hunter, and
        // setting a user's coin balance, host-hunter mark (1) or identification status.
        backend.route("/backend/sms", call -> accounts.smsCode(call.required("mobile")));
        backend.route("/backend/hunter", call -> {
            Accounts.Account account = accounts.get(call.required("bid"));
            if (account == null) {
                throw new Backend.Failure(1005, "账号不存在");
            }
            return accounts.makeHunter(account, Integer.parseInt(call.required("level")));
        });
        backend.route("/backend/account", call -> {
            Accounts.Account account = accounts.get(call.required("bid"));
            if (account == null) {
                throw new Backend.Failure(1005, "账号不存在");
            }
            if (call.param("balance") != null) {
                accounts.balances.put(account.bid, Integer.parseInt(call.param("balance")));
            }
            if (call.param("hostHunter") != null) {
                account.hostHunter = Integer.parseInt(call.param("hostHunter"));
            }
            if (call.param("identificationStatus") != null) {
                account.identificationStatus = Integer.parseInt(call.param("identificationStatus"));
            }
            return baseInfo(account);
        });

        // The base info of the user the app names (right after a login, before it keeps the new
        // token), else of the caller.
        backend.route("/api/home/get_base_info", call -> {
            String bid = call.param("bid");
            Accounts.Account named = bid == null ? null : accounts.get(bid);
            return baseInfo(named != null ? named : call.account());
        });
        backend.route("/api/app/get_app_config", call -> {
            call.account();
            return appConfig;
        });
        backend.route("/api/new_user_push/get_push_info", call -> {
            Accounts.Account account = call.account();
            boolean show = !account.pushGuideShown;
            account.pushGuideShown = true;
            return Collections.singletonMap("show", show ? 1 : 0);
        });
        backend.route("/api/coupon/sendByStart", call -> {
            Accounts.Account account = call.account();
            String message = account.startCouponSent ? "" : "新人优惠券已发放到账户";
            account.startCouponSent = true;
            return Collections.singletonMap("message", message);
        });
        backend.route("/api/home/check_immortal_identification_status",
                call -> Collections.singletonMap("status", call.account().identificationStatus));
        backend.route("/api/coupon/send_password_coupon", call -> {
            call.account();
            Map<String, String> coupon = redeemCodes.remove(call.required("password"));
            if (coupon == null) {
                throw new Backend.Failure(2001, "兑换码无效或已使用");
            }
            return coupon;
        });
    }

    /** Adds a redeem code worth the coupon value; it can be exchanged once. */
    public void addRedeemCode(String code, String couponId, String openValue) {
        Map<String, String> coupon = new LinkedHashMap<>();
        coupon.put("id", couponId);
        coupon.put("cover", "");
        coupon.put("openValue", openValue);
        redeemCodes.put(code, coupon);
    }

    private static String device(Backend.Call call) {
        String device = call.header("apatdc");
        if (device == null || device.isEmpty()) {
            throw new Backend.Failure(1001, "缺少设备标识");
        }
        return device;
    }

    /** The device, which must send the game token it was given. */
    private String registeredDevice(Backend.Call call) {
        String device = device(call);
        if (!device.equals(accounts.deviceForGameToken(call.header("apatg")))) {
            throw new Backend.Failure(1002, "设备令牌无效");
        }
        return device;
    }

    private Accounts.Account deviceAccount(Backend.Call call) {
        Accounts.Account account = accounts.forDevice(registeredDevice(call));
        if (account == null) {
            throw new Backend.Failure(1003, "设备未注册");
        }
        return account;
    }

    private Object sendCode(Backend.Call call) {
        accounts.sendSmsCode(call.required("mobile"));
        // The app reads the answer as the text of the sent code's message (AccountApi.getVerifyText).
        return "验证码已发送";
    }

    private String checkedPhone(Backend.Call call) {
        String phone = call.required("mobile");
        if (!accounts.checkSmsCode(phone, call.required("umsCode"))) {
            throw new Backend.Failure(1004, "验证码错误");
        }
        return phone;
    }

    /** Moves the device to the account named in the "apabCry" header. */
    private Object switchTo(Backend.Call call) {
        Accounts.Account account = accounts.get(call.header("apabCry"));
        if (account == null) {
            throw new Backend.Failure(1005, "账号不存在");
        }
        accounts.attach(registeredDevice(call), account);
        return login(account, false);
    }

    private Map<String, Object> login(Accounts.Account account, boolean isNew) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("itk", "im-" + account.bid);
        answer.put("accessTokenData", Collections.singletonMap("accessToken", accounts.newAccessToken(account)));
        answer.put("userData", Collections.singletonList(userInfo(account)));
        answer.put("isNewUser", isNew);
        return answer;
    }

    private static Map<String, Object> userInfo(Accounts.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("bid", account.bid);
        user.put("bidFormat", account.bid);
        user.put("nickname", account.nickname);
        user.put("mobile", account.phone);
        user.put("isBindMobile", account.phone == null ? 0 : 1);
        return user;
    }

    private static Map<String, Object> baseInfo(Accounts.Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user", userInfo(account));
        info.put("hunter", account.hunter);
        info.put("hostHunter", account.hostHunter);
        return info;
    }
}
