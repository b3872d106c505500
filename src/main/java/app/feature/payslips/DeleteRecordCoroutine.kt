/*
 * Enqueues an outbox entry that asks for the payslips row whose id equals this record's id to be
 * deleted.
 */
package app.feature.payslips

import continuation.OutboxSpec
import app.data.Record

internal suspend fun DeleteRecordCoroutine(
    repository: DataSource,
    record: Record,
) {
    val id = record.id
    repository.database.outbox().enqueue(
        "payslips",
        id,
        OutboxSpec(
            "delete",
            "payslips",
            "id=eq.$id",
        ),
    )
}
