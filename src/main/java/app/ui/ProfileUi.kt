/*
 * Immutable profile screen state holding the profile, loading and busy flags, error, masks and
 * revealed summaries.
 */
package app.ui

import app.ai.chat.ChatException

data class ProfileUi(
    val profile: TalentProfile?,
    val loading: Boolean,
    val error: ChatException?,
    val masks: List<MaskedCategory>,
    val revealed: Map<String, List<InteractionSummary>>,
    val busy: Boolean,
    val message: String?,
)
