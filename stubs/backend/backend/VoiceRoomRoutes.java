package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The voice room's rocket routes: a room's rocket numbers, and starting one of its rockets.
 *
 * A room the server has not seen yet starts with {@link #DEFAULT_ROCKETS} rockets for the day, all
 * left, and one double card. A start takes one rocket left (failure 30001 when none is), and one
 * double card when use_double is 1 (failure 30002 when none is); it answers 1, started.
 */
public class VoiceRoomRoutes implements Backend.Routes {
    static final int DEFAULT_ROCKETS = 3;

    /** A room's rockets, as the rocket number answer gives them. */
    public static class Rockets {
        public int number = DEFAULT_ROCKETS;
        public int waitNumber = DEFAULT_ROCKETS;
        public int useDouble = 1;
    }

    public final Map<String, Rockets> rooms = new ConcurrentHashMap<>();
    /** Start requests received. */
    public final AtomicInteger startRequests = new AtomicInteger();

    public Rockets room(String roomId) {
        return rooms.computeIfAbsent(roomId, id -> new Rockets());
    }

    @Override
    public void register(Backend backend) {
        backend.route("/api/rocket/get_rocket_number", call -> room(call.required("room_id")));
        backend.route("/api/rocket/open_rocket_activity", call -> {
            startRequests.incrementAndGet();
            Rockets rockets = room(call.required("room_id"));
            boolean useDouble = "1".equals(call.param("use_double"));
            synchronized (rockets) {
                if (rockets.waitNumber <= 0) {
                    throw new Backend.Failure(30001, "今日火箭次数已用完");
                }
                if (useDouble && rockets.useDouble <= 0) {
                    throw new Backend.Failure(30002, "暂无双倍卡");
                }
                rockets.waitNumber--;
                if (useDouble) {
                    rockets.useDouble--;
                }
            }
            return 1;
        });
    }
}
