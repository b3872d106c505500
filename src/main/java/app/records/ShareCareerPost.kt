/*
 * Builds a ProofCard from a career entry's fields and passes it to ProofCardShareHelper for
 * sharing.
 */
package app.records

import android.content.Context
import app.account.status.ProofCard
import app.account.status.ProofCardShareHelper

internal class ShareCareerPost(
    private val context: Context,
    private val title: String,
    private val primaryDetail: String,
    private val secondaryDetail: String,
    private val owner: Pair<String, String>,
    private val ownerHandle: String?,
    private val description: String,
    private val profileSlug: String?,
    private val kind: String,
) {
    suspend fun share() {
        // Blank details are dropped so no stray separator shows, e.g. "Engineer" and "" give
        // "Engineer", while "Engineer" and "Acme" give "Engineer · Acme".
        val subtitle = listOf(primaryDetail, secondaryDetail)
            .filter { !it.isBlank() }
            .joinToString(" \u00b7 ")
        // Only the first element of owner is used, and a null handle leaves the byline without the
        // @ part.
        val byline = owner.first + (ownerHandle?.let { " \u00b7 @$it" } ?: "")
        // Without a profile slug the card carries no link.
        val link = profileSlug?.let { "https://profiles.example/p/$it" }
        // Any kind other than employment or education is labelled Achievement.
        val label = when (kind) {
            "employment" -> "Work"
            "education" -> "Education"
            else -> "Achievement"
        }
        ProofCardShareHelper.share(context, ProofCard(title, subtitle, byline, description, link, label))
    }
}
