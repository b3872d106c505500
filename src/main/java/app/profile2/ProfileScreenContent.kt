/*
 * Renders the profile header panel from a profile JSON object: a 96 dp circular avatar, then name,
 * headline and location, then an action row, an offline note and, when a sync record is present, a
 * sync status banner. Fields are read with JsonFieldReader on every composition. The avatar URL
 * comes from a StorageRepository built on the profile repository's client. The banner's two
 * choices launch ProfileFetchCoroutine or ProfileRefreshCoroutine on the given scope, which keep
 * the local or the remote copy.
 */
package app.profile2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.account.status.JsonFieldReader
import app.data.LocalRecord
import app.data.remote.AppContainer
import app.learn.BodyText
import app.learn.SyncStatusBanner
import app.ui.OcPanel
import app.ui.RoundLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import w0.P0_2
import w0.e5_2

/**
 * Profile header panel shown as a list item.
 */
class ProfileScreenContent(
    private val isOnline: Boolean,
    private val profileSource: ProfileRepository,
    private val profileJson: JsonObject,
    private val onEditClick: () -> Unit,
    private val navigator: CoroutineScope,
    private val snackbarHost: e5_2,
    private val photoState: MutableState<Any?>,
    private val profileState: MutableState<LocalRecord?>,
    private val viewModel: AppContainer,
) {
    /**
     * Operator invoke lets a caller render the panel by calling the instance like a composable,
     * for example content().
     */
    @Composable
    operator fun invoke() {
        OcPanel(containerColor = P0_2.a.current.c) {
            PanelContent()
        }
    }

    /**
     * FlowRow below requires this opt-in.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun PanelContent() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val photoPath = JsonFieldReader.getString("avatar_path" , profileJson)
            val repo =
                app.account.status.StorageRepository(
                    profileSource.client,
                )
            // The URL is rebuilt from avatar_path on each recomposition, and the image below is
            // drawn only when it is non-null.
            val signUrl = repo.getPublicUrl(photoPath)
            Box(
                modifier = Modifier
                    .size(96.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.Center,
            ) {
                if (signUrl != null) {
                    DisplayImage(
                        photoUrl = signUrl,
                        contentDescription = "Your profile photo",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    val fullName = JsonFieldReader.getString("full_name" , profileJson)
                    // Shows the uppercased first letter of full_name, so "ada" gives "A" and a
                    // missing name gives "?". An empty string gives empty text, because only null
                    // reaches the elvis.
                    val initial = fullName?.take(1)?.uppercase() ?: "?"
                    Text(
                        text = initial,
                        style = MaterialTheme.typography.headlineMedium,
                    )
                }
            }

            Spacer(Modifier.width(16.dp))

            // weight(1f) gives the text column the width left after the 96 dp avatar and the 16 dp
            // spacer.
            Column(modifier = Modifier.weight(1f)) {
                val fullName = JsonFieldReader.getString("full_name" , profileJson)
                Text(
                    fullName ?: "Add your name",
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.titleLarge,
                )
                val headline = JsonFieldReader.getString("headline" , profileJson)
                // The headline line is left out entirely when the field is null.
                if (headline !=
                    null
                ) {
                    Text(
                        headline,
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                // Joins the non-blank parts of city and country code. For example, "Lyon" and "FR"
                // give "Lyon, FR", and "Lyon" with no country gives "Lyon". A blank city with no
                // country filters to an empty string, which takeIf turns into null, so no line is
                // drawn.
                val fullLine =
                    listOfNotNull(
                        JsonFieldReader.getString("city" , profileJson),
                        JsonFieldReader.getString("country_code" , profileJson),
                    )
                        .filter { it.isNotBlank() }
                        .joinToString(", ")
                        .takeIf { it.isNotBlank() }

                if (fullLine !=
                    null
                ) {
                    Text(
                        fullLine,
                        color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }

        Spacer(Modifier.height(12.dp))
        // All action controls come from RoundLambda, which receives the online flag, edit
        // callback, JSON, scope, repository, snackbar host and photo state.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            RoundLambda(
                isOnline,
                onEditClick,
                profileJson,
                navigator,
                profileSource,
                snackbarHost,
                photoState,
            )
        }

        // Shown only offline, matching PhotoListLoader, which skips the photo request without a
        // connection.
        if (!isOnline) {
            BodyText(
                "Photos need internet. Everything else here saves on your phone.",
            )
        }

        // Reading profileState.value here subscribes this composition to it, so setting it to null
        // removes the banner and setting a record shows it.
        val record = profileState.value
        if (record != null) {
            // Each tap launches a new coroutine on navigator. The first callback keeps the local
            // copy and the second keeps the remote copy, both keyed by "profile" and the record
            // id.
            SyncStatusBanner(
                record.title,
                record.message,
                { navigator.launch { ProfileFetchCoroutine(viewModel, record).fetch() } },
                { navigator.launch { ProfileRefreshCoroutine(viewModel, record).refresh() } },
            )
        }
    }
}
