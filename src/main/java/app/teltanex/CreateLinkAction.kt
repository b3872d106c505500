package app.teltanex

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.teltanex.CardShareDefaults.FIELDS

/**
 * Builds the parameterless create-link action. It checks that at least one
 * field is selected, that the name fits the 80-character cap and that fewer
 * than 10 links are active. If all pass, it runs [CreateLinkContinuation] to
 * create the link through [onCreate].
 */
fun CreateLinkAction(
    activeLinkCount: Int,
    scope: CoroutineScope,
    selectedKeys: MutableState<Set<String>>,
    label: MutableState<String>,
    errorMessage: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    onCreate: suspend (String, List<String>, Int) -> String?,
    days: MutableState<String>
): () -> Unit =
    fun() {
        // Filtering FIELDS, not the set, keeps keys in FIELDS order and drops any key FIELDS does
        // not list.
        val selected = FIELDS
            .filter { it.key in selectedKeys.value }
            .map { it.key }
        val trimmedLabel = label.value.trim()
        // The first failing check wins. A passing run sets null, which clears any earlier message.
        errorMessage.value = when {
            selected.isEmpty() -> "Pick at least one thing to show"
            // Length counts after trimming, so 85 characters with 5 of them outer spaces passes.
            trimmedLabel.length > 80 -> "Keep the name under 80 characters"
            activeLinkCount >= 10 -> "You have 10 active links. Turn one off first."
            else -> null
        }
        if (errorMessage.value != null) return
        // Set before launching, so loading shows at once.
        isLoading.value = true
        scope.launch {
            CreateLinkContinuation(onCreate, selected, label, days, errorMessage, isLoading).run()
        }
    }
