/*
 * One class serves Room's insert for three WorkManager tables. kind is fixed at construction and
 * picks both the SQL that createQuery returns and the binding that bind applies, so the two
 * switches must stay in step for each kind. Room fills the statement's placeholders through bind
 * in column order and then runs the statement for each entity, so the entity passed in must be the
 * type that kind expects.
 */
package app.callback;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkProgress;

/**
 * The insertion adapters of the WorkManager tables the mixed handlers write: kind 0 a dependency,
 * 1 a preference, any other kind a work progress row.
 */
public final class WorkTableInsertionAdapter extends EntityInsertionAdapter {
    public final Object owner;
    public final int kind;

    public WorkTableInsertionAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 0:
                // OR IGNORE leaves an existing dependency pair as it is when the same pair is
                // inserted again. The other two tables replace the existing row instead.
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            default:
                return "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0:
                statement.bindString(1, ((Dependency) entity).getWorkSpecId());
                statement.bindString(2, ((Dependency) entity).getPrerequisiteId());
                return;
            case 1:
                Preference preference = (Preference) entity;
                statement.bindString(1, preference.getKey());
                // getValue is a boxed Long. A missing value is stored as SQL NULL explicitly,
                // because unboxing null for bindLong would throw.
                if (preference.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, preference.getValue());
                }
                return;
            default:
                WorkProgress progress = (WorkProgress) entity;
                statement.bindString(1, progress.getWorkSpecId());
                // The progress Data is stored in the blob column in its serialized byte form.
                statement.bindBlob(2, Data.toByteArrayInternal(progress.getProgress()));
        }
    }
}
