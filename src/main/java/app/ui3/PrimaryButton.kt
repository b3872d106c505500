package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The screen's main action: [ActionButton] with the name most screens call it by. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    enabled: Boolean = true,
) {
    ActionButton(text = text, onClick = onClick, busy = loading, modifier = modifier, enabled = enabled)
}

/** [PrimaryButton] with its busy flag before the action, as the card-link sheet calls it. */
@Composable
fun PrimaryButton(text: String, loading: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) =
    PrimaryButton(text, onClick, modifier, loading)

/** [PrimaryButton] with its loading flag named busy, as app/profile2/SignatureSheet calls it. */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, busy: Boolean) = PrimaryButton(text, onClick, loading = busy)
