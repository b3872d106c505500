package app.state

/** A picked record of the offline store (its row is [app.data.LocalRecord.item]). */
typealias Selection<T> = app.data.LocalRecord<T>
