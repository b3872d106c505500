/*
 * Runs one of four parameterless DAO statements, chosen by caseIndex: 0 uses rowUpsertAdapter, 1
 * kvClearAdapter, 2 rowClearAdapter, and every other value collectionClearAdapter. Each branch
 * takes a statement with a(), executes it between c() and j(), calls p() after success, returns
 * D_2.a, and passes the statement back through u().
 */
package app.data;

import A0.a_2;
import B7.D_2;
import P2.s_2;
import U2.g_2;

import java.util.concurrent.Callable;

public final class ExecuteUpdateCallable implements Callable<Object> {
    /**
     * Chooses the branch in call(); it is final and set at construction, so one instance always
     * runs the same statement.
     */
    public final int caseIndex;
    public final KvRowDao database;

    public ExecuteUpdateCallable(KvRowDao kvRowDao, int index) {
        this.caseIndex = index;
        this.database = kvRowDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Each index runs a different parameterless statement of the DAO
        switch (this.caseIndex) {
            // No parameters are bound in any branch, so each statement is executed exactly as the
            // adapter supplies it.
            case 0: {
                a_2 acquire = this.database.rowUpsertAdapter;
                s_2 roomDatabase = this.database.database;
                g_2 statement = acquire.a();
                try {
                    roomDatabase.c();
                    try {
                        statement.executeUpdateDelete();
                        // p() is reached only after executeUpdateDelete returns; if that call
                        // throws, the exception propagates after j() and then u(statement) have
                        // run, in that order.
                        roomDatabase.p();
                        return D_2.a;
                    } finally {
                        roomDatabase.j();
                    }
                } finally {
                    acquire.u(statement);
                }
            }
            case 1: {
                a_2 acquire = this.database.kvClearAdapter;
                s_2 roomDatabase = this.database.database;
                g_2 statement = acquire.a();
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
            case 2: {
                a_2 acquire = this.database.rowClearAdapter;
                s_2 roomDatabase = this.database.database;
                g_2 statement = acquire.a();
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
            // Any index other than 0, 1 or 2 lands here, negative values included, so caseIndex 3
            // and caseIndex -1 both run collectionClearAdapter's statement.
            default: {
                a_2 acquire = this.database.collectionClearAdapter;
                s_2 roomDatabase = this.database.database;
                g_2 statement = acquire.a();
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
    }
}
