/*
 * Renders the acceptance-letter section of an offer: a heading, a hint whose wording depends on
 * useSeparateLetter, and one button that starts signing. Pressing the button sets letterSource to
 * "letter" and launches signOfferAcceptance on the given scope with the session's saved signature
 * and the shared error, final and source states. The outcome comes back through those MutableState
 * holders, not through a return value.
 */
package app.offers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.money.DateFormat
import app.profile2.PanelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The three MutableState parameters belong to the caller: this class reads them and hands them to
 * the signing call, which writes them.
 */
class AcceptanceLetterCard(
    private val useSeparateLetter: Boolean,
    private val canSign: Boolean,
    private val scope: CoroutineScope,
    private val store: DateFormat,
    private val sourceStore: OfferRepository,
    private val employerName: String,
    private val navigator: OfferSignSession,
    private val letterSource: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val finalState: MutableState<String?>
) {
    @Composable
    operator fun invoke(cardScope: PanelScope) {
        Content(cardScope)
    }

    @Composable
    private fun Content(cardScope: PanelScope) {
        SectionHeading(
            text = "Acceptance letter"
        )
        Hint(
            text = if (useSeparateLetter) {
                "A separate letter accepting the offer. Use it only if the offer letter can't be signed here."
            } else {
                "A formal letter accepting the offer, signed by you. Send it to HR yourself."
            }
        )
        // The button is enabled only while signing is allowed and letterSource is null. Once
        // letterSource is "letter", the label gains a trailing ellipsis, as in "Sign the
        // acceptance letter…".
        OfferDraftDownload(
            enabled = canSign && letterSource.value == null,
            done = letterSource.value == "letter",
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            text = "Sign the acceptance letter",
            onClick = remember(
                scope,
                store,
                sourceStore,
                employerName,
                navigator
            ) {
                {
                    // The letter is the source being signed until signOfferAcceptance clears it; the
                    // saved signature is signed with no place given.
                    letterSource.value = "letter"
                    scope.launch {
                        signOfferAcceptance(navigator, sourceStore, navigator.signatureId!!, store,
                            navigator.signature!!, mutableStateOf(""), finalState, errorState, letterSource)
                    }
                }
            }
        )
    }
}

/** The card's heading, hint and action, drawn as the built Sign offer screen draws its own. */
@Composable
private fun SectionHeading(text: String) = Text(text, style = MaterialTheme.typography.titleSmall)

@Composable
private fun Hint(text: String) = Text(text, style = MaterialTheme.typography.bodySmall)

@Composable
private fun OfferDraftDownload(enabled: Boolean, done: Boolean, modifier: Modifier, text: String, onClick: () -> Unit) =
    Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(if (done) "$text…" else text) }
