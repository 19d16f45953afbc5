/*
 * Part of the game server stand-in (stubs/): the live socket games (Andar Bahar, Dragon Tiger,
 * Seven Up, Luck Jackpot, Animal and Car Roulette). Each game runs its rounds on a timer thread of
 * its own in a socket.io namespace: it counts the betting time down ("<game>_timer"), sends the
 * round's state to each player ("<game>_status"), draws the result at random, settles the bets on
 * the wallets and keeps the last winners. Bets come in on the place_bet routes.
 */
package gameserver;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocketGamesRoutes {
    /** Seconds of betting in a round; the tests shorten it. */
    static int bettingSeconds;
    private static final List<Thread> threads = new ArrayList<>();
    private static final String[] SUITS = {"H", "D", "C", "S"};
    private static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    private static final int[] JACKPOT_ODDS = {0, 2, 3, 5, 8, 12, 25};

    private SocketGamesRoutes() {
    }

    static void register(GameServer server) {
        bettingSeconds = Integer.getInteger("socketgames.seconds", 20);
        synchronized (threads) {
            threads.forEach(Thread::interrupt);
            threads.clear();
        }
        new Game(server, "andar_bahar", "AndarBahar") {
            /** Deals to Andar and Bahar in turn until a card matches the main card's rank. */
            @Override
            void draw() {
                String rank = mainCard.substring(1);
                for (int i = 0; ; i++) {
                    String next = card();
                    cards.add(next);
                    if (next.substring(1).equals(rank)) {
                        winning = i % 2 == 0 ? "0" : "1";
                        return;
                    }
                }
            }

            @Override
            double payout(String bet) {
                return bet.equals(winning) ? 2 : 0;
            }

            @Override
            List<String[]> bets(GameServer.Request request) {
                List<String[]> bets = new ArrayList<>();
                for (String[] side : new String[][]{{"0", "ander_amount"}, {"1", "bahar_amount"}}) {
                    String amount = request.param(side[1]);
                    if (!amount.isEmpty() && Double.parseDouble(amount) > 0) {
                        bets.add(new String[]{side[0], amount});
                    }
                }
                return bets;
            }

            @Override
            void mine(JSONObject json, String userId) throws JSONException {
                json.put("ander_bet", (int) staked(userId, "0")).put("bahar_bet", (int) staked(userId, "1"));
            }
        }.start();
        new Game(server, "dragon_tiger", "DragonTiger") {
            @Override
            void draw() {
                cards.add(card());
                cards.add(card());
                int dragon = rank(cards.get(0));
                int tiger = rank(cards.get(1));
                winning = dragon > tiger ? "dragon" : tiger > dragon ? "tiger" : "tie";
                mainCard = cards.get(0);
            }

            @Override
            double payout(String bet) {
                return !bet.equals(winning) ? 0 : bet.equals("tie") ? 9 : 2;
            }

            @Override
            void mine(JSONObject json, String userId) throws JSONException {
                for (String side : new String[]{"dragon", "tiger", "tie"}) {
                    json.put("my_" + side + "_bet", (int) staked(userId, side)).put(side + "_bet", (int) staked(null, side));
                }
            }
        }.start();
        new Game(server, "seven_up", "SevenUp") {
            @Override
            void draw() {
                int total = 2 + random.nextInt(6) + random.nextInt(6);
                mainCard = "" + total;
                winning = total < 7 ? "down" : total > 7 ? "up" : "tie";
                cards.add(mainCard);
                cards.add(winning);
            }

            @Override
            double payout(String bet) {
                return !bet.equals(winning) ? 0 : bet.equals("tie") ? 5 : 2;
            }

            @Override
            void mine(JSONObject json, String userId) throws JSONException {
                json.put("up_bet", (int) staked(null, "up")).put("down_bet", (int) staked(null, "down")).put("tie_bet", (int) staked(null, "tie"));
            }
        }.start();
        Game jackpot = new Game(server, "luck_jackpot", "LuckJackpot") {
            @Override
            void draw() {
                while (cards.size() < 3) {
                    String next = card();
                    if (!cards.contains(next)) {
                        cards.add(next);
                    }
                }
                winning = "" + hand(cards);
                mainCard = cards.get(0);
            }

            @Override
            double payout(String bet) {
                return bet.equals(winning) ? JACKPOT_ODDS[Integer.parseInt(winning)] : 0;
            }
        };
        jackpot.start();
        server.route("/api/jackpot/jackpot_winners", request -> {
            synchronized (jackpot) {
                return new JSONObject().put("code", 200).put("message", "Success")
                        .put("jackpot", money(jackpot.jackpotAmount)).put("data", new JSONArray(jackpot.bigWinners));
            }
        });
        server.route("/api/jackpot/last_winners", request -> {
            synchronized (jackpot) {
                JSONArray rounds = new JSONArray();
                for (JSONObject round : jackpot.lastWinning) {
                    rounds.put(new JSONObject().put("id", round.get("id")).put("number", Integer.parseInt(round.getString("winning"))));
                }
                return new JSONObject().put("code", 200).put("message", "Success").put("data", rounds);
            }
        });
        for (String[] roulette : new String[][]{{"animal_roulette", "AnimalRoulette"}, {"car_roulette", "CarRoulette"}}) {
            new Game(server, roulette[0], roulette[1]) {
                @Override
                void draw() {
                    winning = "" + (1 + random.nextInt(8));
                    mainCard = winning;
                    cards.add(winning);
                }

                @Override
                double payout(String bet) {
                    return bet.equals(winning) ? 8 : 0;
                }
            }.start();
        }
    }

    private static int rank(String card) {
        return List.of(RANKS).indexOf(card.substring(1)) + 1;
    }

    /** The type of a three-card hand: 6 set, 5 pure sequence, 4 sequence, 3 colour, 2 pair, 1 high card. */
    static int hand(List<String> cards) {
        List<Integer> ranks = new ArrayList<>();
        for (String card : cards) {
            ranks.add(rank(card));
        }
        Collections.sort(ranks);
        boolean colour = cards.stream().map(c -> c.substring(0, 1)).distinct().count() == 1;
        boolean sequence = ranks.get(2) - ranks.get(1) == 1 && ranks.get(1) - ranks.get(0) == 1
                || ranks.equals(List.of(1, 12, 13));
        if (ranks.get(0).equals(ranks.get(2))) {
            return 6;
        }
        if (sequence) {
            return colour ? 5 : 4;
        }
        if (colour) {
            return 3;
        }
        return ranks.get(0).equals(ranks.get(1)) || ranks.get(1).equals(ranks.get(2)) ? 2 : 1;
    }

    static String money(double amount) {
        return amount == Math.rint(amount) ? "" + (long) amount : "" + amount;
    }

    /** One game's table: its rounds, its players' bets and its history. */
    abstract static class Game {
        final GameServer server;
        final String name;
        /** The rounds' own draws, so that these timer threads leave the server's random to the requests. */
        final java.util.Random random;
        final SocketIONamespace namespace;
        final List<JSONObject> lastWinning = new ArrayList<>();
        final List<JSONObject> bigWinners = new ArrayList<>();
        /** user id to their bets of this round, each {bet, amount}. */
        final Map<String, List<String[]>> roundBets = new LinkedHashMap<>();
        final List<String> cards = new ArrayList<>();
        int roundId, secondsLeft;
        double jackpotAmount = 5000;
        String status = "0", winning = "", mainCard = "", added = "";

        Game(GameServer server, String name, String route) {
            this.server = server;
            this.name = name;
            this.random = new java.util.Random(server.random.nextLong());
            this.namespace = server.namespace("/" + name);
            namespace.addEventListener(name + "_timer", String.class, (client, data, ack) -> {
                synchronized (this) {
                    client.sendEvent(name + "_timer", secondsLeft);
                    client.sendEvent(name + "_status", state(userOf(client)).toString());
                }
            });
            server.route("/api/" + route + "/place_bet", this::placeBet);
        }

        abstract void draw();

        /** What a stake of 1 on bet returns once the result is drawn. */
        abstract double payout(String bet);

        /** The player's own figures in a state message. */
        void mine(JSONObject json, String userId) throws JSONException {
        }

        List<String[]> bets(GameServer.Request request) {
            return List.<String[]>of(new String[]{request.param("bet"), request.param("amount")});
        }

        String card() {
            return SUITS[random.nextInt(4)] + RANKS[random.nextInt(13)];
        }

        double staked(String userId, String bet) {
            double sum = 0;
            for (Map.Entry<String, List<String[]>> entry : roundBets.entrySet()) {
                if (userId == null || entry.getKey().equals(userId)) {
                    for (String[] placed : entry.getValue()) {
                        sum += placed[0].equals(bet) ? Double.parseDouble(placed[1]) : 0;
                    }
                }
            }
            return sum;
        }

        void start() {
            Thread thread = new Thread(this::run, "socket-game-" + name);
            thread.setDaemon(true);
            synchronized (threads) {
                threads.add(thread);
            }
            thread.start();
        }

        private void run() {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    synchronized (this) {
                        roundId++;
                        status = "0";
                        winning = "";
                        mainCard = "";
                        cards.clear();
                        roundBets.clear();
                        added = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                        secondsLeft = bettingSeconds;
                        if (name.equals("andar_bahar")) {
                            mainCard = card();
                        }
                    }
                    for (int left = bettingSeconds; left >= 1; left--) {
                        synchronized (this) {
                            secondsLeft = left;
                            broadcast(left == bettingSeconds);
                        }
                        Thread.sleep(left == 1 ? 500 : 1000);
                    }
                    synchronized (this) {
                        secondsLeft = 0;
                        draw();
                        status = "1";
                        settle();
                        broadcast(true);
                    }
                    // The screens turn the cards and show the outcome within about five seconds of the
                    // result; the next round's state forgets the player's bets, so it waits well past that.
                    Thread.sleep(8000 + cards.size() * (name.equals("andar_bahar") ? 500L : 1000L));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Pays the winning bets into the wallets and keeps the round in the history. */
        private void settle() throws JSONException {
            for (Map.Entry<String, List<String[]>> entry : roundBets.entrySet()) {
                GameServer.User user = server.user(entry.getKey());
                double won = 0;
                for (String[] placed : entry.getValue()) {
                    won += Double.parseDouble(placed[1]) * payout(placed[0]);
                }
                user.wallet += won;
                user.history.add(new JSONObject().put("game", name).put("game_id", "" + roundId)
                        .put("winning", winning).put("bets", new JSONArray(entry.getValue())).put("won", money(won)));
                if (won > 0 && name.equals("luck_jackpot")) {
                    bigWinners.add(0, new JSONObject().put("user_id", user.id).put("name", user.name.isEmpty() ? "Player " + user.id : user.name)
                            .put("profile_pic", "").put("winning_amount", money(won)).put("game_id", "" + roundId)
                            .put("multiplier", "" + JACKPOT_ODDS[Integer.parseInt(winning)]));
                }
            }
            lastWinning.add(0, new JSONObject().put("id", "" + roundId).put("winning", winning).put("cards", new JSONArray(cards)));
            while (lastWinning.size() > 10) {
                lastWinning.remove(10);
            }
        }

        private void broadcast(boolean withState) throws JSONException {
            for (SocketIOClient client : namespace.getAllClients()) {
                client.sendEvent(name + "_timer", secondsLeft);
                if (withState) {
                    client.sendEvent(name + "_status", state(userOf(client)).toString());
                }
            }
        }

        private String userOf(SocketIOClient client) {
            String id = client.getHandshakeData().getSingleUrlParam("user_id");
            return id == null || id.isEmpty() ? "1" : id;
        }

        /** A state message for one player. */
        JSONObject state(String userId) throws JSONException {
            JSONArray online = new JSONArray();
            for (SocketIOClient client : namespace.getAllClients()) {
                GameServer.User user = server.user(userOf(client));
                online.put(new JSONObject().put("user_id", user.id).put("name", user.name.isEmpty() ? "Player " + user.id : user.name));
            }
            JSONArray gameCards = new JSONArray();
            if (status.equals("1")) {
                for (String card : cards) {
                    gameCards.put(new JSONObject().put("card", card));
                }
            }
            double total = 0;
            for (List<String[]> bets : roundBets.values()) {
                for (String[] placed : bets) {
                    total += Double.parseDouble(placed[1]);
                }
            }
            JSONObject json = new JSONObject().put("code", "200").put("message", "Success")
                    .put("game_data", new JSONArray().put(new JSONObject().put("id", "" + roundId).put("main_card", mainCard)
                            .put("status", status).put("winning", winning).put("added_date", added).put("end_datetime", added)))
                    .put("online_users", online).put("online", online.length())
                    .put("bot_user", new JSONArray().put(new JSONObject().put("name", "Bot 1")).put(new JSONObject().put("name", "Bot 2")))
                    .put("last_winning", new JSONArray(lastWinning)).put("game_cards", gameCards)
                    .put("total_bet", (int) total).put("wallet", money(server.user(userId).wallet))
                    .put("big_winner", bigWinners.isEmpty() ? new JSONArray() : new JSONArray().put(new JSONObject()
                            .put("user_data", new JSONArray().put(bigWinners.get(0)))));
            mine(json, userId);
            return json;
        }

        /** A bet while the round takes bets: the stake leaves the wallet at once. */
        synchronized Object placeBet(GameServer.Request request) throws JSONException {
            GameServer.User user = server.user(request);
            if (!status.equals("0") || secondsLeft <= 1 || !request.param("game_id").equals("" + roundId)) {
                return new JSONObject().put("code", "406").put("message", "Game Already Started");
            }
            List<String[]> bets = bets(request);
            double sum = 0;
            for (String[] placed : bets) {
                sum += Double.parseDouble(placed[1]);
            }
            if (bets.isEmpty() || sum <= 0) {
                return new JSONObject().put("code", "406").put("message", "Invalid bet");
            }
            if (sum > user.wallet) {
                return new JSONObject().put("code", "406").put("message", "Insufficient balance");
            }
            user.wallet -= sum;
            roundBets.computeIfAbsent(user.id, k -> new ArrayList<>()).addAll(bets);
            JSONObject json = new JSONObject().put("code", "200").put("message", "Bet has been added")
                    .put("bet_id", roundId + "-" + user.id + "-" + roundBets.get(user.id).size())
                    .put("wallet", money(user.wallet)).put("my_bet", (int) staked(user.id, bets.get(0)[0]));
            mine(json, user.id);
            return json;
        }
    }
}
