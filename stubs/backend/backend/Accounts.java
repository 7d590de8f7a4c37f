package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The backend stand-in's devices and accounts: a device gets a game token, then one account that
 * it keeps on later registrations; each login hands out a new access token. Also the SMS codes
 * sent to phone numbers, the phones bound to accounts, the users' coin balances and their coupons
 * (a new account gets the new-user coupons).
 */
public class Accounts {
    /** One account. hunter is null until the user becomes a hunter. */
    public static class Account {
        public final String bid;
        public String nickname;
        public String phone;
        /** When the phone was bound, in milliseconds. */
        public long phoneBoundAt;
        public Map<String, Object> hunter;
        public boolean pushGuideShown;
        public boolean startCouponSent;
        /** 1 for a host hunter; the identification status the server keeps. 0 unless set. */
        public int hostHunter;
        public int identificationStatus;
        /** The coupons: id, name, valueFormat (yuan) and the least amount (yuan) it applies to. */
        public final List<Map<String, Object>> coupons = new CopyOnWriteArrayList<>();

        Account(String bid) {
            this.bid = bid;
            this.nickname = "用户" + bid;
            addCoupon(1, "满30减5", 5, 30);
            addCoupon(2, "满60减10", 10, 60);
        }

        public void addCoupon(int id, String name, int value, int minAmount) {
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("id", id);
            coupon.put("name", name);
            coupon.put("valueFormat", value);
            coupon.put("minAmount", minAmount);
            coupons.add(coupon);
        }
    }

    /** The users' coin balances by bid; 0 when not there. */
    public final Map<String, Integer> balances = new ConcurrentHashMap<>();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> deviceGameTokens = new HashMap<>();
    private final Map<String, String> gameTokenDevices = new HashMap<>();
    private final Map<String, String> deviceAccounts = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> phoneAccounts = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextBid = 100001;

    /** The device's game token, made on its first request. */
    public synchronized String gameToken(String deviceId) {
        return deviceGameTokens.computeIfAbsent(deviceId, device -> {
            String token = UUID.randomUUID().toString();
            gameTokenDevices.put(token, device);
            return token;
        });
    }

    /** The device that holds this game token, or null. */
    public synchronized String deviceForGameToken(String gameToken) {
        return gameToken == null ? null : gameTokenDevices.get(gameToken);
    }

    public synchronized Account forDevice(String deviceId) {
        String bid = deviceAccounts.get(deviceId);
        return bid == null ? null : accounts.get(bid);
    }

    public synchronized Account forGameToken(String gameToken) {
        String device = deviceForGameToken(gameToken);
        return device == null ? null : forDevice(device);
    }

    public synchronized Account forAccessToken(String accessToken) {
        String bid = accessTokens.get(accessToken);
        return bid == null ? null : accounts.get(bid);
    }

    public synchronized Account get(String bid) {
        return accounts.get(bid);
    }

    public synchronized Account create() {
        Account account = new Account(String.valueOf(nextBid++));
        accounts.put(account.bid, account);
        return account;
    }

    /** The device's account, made and attached on its first registration. */
    public synchronized Account register(String deviceId) {
        Account account = forDevice(deviceId);
        if (account == null) {
            account = create();
            attach(deviceId, account);
        }
        return account;
    }

    /** Makes the device log in to the account from now on. */
    public synchronized void attach(String deviceId, Account account) {
        deviceAccounts.put(deviceId, account.bid);
    }

    public synchronized String newAccessToken(Account account) {
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, account.bid);
        return token;
    }

    /** Sends a new 6-digit code to the phone (kept here; read it with smsCode). */
    public synchronized String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code last sent to the phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the one sent to the phone; a matching code is used up. */
    public synchronized boolean checkSmsCode(String phone, String code) {
        if (code != null && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    /** Binds the phone to the account, moving it from any account that had it; the old number no longer finds it. */
    public synchronized void bindPhone(Account account, String phone) {
        Account previous = forPhone(phone);
        if (previous != null) {
            previous.phone = null;
        }
        if (account.phone != null) {
            phoneAccounts.remove(account.phone);
        }
        account.phone = phone;
        account.phoneBoundAt = System.currentTimeMillis();
        phoneAccounts.put(phone, account.bid);
    }

    public synchronized Account forPhone(String phone) {
        String bid = phoneAccounts.get(phone);
        return bid == null ? null : accounts.get(bid);
    }

    public int balance(String bid) {
        return balances.getOrDefault(bid, 0);
    }

    /** Makes the user a hunter with the given level; the hunter info then reports it. */
    public synchronized Map<String, Object> makeHunter(Account account, int level) {
        Map<String, Object> hunter = new LinkedHashMap<>();
        hunter.put("bid", account.bid);
        hunter.put("level", level);
        hunter.put("status", 1);
        account.hunter = hunter;
        return hunter;
    }
}
