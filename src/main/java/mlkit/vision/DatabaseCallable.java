/*
 * Packs one detector or database job into a Callable chosen by currentIndex, with
 * startingInstruction and nextInstruction as its two operands. Index 0 runs a BulletReview task on
 * an EmailKind image inside a trace section. Indices 1 to 6 write to the offline store through
 * OfflineFile, each inside its own transaction, and any other index runs a bound query and reports
 * whether its first column is non-zero. If an exception occurs, setTransactionSuccessful is
 * skipped, but endTransaction still runs in finally. finalize releases the bound query when the
 * index is 7.
 */
package mlkit.vision;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import app.errors.CodedException;
import app.journey.ui.CursorQueryHelper;
import app.privacy.NoOpTraceSection;
import app.privacy.TraceConfig;
import app.privacy.TraceInit;
import app.privacy.TraceSection;
import app.util.coroutine.Unit;

import common.DatabaseHolder;
import common.UpsertHelper;

import continuation.CacheEntry;
import continuation.OfflineFile;
import continuation.OutboxInsertAdapter;
import continuation.OutboxOp;
import continuation.PreferenceEntry;
import continuation.QueryResult;

import database.BoundQuery;
import database.EntityAdapter;
import database.TransactionalDatabase;

import input.EmailKind;

import sqlite.CompiledStatement;

import statements.BulletHints;

public final class DatabaseCallable implements Callable {
    /**
     * Picks the branch in both call and finalize; fixed at construction.
     */
    public final int currentIndex;
    /**
     * Second operand: the BulletReview for index 0, the row, key or list to write for indices 1 to
     * 6, and the BoundQuery otherwise.
     */
    public final Object nextInstruction;
    /**
     * First operand: the EmailKind image for index 0, the OfflineFile for indices 1 to 6, and the
     * DatabaseHolder otherwise.
     */
    public final Object startingInstruction;

    @Override
    public final Object call() throws CodedException {
        // Result for the query branch; it flips to false only when the first column reads 0.
        boolean nonZero = true;

        Unit nothing = Unit.INSTANCE;
        Object e = startingInstruction;
        Object ref = nextInstruction;
        switch (currentIndex) {
            case 0:
                EmailKind challengeClient = (EmailKind) e;
                BulletReview bulletReview = (BulletReview) ref;
                // Calling getClass throws a NullPointerException at once if the review is null.
                bulletReview.getClass();
                HashMap sections = TraceSection.SECTIONS;
                TraceInit.ensureInitialized();
                int level = TraceConfig.level;
                TraceInit.ensureInitialized();
                TraceSection section;
                // If the parsed flag is false, a shared no-op section is used. Otherwise a named
                // section is looked up in the shared SECTIONS map.
                if (!Boolean.parseBoolean("")) {
                    section = NoOpTraceSection.INSTANCE;
                } else {
                    HashMap sectionMap = TraceSection.SECTIONS;
                    // Creates the named section on first use and reuses it from the map
                    // afterwards.
                    if (sectionMap.get("detectorTaskWithResource#run") == null) {
                        sectionMap.put("detectorTaskWithResource#run", new TraceSection("detectorTaskWithResource#run"));
                    }
                    section = (TraceSection) sectionMap.get("detectorTaskWithResource#run");
                }
                // The section starts before the task and is closed on both the normal and the
                // failing path.
                section.start();
                Object result;
                try {
                    result = bulletReview.task.process(challengeClient);
                } catch (Throwable t) {
                    try {
                        section.close();
                    } catch (Throwable closeFailure) {
                        // Attach the close failure to the original one where addSuppressed is available.
                        try {
                            Object[] args = {closeFailure};
                            Class[] types = {Throwable.class};
                            // Calls addSuppressed through reflection; if that lookup or call
                            // fails, the close failure is dropped and only the original error
                            // remains.
                            Throwable.class.getDeclaredMethod("addSuppressed", types).invoke(t, args);
                        } catch (Exception ignored) {}
                    }
                    throw t;
                }
                section.close();
                return result;
            case 1:
                OfflineFile dao = (OfflineFile) e;
                TransactionalDatabase db = dao.database;
                // The transaction is opened before the statement is acquired, so the insert and
                // its commit belong together.
                db.beginTransaction();
                Long l;
                try {
                    OutboxInsertAdapter insertAdapter = dao.outboxInsert;
                    OutboxOp op = (OutboxOp) ref;
                    CompiledStatement statement = insertAdapter.acquire();
                    long executeInsert;
                    try {
                        insertAdapter.bind(statement, op);
                        executeInsert = statement.executeInsert();
                    } finally {
                        // Releasing in finally returns the statement to the adapter even when bind
                        // or insert throws.
                        insertAdapter.release(statement);
                    }
                    // The value from executeInsert is boxed to a Long and returned only after
                    // endTransaction has run.
                    l = executeInsert;
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return l;
            case 2:
                OfflineFile dao2 = (OfflineFile) e;
                TransactionalDatabase db2 = dao2.database;
                BulletHints statementPool = dao2.deleteStatement;
                CompiledStatement acquire = statementPool.acquire();
                // Binds the key to the first placeholder before the transaction begins. The outer
                // finally releases the statement whether or not the delete succeeds.
                acquire.bindString(1, (String) ref);
                try {
                    db2.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        db2.setTransactionSuccessful();
                    } finally {
                        db2.endTransaction();
                    }
                } finally {
                    statementPool.release(acquire);
                }
                return nothing;
            case 3:
                OfflineFile dao3 = (OfflineFile) e;
                TransactionalDatabase db3 = dao3.database;
                db3.beginTransaction();
                try {
                    UpsertHelper upsertHelper = dao3.queryResultUpsert;
                    // Casts without a check. An empty list still opens a transaction, marks it
                    // successful and ends it.
                    ArrayList list = (ArrayList) ref;
                    upsertHelper.getClass();
                    // Insert each row; on a constraint conflict fall back to an update.
                    for (Object item : list) {
                        try {
                            ((EntityAdapter) upsertHelper.insertAdapter).insert(item);
                        } catch (SQLiteConstraintException ex) {
                            // If checkConstraintException throws, the loop stops and the
                            // transaction ends without being marked successful. If it returns, the
                            // row is updated instead.
                            UpsertHelper.checkConstraintException(ex);
                            ((EntityAdapter) upsertHelper.updateAdapter).update(item);
                        }
                    }
                    db3.setTransactionSuccessful();
                } finally {
                    db3.endTransaction();
                }
                return nothing;
            case 4:
                OfflineFile dao4 = (OfflineFile) e;
                TransactionalDatabase db4 = dao4.database;
                db4.beginTransaction();
                try {
                    // Indices 4, 5 and 6 differ only in which upsert helper and row type they use;
                    // each wraps a single upsert in its own transaction.
                    dao4.queryResultUpsert.upsert((QueryResult) ref);
                    db4.setTransactionSuccessful();
                } finally {
                    db4.endTransaction();
                }
                return nothing;
            case 5:
                OfflineFile dao5 = (OfflineFile) e;
                TransactionalDatabase db5 = dao5.database;
                db5.beginTransaction();
                try {
                    dao5.cacheEntryUpsert.upsert((CacheEntry) ref);
                    db5.setTransactionSuccessful();
                } finally {
                    db5.endTransaction();
                }
                return nothing;
            case 6:
                OfflineFile dao6 = (OfflineFile) e;
                TransactionalDatabase db6 = dao6.database;
                db6.beginTransaction();
                try {
                    dao6.preferenceUpsert.upsert((PreferenceEntry) ref);
                    db6.setTransactionSuccessful();
                } finally {
                    db6.endTransaction();
                }
                return nothing;
            default:
                DatabaseHolder holder = (DatabaseHolder) e;
                // Runs the bound query through CursorQueryHelper with false as the last argument.
                // The cursor is closed in finally on every path.
                Cursor query = CursorQueryHelper.query((WorkDatabase_Impl) holder.database, (BoundQuery) ref, false);
                try {
                    // An empty result gives false. Otherwise the first row's first column decides:
                    // 0 gives false and 3 gives true.
                    if (query.moveToFirst()) {
                        if (query.getInt(0) == 0) nonZero = false;
                        Boolean valueOf = Boolean.valueOf(nonZero);
                        return valueOf;
                    }
                    return false;
                } finally {
                    query.close();
                }
        }
    }

    /**
     * General constructor, taking the first operand, the index and then the second operand.
     */
    public DatabaseCallable(Object object, int value, Object r3) {
        currentIndex = value;
        startingInstruction = object;
        nextInstruction = r3;
    }

    /**
     * Shortcut for index 0. The image becomes startingInstruction and the review becomes
     * nextInstruction.
     */
    public DatabaseCallable(BulletReview bulletReview, EmailKind emailKind) {
        currentIndex = 0;
        nextInstruction = bulletReview;
        startingInstruction = emailKind;
    }

    @Override
    public void finalize() throws Throwable {
        // Index 7 releases the BoundQuery it holds; every other index falls back to the inherited
        // finalize.
        switch (currentIndex) {
            case 7:
                ((BoundQuery) nextInstruction).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
