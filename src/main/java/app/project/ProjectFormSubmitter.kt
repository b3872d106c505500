/*
 * Returns the project form's save handler. Invalid input leaves a message in the error state and
 * notifies the handler. Valid input is saved in a coroutine: skills are split, normalized for
 * public profiles, and combined with the form values and the id, saved and owner flags into
 * project JSON for the store. Success notifies the handler and navigates back.
 */
package app.project

import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.menu.NavController
import app.util.coroutine.ErrorState
import continuation.ActivityResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.c_2

/**
 * The returned closure reads every state when it is invoked, so each call validates the latest
 * form.
 */
internal fun ProjectFormSubmitter(
    repository: ActionHandler,
    scope: CoroutineScope,
    formState: MutableState<Map<String, Any?>>,
    isOngoingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    savingState: MutableState<Boolean>,
    projectStore: UserRepository,
    userId: String,
    skillsJsonState: MutableState<String>,
    isPublic: Boolean,
    profileState: MutableState<ActivityResult?>,
    projectIdState: MutableState<String>,
    projectSavedState: MutableState<Boolean>,
    ownerState: MutableState<Boolean>,
    client: NavController
): () -> Unit = {
    val form = formState.value
    val ongoing = isOngoingState.value
    val start = normalizeDate(form["start_date"] as String?)
    val end = normalizeDate(form["end_date"] as String?)
    // Validation: first failing rule wins, null means the form is valid
    errorState.value = when {
        (form["title"] as CharSequence?).isNullOrBlank() -> "Give the project a name"
        // A blank link passes, and a non-blank one fails if normalizeUrl returns null.
        !(form["url"] as CharSequence?).isNullOrBlank() && normalizeUrl(form["url"] as String?) == null -> "The live link should start with https://"
        !(form["repo_url"] as CharSequence?).isNullOrBlank() && normalizeUrl(form["repo_url"] as String?) == null -> "The code link should start with https://"
        // Ongoing projects, and ones missing either date, skip the ordering check.
        !ongoing && start != null && end != null && end < start -> "The end date is before the start date"
        else -> null
    }
    if (errorState.value != null) {
        repository.onInvalid()
    } else {
        // This is reset only on failure, because after success the screen navigates back instead.
        savingState.value = true
        scope.launch {
            runCatching {
                var skills = splitList(skillsJsonState.value)
                if (isPublic) skills = projectStore.normalizeSkills(skills)
                // Null when no profile result is loaded.
                val bundleProfile = profileState.value?.data as c_2?
                val projectData = buildProjectJson(
                    formState.value,
                    isOngoingState.value,
                    projectIdState.value,
                    projectSavedState.value,
                    ownerState.value,
                    skills
                )
                projectStore.saveProject(userId, bundleProfile, projectData)
            }
                .onSuccess {
                    repository.onSaved()
                    client.navigateBack()
                }
                .onFailure {
                    // The exception is turned into a message for the form.
                    errorState.value = io.github.jan.supabase.realtime.a_2.m(ErrorState.Companion, it)
                    savingState.value = false
                }
        }
    }
}
