package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The quick order (call tab) routes: the game categories with their areas and segments, the
 * levels a segment can be boosted with and their prices (with the caller's coin balance), the
 * caller's coupons usable on an amount, the check whether hunters of a level are online, and
 * placing an order, which uses up its coupon.
 *
 * A level's price in yuan is 10 × level + 5 × the segment's weight; its config id is
 * categoryId × 100 + level. Hunters online per level config id start as {@link #DEFAULT_ONLINE}
 * and may be changed in {@link #online}.
 */
public class TopSpeedRoutes implements Backend.Routes {
    /** Online hunters of levels 1, 2 and 3 at start. */
    static final int[] DEFAULT_ONLINE = {5, 2, 0};
    /** Hunters a level needs online for an order to go through at once. */
    static final int ENOUGH_HUNTERS = 3;
    static final String[] LEVEL_NAMES = {"普通猎人", "金牌猎人", "王牌猎人"};

    /** The categories answered, in order; each a map in the form the app reads. */
    public final List<Map<String, Object>> categories = new ArrayList<>();
    /** Online hunters by level config id. */
    public final Map<Integer, Integer> online = new ConcurrentHashMap<>();
    /** Placed orders by id: their price in yuan after the coupon. */
    public final Map<Integer, Integer> orders = new ConcurrentHashMap<>();
    public int unitLimit = 3;

    @Override
    public void register(Backend backend) {
        categories.add(category(1, "峡谷对战", 0, new String[0], new String[]{"青铜", "白银", "黄金"}));
        categories.add(category(2, "荒岛求生", 7, new String[]{"安卓区", "苹果区"}, new String[]{"铂金", "钻石", "星耀"}));
        for (Map<String, Object> category : categories) {
            for (int level = 1; level <= LEVEL_NAMES.length; level++) {
                online.put(levelConfigId((Integer) category.get("categoryId"), level), DEFAULT_ONLINE[level - 1]);
            }
        }
        backend.route("/api/topSpeed/get_option_list", call -> categories);
        backend.route("/api/topSpeed/get_level_config", call -> {
            Map<String, Object> category = category(Integer.parseInt(call.required("category_id")));
            int weight = Integer.parseInt(call.required("segment_weight"));
            List<Map<String, Object>> levels = new ArrayList<>();
            for (int level = 1; level <= LEVEL_NAMES.length; level++) {
                levels.add(level((Integer) category.get("categoryId"), level, weight));
            }
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("list", levels);
            long coinBalance = backend.accounts.balance(call.account().bid);
            config.put("unitLimit", unitLimit);
            config.put("balance", coinBalance);
            Map<String, Object> coin = new LinkedHashMap<>();
            coin.put("quantityMin", coinBalance);
            coin.put("quantity", String.valueOf(coinBalance));
            config.put("lieyouCoin", coin);
            return config;
        });
        backend.route("/api/coupon/get_order_available_coupons", call -> {
            int amountYuan = Integer.parseInt(call.required("amount")) / 100;
            List<Map<String, Object>> usable = new ArrayList<>();
            for (Map<String, Object> coupon : call.account().coupons) {
                if (amountYuan >= (Integer) coupon.get("minAmount")) {
                    usable.add(coupon);
                }
            }
            return usable;
        });
        backend.route("/api/topSpeed/check_hunter_number", call -> {
            int categoryId = Integer.parseInt(call.required("category_id"));
            int levelConfigId = Integer.parseInt(call.required("level_config_id"));
            segmentWeight(categoryId, call.required("config_json"));
            int level = levelConfigId - categoryId * 100;
            if (level < 1 || level > LEVEL_NAMES.length) {
                throw new Backend.Failure(400, "该等级已下架");
            }
            int count = online.getOrDefault(levelConfigId, 0);
            int best = 0;
            int bestCount = 0;
            for (int other = 1; other <= LEVEL_NAMES.length; other++) {
                int otherCount = online.getOrDefault(levelConfigId(categoryId, other), 0);
                if (other != level && otherCount > bestCount) {
                    best = other;
                    bestCount = otherCount;
                }
            }
            if (count >= ENOUGH_HUNTERS || (count > 0 && bestCount < ENOUGH_HUNTERS)) {
                return check(0, "", level);
            }
            if (count > 0) {
                return check(3, LEVEL_NAMES[level - 1] + "在线较少，" + LEVEL_NAMES[best - 1] + "接单更快", best);
            }
            if (bestCount > 0) {
                return check(2, LEVEL_NAMES[level - 1] + "暂无在线，可以试下" + LEVEL_NAMES[best - 1], best);
            }
            return check(1, "当前暂无猎人在线，请稍后再试", level);
        });
        backend.route("/api/topSpeed/create_order", call -> {
            int categoryId = Integer.parseInt(call.required("game_id"));
            int level = Integer.parseInt(call.required("level_config_id")) - categoryId * 100;
            int number = Integer.parseInt(call.required("number"));
            int weight = segmentWeight(categoryId, call.required("config_json"));
            if (level < 1 || level > LEVEL_NAMES.length || number < 1 || number > unitLimit) {
                throw new Backend.Failure(400, "订单信息有误");
            }
            int price = number * price(level, weight);
            String couponId = call.param("coupon_id");
            Accounts.Account account = call.account();
            if (couponId != null && !couponId.isEmpty() && !couponId.equals("0")) {
                Map<String, Object> coupon = account.coupons.stream().filter(held -> String.valueOf(held.get("id")).equals(couponId))
                        .findFirst().orElseThrow(() -> new Backend.Failure(4201, "红包不存在或已使用"));
                if (price < (Integer) coupon.get("minAmount")) {
                    throw new Backend.Failure(4202, "订单未满" + coupon.get("minAmount") + "元，不能使用该红包");
                }
                if (!account.coupons.remove(coupon)) {
                    throw new Backend.Failure(4201, "红包不存在或已使用");
                }
                price -= (Integer) coupon.get("valueFormat");
            }
            int id;
            synchronized (orders) {
                id = orders.size() + 1;
                orders.put(id, price);
            }
            return id;
        });
    }

    static int levelConfigId(int categoryId, int level) {
        return categoryId * 100 + level;
    }

    static int price(int level, int segmentWeight) {
        return 10 * level + 5 * segmentWeight;
    }

    private Map<String, Object> category(int categoryId) {
        for (Map<String, Object> category : categories) {
            if ((Integer) category.get("categoryId") == categoryId) {
                return category;
            }
        }
        throw new Backend.Failure(400, "没有这个游戏");
    }

    /**
     * The weight of the segment among the chosen options (areas and segments in config_json),
     * which must all belong to the category.
     */
    private int segmentWeight(int categoryId, String configJson) {
        Map<String, Object> category = category(categoryId);
        JsonArray chosen = JsonParser.parseString(configJson).getAsJsonArray();
        for (JsonElement option : chosen) {
            int id = option.getAsJsonObject().get("id").getAsInt();
            for (Object segment : (List<?>) category.get("segmentList")) {
                if ((Integer) ((Map<?, ?>) segment).get("id") == id) {
                    return (Integer) ((Map<?, ?>) segment).get("weight");
                }
            }
        }
        throw new Backend.Failure(400, "请选择段位");
    }

    private Map<String, Object> category(int id, String name, int selectConfigId, String[] areas, String[] segments) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("categoryId", id);
        category.put("categoryName", name);
        category.put("categoryIcon", "");
        category.put("categoryBackground", "");
        category.put("selectConfigId", selectConfigId);
        category.put("districtText", "请选择区服");
        category.put("divisionText", "请选择段位");
        category.put("areaList", options(id * 10, selectConfigId, areas));
        category.put("segmentList", options(id * 10 + 5, id, segments));
        // The first category is the one the screen starts on.
        category.put("isSelected", id == 1);
        return category;
    }

    private static List<Map<String, Object>> options(int firstId, int configId, String[] names) {
        List<Map<String, Object>> options = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("id", firstId + i);
            option.put("configId", configId);
            option.put("weight", i + 1);
            option.put("option", names[i]);
            option.put("status", 1);
            option.put("timeModePrice", 0);
            option.put("roundModePrice", 0);
            option.put("tips", "");
            option.put("timeModePriceFormat", 0);
            option.put("roundModePriceFormat", 0);
            options.add(option);
        }
        return options;
    }

    private static Map<String, Object> level(int categoryId, int level, int segmentWeight) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("id", levelConfigId(categoryId, level));
        entity.put("categoryId", categoryId);
        entity.put("level", level);
        entity.put("levelFormat", LEVEL_NAMES[level - 1]);
        entity.put("priceFormat", price(level, segmentWeight));
        entity.put("explanation", LEVEL_NAMES[level - 1] + "带你上分，每局结算");
        entity.put("orderMark", "段位不同，价格不同");
        // The first level is the one the screen starts on.
        entity.put("isSelected", level == 1);
        return entity;
    }

    private static Map<String, Object> check(int type, String msg, int level) {
        Map<String, Object> check = new LinkedHashMap<>();
        check.put("type", type);
        check.put("msg", msg);
        check.put("level", level);
        check.put("levelFormat", LEVEL_NAMES[level - 1]);
        return check;
    }
}
