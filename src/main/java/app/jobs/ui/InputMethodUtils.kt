/*
 * Connects Compose state to Android input and request flows. It converts a TextFieldValue into the
 * ExtractedText an input method reads. It also provides a composable that returns a trigger: the
 * trigger shows a confirmation dialog, the dialog launches a RequestContract for the prompt, and
 * the outcome is reported through onResult.
 */
package app.jobs.ui

import android.view.inputmethod.ExtractedText
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import contracts.RequestContract
import prompts.Prompt

internal fun TextFieldValue.toExtractedText(): ExtractedText {
    val value = annotatedString.text
    return ExtractedText().apply {
        text = value
        startOffset = 0
        partialEndOffset = value.length
        // A partialStartOffset of -1 tells the input method this is the full text rather than a
        // partial change.
        partialStartOffset = -1
        // min and max keep start no greater than end even for a backwards selection: a
        // TextRange(5, 2) gives 2 and 5.
        selectionStart = selection.min
        selectionEnd = selection.max
        // Any newline clears FLAG_SINGLE_LINE, and text without one, including empty text, is
        // flagged single-line.
        flags = if (value.contains('\n')) 0 else ExtractedText.FLAG_SINGLE_LINE
    }
}

@Composable
internal fun rememberAllowPrompt(
    p: Prompt,
    onResult: (Boolean) -> Unit,
): () -> Unit {
    val context = LocalContext.current
    var showRequest by remember { mutableStateOf(false) }
    var showMissingPermissionAlert by remember { mutableStateOf(false) }

    val launcher = rememberLauncherForActivityResult(
        RequestContract(7),
        remember(context, onResult) {
            { granted: Boolean ->
                if (!granted) {
                    showMissingPermissionAlert = true
                }
                onResult(granted)
            }
        },
    )

    if (showRequest) {
        PromptDialog(
            "Allow ${p.text.lowercase()}?",
            remember(onResult) {
                {
                    // Dismissing the dialog reports false without launching the request.
                    showRequest = false
                    onResult(false)
                }
            },
            false,
        ) {
            TextButton(
                onClick = {
                    showRequest = false
                    launcher.launch(p)
                },
            ) {
                Text("Allow")
            }
        }
    }

    // Calling the returned lambda only opens the dialog, and the request runs only after the user
    // taps Allow.
    return remember(context, onResult) {
        {
            showRequest = true
        }
    }
}
