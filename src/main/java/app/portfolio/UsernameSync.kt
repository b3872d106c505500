/*
 * Reads the current name and visibility, runs the supplied save action, stores its result in
 * saveTarget and then clears the saving flag.
 */
package app.portfolio

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
private open class UsernameSync(
    private val action: suspend (String, Boolean) -> String?,
    private val username: MutableState<String>,
    private val publicState: MutableState<Boolean>,
    private val saveTarget: MutableState<String?>,
    private val isSavingState: MutableState<Boolean>,
) {
    /**
     * Values are read before the suspend call, so edits made during the save are not sent. The
     * flag clears on success and on error, but not if action throws.
     */
    suspend fun invoke() {
        val name = username.value
        val isPublic = publicState.value
        saveTarget.value = action(name, isPublic)
        isSavingState.value = false
    }
}
