package app.records

import app.ai.chat.ErrorMapper

/**
 * Submits [code] for [record]. Returns null on success (after calling
 * [onVerified] with true), otherwise an error message.
 */
internal class ResendCodeResult(
    private val repository: RecordsRepository,
    private val record: AffiliationRecord,
    private val onVerified: (Boolean) -> Unit,
) {
    suspend operator fun invoke(code: String): String? {
        // A thrown error is turned into a message, so any non-null result counts as failure.
        val result = runCatching { repository.verifyCode(record.id, code) }
            .getOrElse { ErrorMapper.toUserMessage(it) }
        if (result == null) onVerified(true)
        return result
    }
}
