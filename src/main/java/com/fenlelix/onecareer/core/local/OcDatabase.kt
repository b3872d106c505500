package com.fenlelix.onecareer.core.local

import androidx.room.RoomDatabase
import app.data.KvRowDao

/**
 * Room database holding the `rows`, `outbox`, `kv` and `offline_files` tables.
 * [OcDatabase_Impl] is its implementation.
 */
abstract class OcDatabase : RoomDatabase() {
    /**
     * The implementation creates this once and returns that instance afterwards.
     */
    abstract fun dao(): KvRowDao

    companion object
}
