/*
 * Part of the game server stand-in (stubs/): the point rummy table on the socket.io namespace /rummy,
 * with the Rummy/status and rummy/user_game_history routes. Two decks and two printed jokers; each
 * player gets 13 cards, a card of the deck is the table's joker (its rank is wild) and one opens the
 * pile. The player plays against computer players that pick from the deck and drop their highest
 * card. A declare is accepted when every group is a set or a sequence, with two sequences at least,
 * one of them pure; then each other player pays his points (card values, 80 at most) times the point
 * value. A pack costs 20 points.
 */
package gameserver;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class RummyRoutes {
    static final List<String> RANKS = Arrays.asList("a", "2", "3", "4", "5", "6", "7", "8", "9", "10", "j", "q", "k");

    static final class Player extends TablePlayer {
        List<String> hand = new ArrayList<>();
        boolean packed, picked;

        Player(String id, String name, GameServer.User user) {
            super(id, name, user);
        }
    }

    static final class Table {
        final String id;
        final double pointValue;
        final List<Player> players = new ArrayList<>();
        List<String> deck = new ArrayList<>(), pile = new ArrayList<>();
        SocketIOClient client;
        String gameId = "", joker = "", message = "", finishCard = "";
        boolean over = true;
        JSONArray result;

        Table(String id, double pointValue) {
            this.id = id;
            this.pointValue = pointValue;
        }
    }

    final GameServer server;
    final Map<String, Table> tables = new ConcurrentHashMap<>();
    final Map<String, JSONArray> lastResults = new ConcurrentHashMap<>();
    int nextId = 500;

    private RummyRoutes(GameServer server) {
        this.server = server;
    }

    static void register(GameServer server) {
        RummyRoutes routes = new RummyRoutes(server);
        server.route("/api/Rummy/status", routes::status);
        server.route("/api/rummy/user_game_history", routes::history);
        server.route("/api/Rummy/join_private_table", routes::privateTable);
        SocketIONamespace ns = server.namespace("/rummy");
        ns.addEventListener("get-table", Map.class, (client, data, ack) -> routes.getTable(client, data, "get-table"));
        ns.addEventListener("get-private-table", Map.class, (client, data, ack) -> routes.getTable(client, data, "get-private-table"));
        ns.addEventListener("join-table", Map.class, (client, data, ack) -> routes.joinTable(client, data));
        ns.addEventListener("start-game", Map.class, (client, data, ack) -> routes.act(client, data, "start-game"));
        ns.addEventListener("get-card", Map.class, (client, data, ack) -> routes.act(client, data, "get-card"));
        ns.addEventListener("get-drop-card", Map.class, (client, data, ack) -> routes.act(client, data, "get-drop-card"));
        ns.addEventListener("drop-card", Map.class, (client, data, ack) -> routes.act(client, data, "drop-card"));
        ns.addEventListener("declare", Map.class, (client, data, ack) -> routes.act(client, data, "declare"));
        ns.addEventListener("pack-game", Map.class, (client, data, ack) -> routes.act(client, data, "pack-game"));
        ns.addEventListener("leave-table", Map.class, (client, data, ack) -> routes.act(client, data, "leave-table"));
    }

    static String id(Map data) {
        Object id = data.get("user_id");
        return id == null || id.toString().isEmpty() ? "1" : id.toString();
    }

    static JSONObject reply(int code, String message) throws JSONException {
        return new JSONObject().put("code", "" + code).put("message", message);
    }

    synchronized void getTable(SocketIOClient client, Map data, String event) throws JSONException {
        GameServer.User user = server.user(id(data));
        Table table = tables.get(user.id);
        if (table == null) {
            double point;
            try {
                point = Double.parseDouble(String.valueOf(data.get("boot_value")));
            } catch (NumberFormatException e) {
                point = 0.1;
            }
            if (user.wallet < point * 80) {
                client.sendEvent(event, reply(406, "You don't have enough wallet amount.").toString());
                return;
            }
            int players = event.equals("get-table") ? Integer.parseInt(String.valueOf(data.getOrDefault("no_of_players", "2"))) : 2;
            table = new Table("" + nextId++, point);
            table.players.add(new Player(user.id, "You", user));
            for (int i = 1; i < players; i++) {
                table.players.add(new Player("bot" + table.id + i, "Player " + (i + 1), null));
            }
            tables.put(user.id, table);
        }
        table.client = client;
        client.sendEvent(event, reply(200, "Table joined").put("table_data", new JSONArray().put(new JSONObject().put("table_id", table.id))).toString());
        if (table.over) {
            deal(table);
        }
    }

    /** A private table's code is its id: the player takes the seat of its computer player. */
    synchronized void joinTable(SocketIOClient client, Map data) throws JSONException {
        GameServer.User user = server.user(id(data));
        Table table = tables.values().stream().filter(t -> t.id.equals(String.valueOf(data.get("table_id")))).findFirst().orElse(null);
        if (table == null) {
            client.sendEvent("join-table", reply(406, "No table has this code").toString());
            return;
        }
        tables.put(user.id, table);
        client.sendEvent("join-table", reply(200, "Table joined").put("table_data", new JSONArray().put(new JSONObject().put("table_id", table.id))).toString());
    }

    /** The Homepage's private-table code: a table of that id gives its seats, for the table screen to join. */
    synchronized Object privateTable(GameServer.Request request) throws JSONException {
        String code = request.param("table_id").trim();
        Table table = tables.values().stream().filter(t -> t.id.equals(code)).findFirst().orElse(null);
        if (table == null) {
            return reply(404, "No table has this code");
        }
        return reply(200, "Table found").put("table_id", table.id).put("no_of_players", "" + table.players.size());
    }

    void deal(Table table) throws JSONException {
        List<String> deck = new ArrayList<>(Arrays.asList("jkr1", "jkr2"));
        for (String copy : new String[]{"", "_"}) {
            for (String suit : new String[]{"s", "h", "d", "c"}) {
                for (String rank : RANKS) {
                    deck.add(suit + rank + copy);
                }
            }
        }
        Collections.shuffle(deck, server.random);
        for (Player player : table.players) {
            player.hand = new ArrayList<>(deck.subList(0, 13));
            deck.subList(0, 13).clear();
            player.packed = false;
            player.picked = false;
        }
        do {
            table.joker = deck.remove(0);
        } while (table.joker.startsWith("jkr"));
        table.pile = new ArrayList<>(Collections.singletonList(deck.remove(0)));
        table.deck = deck;
        table.gameId = "" + nextId++;
        table.over = false;
        table.finishCard = "";
        table.message = "Your turn: pick a card";
        table.client.sendEvent("start-game", reply(200, "Game started").put("game_id", table.gameId).toString());
        JSONArray cards = new JSONArray();
        for (String card : table.players.get(0).hand) {
            cards.put(new JSONObject().put("card", card));
        }
        table.client.sendEvent("my-card", reply(200, "Your cards").put("cards", cards).toString());
        table.client.sendEvent("trigger", table.gameId);
    }

    synchronized void act(SocketIOClient client, Map data, String event) throws JSONException {
        Table table = tables.get(id(data));
        if (table == null) {
            client.sendEvent(event, reply(406, "You are not on a table").toString());
            return;
        }
        Player me = table.players.stream().filter(p -> p.id.equals(id(data))).findFirst().get();
        JSONObject answer;
        if (event.equals("leave-table")) {
            tables.remove(me.id);
            answer = reply(200, "You left the table");
        } else if (event.equals("start-game")) {
            if (table.over) {
                deal(table);
            }
            return;
        } else if (table.over || me.packed) {
            answer = reply(406, "The round is over");
        } else if (event.equals("get-card") || event.equals("get-drop-card")) {
            if (me.picked) {
                answer = reply(406, "You have already picked a card");
            } else {
                String card = event.equals("get-card") ? draw(table) : table.pile.remove(table.pile.size() - 1);
                me.hand.add(card);
                me.picked = true;
                answer = reply(200, "You picked " + card).put("card", new JSONArray().put(new JSONObject()
                        .put(event.equals("get-card") ? "cards" : "card", card).put("id", card)));
            }
        } else if (event.equals("drop-card")) {
            String card = String.valueOf(data.get("card"));
            if (!me.picked || !me.hand.remove(card)) {
                answer = reply(406, me.picked ? "You don't hold " + card : "Pick a card first");
            } else if ("1".equals(String.valueOf(data.get("finish_desk")))) {
                table.finishCard = card;
                answer = reply(200, "Card on the finish desk");
            } else {
                table.pile.add(card);
                me.picked = false;
                table.message = "You dropped " + card;
                botsPlay(table);
                answer = reply(200, "Card dropped");
            }
        } else if (event.equals("declare")) {
            String wrong = checkDeclare(table, me, new JSONArray(String.valueOf(data.get("json"))));
            if (wrong == null) {
                settle(table, me, "You declared and won");
                answer = reply(200, table.message);
            } else {
                if (!table.finishCard.isEmpty()) {
                    table.pile.add(table.finishCard);
                    table.finishCard = "";
                }
                me.picked = false;
                table.message = "Wrong declare: " + wrong;
                botsPlay(table);
                answer = reply(406, table.message);
            }
        } else {
            me.packed = true;
            double lost = 20 * table.pointValue;
            Player winner = table.players.stream().filter(p -> !p.packed).findFirst().get();
            settle(table, winner, "You packed and lost " + lost);
            answer = reply(200, table.message);
        }
        client.sendEvent(event, answer.toString());
        client.sendEvent("trigger", table.gameId);
    }

    String draw(Table table) {
        if (table.deck.isEmpty()) {
            String top = table.pile.remove(table.pile.size() - 1);
            table.deck = table.pile;
            Collections.shuffle(table.deck, server.random);
            table.pile = new ArrayList<>(Collections.singletonList(top));
        }
        return table.deck.remove(0);
    }

    /** Each computer player picks from the deck and drops its highest card. */
    void botsPlay(Table table) {
        for (Player bot : table.players.subList(1, table.players.size())) {
            bot.hand.add(draw(table));
            String drop = Collections.max(bot.hand, (a, b) -> value(table, a) - value(table, b));
            bot.hand.remove(drop);
            table.pile.add(drop);
        }
        table.message += ", the others played";
    }

    /** Why the groups are no valid declare, or null when they are. */
    String checkDeclare(Table table, Player me, JSONArray groups) throws JSONException {
        List<String> cards = new ArrayList<>();
        int sequences = 0, pure = 0;
        for (int g = 0; g < groups.length(); g++) {
            JSONArray group = groups.getJSONObject(g).getJSONArray("cards");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < group.length(); i++) {
                list.add(group.getString(i));
            }
            cards.addAll(list);
            String kind = kind(table, list);
            if (kind == null) {
                return "the group " + String.join(" ", list) + " is no set or sequence";
            }
            sequences += kind.equals("set") ? 0 : 1;
            pure += kind.equals("pure") ? 1 : 0;
        }
        List<String> hand = new ArrayList<>(me.hand);
        Collections.sort(hand);
        Collections.sort(cards);
        if (!hand.equals(cards)) {
            return "the groups must hold your 13 cards";
        }
        if (sequences < 2 || pure < 1) {
            return "two sequences are needed, one of them pure";
        }
        return null;
    }

    boolean wild(Table table, String card) {
        return card.startsWith("jkr") || rank(card) == rank(table.joker);
    }

    static int rank(String card) {
        return card.startsWith("jkr") ? 0 : RANKS.indexOf(card.replace("_", "").substring(1)) + 1;
    }

    /** "pure" or "sequence" for a run of one suit, "set" for one rank in different suits, null otherwise. */
    String kind(Table table, List<String> group) {
        if (group.size() < 3) {
            return null;
        }
        if (isRun(group, 0)) {
            return "pure";
        }
        List<String> plain = new ArrayList<>();
        for (String card : group) {
            if (!wild(table, card)) {
                plain.add(card);
            }
        }
        int jokers = group.size() - plain.size();
        if (plain.isEmpty() || isRun(plain, jokers)) {
            return "sequence";
        }
        Set<Integer> ranks = new HashSet<>();
        Set<Character> suits = new HashSet<>();
        for (String card : plain) {
            ranks.add(rank(card));
            suits.add(card.charAt(0));
        }
        return ranks.size() == 1 && suits.size() == plain.size() && group.size() <= 4 ? "set" : null;
    }

    /** One suit, no rank twice, and the gaps filled by the jokers; the ace may follow the king. */
    static boolean isRun(List<String> cards, int jokers) {
        Set<Character> suits = new HashSet<>();
        List<Integer> ranks = new ArrayList<>();
        for (String card : cards) {
            if (card.startsWith("jkr")) {
                return false;
            }
            suits.add(card.charAt(0));
            ranks.add(rank(card));
        }
        if (suits.size() != 1 || new HashSet<>(ranks).size() != ranks.size()) {
            return false;
        }
        for (boolean aceHigh : new boolean[]{false, true}) {
            List<Integer> sorted = new ArrayList<>();
            for (int r : ranks) {
                sorted.add(aceHigh && r == 1 ? 14 : r);
            }
            Collections.sort(sorted);
            if (sorted.get(sorted.size() - 1) - sorted.get(0) + 1 - sorted.size() <= jokers) {
                return true;
            }
        }
        return false;
    }

    int value(Table table, String card) {
        int rank = rank(card);
        return wild(table, card) ? 0 : rank == 1 || rank > 10 ? 10 : rank;
    }

    /** The winner takes from each other player his points times the point value; the round is kept for the history. */
    void settle(Table table, Player winner, String message) throws JSONException {
        JSONArray result = new JSONArray();
        double won = 0;
        for (Player player : table.players) {
            int points = 0;
            if (player != winner) {
                for (String card : player.hand) {
                    points += value(table, card);
                }
                points = player.packed ? 20 : Math.min(80, points);
                player.pay(points * table.pointValue);
                won += points * table.pointValue;
            }
            result.put(new JSONObject().put("user", new JSONObject().put("user_id", player.id).put("name", player.name)
                    .put("score", points).put("win", player == winner ? 1 : 0).put("result", player == winner ? 1 : 0)
                    .put("packed", player.packed ? 1 : 0).put("cards", new JSONArray().put(new JSONObject()
                            .put("card_group", "0").put("cards", new JSONArray(player.hand))))));
        }
        winner.pay(-won);
        table.over = true;
        table.message = message + " (" + winner.name + " won " + won + ")";
        Player me = table.players.get(0);
        lastResults.put(me.id, result);
        me.user.history.add(new JSONObject().put("game", "rummy").put("game_id", table.gameId).put("won", winner == me));
    }

    Object status(GameServer.Request request) throws JSONException {
        synchronized (this) {
            Table table = tables.get(server.user(request).id);
            if (table == null) {
                return reply(406, "You are not on a table");
            }
            JSONArray users = new JSONArray();
            for (Player player : table.players) {
                users.put(new JSONObject().put("user_id", player.id).put("name", player.name)
                        .put("wallet", "" + player.wallet()).put("packed", player.packed ? "1" : "0"));
            }
            String open = table.pile.isEmpty() ? "" : table.pile.get(table.pile.size() - 1);
            JSONObject game = new JSONObject().put("game_id", table.gameId).put("joker", table.joker).put("open_card", open)
                    .put("chaal", table.players.get(0).id).put("status", table.over ? "1" : "0").put("message", table.message);
            return reply(200, "Success").put("game_data", new JSONArray().put(game)).put("table_users", users)
                    .put("discarded_card", new JSONArray(table.pile));
        }
    }

    Object history(GameServer.Request request) throws JSONException {
        JSONArray result = lastResults.get(server.user(request).id);
        if (result == null) {
            return reply(406, "No game played yet");
        }
        return reply(200, "Success").put("game_users_cards", result);
    }
}
