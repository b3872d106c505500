/*
 * Checks the project form synchronously and then saves it in a coroutine on scope. The checks run
 * in order, and the first one that fails sets errorMessage. In that case reject is called and the
 * method returns without touching isSavingState. When every check passes, isSavingState becomes
 * true and the coroutine builds the payload from the current states and calls saveProject. Success
 * calls confirm and opens home. Failure writes a user message and clears isSavingState.
 */
package app.projects

import androidx.compose.runtime.MutableState
import app.ai.ui.HapticHelper
import app.common.messageFor
import app.errors.UserMessage
import app.feature.Navigator
import app.media.MediaUpload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

// "Save" — client-side guards, then the save via the repository
internal class ProjectFormValidator(
    private val errorHandler: HapticHelper,
    private val scope: CoroutineScope,
    private val formState: MutableState<Map<String, String>>,
    private val isOngoingState: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val isSavingState: MutableState<Boolean>,
    private val repository: ProjectRepository,
    private val projectId: String,
    private val mediaUrls: MutableState<String>,
    private val isEditing: Boolean,
    private val uploadState: MutableState<MediaUpload?>,
    private val skillsState: MutableState<String>,
    private val linksState: MutableState<Boolean>,
    private val profileState: MutableState<Boolean>,
    private val navigator: Navigator,
) : () -> Unit {
    /**
     * errorMessage is reassigned on every call, so an earlier error is replaced by null once all
     * checks pass.
     */
    override fun invoke() {
            val formValues = formState.value
            val ongoing = isOngoingState.value
            val start = ProjectPayloads.normalizeDate(formValues["start_date"])
            val end = ProjectPayloads.normalizeDate(formValues["end_date"])
            // The when stops at the first match, so a missing title hides link and date problems
            // until the title is filled in.
            errorMessage.value =
                when {
                    formValues["title"].isNullOrBlank() -> "Give the project a name"
                    // A blank link is accepted. Only a non-blank link for which normalizeUrl
                    // returns null is rejected.
                    !formValues["url"].isNullOrBlank() &&
                        ProjectPayloads.normalizeUrl(formValues["url"]) == null ->
                        "The live link should start with https://"
                    !formValues["repo_url"].isNullOrBlank() &&
                        ProjectPayloads.normalizeUrl(formValues["repo_url"]) == null ->
                        "The code link should start with https://"
                    // The date order is skipped for ongoing projects or when either normalized
                    // date is null. Equal dates pass, because only end < start is rejected.
                    !ongoing && start != null && end != null && end < start ->
                        "The end date is before the start date"
                    else -> null
                }
            if (errorMessage.value != null) {
                errorHandler.reject()
                return
            }
            // The flag is set before launching, so the saving state shows at once rather than when
            // the coroutine starts.
            isSavingState.value = true
            scope.launch {
                runCatching {
                    val urls = ProjectPayloads.parseTags(mediaUrls.value)
                    // When editing, the parsed URLs go through resolveTerms. A new project passes
                    // the parsed list straight through as mediaIds.
                    val mediaIds = if (isEditing) repository.resolveTerms(urls) else urls
                    // The input reads formState and the other states again inside the coroutine,
                    // not the formValues snapshot checked above. projectId is null for a new
                    // project. coverUpload is null when there is no upload.
                    repository.saveProject(
                        projectId = if (isEditing) projectId else null,
                        coverUpload = uploadState.value?.content as JsonObject?,
                        input = ProjectPayloads.buildInput(
                            form = formState.value,
                            isOngoing = isOngoingState.value,
                            stack = skillsState.value,
                            wantsLinks = linksState.value,
                            stackLocked = profileState.value,
                            mediaIds = mediaIds,
                        ),
                    )
                }.onSuccess {
                    errorHandler.confirm()
                    navigator.openHome()
                }.onFailure {
                    // Clearing isSavingState here ends the saving state only on failure. On
                    // success the flag stays true while navigating home.
                    errorMessage.value = UserMessage.messageFor(it)
                    isSavingState.value = false
                }
            }
    }
}
