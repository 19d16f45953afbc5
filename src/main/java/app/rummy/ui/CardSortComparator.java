/*
 * Orders cards in ascending order by the integer that GroupScorer.cardValue gives for each card's
 * Image. It records in hasEqualValue[0] whether any compared pair tied. A value that is not a
 * decimal integer makes compare throw NumberFormatException.
 */
package app.rummy.ui;

import com.calvirix.app.model.CardModel;

import java.util.Comparator;

public final class CardSortComparator implements Comparator {
    public final boolean[] hasEqualValue;
    public final GroupScorer scorer;

    public CardSortComparator(GroupScorer groupScorer, boolean[] hasEqualValue) {
        this.scorer = groupScorer;
        this.hasEqualValue = hasEqualValue;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        CardModel cardModel = (CardModel) obj;
        CardModel cardModel2 = (CardModel) obj2;
        int parseInt = Integer.parseInt(GroupScorer.cardValue(this.scorer, cardModel.Image));
        int parseInt2 = Integer.parseInt(GroupScorer.cardValue(this.scorer, cardModel2.Image));
        if (parseInt == parseInt2) {
            // This code only ever sets the flag to true. If the flag is cleared before a sort, it
            // shows afterwards whether any tie was seen.
            this.hasEqualValue[0] = true;
        }
        return parseInt - parseInt2;
    }
}
