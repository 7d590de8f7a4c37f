package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: the pairs sorted by name and joined as "name=value&...", with the
 * app key appended as "&appKey=..." when asked, then MD5 as lower-case hex. A null value counts
 * as empty, so the signature depends on the names and values only, not on the map's order.
 */
public final class RequestSigner {
    private RequestSigner() {
    }

    public static String sign(Map<String, String> params, boolean withAppKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(param.getKey()).append('=').append(param.getValue() == null ? "" : param.getValue());
        }
        if (withAppKey) {
            String appKey = LoginSession.getInstance().getAppKey();
            text.append("&appKey=").append(appKey == null ? "" : appKey);
        }
        return md5(text.toString());
    }

    /** The form a password travels in: its MD5 digest in lower-case hex. */
    public static String encodePassword(String password) {
        return md5(String.valueOf(password));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
