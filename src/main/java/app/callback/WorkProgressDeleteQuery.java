/*
 * Gives Room a reusable delete statement for the WorkProgress table: variant 0 deletes one work
 * spec's rows, and any other variant empties the table.
 */
package app.callback;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkProgressDeleteQuery extends SharedSQLiteStatement {
    public final int variant;

    public WorkProgressDeleteQuery(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Only variant 0 has a placeholder to bind.
        switch (variant) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
