/*
 * Part of the game server stand-in (stubs/): the player hub (api/PlayerHub/...). Live wins are the
 * winning bets the games recorded in the players' history; transfers move wallet money between two
 * players and stay in a ledger; tickets, an inbox (a note for each received transfer, ticket and
 * 2FA change) and a 2FA PIN are kept per player.
 */
package gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HubRoutes {

    private final GameServer server;
    private final List<JSONObject> transfers = new ArrayList<>();
    private final List<JSONObject> tickets = new ArrayList<>();
    private final List<JSONObject> notes = new ArrayList<>();
    private final Map<String, String> pins = new HashMap<>();

    private HubRoutes(GameServer server) {
        this.server = server;
    }

    static void register(GameServer server) {
        new HubRoutes(server).routes();
    }

    private void routes() {
        String api = "/api/PlayerHub/";
        server.route(api + "live_wins", request -> {
            List<JSONObject> wins = new ArrayList<>();
            for (GameServer.User user : server.users.values()) {
                for (JSONObject played : user.history) {
                    if (played.optDouble("payout_amount", 0) > 0) {
                        wins.add(new JSONObject().put("player", user.name.isEmpty() ? "Player #" + user.id : user.name)
                                .put("game", played.optString("game")).put("payout_amount", played.getDouble("payout_amount"))
                                .put("added_date", played.optString("added_date")));
                    }
                }
            }
            wins.sort((a, b) -> b.optString("added_date").compareTo(a.optString("added_date")));
            return answer(request).put("wins", new JSONArray(wins.subList(0, Math.min(wins.size(), 20))));
        });
        server.route(api + "transfer_history", request -> answer(request).put("history",
                mine(transfers, request, "sender_id", "receiver_id")));
        server.route(api + "transfer", request -> {
            GameServer.User sender = server.user(request);
            String to = request.param("recipient");
            GameServer.User receiver = null;
            for (GameServer.User user : server.users.values()) {
                if (user != sender && (user.id.equals(to) || user.mobile.equals(to))) {
                    receiver = user;
                }
            }
            double amount = Double.parseDouble(request.param("amount"));
            String refusal = receiver == null ? "No other player has that mobile or id"
                    : amount < 10 ? "The least you can send is ₹10"
                    : amount > sender.wallet ? "Insufficient balance" : null;
            if (refusal != null) {
                return answer(request).put("code", 400).put("message", refusal);
            }
            sender.wallet -= amount;
            receiver.wallet += amount;
            transfers.add(new JSONObject().put("id", transfers.size() + 1).put("sender_id", number(sender.id))
                    .put("receiver_id", number(receiver.id)).put("receiver_mobile", receiver.mobile)
                    .put("amount", amount).put("note", request.param("note")).put("added_date", now()));
            note(receiver, "Transfer received", "₹" + amount + " from #" + sender.id);
            return answer(request).put("message", "Sent ₹" + amount + " to #" + receiver.id);
        });
        server.route(api + "tickets", request -> answer(request).put("tickets", mine(tickets, request, "user_id")));
        server.route(api + "create_ticket", request -> {
            GameServer.User user = server.user(request);
            int id = tickets.size() + 1;
            tickets.add(new JSONObject().put("id", id).put("user_id", number(user.id))
                    .put("subject", request.param("subject")).put("message", request.param("message"))
                    .put("status", 0).put("added_date", now()));
            note(user, "Ticket #" + id + " received", request.param("subject"));
            return answer(request).put("message", "Ticket #" + id + " submitted");
        });
        server.route(api + "notifications", request ->
                answer(request).put("notifications", mine(notes, request, "user_id")));
        server.route(api + "mark_read", request -> {
            for (JSONObject note : notes) {
                if (note.getInt("id") == Integer.parseInt(request.param("notification_id"))
                        && note.getInt("user_id") == number(server.user(request).id)) {
                    note.put("is_read", 1);
                    return answer(request).put("message", "Marked read");
                }
            }
            return answer(request).put("code", 404).put("message", "No such notification");
        });
        server.route(api + "two_fa_status", request -> twoFa(request, server.user(request)));
        server.route(api + "toggle_two_fa", request -> {
            GameServer.User user = server.user(request);
            String pin = request.param("otp");
            boolean enable = request.param("enabled").equals("1");
            if (enable ? !pin.matches("\\d{4}|\\d{6}") : !pin.equals(pins.get(user.id))) {
                return twoFa(request, user).put("code", 400)
                        .put("message", enable ? "The PIN must be 4 or 6 digits" : "Wrong PIN");
            }
            if (enable) {
                pins.put(user.id, pin);
            } else {
                pins.remove(user.id);
            }
            note(user, "2FA " + (enable ? "enabled" : "disabled"), "Your account's two-factor PIN changed");
            return twoFa(request, user).put("message", enable ? "2FA enabled" : "2FA disabled");
        });
        server.route(api + "verify_two_fa", request -> {
            String pin = pins.get(server.user(request).id);
            boolean verified = pin != null && pin.equals(request.param("pin"));
            return answer(request).put("code", verified ? 200 : 400).put("verified", verified)
                    .put("message", verified ? "PIN verified" : "Wrong PIN");
        });
    }

    /** code 200 and the asking player's wallet. */
    private JSONObject answer(GameServer.Request request) throws JSONException {
        return new JSONObject().put("code", 200).put("wallet", server.user(request).wallet);
    }

    private JSONObject twoFa(GameServer.Request request, GameServer.User user) throws JSONException {
        String pin = pins.get(user.id);
        return answer(request).put("enabled", pin != null).put("secret", pin == null ? "" : pin);
    }

    /** The records that name the asking player in one of the fields, newest first. */
    private JSONArray mine(List<JSONObject> records, GameServer.Request request, String... fields) {
        int id = number(server.user(request).id);
        JSONArray out = new JSONArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            for (String field : fields) {
                if (records.get(i).optInt(field) == id) {
                    out.put(records.get(i));
                    break;
                }
            }
        }
        return out;
    }

    private void note(GameServer.User user, String title, String body) throws JSONException {
        notes.add(new JSONObject().put("id", notes.size() + 1).put("user_id", number(user.id)).put("title", title)
                .put("body", body).put("is_read", 0).put("added_date", now()));
    }

    private static int number(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
