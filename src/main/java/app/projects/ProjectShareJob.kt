package app.projects

import android.content.Context
import app.profile2.ProfileState
import app.account.status.JsonFieldReader
import app.account.status.ProofCard
import app.account.status.ProofCardShareHelper
import kotlinx.serialization.json.JsonObject

/**
 * Builds the proof card for a project and hands it to the share helper.
 * Without a tagline, the project's first three skills stand in for it.
 */
internal suspend fun shareProjectCard(
    context: Context,
    project: JsonObject,
    profileState: ProfileState,
    slug: String,
) {
    // The title falls back to "Project". A missing tagline falls back to at most three skills
    // joined by " · ", so skills Kotlin, Compose, Room, Ktor give "Kotlin · Compose · Room".
    val card = ProofCard(
        JsonFieldReader.string("title", project) ?: "Project",
        JsonFieldReader.string("tagline", project)
            ?: JsonFieldReader.strings("skills", project).take(3).joinToString(" · "),
        "On my verified profile",
        profileState.profile?.fullName,
        "https://portfolio.example/p/$slug",
        "Project",
    )
    ProofCardShareHelper.share(context, card)
}
