package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The category hunter list routes: a page of a category's hunters by sex, sort, quick-filter tag
 * and filter options; the category's quick-filter tags; its filter config.
 *
 * An empty category_id is the home page's list, which holds the hunters, quick-filter tags and
 * config groups of every category. Sex 0 is anyone, 1 male, 2 female. Sort 0 keeps the hunters'
 * order, 1 is by price rising, 2 by price falling, 3 by orders falling. tag_id below 0 is no tag.
 * filter_json maps a config group's key to the option the hunter must have.
 */
public class CategoryRoutes implements Backend.Routes {
    /** The hunters, in their order. */
    public final List<Hunter> hunters = new CopyOnWriteArrayList<>();
    /** The quick-filter tags and the filter config groups, by category id. */
    public final Map<String, List<Map<String, Object>>> quickFilters = new LinkedHashMap<>();
    public final Map<String, List<Map<String, Object>>> filterConfig = new LinkedHashMap<>();
    /** Hunter list requests answered. */
    public final AtomicInteger listRequests = new AtomicInteger();
    private final Gson gson = new Gson();

    /** A hunter as the list answers it, with the category, tags and options it is found by. */
    public static class Hunter {
        public int viewType = 1;
        public String userId;
        public String nickname;
        public String avatar = "";
        public int sex;
        public int price;
        public String unit = "局";
        public int orderCount;
        public String introduction;
        transient String categoryId;
        transient List<Integer> tagIds;
        transient Map<String, String> options;

        public Hunter(String userId, String nickname, int sex, int price, int orderCount, String categoryId,
               List<Integer> tagIds, Map<String, String> options) {
            this.userId = userId;
            this.nickname = nickname;
            this.sex = sex;
            this.price = price;
            this.orderCount = orderCount;
            this.introduction = nickname + "，接单" + orderCount + "次";
            this.categoryId = categoryId;
            this.tagIds = tagIds;
            this.options = options;
        }
    }

    @Override
    public void register(Backend backend) {
        hunters.add(new Hunter("1001", "小鹿", 2, 20, 130, "1", Arrays.asList(1), options("钻石", "陪玩")));
        hunters.add(new Hunter("1002", "阿峰", 1, 30, 320, "1", Arrays.asList(2), options("大师", "上分")));
        hunters.add(new Hunter("1003", "小雨", 2, 15, 45, "1", Arrays.asList(1, 2), options("黄金", "陪玩")));
        hunters.add(new Hunter("1004", "大熊", 1, 25, 210, "1", Arrays.asList(2), options("钻石", "上分")));
        hunters.add(new Hunter("1005", "老周", 1, 40, 500, "1", Arrays.asList(2), options("大师", "上分")));
        quickFilters.put("1", Arrays.asList(tag(1, "声音好听"), tag(2, "技术大神")));
        filterConfig.put("1", Arrays.asList(group("段位", "level", "黄金", "钻石", "大师"), group("服务", "service_type", "陪玩", "上分")));

        backend.route("/api/index/v2/category_hunter_list", call -> {
            listRequests.incrementAndGet();
            String categoryId = call.param("category_id") == null ? "" : call.param("category_id");
            int sex = intParam(call, "sex", 0);
            int tagId = intParam(call, "tag_id", -1);
            Map<String, String> filters = call.param("filter_json") == null ? new LinkedHashMap<>()
                    : gson.fromJson(call.param("filter_json"), new TypeToken<Map<String, String>>() {}.getType());
            List<Hunter> found = new ArrayList<>();
            for (Hunter hunter : hunters) {
                if ((categoryId.isEmpty() || categoryId.equals(hunter.categoryId))
                        && (sex == 0 || sex == hunter.sex)
                        && (tagId < 0 || hunter.tagIds.contains(tagId))
                        && hunter.options.entrySet().containsAll(filters.entrySet())) {
                    found.add(hunter);
                }
            }
            switch (intParam(call, "sort", 0)) {
                case 1:
                    found.sort(Comparator.comparingInt(hunter -> hunter.price));
                    break;
                case 2:
                    found.sort(Comparator.comparingInt((Hunter hunter) -> hunter.price).reversed());
                    break;
                case 3:
                    found.sort(Comparator.comparingInt((Hunter hunter) -> hunter.orderCount).reversed());
                    break;
                default:
                    break;
            }
            int page = Math.max(1, intParam(call, "page", 1));
            int pageSize = Math.max(1, intParam(call, "page_size", 20));
            int from = Math.min(found.size(), (page - 1) * pageSize);
            return found.subList(from, Math.min(found.size(), from + pageSize));
        });
        backend.route("/api/index/category_search_tag_list", call -> ofCategory(quickFilters, call));
        backend.route("/api/index/config_by_categoryId", call -> ofCategory(filterConfig, call));
    }

    /** The category's entries; every category's (each once) for an empty category_id. */
    private static List<Map<String, Object>> ofCategory(Map<String, List<Map<String, Object>>> byCategory, Backend.Call call) {
        String categoryId = call.param("category_id") == null ? "" : call.param("category_id");
        if (!categoryId.isEmpty()) {
            return byCategory.getOrDefault(categoryId, new ArrayList<>());
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (List<Map<String, Object>> entries : byCategory.values()) {
            entries.stream().filter(entry -> !all.contains(entry)).forEach(all::add);
        }
        return all;
    }

    private static int intParam(Backend.Call call, String name, int fallback) {
        String value = call.param(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static Map<String, String> options(String level, String serviceType) {
        Map<String, String> options = new LinkedHashMap<>();
        options.put("level", level);
        options.put("service_type", serviceType);
        return options;
    }

    private static Map<String, Object> tag(int id, String name) {
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("id", id);
        tag.put("name", name);
        return tag;
    }

    private static Map<String, Object> group(String title, String key, String... options) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("title", title);
        group.put("key", key);
        group.put("options", Arrays.asList(options));
        return group;
    }
}
