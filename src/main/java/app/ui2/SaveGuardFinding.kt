/*
 * Applies a status change to one guard finding. It builds the changed columns, merges them over
 * the locally stored row JSON, and saves the merged row while queueing an update of only those
 * columns, matched by id and owner.
 */
package app.ui2

import app.data.OutboxSpec
import com.fenlelix.onecareer.feature.grow.CareerGuardViewModel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** Sets a finding's status and optional lesson, locally and through the outbox; skipped without a stored row. */
class SaveGuardFinding(
    private val repository: CareerGuardViewModel,
    private val finding: Finding,
    private val status: String,
    private val lesson: String?,
) {
    suspend operator fun invoke() {
        val container = repository.container
        val ownerId = container.sessionManager.userId() ?: return
        val columns = buildJsonObject {
            put("status", status)
            // A blank lesson is left out rather than cleared; a kept one is trimmed and cut to 600
            // characters.
            lesson?.trim()?.takeIf { it.isNotEmpty() }?.let { put("lesson", it.take(600)) }
        }
        val row = container.timerRepository.dao.findRow("guard_findings", finding.id)
        val raw = row?.data ?: return
        val current = container.timerRepository.json.parseToJsonElement(raw).jsonObject
        // The new columns override the stored ones, because the right side of a map plus wins.
        val merged = JsonObject(current + columns)
        container.timerRepository.saveItem(
            "guard_findings",
            finding.id,
            merged,
            arrayOf(OutboxSpec("update", "guard_findings", "id=eq.${finding.id}&owner_id=eq.$ownerId", columns, null, null)),
            repository.syncPolicy,
        )
    }
}
