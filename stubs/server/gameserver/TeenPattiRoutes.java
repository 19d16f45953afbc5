/*
 * Part of the game server stand-in (stubs/): the table lists and the Teen Patti table on the socket.io
 * namespace /teenpatti. The player sits at a table of the chosen boot value with one to three
 * computer players; rounds are dealt from a shuffled deck, boot and chaals go from the wallets to
 * the pot, and the pot goes to the best hand (trail, pure sequence, sequence, colour, pair, high
 * card) or to the last player who has not packed. Also the dealer's tip route, and the gift list with
 * sending a gift (the tip route with a gift_id), which costs the gift's coins.
 */
package gameserver;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class TeenPattiRoutes {
    static final int[] BOOTS = {10, 50, 100, 500};
    static final String[] RANKS = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "j", "q", "k", "a"};
    static final String[] HANDS = {"High card", "Pair", "Colour", "Sequence", "Pure sequence", "Trail"};
    static final String[] GIFTS = {"Rose", "Cake", "Crown"};
    static final int[] GIFT_COINS = {10, 50, 500};

    static final class Seat extends TablePlayer {
        List<String> cards = new ArrayList<>();
        boolean packed, seen;

        Seat(String id, String name, GameServer.User user) {
            super(id, name, user);
        }
    }

    static final class Table {
        final String id;
        final int boot;
        final List<Seat> seats = new ArrayList<>();
        SocketIOClient client;
        boolean running;
        double pot, stake;
        String message = "", winner = "";

        Table(String id, int boot) {
            this.id = id;
            this.boot = boot;
        }
    }

    final GameServer server;
    final Map<String, Table> tables = new ConcurrentHashMap<>();
    int nextTable = 100;

    private TeenPattiRoutes(GameServer server) {
        this.server = server;
    }

    static void register(GameServer server) {
        TeenPattiRoutes routes = new TeenPattiRoutes(server);
        server.route("/api/Game/get_table_master", routes::tableList);
        server.route("/api/Game/tip", routes::tip);
        server.route("/api/Game/gift_list", routes::giftList);
        SocketIONamespace ns = server.namespace("/teenpatti");
        ns.addEventListener("get-table", Map.class, (client, data, ack) -> routes.getTable(client, data));
        ns.addEventListener("start-game", Map.class, (client, data, ack) -> routes.act(client, data, "start"));
        ns.addEventListener("see-card", Map.class, (client, data, ack) -> routes.act(client, data, "see"));
        ns.addEventListener("chaal", Map.class, (client, data, ack) -> routes.act(client, data, "chaal"));
        ns.addEventListener("pack-game", Map.class, (client, data, ack) -> routes.act(client, data, "pack"));
        ns.addEventListener("show-game", Map.class, (client, data, ack) -> routes.act(client, data, "show"));
        ns.addEventListener("side-show", Map.class, (client, data, ack) -> routes.act(client, data, "side"));
        ns.addEventListener("switch-table", Map.class, (client, data, ack) -> routes.switchTable(client, data));
        ns.addEventListener("leave-table", Map.class, (client, data, ack) -> routes.tables.remove(id(data)));
        ns.addEventListener("chat", Map.class, (client, data, ack) -> client.sendEvent("chat", new JSONObject()
                .put("user_id", id(data)).put("name", "Player " + id(data)).put("message", data.get("message")).toString()));
    }

    static String id(Map data) {
        Object id = data.get("user_id");
        return id == null || id.toString().isEmpty() ? "1" : id.toString();
    }

    /** The tables of a game: boot value, blinds and limits for Teen Patti, point value for rummy. */
    Object tableList(GameServer.Request request) throws JSONException {
        String game = request.param("game_type");
        JSONArray list = new JSONArray();
        for (int i = 0; i < BOOTS.length; i++) {
            int boot = BOOTS[i];
            JSONObject table = new JSONObject().put("id", "" + (i + 1));
            if (game.startsWith("rummy")) {
                table.put("point_value", "" + boot / 100.0).put("boot_value", "" + boot / 100.0);
            } else {
                long online = tables.values().stream().filter(t -> t.boot == boot).count();
                table.put("boot_value", "" + boot).put("maximum_blind", "4").put("min_amount", "" + boot * 10)
                        .put("pot_limit", "" + boot * 200).put("online_members", "" + online);
            }
            list.put(table);
        }
        return new JSONObject().put("code", 200).put("message", "Success").put("table_data", list);
    }

    Object giftList(GameServer.Request request) throws JSONException {
        JSONArray gifts = new JSONArray();
        for (int i = 0; i < GIFTS.length; i++) {
            gifts.put(new JSONObject().put("id", "" + (i + 1)).put("name", GIFTS[i])
                    .put("image", "gift_" + GIFTS[i].toLowerCase() + ".png").put("coin", "" + GIFT_COINS[i]));
        }
        return new JSONObject().put("code", "200").put("message", "Success").put("Gift", gifts);
    }

    /** A tip to the dealer, or with a gift_id other than "0" a gift, priced by the gift list. */
    Object tip(GameServer.Request request) throws JSONException {
        GameServer.User user = server.user(request);
        int gift = Integer.parseInt(request.param("gift_id").isEmpty() ? "0" : request.param("gift_id"));
        double tip = gift > 0 ? GIFT_COINS[gift - 1] : Double.parseDouble(request.param("tip"));
        if (tip <= 0 || tip > user.wallet) {
            return new JSONObject().put("code", 406).put("message", "You don't have enough wallet amount.");
        }
        user.wallet -= tip;
        user.history.add(new JSONObject().put("game", "teenpatti").put("tip", tip).put("gift_id", gift));
        return new JSONObject().put("code", 200).put("message", gift > 0 ? "Gift sent!" : "Thanks for the tip!")
                .put("wallet", "" + user.wallet);
    }

    synchronized void getTable(SocketIOClient client, Map data) throws JSONException {
        GameServer.User user = server.user(id(data));
        Table table = tables.get(user.id);
        if (table == null) {
            int boot = Integer.parseInt(String.valueOf(data.getOrDefault("boot_value", "10")));
            if (user.wallet < boot * 10) {
                client.sendEvent("get-table", new JSONObject().put("code", 406)
                        .put("message", "You don't have enough wallet amount.").toString());
                return;
            }
            table = newTable(user, boot);
        }
        table.client = client;
        JSONObject reply = status(table).put("table_data", new JSONArray().put(new JSONObject().put("table_id", table.id)
                .put("boot_value", "" + table.boot).put("chaal_limit", "" + table.boot * 10).put("pot_limit", "" + table.boot * 200)));
        client.sendEvent("get-table", reply.toString());
    }

    Table newTable(GameServer.User user, int boot) throws JSONException {
        Table table = new Table("" + nextTable++, boot);
        table.seats.add(new Seat(user.id, user.name.isEmpty() ? "You" : user.name, user));
        int bots = 1 + server.random.nextInt(3);
        for (int i = 0; i < bots; i++) {
            table.seats.add(new Seat("bot" + table.id + i, "Player " + (i + 2), null));
        }
        tables.put(user.id, table);
        return table;
    }

    synchronized void switchTable(SocketIOClient client, Map data) throws JSONException {
        GameServer.User user = server.user(id(data));
        Table old = tables.remove(user.id);
        Table table = newTable(user, old == null ? BOOTS[0] : old.boot);
        table.client = client;
        client.sendEvent("switch-table", new JSONObject().put("code", "200").put("message", "Table switched")
                .put("table_data", new JSONArray().put(new JSONObject().put("table_id", table.id))).toString());
        client.sendEvent("game-status", status(table).toString());
    }

    synchronized void act(SocketIOClient client, Map data, String action) throws JSONException {
        Table table = tables.get(id(data));
        if (table == null) {
            return;
        }
        Seat me = table.seats.get(0);
        if (action.equals("start")) {
            if (!table.running) {
                start(table);
            }
        } else if (!table.running || me.packed) {
            table.message = "Wait for the next round";
        } else if (action.equals("see")) {
            me.seen = true;
            client.sendEvent("see-card", new JSONObject().put("code", "200").put("cards", new JSONArray().put(new JSONObject()
                    .put("card1", me.cards.get(0)).put("card2", me.cards.get(1)).put("card3", me.cards.get(2)))).toString());
        } else if (action.equals("chaal")) {
            double amount = Double.parseDouble(String.valueOf(data.get("amount")));
            double due = table.stake * (me.seen ? 2 : 1);
            if (amount < due || amount > me.wallet()) {
                table.message = amount < due ? "The chaal is at least " + due : "You don't have enough wallet amount.";
            } else {
                me.pay(amount);
                table.pot += amount;
                table.stake = me.seen ? amount / 2 : amount;
                table.message = me.name + " chaal " + amount;
                botsPlay(table);
            }
        } else if (action.equals("pack")) {
            me.packed = true;
            table.message = me.name + " packed";
            settle(table, active(table));
        } else if (action.equals("show")) {
            settle(table, active(table));
        } else {
            Seat other = table.seats.stream().filter(s -> s.id.equals(String.valueOf(data.get("prev_id")))).findFirst().orElse(null);
            if (other != null && !other.packed) {
                Seat loser = score(me.cards) >= score(other.cards) ? other : me;
                loser.packed = true;
                table.message = "Side show: " + loser.name + " packed";
                if (loser == me || active(table).size() == 1) {
                    settle(table, active(table));
                } else {
                    botsPlay(table);
                }
            }
        }
        client.sendEvent("game-status", status(table).toString());
    }

    void start(Table table) throws JSONException {
        List<String> deck = new ArrayList<>();
        for (String suit : new String[]{"s", "h", "d", "c"}) {
            for (String rank : RANKS) {
                deck.add(suit + rank);
            }
        }
        Collections.shuffle(deck, server.random);
        table.pot = 0;
        table.stake = table.boot;
        table.winner = "";
        for (Seat seat : table.seats) {
            seat.cards = new ArrayList<>(deck.subList(0, 3));
            deck.subList(0, 3).clear();
            seat.packed = false;
            seat.seen = false;
            seat.pay(table.boot);
            table.pot += table.boot;
        }
        table.running = true;
        table.message = "Boot " + table.boot + " collected";
    }

    /** Each computer player packs one time in five, else pays the stake blind. */
    void botsPlay(Table table) throws JSONException {
        for (Seat seat : table.seats.subList(1, table.seats.size())) {
            if (seat.packed) {
                continue;
            }
            if (server.random.nextInt(5) == 0) {
                seat.packed = true;
                table.message += ", " + seat.name + " packed";
            } else {
                seat.pay(table.stake);
                table.pot += table.stake;
            }
        }
        List<Seat> active = active(table);
        if (active.size() == 1 || table.pot >= table.boot * 200) {
            settle(table, active);
        }
    }

    List<Seat> active(Table table) {
        List<Seat> active = new ArrayList<>();
        for (Seat seat : table.seats) {
            if (!seat.packed) {
                active.add(seat);
            }
        }
        return active;
    }

    /** The best hand of the players still in takes the pot. */
    void settle(Table table, List<Seat> active) throws JSONException {
        Seat best = active.get(0);
        for (Seat seat : active) {
            if (score(seat.cards) > score(best.cards)) {
                best = seat;
            }
        }
        best.pay(-table.pot);
        table.winner = best.id;
        table.running = false;
        table.message = best.name + " won " + table.pot + " with " + HANDS[(int) (score(best.cards) / 1000000)]
                + " " + String.join(" ", best.cards);
        Seat me = table.seats.get(0);
        me.user.history.add(new JSONObject().put("game", "teenpatti").put("table_id", table.id).put("pot", table.pot)
                .put("won", best == me).put("cards", String.join(" ", me.cards)));
    }

    /** Hand value: the kind of hand times a million, then the ranks high to low. */
    static long score(List<String> cards) {
        int[] v = new int[3];
        for (int i = 0; i < 3; i++) {
            v[i] = 2 + java.util.Arrays.asList(RANKS).indexOf(cards.get(i).substring(1));
        }
        java.util.Arrays.sort(v);
        int high = v[2], mid = v[1], low = v[0];
        boolean colour = cards.get(0).charAt(0) == cards.get(1).charAt(0) && cards.get(1).charAt(0) == cards.get(2).charAt(0);
        boolean sequence = (high - mid == 1 && mid - low == 1) || (high == 14 && mid == 3 && low == 2);
        if (high == 14 && mid == 3 && low == 2) {
            high = 3;
            mid = 2;
            low = 1;
        }
        int kind = low == high ? 5 : sequence && colour ? 4 : sequence ? 3 : colour ? 2 : (low == mid || mid == high) ? 1 : 0;
        if (kind == 1 && low == mid) {
            low = high;
            high = mid;
        }
        return kind * 1000000L + high * 10000L + mid * 100L + low;
    }

    static JSONObject status(Table table) throws JSONException {
        JSONArray users = new JSONArray();
        for (int i = 0; i < table.seats.size(); i++) {
            Seat seat = table.seats.get(i);
            users.put(new JSONObject().put("seat", i + 1).put("user_id", seat.id).put("name", seat.name)
                    .put("wallet", "" + seat.wallet()).put("packed", seat.packed ? "1" : "0"));
        }
        Seat me = table.seats.get(0);
        JSONObject game = new JSONObject().put("running", table.running).put("pot", "" + table.pot)
                .put("current_stake", "" + table.stake * (me.seen ? 2 : 1)).put("seen", me.seen)
                .put("turn_seat", 1).put("message", table.message).put("winner", table.winner);
        return new JSONObject().put("code", 200).put("game", game).put("table_users", users);
    }
}
