/*
 * Binds an int id, a label string and an updatedAt long to parameters 1, 2 and 3 of the statement
 * from the DAO's rowInsertAdapter, then executes it between c() and j() and returns D_2.a.
 */
package app.data;

import A0.a_2;
import B7.D_2;
import P2.s_2;
import U2.g_2;

import java.util.concurrent.Callable;

public final class UpdateLabelCallable implements Callable<Object> {
    public final KvRowDao database;
    public final int id;
    public final String label;
    public final long updatedAt;

    public UpdateLabelCallable(KvRowDao kvRowDao, int id, String label, long updatedAt) {
        this.database = kvRowDao;
        this.id = id;
        this.label = label;
        this.updatedAt = updatedAt;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        a_2 acquire = this.database.rowInsertAdapter;
        s_2 roomDatabase = this.database.database;
        g_2 statement = acquire.a();
        // The int id is widened to long for bindLong, so 42 binds as 42L; the parameter positions
        // 1, 2 and 3 follow the field order id, label, updatedAt.
        statement.bindLong(1, this.id);
        statement.bindString(2, this.label);
        statement.bindLong(3, this.updatedAt);
        // Run the statement in a transaction and hand the statement back to its pool afterwards
        try {
            roomDatabase.c();
            try {
                statement.executeUpdateDelete();
                roomDatabase.p();
                return D_2.a;
            } finally {
                roomDatabase.j();
            }
        } finally {
            acquire.u(statement);
        }
    }
}
