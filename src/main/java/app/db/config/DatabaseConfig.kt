/*
 * Holds the settings for opening a database: context, name, callback and two flags.
 */
package app.db.config

import android.content.Context
import sqlite.OpenHelperCallback

class DatabaseConfig2(
    val context: Context,
    val name: String?,
    val callback: OpenHelperCallback,
    val allowDataLoss: Boolean,
    val inMemory: Boolean
)
