package app.kit

import app.data.RowKeys

/** A record type's keys in the offline store: its title key, and its date key as the sort key. */
typealias KitRecordSpec = RowKeys

fun KitRecordSpec(titleKey: String, dateKey: String): KitRecordSpec = RowKeys(title = titleKey, sort = dateKey)
