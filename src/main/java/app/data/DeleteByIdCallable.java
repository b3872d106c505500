/*
 * Runs one DAO statement, taken from the DAO's kvDeleteAdapter, with the stored id bound as its
 * only parameter; call() executes it between roomDatabase.c() and roomDatabase.j() and returns
 * D_2.a.
 */
package app.data;

import A0.a_2;
import B7.D_2;
import P2.s_2;
import U2.g_2;

import java.util.concurrent.Callable;

public final class DeleteByIdCallable implements Callable<Object> {
    public final KvRowDao database;
    public final long id;

    public DeleteByIdCallable(KvRowDao kvRowDao, long id) {
        this.database = kvRowDao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        a_2 acquire = this.database.kvDeleteAdapter;
        s_2 roomDatabase = this.database.database;
        g_2 statement = acquire.a();
        statement.bindLong(1, this.id);
        // Run the statement in a transaction and hand the statement back to its pool afterwards
        try {
            roomDatabase.c();
            try {
                statement.executeUpdateDelete();
                // p() is reached only when executeUpdateDelete returns normally; j() in the inner
                // finally runs either way, and u(statement) runs after it.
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
