/*
 * Returns the holder's cached wrapper, replacing it with a new DatabaseWrapper when none exists or
 * when it wraps a different SQLiteDatabase.
 */
package app.ui3

import android.database.sqlite.SQLiteDatabase
import db.DatabaseRef
import db.DatabaseWrapper

fun getOrCreateDatabase(refHolder: DatabaseRef, sqLiteDatabase: SQLiteDatabase): DatabaseWrapper {
    var wrapper = refHolder.wrapper
    if (wrapper == null || wrapper.database != sqLiteDatabase) {
        wrapper = DatabaseWrapper(sqLiteDatabase)
        refHolder.wrapper = wrapper
    }
    return wrapper
}
