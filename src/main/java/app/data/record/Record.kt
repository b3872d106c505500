package app.data.record

/** A row of the offline store decoded to its model, under the name My reviews reads it by. */
typealias Record<T> = app.data.LocalRecord<T>
