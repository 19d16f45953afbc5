/*
 * Part of the game server stand-in (stubs/): the menus' routes. Redeem options and withdrawals (taken from
 * the wallet, refused above it, kept in a withdrawal log), the transactions history from what the user
 * played, the ranking categories by what the user played, and referrals: who referred whom (REFERRER),
 * each referral crediting the referrer a bonus, listed by level of the referral tree.
 */
package gameserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MenusRoutes {
    /** The redeem options: id, title, coins taken from the wallet, money paid out. */
    static final int[][] REDEEM = {{1, 500, 50}, {2, 1000, 100}, {3, 5000, 500}};
    /** Ranking categories by the coins a user has played. */
    static final String[] CATEGORIES = {"Bronze", "Silver", "Gold", "Platinum"};
    static final int[] CATEGORY_COINS = {0, 1000, 10000, 100000};
    static final int REFERRAL_BONUS = 50;
    /** Referred user id to the id of the user who referred them, and when. */
    public static final Map<String, String> REFERRER = new ConcurrentHashMap<>();
    static final Map<String, String> REFERRED_AT = new ConcurrentHashMap<>();
    static final Map<String, List<JSONObject>> WITHDRAWALS = new ConcurrentHashMap<>();

    private MenusRoutes() {
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Records that referrer brought user in, and credits the referrer's bonus. */
    public static void refer(GameServer server, String referrer, String user) {
        REFERRER.put(user, referrer);
        REFERRED_AT.put(user, now());
        server.user(referrer).wallet += REFERRAL_BONUS;
    }

    /** The users level steps below id in the referral tree (level 1: those id referred). */
    static List<String> referred(String id, int level) {
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, String> entry : REFERRER.entrySet()) {
            if (entry.getValue().equals(id)) {
                found.add(entry.getKey());
            }
        }
        if (level <= 1) {
            return found;
        }
        List<String> deeper = new ArrayList<>();
        for (String child : found) {
            deeper.addAll(referred(child, level - 1));
        }
        return deeper;
    }

    /** The coins a history entry moved, whatever its game calls them. */
    static String coins(JSONObject item) {
        for (String key : new String[]{"amount", "bet_amount", "bet", "win", "pot", "tip"}) {
            if (item.has(key)) {
                return item.opt(key).toString();
            }
        }
        return "0";
    }

    static String letters(String text) {
        return text.toLowerCase(Locale.US).replaceAll("[^a-z]", "");
    }

    static void register(GameServer server) {
        server.route("/api/Redeem/list", request -> {
            JSONArray list = new JSONArray();
            for (int[] option : REDEEM) {
                list.put(new JSONObject().put("id", String.valueOf(option[0])).put("title", "Redeem " + option[2])
                        .put("coin", String.valueOf(option[1])).put("amount", String.valueOf(option[2])).put("img", "redeem_" + option[0] + ".png"));
            }
            return new JSONObject().put("code", "200").put("message", "Success").put("List", list);
        });
        // "1" once the profile (AccountRoutes' api/User/profile) holds the Aadhaar card number, else "0".
        server.route("/api/user/check_adhar", request -> {
            GameServer.User user = server.user(request);
            GameServer.Request asked = new GameServer.Request("POST", "/api/User/profile", "");
            asked.params.put("user_id", user.id);
            asked.params.put("token", user.token);
            JSONObject profile = (JSONObject) server.routes.get("/api/User/profile").handle(asked);
            String aadhaar = profile.getJSONArray("user_data").getJSONObject(0).optString("adhar_card");
            return new JSONObject().put("code", "200").put("message", aadhaar.isEmpty() ? "0" : "1");
        });
        server.route("/api/Redeem/Withdraw", request -> {
            GameServer.User user = server.user(request);
            int[] option = null;
            for (int[] candidate : REDEEM) {
                if (String.valueOf(candidate[0]).equals(request.param("redeem_id"))) {
                    option = candidate;
                }
            }
            if (option == null) {
                return new JSONObject().put("code", "404").put("message", "No such redeem option");
            }
            if (option[1] > user.wallet) {
                return new JSONObject().put("code", "406").put("message", "Insufficient wallet balance");
            }
            user.wallet -= option[1];
            List<JSONObject> log = WITHDRAWALS.computeIfAbsent(user.id, key -> new ArrayList<>());
            log.add(new JSONObject().put("id", String.valueOf(log.size() + 1)).put("coin", String.valueOf(option[1]))
                    .put("mobile", request.param("mobile")).put("user_name", user.name).put("user_mobile", user.mobile)
                    .put("status", "Pending").put("updated_date", now()));
            return new JSONObject().put("code", "200").put("message", "Successfully Withdrawn").put("wallet", user.wallet);
        });
        server.route("/api/Redeem/WithDrawal_log", request -> new JSONObject().put("code", "200").put("message", "Success")
                .put("List", new JSONArray(WITHDRAWALS.getOrDefault(server.user(request).id, List.of()))));
        server.route("/api/User/winning_history", request -> {
            GameServer.User user = server.user(request);
            String game = letters(request.param("game"));
            JSONArray list = new JSONArray();
            for (JSONObject item : user.history) {
                String played = item.optString("game");
                if (game.isEmpty() || letters(played).equals(game)) {
                    list.put(new JSONObject().put("id", item.optString("id", String.valueOf(list.length() + 1)))
                            .put("coin", coins(item)).put("price", played).put("updated_date", item.optString("added_date")));
                }
            }
            return new JSONObject().put("code", "200").put("message", "Success").put("AllPurchase", list);
        });
        server.route("/api/User/user_category", request -> {
            GameServer.User user = server.user(request);
            double played = 0;
            for (JSONObject item : user.history) {
                try {
                    played += Math.abs(Double.parseDouble(coins(item)));
                } catch (NumberFormatException e) {
                    // not a number of coins
                }
            }
            JSONArray data = new JSONArray();
            String category = CATEGORIES[0];
            for (int i = 0; i < CATEGORIES.length; i++) {
                data.put(new JSONObject().put("name", CATEGORIES[i]).put("amount", String.valueOf(CATEGORY_COINS[i])));
                if (played >= CATEGORY_COINS[i]) {
                    category = CATEGORIES[i];
                }
            }
            return new JSONObject().put("code", "200").put("message", "Success").put("user_category", category).put("data", data);
        });
        GameServer.Route referrals = request -> {
            String id = server.user(request).id;
            int level;
            try {
                level = Integer.parseInt(request.param("level"));
            } catch (NumberFormatException e) {
                level = 1;
            }
            JSONArray list = new JSONArray();
            for (String referred : referred(id, level)) {
                GameServer.User user = server.user(referred);
                list.put(new JSONObject().put("id", referred).put("coin", String.valueOf(REFERRAL_BONUS))
                        .put("refer_count", String.valueOf(referred(referred, 1).size())).put("name", user.name)
                        .put("referral_code", referred).put("added_date", REFERRED_AT.get(referred)).put("email", user.mobile));
            }
            return new JSONObject().put("code", "200").put("message", "Success").put("refferearnlog", list);
        };
        server.route("/api/User/reffer_earn", referrals);
        server.route("/api/User/reffer_level", referrals);
        // A tenth of each purchase the referred users made; the billing stand-in stays unpaid, so none completes here.
        server.route("/api/User/purchase_reffer", request -> {
            JSONArray list = new JSONArray();
            for (String referred : referred(server.user(request).id, 1)) {
                GameServer.User user = server.user(referred);
                for (JSONObject item : user.history) {
                    if (item.optString("game").equals("purchase")) {
                        list.put(new JSONObject().put("id", String.valueOf(list.length() + 1))
                                .put("coin", String.valueOf(Double.parseDouble(coins(item)) / 10)).put("level", "1")
                                .put("name", user.name).put("added_date", item.optString("added_date")));
                    }
                }
            }
            return new JSONObject().put("code", "200").put("message", "Success").put("purchaserefferlog", list);
        });
    }
}
