package app.data;

import android.os.CancellationSignal;

import com.fenlelix.onecareer.core.local.OcDatabase_Impl;

import P2.y_2;

import app.state.StateAdapter;

import app.ui3.RoomTransactions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Database access for the kv and rows tables. Each query or write builds its statement and
 * callable per call, then runs inside a RoomTransactions transaction on __db.
 */
public final class KvRowDao {
    public final OcDatabase_Impl __db;

    public final NotificationRepository __upsertAdapterOfKvRow;

    public final PathKindCompanion __insertAdapterOfKv;

    public final PathKindCompanion __updateAdapterOfKv;

    public final PathKindCompanion __deleteAdapterOfKv;

    public final PathKindCompanion __insertAdapterOfKvRow;

    public final PathKindCompanion __updateAdapterOfKvRow;

    public final PathKindCompanion __deleteAdapterOfKvRow;

    public final PathKindCompanion __upsertAdapterOfKv;

    public final PathKindCompanion __upsertAdapterOfKvRow_1;

    public final PathKindCompanion __preparedStmtOfClear;

    public final PathKindCompanion __preparedStmtOfPrune;

    public final PathKindCompanion __preparedStmtOfRemove;

    public final StateAdapter kvFlow;

    public final StateAdapter rowsFlow;

    public final StateAdapter collectionFlow;

    /**
     * All adapters and flows are created once per DAO and share the same __db. The integer only
     * picks the variant: PathKindCompanion uses 0 to 10, NotificationRepository uses 0 to 3.
     */
    public KvRowDao(final OcDatabase_Impl __db) {
        this.__db = __db;
        this.__upsertAdapterOfKvRow = new NotificationRepository(__db, 3);
        this.__insertAdapterOfKv = new PathKindCompanion(__db, 3);
        this.__updateAdapterOfKv = new PathKindCompanion(__db, 4);
        this.__deleteAdapterOfKv = new PathKindCompanion(__db, 5);
        this.__insertAdapterOfKvRow = new PathKindCompanion(__db, 6);
        this.__updateAdapterOfKvRow = new PathKindCompanion(__db, 7);
        this.__deleteAdapterOfKvRow = new PathKindCompanion(__db, 8);
        this.__upsertAdapterOfKv = new PathKindCompanion(__db, 9);
        this.__upsertAdapterOfKvRow_1 = new PathKindCompanion(__db, 10);
        this.__preparedStmtOfClear = new PathKindCompanion(__db, 0);
        this.__preparedStmtOfPrune = new PathKindCompanion(__db, 1);
        this.__preparedStmtOfRemove = new PathKindCompanion(__db, 2);
        // Each flow pairs NotificationRepository and DeleteFlags with the same index (0, 1 or 2).
        // Keep the two indices equal when adding a flow.
        this.kvFlow = new StateAdapter(new NotificationRepository(__db, 0), 7, new DeleteFlags(__db, 0));
        this.rowsFlow = new StateAdapter(new NotificationRepository(__db, 1), 7, new DeleteFlags(__db, 1));
        this.collectionFlow = new StateAdapter(new NotificationRepository(__db, 2), 7, new DeleteFlags(__db, 2));
    }


    public final Object findKvValue(final String key, final ContinuationImpl continuation) {
        final String _sql = "SELECT * FROM kv WHERE `key` = ? LIMIT 1";
        // The count passed here equals the number of ? placeholders in _sql, which is one.
        final y_2 _statement = y_2.f(1, _sql);
        int _argIndex = 1;
        // Bind indices start at 1, not 0.
        _statement.bindString(_argIndex, key);
        // A fresh signal per call, so cancelling one lookup never affects another.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final QueryCallable _callable = new QueryCallable(this, _statement, 10);
        return RoomTransactions.performCancellableTransaction(this.__db, _cancellationSignal, _callable, continuation);
    }

    public final Object findRow(final String collection, final String id,
            final ContinuationImpl continuation) {
        final String _sql = "SELECT * FROM rows WHERE collection = ? AND id = ? LIMIT 1";
        // Two placeholders, collection then id. Bind order must follow their order in the SQL.
        final y_2 _statement = y_2.f(2, _sql);
        int _argIndex = 1;
        _statement.bindString(_argIndex, collection);
        _argIndex = 2;
        _statement.bindString(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final QueryCallable _callable = new QueryCallable(this, _statement, 3);
        return RoomTransactions.performCancellableTransaction(this.__db, _cancellationSignal, _callable, continuation);
    }

    public final Object upsertRows(final KvEntry rows,
            final ContinuationImpl continuation) {
        // Every row in the entry is written inside one transaction.
        final DbCallable _callable = new DbCallable(this, 4, rows);
        return RoomTransactions.performTransaction(this.__db, _callable, continuation);
    }
}
