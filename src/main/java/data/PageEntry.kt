package data

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fenlelix.onecareer.core.local.OcDatabase_Impl

/**
 * OcDatabase's open-helper delegate (schema version 1): creates and checks the `rows`, `outbox`,
 * `kv` and `offline_files` tables, and hands the opened database to [db].
 */
class PageEntry(private val db: OcDatabase_Impl) : RoomOpenHelper.Delegate(1) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `rows` (`collection` TEXT NOT NULL, `id` TEXT NOT NULL, `parentId` TEXT, `sortKey` TEXT, `title` TEXT, `json` TEXT NOT NULL, `serverUpdatedAt` TEXT, `localUpdatedAt` INTEGER NOT NULL, `syncState` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `syncError` TEXT, PRIMARY KEY(`collection`, `id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `outbox` (`seq` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `opId` TEXT NOT NULL, `kind` TEXT NOT NULL, `target` TEXT NOT NULL, `filter` TEXT, `payload` TEXT NOT NULL, `collection` TEXT, `rowId` TEXT, `localFile` TEXT, `mime` TEXT, `attempts` INTEGER NOT NULL, `state` INTEGER NOT NULL, `error` TEXT, `createdAt` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `kv` (`key` TEXT NOT NULL, `json` TEXT NOT NULL, `savedAt` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_files` (`documentId` TEXT NOT NULL, `path` TEXT NOT NULL, `mime` TEXT, `title` TEXT, `size` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `savedAt` INTEGER NOT NULL, PRIMARY KEY(`documentId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e6d2470c5a02675ccf3c77045af950bf')")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `rows`")
        db.execSQL("DROP TABLE IF EXISTS `outbox`")
        db.execSQL("DROP TABLE IF EXISTS `kv`")
        db.execSQL("DROP TABLE IF EXISTS `offline_files`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        this.db.attach(db)
    }

    override fun onPreMigrate(db: SupportSQLiteDatabase) {
    }

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for (table in listOf("rows", "outbox", "kv", "offline_files")) {
            if (TableInfo.read(db, table).columns.isEmpty()) {
                return RoomOpenHelper.ValidationResult(false, "$table is missing")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
