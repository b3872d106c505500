/*
 * Shares a project card built from the project JSON and the loaded profile, and resets the sharing
 * flag however sharing ends.
 */
package app.project

import android.content.Context
import androidx.compose.runtime.MutableState
import app.me.CardSharer
import app.me.ProcessMode
import app.me.getStringList
import app.me.getStringOrNull
import app.screens.ApplicationsDataSource
import kotlinx.serialization.json.c_2

internal suspend inline fun shareProject(
    context: Context,
    profileJson: c_2,
    applicationsDataSource: ApplicationsDataSource,
    projectId: String,
    sharingState: MutableState<Boolean>
) {
    try {
        val person = applicationsDataSource.profile
        // Without a tagline, the first three skills are joined, so [Kotlin, Compose, SQL, Go]
        // gives "Kotlin · Compose · SQL"; verifiedName is null when no profile is loaded.
        val caption = ProcessMode(
            heading = getStringOrNull("title", profileJson) ?: "Project",
            tagline = getStringOrNull("tagline", profileJson) ?: getStringList("skills", profileJson).take(3)
                .joinToString(" · "),
            body = "On my verified profile",
            verifiedName = person?.fullName,
            url = "https://profiles.example/p/$projectId",
            signature = "Project"
        )
        CardSharer.share(context, caption)
    } finally {
        // Runs on success or exception, so the flag never stays true.
        sharingState.value = false
    }
}
