package app.rummy.ui;

import java.util.Arrays;
import java.util.List;

/** Card values for sorting a rummy group: ace 1, 2 to 10, jack 11, queen 12, king 13 (jokers 0). */
public final class GroupScorer {
    private static final List<String> RANKS = Arrays.asList("a", "2", "3", "4", "5", "6", "7", "8", "9", "10", "j", "q", "k");

    public static String cardValue(GroupScorer scorer, String card) {
        return "" + (RANKS.indexOf(card.replace("_", "").substring(1).toLowerCase()) + 1);
    }
}
