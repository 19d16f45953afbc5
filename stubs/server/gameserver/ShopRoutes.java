/*
 * Part of the game server stand-in (stubs/): the chip shop's routes. The plan list, the daily wheel's
 * coins (added to the wallet), orders and their payment status. Payment is a stand-in that never
 * takes money: every order stays unpaid ("pending"), so no purchase completes here.
 */
package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ShopRoutes {
    /** The plans on sale: id, coin, title, price. */
    public static final List<JSONObject> PLANS = new ArrayList<>();
    static final Map<String, JSONObject> ORDERS = new ConcurrentHashMap<>();

    static {
        int[][] plans = {{1, 1000, 99}, {2, 5000, 449}, {3, 12000, 999}};
        for (int[] plan : plans) {
            PLANS.add(new JSONObject(Map.of("id", String.valueOf(plan[0]), "coin", String.valueOf(plan[1]),
                    "title", plan[1] + " Chips", "price", String.valueOf(plan[2]))));
        }
    }

    private ShopRoutes() {
    }

    static void register(GameServer server) {
        server.route("/api/Plan/chips_plan", request -> PLANS.isEmpty()
                ? new JSONObject().put("code", "404").put("message", "No plans")
                : new JSONObject().put("code", "200").put("message", "Success").put("PlanDetails", new JSONArray(PLANS)));
        server.route("/api/User/spin_reward", request -> {
            GameServer.User user = server.user(request);
            int coin;
            try {
                coin = Integer.parseInt(request.param("coin"));
            } catch (NumberFormatException e) {
                coin = 0;
            }
            if (coin <= 0) {
                return new JSONObject().put("code", "406").put("message", "Invalid reward");
            }
            user.wallet += coin;
            user.history.add(new JSONObject().put("game", "spin_reward").put("amount", coin));
            return new JSONObject().put("code", "200").put("message", coin + " coins added to your wallet")
                    .put("wallet", user.wallet);
        });
        server.route("/api/Payment/place_order", request -> {
            GameServer.User user = server.user(request);
            String orderId = "ORD" + (ORDERS.size() + 1) + "U" + user.id;
            JSONObject order = new JSONObject().put("order_id", orderId).put("user_id", user.id)
                    .put("plan_id", request.param("plan_id")).put("amount", request.param("amount"));
            ORDERS.put(orderId, order);
            String host = request.headers.getOrDefault("host", "127.0.0.1");
            return new JSONObject(order.toString()).put("code", "200")
                    .put("url", "http://" + host + "/api/Payment/page?order_id=" + orderId);
        });
        server.route("/api/Payment/page", request -> "Order " + request.param("order_id") + ": pay by UPI");
        server.route("/api/Payment/status", request -> ORDERS.containsKey(request.param("order_id"))
                ? new JSONObject().put("code", "200").put("status", "pending").put("message", "Payment pending")
                : new JSONObject().put("code", "404").put("status", "failed").put("message", "Order not found"));
    }
}
