package app.live

/** A cached row as the cover-letter screens observe it ([app.data.LocalRecord]; `item` is the row). */
typealias LiveRow<T> = app.data.LocalRecord<T>
