package app.contacts2

import androidx.compose.runtime.MutableState

/** Runs the save for the current form, shows what it returned (an error message or null) and ends saving. */
suspend fun saveContactForm(
    onSave: suspend (ContactForm) -> String?,
    form: MutableState<ContactForm>,
    error: MutableState<String?>,
    saving: MutableState<Boolean>
) {
    // A null result clears any earlier error. If onSave throws, neither state changes.
    error.value = onSave(form.value)
    saving.value = false
}
