/*
 * Implements the Room database: builds the SQLite open helper with a PageEntry as open callback,
 * tracks invalidation for four tables, and lazily creates one shared KvRowDao. attach then records
 * the opened database and starts the invalidation tracker on it.
 */
package com.fenlelix.onecareer.core.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.KvRowDao
import data.PageEntry
import java.util.Collections

@Suppress("UNCHECKED_CAST", "LocalVariableName", "ClassName", "REDUNDANT_PROJECTION",
    "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
public class OcDatabase_Impl : OcDatabase() {
  /**
   * Volatile so the unlocked null check in dao sees an instance published by another thread.
   */
  @Volatile
  @JvmField
  public var _rowDao: KvRowDao? = null

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // PageEntry gets this database as its delegate, and RoomOpenHelper compares the two hash
    // strings with those stored in the database.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, PageEntry(this),
    "e6d2470c5a02675ccf3c77045af950bf", "e40bdb6ded558bf41908206b225995d8")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(
        config.context, config.name, _openCallback, false, false)
    val _openHelper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _openHelper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // Writes to the listed tables notify observers, and the empty maps mean there are no shadow
    // tables and no views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "rows", "outbox", "kv", "offline_files")
  }

  public override fun clearAllTables() {
    // Throws on the main thread; the four deletes share one transaction, so a failure leaves every
    // table untouched.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `rows`")
      _db.execSQL("DELETE FROM `outbox`")
      _db.execSQL("DELETE FROM `kv`")
      _db.execSQL("DELETE FROM `offline_files`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even on failure, and without setTransactionSuccessful the deletes roll back.
      super.endTransaction()
    }
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(KvRowDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so getAutoMigrations likewise returns an empty list.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  public override fun dao(): KvRowDao {
    // Double-checked locking: once the DAO is set, callers skip the lock, and the second check
    // stops two racing threads from each building a KvRowDao.
    if (_rowDao != null) {
      return _rowDao!!
    }
    synchronized(this) {
      if (_rowDao == null) {
        _rowDao = KvRowDao(this)
      }
      return _rowDao!!
    }
  }

  /** The open database, from [PageEntry.onOpen]. */
  internal fun attach(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }
}
