package continuation

import app.data.LocalRecord

/** The offline store's record, row keys and outbox op under the names the activity code imports. */
typealias ActivityResult<T> = LocalRecord<T>
typealias OutboxSpec = app.data.OutboxSpec
typealias RowKeys = app.data.RowKeys
