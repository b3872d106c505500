/*
 * Builds the privacy screen, where the user picks who can see that they viewed a profile and how
 * their profile appears to employers. Two loads go through RefreshOnKeyChange, and both take the
 * shared refreshKey. Every save goes through launchPrivacyUpdate, which raises refreshKey on
 * success so both loads run again. The savingKey state lets only one save run at a time and dims
 * the preview cards while it runs. Two dialogs are shown from state: a boolean flag for the
 * viewers choice and the loaded preview object for the employer choice.
 */
package app.privacy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.di.LocalAppContainer
import app.jobs.ui.ActionButton
import app.jobs.ui.SectionCard
import app.menu.NavController
import app.share2.CardRepository
import app.share2.PrivacyChoices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

@Composable
fun PrivacySettingsContent(nav: NavController) {
    val container = LocalAppContainer.current

    // remember keeps one CardRepository for as long as this composable stays in composition,
    // instead of building a new one on each recomposition.
    val me = remember { CardRepository(container) }

    val isOnline = rememberIsOnline()
    val snackbarHostState = LocalSnackbarHostState.current
    val snackbar = rememberAppSnackbar()
    val scope = rememberCoroutineScope()

    // Only launchPrivacyUpdate changes this, on a successful save; both RefreshOnKeyChange calls
    // read its value, so raising it reloads the viewers data and the preview.
    val refreshKey = remember { mutableIntStateOf(0) }

    // getOrThrow turns a failed Result into an exception, and onError maps that exception to its
    // message or to the fallback text; ttlMillis is 120_000 ms, which is two minutes.
    val profileViewersState = RefreshOnKeyChange(
        cacheKey = "profile_viewers",
        refreshKey = refreshKey.intValue,
        ttlMillis = 120_000L,
        load = {
            me.listMyProfileViewedByWithPrefs().getOrThrow()
        },
        onError = { it.message ?: "Failed to load" }
    )


    var showProfileViewers by remember { mutableStateOf(false) }

    // Decides which preview is loaded; it starts at "company", and because it is part of the
    // cacheKey below, changing it asks for a different preview.
    val previewIndustry = remember { mutableStateOf("company") }
    // A non-null value opens the AlertDialog further down and holds the preview shown in it.
    val openPreview = remember { mutableStateOf<JsonObject?>(null) }
    val viewerLimit = remember { mutableIntStateOf(30) }
    // Key of the update in flight; null while nothing is being saved
    val savingKey = remember { mutableStateOf<String?>(null) }
    // Reading savingKey here makes the screen recompose whenever a save starts or ends, so the
    // card locking below follows it.
    val isIdle = savingKey.value == null

    // Only the data is kept; while it is null, every preview card is locked.
    val preview = RefreshOnKeyChange(
        cacheKey = "profile_preview_${previewIndustry.value}",
        refreshKey = refreshKey.intValue,
        load = { me.previewMyProfileByIndustry(previewIndustry.value).getOrThrow() },
        onError = { it.message ?: "Failed to load preview" }
    ).data


    ScreenWithTitle(
        title = "Who can see me",
        onBack = nav::back
    ) {
        // Always show this card
        SectionCard(
            title = "Who can find me",
            contentSpacing = 14.dp
        ) {
            // A missing data object or a missing "allowed" key counts as false, so the lock hint
            // stays visible until the viewers data says otherwise.
            val canSeeWhoViewed = bool("allowed", profileViewersState.data) ?: false

            val cs = MaterialTheme.colorScheme

            // This opens the viewers dialog whether or not canSeeWhoViewed is true; the lock row
            // below is only a hint.
            ActionButton(
                text = "privacy settings",
                onClick = {
                    showProfileViewers = true
                }
            )
            if (!canSeeWhoViewed) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Default.Lock, contentDescription = null, tint = cs.primary)
                    Spacer(Modifier.width(8.dp))
                    Text(
                        "Upgrade to Connect",
                        style = MaterialTheme.typography.labelMedium,
                        color = cs.primary
                    )
                }
                Spacer(Modifier.height(8.dp))
            }


            Text(
                text = "Who can see me",
                fontWeight = FontWeight.SemiBold
            )

            // The list is fixed: one card for each of these two values, in this order.
            val industries = listOf("company", "anonymous")

            // Example: the "company" preview is loaded and the user taps "anonymous". The tap
            // stores "anonymous", but the loaded preview's industry is still "company", so no
            // dialog opens. A second tap, after the new preview has loaded, opens it.
            industries.forEach { industry ->
                val locked = preview == null || !isIdle

                // Tapping always records the industry; the dialog opens only when the card is not
                // locked and the loaded preview belongs to the tapped industry.
                ActionCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(if (locked) 0.5f else 1f),
                    contentPadding = PaddingValues(16.dp),
                    onClick = {
                        previewIndustry.value = industry
                        if (!locked && string("industry", preview) == industry) openPreview.value = preview
                    },
                    container = {}
                )
                {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // weight(1f) gives this column the rest of the row's width, so maxLines
                        // with Ellipsis cuts long text instead of pushing past the row.
                        Column(Modifier.weight(1f)) {
                            Text(
                                text = industry.replaceFirstChar { it.uppercase() },
                                fontWeight = FontWeight.Medium,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            Text(
                                text = if (locked) "Generating preview..." else "Tap to view how your profile appears",
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
        }
    }

    if (showProfileViewers) {
        // The level comes from data.prefs.prefs.level and falls back to "hidden". Because it is
        // inside remember, it is read only once, when the dialog enters composition, so a reload
        // while the dialog is open does not reset the choice.
        val level = remember {
            mutableStateOf(string("level", obj("prefs", obj("prefs", profileViewersState.data))) ?: "hidden")
        }

        AppDialog(
            title = "Who can find me",
            onDismissRequest = { showProfileViewers = false },
            false
        ) {
            // The selection changes at once only when online and no save is running; in every
            // other case launchPrivacyUpdate either shows the offline snackbar or ignores the tap.
            // prevLevel is kept so a failed save can put the old choice back.
            AppButtonGroup(
                title = "Who can see when i have viewed them",
                selectedValue = level,
                options = listOf("everyone", "connections", "suggestions", "hidden"),
                toLabel = { employerLabel(it) },
                onSelect = { newLevel ->
                    val prevLevel = level.value
                    if (isOnline && savingKey.value == null) level.value = newLevel

                    launchPrivacyUpdate(
                        isOnline, scope, snackbarHostState, savingKey, snackbar, refreshKey, "profile_views_level"
                    ) {
                        // showViews is always sent as false. onSuccess and onFailure return the
                        // same Result, so launchPrivacyUpdate still sees the outcome: it raises
                        // refreshKey or shows the error snackbar after these handlers have run.
                        me.updateProfileViewsPreference(
                            showViews = false,
                            level = newLevel
                        ).onSuccess {
                            nav.refresh()
                            showProfileViewers = false
                        }.onFailure {
                            level.value = prevLevel
                        }
                    }
                }

            )


        }
    }

    // Opened by a card tap above; profile is the loaded preview. The selection inside starts at
    // the first employerProfileVisibility entry, not at the stored value.
    openPreview.value?.let { profile ->

        val selected = remember { mutableStateOf(PrivacyChoices.employerProfileVisibility.first()) }

        // Save starts the update and closes the dialog right away, without waiting; the result is
        // handled only by launchPrivacyUpdate.
        AlertDialog(
            onDismissRequest = { openPreview.value = null },
            confirmButton = {
                TextButton(
                    onClick = {
                        launchPrivacyUpdate(
                            isOnline, scope, snackbarHostState, savingKey, snackbar, refreshKey, "employer_visibility"
                        ) {
                            me.updateEmployerProfileVisibility(selected.value)
                        }
                        openPreview.value = null
                    }
                ) {
                    Text("Save")
                }
            },
            dismissButton = {
                TextButton(onClick = { openPreview.value = null }) {
                    Text("Close")
                }
            },
            title = {
                Text("Preview: ${string("industry", profile)?.replaceFirstChar { it.uppercase() } ?: ""}")
            },
            text = {
                AppButtonGroup(
                    selectedValue = selected,
                    options = PrivacyChoices.employerProfileVisibility,
                    toLabel = { employerLabel(it) },
                    onSelect = { newLevel ->
                        selected.value = newLevel
                    }
                )
            }
        )


    }


}

/**
 * This is the single entry point for privacy saves. When offline, it shows a snackbar and never
 * runs action. When a save is already running, the call is dropped without notice. Otherwise it
 * runs action in scope.
 */
fun launchPrivacyUpdate(
    isOnline: Boolean,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    savingKey: MutableState<String?>,
    snackbar: AppSnackbar,
    refreshKey: MutableIntState,
    key: String,
    action: suspend () -> Result<*>
) {
    if (!isOnline) {
        scope.launch {
            snackbarHostState.showSnackbar("You're offline")
        }
    } else if (savingKey.value == null) {
        // Only one update at a time
        savingKey.value = key
        // savingKey was set before launch, outside the coroutine, so a second call made before
        // this coroutine starts already sees the screen as busy.
        scope.launch {
            action()
                .onSuccess { refreshKey.intValue++ }
                .onFailure { e -> snackbar.info(e.message ?: "Failed to update form display") }
            // This runs after either outcome and reopens the screen for saves, which also unlocks
            // the preview cards.
            savingKey.value = null
        }
    }
}
