package unnamed;

/**
 * Web pages the app opens.
 */
public final class AppUrls {
    private AppUrls() {
    }

    /** 星途充值协议 */
    public static final String rechargeProtocol = "https://m.startrip.example/view/protocol/recharge";

    /** 星途币 page, reached from the profit exchange entry */
    public static final String coinPage = "https://m.startrip.example/view/wallet/coin";
}
