/*
 * Renders the body for whichever onboarding step the caller's shared step state holds. A card tap
 * writes the choice into the caller's state and advances the step, so the new body recomposes.
 * Step 0 fills selectedRole and step 1 fills region, leaving it null when skipped. The last body
 * starts the save in the caller's scope and reports through the shared saving and error states.
 */
package app.records

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.LifeStageSaver
import app.action.OnboardingLabels
import app.action.RoleChoice
import app.action.roleChoices
import app.data.remote.AppContainer
import app.model.CountryPackSummary
import app.ui3.AppCard
import app.ui3.PrimaryButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The onboarding steps' bodies: 0 picks the role (and moves on), 1 the country (or skips it), 2
 * saves both to the profile through [LifeStageSaver] and calls [onDone].
 */
@Composable
fun SheetContent(
    step: MutableState<Int>,
    region: MutableState<CountryPackSummary?>,
    ageGroup: MutableState<String?>,
    regions: MutableState<List<CountryPackSummary>>,
    selectedRole: MutableState<RoleChoice?>,
    context: Context,
    scope: CoroutineScope,
    container: AppContainer,
    onDone: () -> Unit,
    saving: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    // Any step value other than 0 or 1, including 2, negatives and larger numbers, shows the save
    // body.
    when (step.value) {
        0 -> LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item(content = OnboardingLabels.lifeStageIntro)
            // Cards are keyed by the role key so each keeps its identity across recompositions;
            // LazyColumn throws if two roles share a key.
            items(roleChoices, key = { it.key }) { role ->
                AppCard(onClick = { selectedRole.value = role; step.value = 1 }, containerColor = role.tone.containerColor()) {
                    Text(role.title, style = MaterialTheme.typography.titleMedium)
                    Text(role.sub, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
        1 -> LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // With no regions loaded only a note appears, but the skip button below is still
            // shown, so the user can always leave step 1.
            if (regions.value.isEmpty()) item(content = OnboardingLabels.countriesOfflineNote)
            // Keyed by country code, which must be unique within the list.
            items(regions.value, key = { it.code }) { pack ->
                AppCard(onClick = { region.value = pack; step.value = 2 }) {
                    Text(pack.name, style = MaterialTheme.typography.titleMedium)
                }
            }
            // Skipping clears any region picked earlier, for example after returning to this step,
            // so the save receives none.
            item { TextButton(onClick = { region.value = null; step.value = 2 }, content = OnboardingLabels.skipButtonLabel) }
        }
        else -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Shows the message the save wrote to error; each new tap clears it first.
            error.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // With no signed-in user the tap returns before setting saving, so the button does
            // nothing visible. Otherwise saving turns true before the coroutine starts, so the
            // button shows loading at once.
            PrimaryButton(
                text = "Start using One-Career",
                onClick = {
                    val userId = container.sessionManager.currentUserId() ?: return@PrimaryButton
                    saving.value = true
                    error.value = null
                    scope.launch {
                        // The role key is copied into a fresh state when the save is launched. The
                        // region, saving and error states are the caller's own, so whatever the
                        // saver writes to them shows in this body.
                        LifeStageSaver(container, userId, onDone, mutableStateOf(selectedRole.value?.key), region, saving, error)()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                loading = saving.value,
            )
        }
    }
}
