/*
 * Supplies the SQL for Room shared statements by numeric id: createQuery maps queryId to one fixed
 * DELETE or UPDATE string. Ids 0 to 10 target outbox, kv, offline_files and rows, and 11 to 27
 * target SystemIdInfo, WorkProgress and workspec. Any other id, negatives included, gets the
 * last_enqueue_time update. Callers bind each placeholder in order, starting at index 1.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StatementFactory extends SharedSQLiteStatement {

    public final int queryId;

    public StatementFactory(RoomDatabase database, int queryId) {
        super(database);
        this.queryId = queryId;
    }

    @Override
    public final String createQuery() {
        switch (this.queryId) {
            case 0:
                return "DELETE FROM outbox";
            case 1:
                return "DELETE FROM kv";
            case 2:
                return "DELETE FROM offline_files";
            case 3:
                return "DELETE FROM rows WHERE collection = ? AND id = ?";
            case 4:
                // Bind order: 1 syncState, 2 syncError, 3 collection, 4 id.
                return "UPDATE rows SET syncState = ?, syncError = ? WHERE collection = ? AND id = ?";
            case 5:
                return "DELETE FROM outbox WHERE seq = ?";
            case 6:
                // attempts is incremented inside SQL, so each execution adds one without a prior
                // read; bind 1 state, 2 error, 3 seq.
                return "UPDATE outbox SET attempts = attempts + 1, state = ?, error = ? WHERE seq = ?";
            case 7:
                // Resets every outbox op for the row to state 0 with no error, not only the newest
                // one.
                return "UPDATE outbox SET state = 0, error = NULL WHERE collection = ? AND rowId = ?";
            case 8:
                return "DELETE FROM outbox WHERE collection = ? AND rowId = ?";
            case 9:
                return "DELETE FROM offline_files WHERE documentId = ?";
            case 10:
                return "DELETE FROM rows";
            case 11:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 12:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 13:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 14:
                return "DELETE FROM WorkProgress";
            case 15:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 16:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 17:
                // The generation guard makes the update a no-op when the stored override
                // generation differs from the bound one.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 18:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 19:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 20:
                // A row in state 2, 3 or 5 is deleted only if no dependency names it as
                // prerequisite of a work item outside those states.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 21:
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 22:
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 23:
                return "DELETE FROM workspec WHERE id=?";
            case 24:
                return "UPDATE workspec SET state=? WHERE id=?";
            case 25:
                // Both SET expressions see the old row, so a row in state 1 gets stop_reason 1 and
                // any other row gets -256, and then state becomes 5.
                return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            case 26:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 27:
                return "UPDATE workspec SET output=? WHERE id=?";
            default:
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
        }
    }
}
