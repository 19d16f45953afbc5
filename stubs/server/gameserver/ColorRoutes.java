/*
 * Part of the game server stand-in (stubs/): colour prediction. Namespace /color_prediction_3min
 * runs rounds while a client is connected: a countdown (event color_prediction_3min_timer, the
 * seconds left) with the round's status (event color_prediction_3min_status, "0" while bets are
 * taken), then a number 0-9 drawn at random, bets settled on the wallets, status "1" with the
 * winning number, and the next round. The round lasts color.round.seconds (180) and the result
 * shows for color.result.seconds (8; the screen turns its wheel to the number 4.25 s after the
 * result, and the next round clears it). HTTP: place_bet, get_active_game, game_history and
 * my_bet_history under api/ColorPrediction3Min/.
 */
package gameserver;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ColorRoutes {
    private final GameServer server;
    private final SocketIONamespace namespace;
    private final int roundSeconds = Integer.getInteger("color.round.seconds", 180);
    private final int resultSeconds = Integer.getInteger("color.result.seconds", 8);
    private final List<JSONObject> rounds = new ArrayList<>();
    private final List<JSONObject> bets = new ArrayList<>();
    private JSONObject round;
    private int secondsLeft;
    private Thread clock;

    private ColorRoutes(GameServer server) {
        this.server = server;
        this.namespace = server.namespace("/color_prediction_3min");
    }

    static void register(GameServer server) {
        ColorRoutes routes = new ColorRoutes(server);
        routes.namespace.addConnectListener(client -> routes.startClock());
        routes.namespace.addEventListener("color_prediction_3min_timer", String.class,
                (client, data, ack) -> {
                    synchronized (server) {
                        if (routes.round != null) {
                            client.sendEvent("color_prediction_3min_status", routes.status().toString());
                        }
                    }
                });
        String api = "/api/ColorPrediction3Min/";
        server.route(api + "place_bet", routes::placeBet);
        server.route(api + "get_active_game", request -> routes.status());
        server.route(api + "game_history", request -> routes.gameHistory());
        server.route(api + "my_bet_history", routes::myBetHistory);
    }

    /** The round clock runs on its own thread while the namespace has clients. */
    private synchronized void startClock() {
        if (clock != null && clock.isAlive()) {
            return;
        }
        clock = new Thread(this::runRounds, "color-rounds");
        clock.setDaemon(true);
        clock.start();
    }

    private void runRounds() {
        try {
            while (!namespace.getAllClients().isEmpty()) {
                synchronized (server) {
                    if (round == null || round.getString("status").equals("1")) {
                        newRound();
                    }
                    namespace.getBroadcastOperations().sendEvent("color_prediction_3min_timer", secondsLeft);
                    if (secondsLeft <= 1) {
                        settle();
                    }
                    namespace.getBroadcastOperations().sendEvent("color_prediction_3min_status", status().toString());
                    secondsLeft--;
                }
                Thread.sleep(round.getString("status").equals("1") ? resultSeconds * 1000L : 1000L);
            }
        } catch (InterruptedException | JSONException e) {
            clock = null;
        }
    }

    private void newRound() throws JSONException {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        round = new JSONObject().put("id", String.valueOf(rounds.size() + 1)).put("status", "0").put("winning", "")
                .put("added_date", now).put("end_datetime", now);
        rounds.add(round);
        secondsLeft = roundSeconds;
    }

    /** Draws the winning number and pays the round's winning bets. */
    private void settle() throws JSONException {
        int winning = server.random.nextInt(10);
        round.put("status", "1").put("winning", String.valueOf(winning));
        for (JSONObject bet : bets) {
            if (bet.getString("game_id").equals(round.getString("id"))) {
                double won = bet.getDouble("amount") * payout(Integer.parseInt(bet.getString("bet")), winning);
                bet.put("winning_amount", String.format(Locale.US, "%.2f", won)).put("winning", String.valueOf(winning));
                server.user(bet.getString("user_id")).wallet += won;
            }
        }
    }

    /** 10 green, 11 violet, 12 red, 15 big (5-9), 16 small (0-4), else the number itself. */
    static double payout(int bet, int winning) {
        switch (bet) {
            case 10:
                return winning == 5 ? 1.5 : winning % 2 == 1 ? 2 : 0;
            case 11:
                return winning == 0 || winning == 5 ? 4.5 : 0;
            case 12:
                return winning == 0 ? 1.5 : winning % 2 == 0 ? 2 : 0;
            case 15:
                return winning >= 5 ? 2 : 0;
            case 16:
                return winning <= 4 ? 2 : 0;
            default:
                return bet == winning ? 9 : 0;
        }
    }

    private JSONObject status() throws JSONException {
        JSONArray players = new JSONArray();
        for (JSONObject bet : bets) {
            if (bet.getString("game_id").equals(round.getString("id"))) {
                GameServer.User user = server.user(bet.getString("user_id"));
                players.put(new JSONObject().put("id", user.id).put("name", user.name)
                        .put("coin", bet.getString("amount")).put("avatar", ""));
            }
        }
        JSONArray online = new JSONArray();
        for (SocketIOClient client : namespace.getAllClients()) {
            online.put(new JSONObject().put("id", client.getSessionId().toString()));
        }
        JSONArray lastWinning = new JSONArray();
        for (int i = rounds.size() - 1; i >= 0 && lastWinning.length() < 10; i--) {
            if (rounds.get(i).getString("status").equals("1")) {
                lastWinning.put(new JSONObject().put("winning", rounds.get(i).getString("winning")));
            }
        }
        return new JSONObject().put("code", "200").put("message", "Success").put("bot_user", players)
                .put("game_data", new JSONArray().put(round)).put("online_users", online).put("online", online.length())
                .put("last_winning", lastWinning).put("game_cards", new JSONArray()).put("seconds", secondsLeft);
    }

    private JSONObject placeBet(GameServer.Request request) throws JSONException {
        GameServer.User user = server.user(request);
        String bet = request.param("bet");
        double amount = request.param("amount").isEmpty() ? 0 : Double.parseDouble(request.param("amount"));
        JSONObject answer = new JSONObject();
        if (round == null || !round.getString("status").equals("0")
                || !request.param("game_id").equals(round.getString("id"))) {
            return answer.put("code", "406").put("message", "Betting is closed for this round");
        }
        if (!bet.matches("[0-9]|1[0-2]|1[56]") || amount <= 0) {
            return answer.put("code", "406").put("message", "Choose a bet and an amount");
        }
        if (amount > user.wallet) {
            return answer.put("code", "406").put("message", "Insufficient wallet balance");
        }
        user.wallet -= amount;
        JSONObject placed = new JSONObject().put("user_id", user.id).put("game_id", round.getString("id")).put("bet", bet)
                .put("amount", String.valueOf((int) amount)).put("winning_amount", "").put("winning", "");
        bets.add(placed);
        user.history.add(placed);
        return answer.put("code", "200").put("message", "Bet placed").put("wallet", String.valueOf(user.wallet));
    }

    /** Past rounds, newest first: the drawn number and what was bet on the round. */
    private JSONObject gameHistory() throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = rounds.size() - 1; i >= 0; i--) {
            JSONObject past = rounds.get(i);
            int total = 0;
            for (JSONObject bet : bets) {
                if (bet.getString("game_id").equals(past.getString("id"))) {
                    total += Integer.parseInt(bet.getString("amount"));
                }
            }
            list.put(new JSONObject().put("id", past.getString("id")).put("status", past.getString("status"))
                    .put("winning", past.getString("status").equals("1") ? past.getString("winning") : "0")
                    .put("amount", String.valueOf(total)));
        }
        return new JSONObject().put("code", "200").put("message", "Success").put("game_data", list);
    }

    /** The user's bets, newest first, with what each paid ("0.00" for a loss). */
    private JSONObject myBetHistory(GameServer.Request request) throws JSONException {
        GameServer.User user = server.user(request);
        JSONArray list = new JSONArray();
        for (int i = bets.size() - 1; i >= 0; i--) {
            JSONObject bet = bets.get(i);
            if (bet.getString("user_id").equals(user.id) && !bet.getString("winning_amount").isEmpty()) {
                list.put(bet);
            }
        }
        return new JSONObject().put("code", "200").put("message", "Success").put("game_data", list);
    }
}
