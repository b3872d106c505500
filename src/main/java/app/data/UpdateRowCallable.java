/*
 * Binds id, label, status and note to parameters 1 to 4 of the statement from the DAO's
 * kvUpdateAdapter, using bindNull for a null label, then executes it between c() and j() and
 * returns D_2.a.
 */
package app.data;

import A0.a_2;
import B7.D_2;
import P2.s_2;
import U2.g_2;

import java.util.concurrent.Callable;

public final class UpdateRowCallable implements Callable<Object> {
    public final KvRowDao database;
    public final int id;
    public final String label;
    public final String note;
    public final String status;

    /**
     * The constructor takes status before note, which matches their bind positions 3 and 4 rather
     * than the order in which the fields are declared.
     */
    public UpdateRowCallable(KvRowDao kvRowDao, int id, String label, String status, String note) {
        this.database = kvRowDao;
        this.id = id;
        this.label = label;
        this.status = status;
        this.note = note;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        a_2 acquire = this.database.kvUpdateAdapter;
        s_2 roomDatabase = this.database.database;
        g_2 statement = acquire.a();
        statement.bindLong(1, this.id);
        String label = this.label;
        // Only label has a null branch, so a null label is bound through bindNull, while status
        // and note always go through bindString.
        if (label == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, label);
        }
        statement.bindString(3, this.status);
        statement.bindString(4, this.note);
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
