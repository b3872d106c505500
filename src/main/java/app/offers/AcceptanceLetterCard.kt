package app.offers

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.money.DateFormat
import kotlinx.coroutines.CoroutineScope

class AcceptanceLetterCard(
    private val useSeparateLetter: Boolean,
    private val canSign: Boolean,
    private val scope: CoroutineScope,
    private val store: DateFormat,
    private val sourceStore: OfferRepository,
    private val employerName: String,
    private val context: Context,
    private val navigator: OfferSignSession,
    private val letterSource: MutableState<String?>,
    private val draftState: MutableState<String?>,
    private val pageState: MutableState<String?>,
    private val letterUri: MutableState<String?>,
    private val pendingUri: MutableState<String?>,
    private val pendingName: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val busyState: MutableState<String?>,
    private val retryState: MutableState<String?>,
    private val sizeState: MutableState<String?>,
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
        // The hint text depends on whether this letter replaces signing the offer letter itself.
        Hint(
            text = if (useSeparateLetter) {
                "A separate letter accepting the offer. Use it only if the offer letter can't be signed here."
            } else {
                "A formal letter accepting the offer, signed by you. Send it to HR yourself."
            }
        )
        // Enabled only while signing is allowed and no letter source has been chosen. It shows as
        // done once the source is "letter", which also disables it.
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
                context,
                navigator
            ) {
                {
                    // Each click builds a new SubmitActions that shares the same state holders, so
                    // its changes show up in this card.
                    SubmitActions(
                        navigator,
                        scope,
                        draftState,
                        pageState,
                        letterSource,
                        sourceStore,
                        store,
                        letterUri,
                        pendingUri,
                        pendingName,
                        employerName,
                        errorState,
                        context,
                        busyState,
                        retryState,
                        sizeState,
                        finalState
                    )
                }
            }
        )
    }
}
