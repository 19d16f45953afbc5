/*
 * Part of the game server stand-in (stubs/): the instant games' routes, api/<Game>/<action>. Each
 * round takes the stake from the user's wallet, is settled on a random draw by the game's own rule,
 * pays the payout into the wallet and is kept in the user's history under the game's name.
 * BlackJack keeps each user's deck and hands, Mines each user's mine layout, until the round ends.
 */
package gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class InstantRoutes {

    /** One round of a single-play game: the fields it answers, with "multiplier" (0 on a loss). */
    private interface Round {
        JSONObject play(GameServer.Request request) throws JSONException;
    }

    private static final String SUITS = "HDCS";
    private static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};

    private final GameServer server;
    private final Map<String, BlackJackHand> hands = new HashMap<>();
    private final Map<String, MinesGame> minesGames = new HashMap<>();
    private int nextId = 1;

    private InstantRoutes(GameServer server) {
        this.server = server;
    }

    static void register(GameServer server) {
        InstantRoutes r = new InstantRoutes(server);
        r.single("CardFinding", r::cardFinding);
        r.single("CasinoDice", r::casinoDice);
        r.single("DiceRolling", r::diceRolling);
        r.single("Keno", r::keno);
        r.single("NumberGuess", r::numberGuess);
        r.single("NumberSlot", r::numberSlot);
        r.single("PaiGow", r::paiGow);
        r.single("PoolNumber", r::poolNumber);
        r.single("RockPaperScissors", r::rockPaperScissors);
        r.single("SpinWheel", r::spinWheel);
        r.single("CrazyTimes", q -> r.wheel(q, new String[]{"1", "2", "5", "10", "COIN_FLIP", "PACHINKO"},
                new int[]{21, 13, 7, 4, 4, 2}));
        r.single("DreamCatcher", q -> r.wheel(q, new String[]{"1", "2", "5", "10", "20", "40"},
                new int[]{23, 15, 7, 4, 2, 1}));
        server.route("/api/BlackJack/start", r::blackJackStart);
        server.route("/api/BlackJack/hit", r::blackJackHit);
        server.route("/api/BlackJack/stand", r::blackJackStand);
        server.route("/api/BlackJack/get_active_game", r::blackJackActive);
        server.route("/api/Mines/start", r::minesStart);
        server.route("/api/Mines/reveal", r::minesReveal);
        server.route("/api/Mines/cashout", r::minesCashout);
        server.route("/api/Mines/get_active_game", r::minesActive);
    }

    // ---- shared rules: stake, payout, history ----

    /** play takes the stake, plays the round, pays stake x multiplier; history lists the game's rounds. */
    private void single(String game, Round round) {
        server.route("/api/" + game + "/play", request -> {
            GameServer.User user = server.user(request);
            double bet = bet(request);
            String refusal = refusal(user, bet);
            if (refusal != null) {
                return answer(400, refusal, user);
            }
            JSONObject result = round.play(request);
            if (result.has("refused")) {
                return answer(400, result.getString("refused"), user);
            }
            user.wallet = money(user.wallet - bet);
            double payout = money(bet * result.getDouble("multiplier"));
            user.wallet = money(user.wallet + payout);
            if (!result.has("message")) {
                result.put("message", payout > 0 ? "You win!" : "You lose");
            }
            JSONObject item = result.put("bet_amount", bet).put("payout_amount", payout);
            keep(user, game, item);
            return new JSONObject(item.toString()).put("code", 200).put("wallet", user.wallet);
        });
        server.route("/api/" + game + "/history", request -> history(server.user(request), game));
    }

    private static double bet(GameServer.Request request) {
        try {
            return Double.parseDouble(request.param("bet_amount"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String refusal(GameServer.User user, double bet) {
        if (bet <= 0) {
            return "Invalid bet amount";
        }
        return bet > user.wallet ? "Insufficient balance" : null;
    }

    private static JSONObject answer(int code, String message, GameServer.User user) throws JSONException {
        return new JSONObject().put("code", code).put("message", message).put("wallet", user.wallet);
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private void keep(GameServer.User user, String game, JSONObject item) throws JSONException {
        item.put("id", nextId++).put("game", game);
        user.history.add(item);
    }

    /** The game's rounds of the user, latest first. */
    private JSONObject history(GameServer.User user, String game) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = user.history.size() - 1; i >= 0; i--) {
            if (game.equals(user.history.get(i).optString("game"))) {
                list.put(user.history.get(i));
            }
        }
        return new JSONObject().put("code", 200).put("wallet", user.wallet).put("history", list);
    }

    private int draw(int bound) {
        return server.random.nextInt(bound);
    }

    private String card() {
        return RANKS[draw(13)] + SUITS.charAt(draw(4));
    }

    private List<String> deck() {
        List<String> deck = new ArrayList<>();
        for (String rank : RANKS) {
            for (char suit : SUITS.toCharArray()) {
                deck.add(rank + suit);
            }
        }
        Collections.shuffle(deck, server.random);
        return deck;
    }

    private static JSONObject pays(double multiplier, boolean win) throws JSONException {
        return new JSONObject().put("multiplier", win ? multiplier : 0);
    }

    // ---- single-play games ----

    /** A card from 52: RED or BLACK pays 1.94x, its suit (HEARTS, DIAMONDS, CLUBS, SPADES) 3.8x. */
    private JSONObject cardFinding(GameServer.Request request) throws JSONException {
        String choice = request.param("choice");
        String card = card();
        char suit = card.charAt(card.length() - 1);
        boolean red = suit == 'H' || suit == 'D';
        boolean suitWin = List.of("HEARTS", "DIAMONDS", "CLUBS", "SPADES").contains(choice) && choice.charAt(0) == suit;
        JSONObject result = choice.equals("RED") || choice.equals("BLACK")
                ? pays(1.94, red == choice.equals("RED")) : pays(3.8, suitWin);
        return result.put("choice", choice).put("drawn_card", card);
    }

    /** A roll of 1 to 100 against the chosen target. */
    private JSONObject casinoDice(GameServer.Request request) throws JSONException {
        String choice = request.param("choice");
        int roll = draw(100) + 1;
        JSONObject result;
        switch (choice) {
            case "UNDER_30": result = pays(3.2, roll < 30); break;
            case "UNDER_50": result = pays(1.94, roll < 50); break;
            case "OVER_50": result = pays(1.94, roll > 50); break;
            case "OVER_70": result = pays(3.2, roll > 70); break;
            case "LUCKY_50": result = pays(45, roll == 50); break;
            default: result = pays(0, false);
        }
        boolean win = result.getDouble("multiplier") > 0;
        return result.put("choice", choice).put("rolled_number", roll)
                .put("message", "Rolled " + roll + (win ? " • You win!" : " • You lose"));
    }

    /** Two dice: LOW (2-6) and HIGH (8-12) pay 2.3x, SEVEN 5.8x. */
    private JSONObject diceRolling(GameServer.Request request) throws JSONException {
        String choice = request.param("choice");
        int die1 = draw(6) + 1;
        int die2 = draw(6) + 1;
        int sum = die1 + die2;
        JSONObject result = choice.equals("SEVEN") ? pays(5.8, sum == 7)
                : pays(2.3, choice.equals("LOW") ? sum < 7 : choice.equals("HIGH") && sum > 7);
        return result.put("choice", choice).put("die1", die1).put("die2", die2).put("total_sum", sum);
    }

    /** 1 to 10 distinct numbers of 1-80; 20 are drawn; m matches of n picks pay 3.7 x m x m / n when 4m >= n. */
    private JSONObject keno(GameServer.Request request) throws JSONException {
        Set<Integer> picked = new LinkedHashSet<>();
        for (String part : request.param("picked_numbers").split(",")) {
            try {
                int n = Integer.parseInt(part.trim());
                if (n < 1 || n > 80) {
                    return new JSONObject().put("refused", "Numbers must be 1 to 80");
                }
                picked.add(n);
            } catch (NumberFormatException e) {
                return new JSONObject().put("refused", "Pick 1 to 10 numbers");
            }
        }
        if (picked.isEmpty() || picked.size() > 10) {
            return new JSONObject().put("refused", "Pick 1 to 10 numbers");
        }
        List<Integer> all = new ArrayList<>();
        for (int n = 1; n <= 80; n++) {
            all.add(n);
        }
        Collections.shuffle(all, server.random);
        List<Integer> drawn = new ArrayList<>(all.subList(0, 20));
        List<Integer> matched = new ArrayList<>(picked);
        matched.retainAll(drawn);
        int m = matched.size();
        int n = picked.size();
        return pays(money(3.7 * m * m / n), m > 0 && 4 * m >= n)
                .put("picked_numbers", new JSONArray(picked)).put("drawn_numbers", new JSONArray(drawn))
                .put("matched_numbers", new JSONArray(matched)).put("matches_count", m);
    }

    /** A number of 1 to 10; the exact guess pays 9.2x. */
    private JSONObject numberGuess(GameServer.Request request) throws JSONException {
        int picked = Integer.parseInt(request.param("picked_number"));
        int drawn = draw(10) + 1;
        return pays(9.2, picked == drawn).put("picked_number", picked).put("drawn_number", drawn)
                .put("message", "Drawn #" + drawn + (picked == drawn ? " • You win!" : " • You lose"));
    }

    /** Three reels of 0-9; one, two or three showing the picked digit pay 1.5x, 8x, 90x. */
    private JSONObject numberSlot(GameServer.Request request) throws JSONException {
        int picked = Integer.parseInt(request.param("picked_number"));
        int[] reels = {draw(10), draw(10), draw(10)};
        int matches = 0;
        for (int reel : reels) {
            matches += reel == picked ? 1 : 0;
        }
        double[] table = {0, 1.5, 8, 90};
        return pays(table[matches], matches > 0).put("picked_number", picked)
                .put("reels", new JSONArray(reels)).put("reel1", reels[0]).put("reel2", reels[1])
                .put("reel3", reels[2]).put("matches_count", matches);
    }

    /** Five cards each from one deck; the better poker hand wins (1.95x, the house's 5%), a tie is a push. */
    private JSONObject paiGow(GameServer.Request request) throws JSONException {
        List<String> deck = deck();
        List<String> player = deck.subList(0, 5);
        List<String> dealer = deck.subList(5, 10);
        int ps = pokerRank(player);
        int ds = pokerRank(dealer);
        String outcome = ps > ds ? "WIN" : ps == ds ? "PUSH" : "LOSE";
        JSONObject result = new JSONObject().put("multiplier", ps > ds ? 1.95 : ps == ds ? 1 : 0);
        return result.put("player_cards", new JSONArray(player)).put("dealer_cards", new JSONArray(dealer))
                .put("player_score", ps).put("dealer_score", ds).put("outcome", outcome)
                .put("message", ps > ds ? "You win" : ps == ds ? "Push" : "Dealer wins");
    }

    /** 0 high card, 1 pair, 2 two pair, 3 three, 4 straight, 5 flush, 6 full house, 7 four, 8 straight flush. */
    static int pokerRank(List<String> cards) {
        int[] counts = new int[13];
        Set<Character> suits = new LinkedHashSet<>();
        for (String c : cards) {
            counts[List.of(RANKS).indexOf(c.substring(0, c.length() - 1))]++;
            suits.add(c.charAt(c.length() - 1));
        }
        List<Integer> groups = new ArrayList<>();
        String row = "";
        for (int i = 0; i < 13; i++) {
            if (counts[i] > 0) {
                groups.add(counts[i]);
            }
            row += counts[i] > 0 ? "1" : "0";
        }
        groups.sort(Collections.reverseOrder());
        boolean straight = groups.size() == 5 && ((row + row.charAt(0)).contains("11111"));
        boolean flush = suits.size() == 1;
        if (straight && flush) return 8;
        if (groups.get(0) == 4) return 7;
        if (groups.get(0) == 3 && groups.get(1) == 2) return 6;
        if (flush) return 5;
        if (straight) return 4;
        if (groups.get(0) == 3) return 3;
        if (groups.get(0) == 2) return groups.get(1) == 2 ? 2 : 1;
        return 0;
    }

    /** A ball of 1 to 15: SOLIDS (1-7) and STRIPES (9-15) pay 2x, EIGHT 14x. */
    private JSONObject poolNumber(GameServer.Request request) throws JSONException {
        String choice = request.param("choice");
        int ball = draw(15) + 1;
        JSONObject result = choice.equals("EIGHT") ? pays(14, ball == 8)
                : pays(2, choice.equals("SOLIDS") ? ball < 8 : choice.equals("STRIPES") && ball > 8);
        boolean win = result.getDouble("multiplier") > 0;
        return result.put("choice", choice).put("drawn_ball", ball)
                .put("message", "Ball " + ball + (win ? " • You win!" : " • You lose"));
    }

    /** The house throws one of three; a win pays 1.96x, a draw gives the stake back. */
    private JSONObject rockPaperScissors(GameServer.Request request) throws JSONException {
        List<String> hands = List.of("ROCK", "PAPER", "SCISSORS");
        String player = request.param("choice");
        String house = hands.get(draw(3));
        int p = hands.indexOf(player);
        String outcome = p == hands.indexOf(house) ? "DRAW" : (p + 2) % 3 == hands.indexOf(house) ? "WIN" : "LOSE";
        double multiplier = outcome.equals("WIN") ? 1.96 : outcome.equals("DRAW") ? 1 : 0;
        return new JSONObject().put("multiplier", multiplier).put("player_choice", player)
                .put("house_choice", house).put("outcome", outcome)
                .put("message", player + " vs " + house + " • " + outcome);
    }

    /** A wheel of eight sections, red and blue by turns; the colour chosen pays 1.94x. */
    private JSONObject spinWheel(GameServer.Request request) throws JSONException {
        String choice = request.param("choice");
        String result = draw(8) % 2 == 0 ? "RED" : "BLUE";
        return pays(1.94, result.equals(choice)).put("choice", choice).put("result", result);
    }

    /**
     * A wheel of the given segments and counts; the segment chosen pays its number + 1 (COIN_FLIP
     * 15x, PACHINKO 25x), and one spin in eight a 2x or 3x bonus multiplies that.
     */
    private JSONObject wheel(GameServer.Request request, String[] segments, int[] counts) throws JSONException {
        String choice = request.param("choice");
        int total = 0;
        for (int count : counts) {
            total += count;
        }
        int at = draw(total);
        int i = 0;
        while (at >= counts[i]) {
            at -= counts[i++];
        }
        String result = segments[i];
        double base = result.equals("COIN_FLIP") ? 15 : result.equals("PACHINKO") ? 25 : Integer.parseInt(result) + 1;
        int bonus = draw(8) == 0 ? 2 + draw(2) : 1;
        return new JSONObject().put("choice", choice).put("result", result).put("bonus_multiplier", bonus)
                .put("multiplier", result.equals(choice) ? base * bonus : 0);
    }

    // ---- BlackJack: status 0 in play, 1 won, 2 lost, 3 push ----

    private static final class BlackJackHand {
        int id;
        double bet;
        List<String> deck;
        final List<String> player = new ArrayList<>();
        final List<String> dealer = new ArrayList<>();
    }

    static int score(List<String> cards) {
        int sum = 0;
        int aces = 0;
        for (String c : cards) {
            String rank = c.substring(0, c.length() - 1);
            aces += rank.equals("A") ? 1 : 0;
            sum += rank.equals("A") ? 11 : "JQK".contains(rank) ? 10 : Integer.parseInt(rank);
        }
        for (; sum > 21 && aces > 0; aces--) {
            sum -= 10;
        }
        return sum;
    }

    /** The hand as the player sees it: while in play, the dealer's second card lies face down. */
    private static JSONObject hand(BlackJackHand hand, int status) throws JSONException {
        List<String> dealer = status == 0 ? List.of(hand.dealer.get(0), "BACK") : hand.dealer;
        return new JSONObject().put("game_id", hand.id).put("bet_amount", hand.bet)
                .put("player_cards", new JSONArray(hand.player)).put("dealer_cards", new JSONArray(dealer))
                .put("player_score", score(hand.player)).put("dealer_score", score(dealer.subList(0, status == 0 ? 1 : dealer.size())))
                .put("status", status);
    }

    private JSONObject blackJackStart(GameServer.Request request) throws JSONException {
        GameServer.User user = server.user(request);
        if (hands.containsKey(user.id)) {
            return answer(400, "Finish the hand in play first", user);
        }
        double bet = bet(request);
        String refusal = refusal(user, bet);
        if (refusal != null) {
            return answer(400, refusal, user);
        }
        user.wallet = money(user.wallet - bet);
        BlackJackHand hand = new BlackJackHand();
        hand.id = nextId++;
        hand.bet = bet;
        hand.deck = deck();
        for (int i = 0; i < 2; i++) {
            hand.player.add(hand.deck.remove(0));
            hand.dealer.add(hand.deck.remove(0));
        }
        hands.put(user.id, hand);
        if (score(hand.player) == 21) {
            return score(hand.dealer) == 21 ? settle(user, hand, 3, 1, "Push") : settle(user, hand, 1, 2.5, "Blackjack!");
        }
        return hand(hand, 0).put("code", 200).put("wallet", user.wallet);
    }

    private JSONObject blackJackHit(GameServer.Request request) throws JSONException {
        GameServer.User user = server.user(request);
        BlackJackHand hand = hands.get(user.id);
        if (hand == null || !request.param("game_id").equals(String.valueOf(hand.id))) {
            return answer(404, "No hand in play", user);
        }
        hand.player.add(hand.deck.remove(0));
        if (score(hand.player) > 21) {
            return settle(user, hand, 2, 0, "Bust");
        }
        return hand(hand, 0).put("code", 200).put("wallet", user.wallet);
    }

    /** The dealer draws to 17; the higher score under 22 wins 2x, equal scores push. */
    private JSONObject blackJackStand(GameServer.Request request) throws JSONException {
        GameServer.User user = server.user(request);
        BlackJackHand hand = hands.get(user.id);
        if (hand == null || !request.param("game_id").equals(String.valueOf(hand.id))) {
            return answer(404, "No hand in play", user);
        }
        while (score(hand.dealer) < 17) {
            hand.dealer.add(hand.deck.remove(0));
        }
        int player = score(hand.player);
        int dealer = score(hand.dealer);
        if (dealer > 21 || player > dealer) {
            return settle(user, hand, 1, 2, "You win!");
        }
        return player == dealer ? settle(user, hand, 3, 1, "Push") : settle(user, hand, 2, 0, "Dealer wins");
    }

    private JSONObject settle(GameServer.User user, BlackJackHand hand, int status, double multiplier, String message) throws JSONException {
        hands.remove(user.id);
        double payout = money(hand.bet * multiplier);
        user.wallet = money(user.wallet + payout);
        JSONObject answer = hand(hand, status).put("payout_amount", payout);
        user.history.add(new JSONObject().put("id", hand.id).put("game", "BlackJack").put("bet_amount", hand.bet)
                .put("player_score", score(hand.player)).put("dealer_score", score(hand.dealer))
                .put("payout_amount", payout).put("status", status));
        return answer.put("code", 200).put("message", message).put("wallet", user.wallet);
    }

    private JSONObject blackJackActive(GameServer.Request request) throws JSONException {
        GameServer.User user = server.user(request);
        BlackJackHand hand = hands.get(user.id);
        return history(user, "BlackJack").put("active_game", hand == null ? JSONObject.NULL : hand(hand, 0));
    }

    // ---- Mines: 25 tiles; status 0 in play, 1 cashed out, 2 hit a mine ----

    private static final class MinesGame {
        int id;
        double bet;
        int count;
        final Set<Integer> mines = new LinkedHashSet<>();
        final List<Integer> revealed = new ArrayList<>();
    }

    /** After `safe` safe tiles: the odds of having found them, less the house's 3%. */
    static double multiplier(int count, int safe) {
        double m = 1;
        for (int i = 0; i < safe; i++) {
            m *= (25.0 - i) / (25 - count - i);
        }
        return safe == 0 ? 1 : money(m * 0.97);
    }

    private JSONObject minesStart(GameServer.Request request) throws JSONException {
        GameServer.User user = server.user(request);
        if (minesGames.containsKey(user.id)) {
            return answer(400, "Finish the game in play first", user);
        }
        int count = Integer.parseInt(request.param("mines_count"));
        if (count < 1 || count > 24) {
            return answer(400, "Mines must be 1 to 24", user);
        }
        double bet = bet(request);
        String refusal = refusal(user, bet);
        if (refusal != null) {
            return answer(400, refusal, user);
        }
        user.wallet = money(user.wallet - bet);
        MinesGame game = new MinesGame();
        game.id = nextId++;
        game.bet = bet;
        game.count = count;
        while (game.mines.size() < count) {
            game.mines.add(draw(25));
        }
        minesGames.put(user.id, game);
        return new JSONObject().put("code", 200).put("game_id", game.id).put("bet_amount", bet)
                .put("mines_count", count).put("current_multiplier", 1.0)
                .put("next_multiplier", multiplier(count, 1)).put("wallet", user.wallet);
    }

    private JSONObject minesReveal(GameServer.Request request) throws JSONException {
        GameServer.User user = server.user(request);
        MinesGame game = minesGames.get(user.id);
        if (game == null || !request.param("game_id").equals(String.valueOf(game.id))) {
            return answer(404, "No game in play", user);
        }
        int tile = Integer.parseInt(request.param("tile"));
        if (tile < 0 || tile > 24 || game.revealed.contains(tile)) {
            return answer(400, "Pick a hidden tile", user);
        }
        JSONObject answer = new JSONObject().put("code", 200).put("tile", tile);
        if (game.mines.contains(tile)) {
            return end(user, game, 2, 0).put("hit_mine", true).put("tile", tile);
        }
        game.revealed.add(tile);
        int safe = game.revealed.size();
        if (safe == 25 - game.count) {
            return end(user, game, 1, multiplier(game.count, safe)).put("auto_cashout", true).put("tile", tile);
        }
        double multiplier = multiplier(game.count, safe);
        return answer.put("revealed", new JSONArray(game.revealed)).put("multiplier", multiplier)
                .put("next_multiplier", multiplier(game.count, safe + 1))
                .put("potential_payout", money(game.bet * multiplier)).put("status", 0).put("wallet", user.wallet);
    }

    private JSONObject minesCashout(GameServer.Request request) throws JSONException {
        GameServer.User user = server.user(request);
        MinesGame game = minesGames.get(user.id);
        if (game == null || !request.param("game_id").equals(String.valueOf(game.id))) {
            return answer(404, "No game in play", user);
        }
        if (game.revealed.isEmpty()) {
            return answer(400, "Reveal a tile first", user);
        }
        return end(user, game, 1, multiplier(game.count, game.revealed.size()));
    }

    /** Ends the game: pays the stake x multiplier, shows the mines, keeps the round in history. */
    private JSONObject end(GameServer.User user, MinesGame game, int status, double multiplier) throws JSONException {
        minesGames.remove(user.id);
        double payout = money(game.bet * multiplier);
        user.wallet = money(user.wallet + payout);
        user.history.add(new JSONObject().put("id", game.id).put("game", "Mines").put("bet_amount", game.bet)
                .put("mines_count", game.count).put("current_multiplier", multiplier)
                .put("payout_amount", payout).put("status", status));
        return new JSONObject().put("code", 200).put("mines", new JSONArray(game.mines))
                .put("revealed", new JSONArray(game.revealed)).put("multiplier", multiplier).put("payout", payout)
                .put("status", status).put("wallet", user.wallet);
    }

    private JSONObject minesActive(GameServer.Request request) throws JSONException {
        GameServer.User user = server.user(request);
        MinesGame game = minesGames.get(user.id);
        JSONObject active = game == null ? null : new JSONObject().put("game_id", game.id)
                .put("bet_amount", game.bet).put("mines_count", game.count)
                .put("revealed_tiles", new JSONArray(game.revealed))
                .put("current_multiplier", multiplier(game.count, game.revealed.size()))
                .put("next_multiplier", multiplier(game.count, game.revealed.size() + 1));
        return history(user, "Mines").put("active_game", active == null ? JSONObject.NULL : active);
    }
}
