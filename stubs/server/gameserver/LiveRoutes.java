/*
 * Part of the game server stand-in (stubs/): the live-round games Baccarat, HeadTail, RedBlack and
 * Roulette (CasinoApiService). Each room of a game runs one round at a time: it takes bets for
 * -Dlive.betting seconds (20 if unset), is then drawn from its own seed and pays its winners; the
 * cron routes settle a due round and start the next one once the result has shown for RESULT_SECONDS.
 */
package gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class LiveRoutes {

    /** How long a drawn round shows its result before create_socket starts the next one. */
    private static final int RESULT_SECONDS = 7;

    /** A game's draw: sets the round's winning zone and rule; and what a stake on a zone returns. */
    private abstract static class Game {
        final String name;
        final int zones;

        Game(String name, int zones) {
            this.name = name;
            this.zones = zones;
        }

        abstract void draw(Round round, Random random);

        /** The multiple of the stake that a bet on zone gives back once the round is drawn, 0 if it lost. */
        abstract double returns(int zone, Round round);
    }

    private static final class Bet {
        final GameServer.User user;
        final int zone;
        final int amount;

        Bet(GameServer.User user, int zone, int amount) {
            this.user = user;
            this.zone = zone;
            this.amount = amount;
        }
    }

    private static final class Round {
        final int id;
        final Game game;
        final long seed;
        final long ends;
        int status;
        int winning;
        int rule;
        final List<Bet> bets = new ArrayList<>();

        Round(int id, Game game, long seed) {
            this.id = id;
            this.game = game;
            this.seed = seed;
            this.ends = System.currentTimeMillis() + 1000L * Integer.getInteger("live.betting", 20);
        }

        int timeRemaining() {
            return (int) Math.ceil((ends - System.currentTimeMillis()) / 1000.0);
        }
    }

    private final GameServer server;
    private final Map<String, Round> current = new HashMap<>();
    private int lastId;

    private LiveRoutes(GameServer server) {
        this.server = server;
    }

    static void register(GameServer server) {
        new LiveRoutes(server).games();
    }

    private void games() {
        live( "cron/baccarat", new Game("Baccarat", 3) {
            void draw(Round round, Random random) {
                int player = (card(random) + card(random)) % 10;
                int banker = (card(random) + card(random)) % 10;
                round.winning = player > banker ? 1 : banker > player ? 2 : 3;
            }

            double returns(int zone, Round round) {
                return zone != round.winning ? 0 : zone == 1 ? 2 : zone == 2 ? 1.95 : 9;
            }

            private int card(Random random) {
                return Math.min(random.nextInt(13) + 1, 10) % 10;
            }
        });
        live("cron/head_tail", new Game("HeadTail", 2) {
            void draw(Round round, Random random) {
                round.winning = random.nextInt(2) + 1;
            }

            double returns(int zone, Round round) {
                return zone == round.winning ? 2 : 0;
            }
        });
        live("cron/red_black", new Game("RedBlack", 7) {
            // Three cards: the colour most of them show wins; the hand's rule (3 pair, 4 colour,
            // 5 sequence, 6 pure sequence, 7 set) pays the side bets.
            final double[] pays = {0, 2, 2, 3, 4, 6, 11, 16};

            void draw(Round round, Random random) {
                List<Integer> deck = new ArrayList<>();
                for (int i = 0; i < 52; i++) {
                    deck.add(i);
                }
                Collections.shuffle(deck, random);
                int[] rank = new int[3];
                int red = 0;
                boolean suited = true;
                for (int i = 0; i < 3; i++) {
                    rank[i] = deck.get(i) % 13;
                    red += deck.get(i) / 13 < 2 ? 1 : 0;
                    suited &= deck.get(i) / 13 == deck.get(0) / 13;
                }
                Arrays.sort(rank);
                boolean sequence = rank[1] == rank[0] + 1 && rank[2] == rank[1] + 1
                        || rank[0] == 0 && rank[1] == 11 && rank[2] == 12;
                round.winning = red >= 2 ? 1 : 2;
                round.rule = rank[0] == rank[2] ? 7 : sequence && suited ? 6 : sequence ? 5 : suited ? 4
                        : rank[0] == rank[1] || rank[1] == rank[2] ? 3 : 0;
            }

            double returns(int zone, Round round) {
                return zone == round.winning || zone == round.rule ? pays[zone] : 0;
            }
        });
        live("cron/roulette", new Game("Roulette", 40) {
            final List<Integer> reds = Arrays.asList(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27,
                    30, 32, 34, 36);

            void draw(Round round, Random random) {
                round.winning = random.nextInt(37);
            }

            double returns(int zone, Round round) {
                int n = round.winning;
                boolean wins = zone == n || n > 0 && (zone == 37 && reds.contains(n) || zone == 38 && !reds.contains(n)
                        || zone == 39 && n % 2 == 0 || zone == 40 && n % 2 == 1);
                return !wins ? 0 : zone == n ? 36 : 2;
            }
        });
    }

    private void live(String cron, Game game) {
        String api = "/api/" + game.name + "/";
        server.route(api + "get_active_game", request -> {
            GameServer.User user = server.user(request);
            Round round = round(game, request.param("room_id"));
            JSONObject data = new JSONObject()
                    .put("id", String.valueOf(round.id))
                    .put("status", round.status)
                    .put("time_remaining", round.timeRemaining())
                    .put("server_seed_hash", sha256(String.valueOf(round.seed)));
            if (round.status != 0) {
                data.put("winning", String.valueOf(round.winning)).put("winning_rule", String.valueOf(round.rule));
            }
            return new JSONObject().put("code", 200).put("message", "Success")
                    .put("game_data", new JSONArray().put(data))
                    .put("profile", new JSONArray().put(new JSONObject().put("wallet", user.wallet)));
        });
        server.route(api + "place_bet", request -> {
            GameServer.User user = server.user(request);
            Round round = null;
            for (String room : current.keySet()) {
                Round r = settled(current.get(room));
                if (room.startsWith(game.name + "/") && String.valueOf(r.id).equals(request.param("game_id"))) {
                    round = r;
                }
            }
            int zone = Integer.parseInt(request.param("bet"));
            int amount = Integer.parseInt(request.param("amount"));
            String refusal = round == null || round.status != 0 ? "Betting is closed for this round"
                    : zone < (game.zones == 40 ? 0 : 1) || zone > game.zones ? "Unknown bet"
                    : amount <= 0 ? "Invalid amount"
                    : amount > user.wallet ? "Insufficient balance" : null;
            if (refusal != null) {
                return new JSONObject().put("code", 400).put("message", refusal).put("wallet", user.wallet);
            }
            user.wallet -= amount;
            round.bets.add(new Bet(user, zone, amount));
            return new JSONObject().put("code", 200).put("message", "Bet placed").put("wallet", user.wallet);
        });
        server.route("/api/" + cron + "_winner_socket", request -> {
            int settled = 0;
            for (String room : current.keySet()) {
                if (room.startsWith(game.name + "/")) {
                    settled += settled(current.get(room)).status;
                }
            }
            return new JSONObject().put("code", 200).put("message", settled + " rounds drawn");
        });
        server.route("/api/" + cron + "_create_socket", request -> {
            int started = 0;
            for (String room : new ArrayList<>(current.keySet())) {
                if (room.startsWith(game.name + "/") && settled(current.get(room)).timeRemaining() <= -RESULT_SECONDS) {
                    current.put(room, new Round(++lastId, game, server.random.nextLong()));
                    started++;
                }
            }
            return new JSONObject().put("code", 200).put("message", started + " rounds started");
        });
    }

    /** The room's round, the first one made on first sight. */
    private Round round(Game game, String room) throws JSONException {
        Round round = current.computeIfAbsent(game.name + "/" + room,
                key -> new Round(++lastId, game, server.random.nextLong()));
        return settled(round);
    }

    /** Draws a round whose betting time is over and pays its winners, recording each bet's outcome. */
    private Round settled(Round round) throws JSONException {
        if (round.status != 0 || round.timeRemaining() > 0) {
            return round;
        }
        round.game.draw(round, new Random(round.seed));
        round.status = 1;
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (Bet bet : round.bets) {
            double payout = bet.amount * round.game.returns(bet.zone, round);
            bet.user.wallet += payout;
            bet.user.history.add(new JSONObject().put("game", round.game.name).put("game_id", round.id)
                    .put("bet", bet.zone).put("amount", bet.amount).put("payout_amount", payout)
                    .put("added_date", date));
        }
        return round;
    }

    private static String sha256(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%064x", new BigInteger(1, digest));
    }
}
