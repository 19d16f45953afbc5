package app.callback;

import androidx.room.D_2;
import androidx.room.x_2;

/**
 * Variant 0 deletes progress for the one work spec bound to the placeholder. Every other variant
 * empties the whole table.
 */
public final class WorkProgressDeleteQuery extends D_2 {
    public final int variant;

    public WorkProgressDeleteQuery(x_2 database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String c() {
        switch (variant) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
