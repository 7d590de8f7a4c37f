package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The coin recharge routes: the recharge page (a user's 星途币 balance, kept in Accounts, the
 * tiers and the tier selected at first) and creating a recharge order, which the payment provider is then to pay.
 * A coin costs 10 fen, on a tier as on a custom amount; an order needs at least 100 coins. The
 * balance grows only by paid orders, and this stand-in is told of none.
 */
public class OrderRoutes implements Backend.Routes {
    public static final String INFO_PATH = "/api/companionCoin/getRechargeInfo";
    public static final String CREATE_ORDER_PATH = "/api/companionCoin/createRechargeOrder";
    public static final int FEN_PER_COIN = 10;
    public static final int MIN_COINS = 100;
    private static final int[] TIER_COINS = {60, 100, 300, 680, 980};
    private static final String DEFAULT_TIER = "p100";

    /** A recharge order as created. */
    public static class Order {
        public String orderId;
        public String payCenterId;
        public String sign;
        public long amount;
        public transient String bid;
        public transient int lieyouCoin;
    }

    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** Recharge page requests answered, by bid. */
    public final Map<String, Integer> infoRequests = new LinkedHashMap<>();

    @Override
    public void register(Backend backend) {
        backend.route(INFO_PATH, call -> {
            String bid = call.required("bid");
            Map<String, Object> info = new LinkedHashMap<>();
            synchronized (this) {
                infoRequests.merge(bid, 1, Integer::sum);
                info.put("balance", String.valueOf(backend.accounts.balance(bid)));
            }
            List<Map<String, Object>> tiers = new ArrayList<>();
            for (int coins : TIER_COINS) {
                Map<String, Object> tier = new LinkedHashMap<>();
                tier.put("productId", "p" + coins);
                tier.put("money", coins * FEN_PER_COIN);
                tier.put("lieyouCoin", coins);
                tier.put("select", false);
                tiers.add(tier);
            }
            info.put("chargeFaceList", tiers);
            info.put("default", DEFAULT_TIER);
            return info;
        });
        backend.route(CREATE_ORDER_PATH, call -> {
            String bid = call.required("bid");
            int coins = Integer.parseInt(call.required("lieyouCoin"));
            long money = Long.parseLong(call.required("money"));
            long deduction = call.param("deduction") == null ? 0 : Long.parseLong(call.param("deduction"));
            if (coins < MIN_COINS) {
                throw new Backend.Failure(4101, "充值金额最低为" + MIN_COINS + "星途币");
            }
            if (money != (long) coins * FEN_PER_COIN || deduction < 0 || deduction > money) {
                throw new Backend.Failure(4102, "充值金额不正确");
            }
            Order order = new Order();
            order.bid = bid;
            order.lieyouCoin = coins;
            order.amount = money - deduction;
            synchronized (this) {
                int number = orders.size() + 1;
                order.orderId = "R" + number;
                order.payCenterId = "PC" + (10000 + number);
            }
            order.sign = sign(order.payCenterId + ":" + order.amount);
            orders.add(order);
            return order;
        });
    }

    private static String sign(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
