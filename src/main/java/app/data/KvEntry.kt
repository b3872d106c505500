package app.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached JSON blob stored under [key]. */
@Entity(tableName = "kv")
data class KvEntry(
    @PrimaryKey val key: String,
    val json: String,
    val savedAt: Long = System.currentTimeMillis(),
)
