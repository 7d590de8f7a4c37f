package unnamed;

/**
 * The names of the pay channels as the pay component takes them.
 */
public final class PayChannels {
    private PayChannels() {
    }

    public static String wechat() {
        return "wechat";
    }

    public static String alipay() {
        return "alipay";
    }
}
