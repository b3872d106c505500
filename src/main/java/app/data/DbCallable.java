package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import app.request.ui.FrameSink;
import app.state.UpsertAdapter;
import app.state.WorkQueryDao;
import app.ui3.DbUtil;
import app.ui3.NoOpTraceSection;
import app.ui3.TraceConfig;
import app.ui3.TraceFlags;
import app.ui3.TraceSection;
import base.Unit;
import db.Database;
import db.EntityAdapter;
import db.RoomQuery;
import image.InputImage;
import room.SharedStatement;
import sqlite.Statement;
import vision.ScannerException;

/**
 * One Callable that runs several database jobs. kind selects the job, and the meaning of payload
 * and owner depends on it.
 */
public final class DbCallable implements Callable {

    public final int kind;

    // For kind 6 this is the frame sink, otherwise the value passed to the DAO.
    public final Object payload;

    // For kind 6 this is the input image, otherwise the DAO.
    public final Object owner;

    @Override
    public final Object call() throws ScannerException {
        Unit unit = Unit.INSTANCE;
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (this.kind) {
            case 0: {
                KvRowDao kvRowDao = (KvRowDao) obj2;
                Database database = kvRowDao.database;
                // Kind 0 inserts one outbox op in a transaction and returns the new row id as a
                // Long.
                database.beginTransaction();
                Long id;
                try {
                    OutboxInsertAdapter adapter = kvRowDao.outboxInsertAdapter;
                    OutboxOp op = (OutboxOp) obj;
                    Statement statement = adapter.acquire();
                    long rowId;
                    try {
                        adapter.bind(statement, op);
                        rowId = statement.executeInsert();
                    } finally {
                        // The statement is released even if bind or insert throws.
                        adapter.release(statement);
                    }
                    id = rowId;
                    // The transaction commits only if the insert returned. Otherwise
                    // endTransaction rolls it back.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return id;
            }
            case 1: {
                KvRowDao kvRowDao = (KvRowDao) obj2;
                Database database = kvRowDao.database;
                SharedStatement sharedStatement = kvRowDao.deleteStatement;
                // Kind 1 binds the key before opening the transaction. The statement is released
                // after the transaction ends, whatever the outcome.
                Statement statement = sharedStatement.acquire();
                statement.bindString(1, (String) obj);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                return unit;
            }
            case 2: {
                KvRowDao kvRowDao = (KvRowDao) obj2;
                Database database = kvRowDao.database;
                // All rows share one transaction. Any failure other than the constraint fallback
                // rolls back the whole list.
                database.beginTransaction();
                try {
                    UpsertAdapter upsertAdapter = kvRowDao.rowUpsert;
                    ArrayList list = (ArrayList) obj;
                    // Insert each row, updating it instead when it already exists.
                    for (Object row : list) {
                        try {
                            ((EntityAdapter) upsertAdapter.insertAdapter).insert(row);
                        } catch (SQLiteConstraintException e) {
                            // Only a constraint failure on insert leads to the update path.
                            // checkConstraint sees the error first.
                            UpsertAdapter.checkConstraint(e);
                            ((EntityAdapter) upsertAdapter.updateAdapter).update(row);
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
            case 3: {
                KvRowDao kvRowDao = (KvRowDao) obj2;
                Database database = kvRowDao.database;
                database.beginTransaction();
                try {
                    // Kinds 3 to 5 each upsert a single entity in its own transaction.
                    kvRowDao.rowUpsert.upsert((LocalRow) obj);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
            case 4: {
                KvRowDao kvRowDao = (KvRowDao) obj2;
                Database database = kvRowDao.database;
                database.beginTransaction();
                try {
                    kvRowDao.kvUpsert.upsert((KvEntry) obj);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
            case 5: {
                KvRowDao kvRowDao = (KvRowDao) obj2;
                Database database = kvRowDao.database;
                database.beginTransaction();
                try {
                    kvRowDao.fileUpsert.upsert((OfflineFileEntity) obj);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return unit;
            }
            case 6: {
                InputImage inputImage = (InputImage) obj2;
                FrameSink frameSink = (FrameSink) obj;
                HashMap sections = TraceSection.SECTIONS;
                TraceConfig.ensureInitialized();
                int level = TraceFlags.level;
                TraceConfig.ensureInitialized();
                TraceSection section;
                if (!Boolean.parseBoolean("")) {
                    section = NoOpTraceSection.INSTANCE;
                } else {
                    HashMap map = TraceSection.SECTIONS;
                    if (map.get("detectorTaskWithResource#run") == null) {
                        map.put("detectorTaskWithResource#run", new TraceSection("detectorTaskWithResource#run"));
                    }
                    section = (TraceSection) map.get("detectorTaskWithResource#run");
                }
                // The trace section must be closed on every path, so it is closed in the catch and
                // again after success.
                section.begin();
                Object result;
                try {
                    result = frameSink.detector.process(inputImage);
                } catch (Throwable e) {
                    try {
                        section.close();
                    } catch (Throwable closeError) {
                        try {
                            Object[] args = {closeError};
                            Class[] parameterTypes = {Throwable.class};
                            // A failure to close is attached to the detector error through
                            // reflection. If that call fails, the close error is dropped.
                            Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(e, args);
                        } catch (Exception ignored) {
                        }
                    }
                    // The detector error is rethrown whether or not closing succeeded.
                    throw e;
                }
                section.close();
                return result;
            }
            default: {
                // Runs the query and returns whether the first column of the first row is nonzero.
                // An empty result gives false.
                Cursor cursor = DbUtil.query((WorkDatabase_Impl) ((WorkQueryDao) obj2).database, (RoomQuery) obj, false);
                try {
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Kind 7 takes the default branch of call(). Its RoomQuery is released only here, when the
        // object is finalized.
        switch (this.kind) {
            case 7:
                ((RoomQuery) this.payload).release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * The first argument becomes owner and the last becomes payload, the opposite of the field
     * order.
     */
    public DbCallable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    /**
     * Kind 6 runs frameSink's detector on the image inside a trace section and returns its result.
     */
    public DbCallable(FrameSink frameSink, InputImage inputImage) {
        this.kind = 6;
        this.payload = frameSink;
        this.owner = inputImage;
    }
}
