package app.profile

import androidx.compose.runtime.MutableState

// Runs [target] on the value of [step], stores the result in [output] and clears [busy].
internal class EditFieldSaver(
    private val target: suspend (String) -> String,
    private val step: MutableState<String>,
    private val output: MutableState<String>,
    private val busy: MutableState<Boolean>,
) {
    suspend fun save() {
        // Read before suspending, so edits made while target runs don't change what is saved.
        val value = step.value
        // If target throws, output and busy are left as they were.
        output.value = target(value)
        busy.value = false
    }
}
