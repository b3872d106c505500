/*
 * Adds a delete entry for the payslips table to the view model's record store outbox.
 */
package app.records

import app.data.LocalRecord
import app.data.OutboxSpec

/** Queues the server delete of a payslip. */
class DeletePayslipContinuation(
    val viewModel: RecordsViewModel,
    val payslip: LocalRecord,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val id = payslip.id
        // The filter is built by concatenation, so id 42 gives "id=eq.42"; the table and id are
        // passed again beside the spec.
        viewModel.container.recordStore().enqueue(
            OutboxSpec("delete", "payslips", "id=eq." + id),
            "payslips",
            id,
        )
    }
}
