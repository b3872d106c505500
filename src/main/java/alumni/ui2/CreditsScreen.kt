/*
 * Renders the credits screen. It picks a billing view model per region and collects its balance
 * and status flows, along with cached ledger and student-verification entries, then hands all of
 * them to the content inside a pull-to-refresh scaffold. A saveable flag opens a sheet whose
 * request form keeps its fields, the picked document URI, a sending flag and an error as local
 * state. Each ledger row builds its visible title and its spoken description from the same reason
 * label.
 */
package alumni.ui2

import app.action.ActionStyles
import analytics.ContactsPagingItem
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui3.ButtonBar
import app.activities.FeedbackSheetContent
import components.SectionCard
import app.ui3.ThemeProvider
import components.rememberDocumentPicker
import app.credits.BillingViewModel
import credits.CreditReasons
import app.credits.CreditsRepository
import app.credits.LedgerRow
import app.credits.StudentStatus
import app.feature.Navigator
import kotlinx.serialization.json.JsonObject
import app.rating.FormatUtils
import rating.ListUtils
import app.rating.RatingComponents
import remote.LocalAppContainer
import screen.LocalOfflinePublishingPolicy
import screen.PullRefreshContent
import kotlin.math.abs

@Composable
fun CreditsScreen(nav: Navigator, initialTab: String) {
    val shell = ActionStyles.primaryStyle.current
    // The view model is keyed by billing region: "IN" for India, "GLOBAL" for everyone else.
    val billingRegion = if (shell.profile?.countryCode?.uppercase() == "IN") "IN" else "GLOBAL"
    val container = LocalAppContainer.current
    // Because the key includes the region, a change of region gets its own view model instance
    // instead of reusing the one built for the other region.
    val vm: BillingViewModel = viewModel(key = "credits:$billingRegion") {
        BillingViewModel(container, billingRegion)
    }
    val balance by vm.uiState.collectAsStateWithLifecycle()
    val repo = vm.repository
    // The ledger starts as null and the verifications start as an empty list, so the first frames
    // render before the cache has emitted anything.
    val ledger by repo.store.cache().observe("credit_ledger", JsonObject.serializer())
        .collectAsStateWithLifecycle(initialValue = null)
    val verifications by repo.store.cache().observe("student_verifications", JsonObject.serializer())
        .collectAsStateWithLifecycle(initialValue = emptyList())
    val status by vm.status.collectAsStateWithLifecycle()
    val enabled = RatingComponents.isFeatureEnabled()
    val theme = ThemeProvider.rememberTheme()
    // rememberSaveable keeps the tab and the sheet flag across configuration changes, and
    // initialTab is read only when the state is first created.
    val selectedTab = rememberSaveable { mutableStateOf(initialTab) }
    val showBuy = rememberSaveable { mutableStateOf(false) }

    PullRefreshContent(
        title = "Credits",
        onBack = nav::back,
        subtitle = "Monthly credits are used first; bought credits never expire",
    ) {
        CreditsContent(balance, selectedTab, verifications, showBuy, ledger, status, nav, shell, theme, vm, enabled)
    }

    // The sheet is composed only while showBuy is true, and onDone clears the flag, which removes
    // the sheet.
    if (showBuy.value) {
        RequestStudentCredits(repo = repo, onDone = { showBuy.value = false })
    }
}

@Composable
fun CreditLedgerRow(e: LedgerRow?, verification: ContactsPagingItem?) {
    // A null row renders nothing at all.
    if (e == null) return

    Column {
        // A reason found in CreditReasons.labels uses that label, and any other reason falls back
        // to ListUtils.label of the raw value.
        val reason = CreditReasons.labels[e.reason] ?: ListUtils.label(e.reason)
        // A note is appended after a middle dot, so reason label "Purchase" with note "promo"
        // gives "Purchase · promo", and a null note adds nothing.
        val note = e.note?.let { " \u00b7 $it" } ?: ""

        // listOfNotNull drops a null feature from the subtitle. The content description says
        // "added" only for delta > 0 and "used" otherwise, including zero, followed by the
        // absolute amount, so delta -3 reads "used 3 credits".
        ButtonBar.Row(
            title = reason + note,
            subtitle = listOfNotNull(FormatUtils.formatDate(e.createdAt), e.feature).joinToString(" \u00b7 "),
            leading = { CreditLedgerIcon(e) },
            contentDescription = (CreditReasons.labels[e.reason] ?: ListUtils.label(e.reason)) +
                ", " + (if (e.delta > 0) "added" else "used") + " " + abs(e.delta) +
                " credits, " + FormatUtils.formatDate(e.createdAt),
        )
        // The sync status is shown only when a verification is passed with the row.
        if (verification != null) {
            RatingComponents.syncStatus(verification.status)
        }
    }
}

@Composable
fun CreditsList(
    state: StudentStatus,
    ledger: List<LedgerRow>,
    enabled: Boolean,
    onRetry: () -> Unit,
) {
    SectionCard {
        CreditsSummary(ledger, state, onRetry)
    }
}

@Composable
fun RequestStudentCredits(repo: CreditsRepository, onDone: () -> Unit) {
    val context = LocalContext.current
    val offline = LocalOfflinePublishingPolicy.current
    val scope = rememberCoroutineScope()
    val theme = ThemeProvider.rememberTheme()

    // These use remember rather than rememberSaveable, so the typed fields, picked file and error
    // reset when the sheet leaves composition or the configuration changes.
    val tax = remember { mutableStateOf("") }
    val notes = remember { mutableStateOf("") }
    val billingName = remember { mutableStateOf("") }
    val billingAddress = remember { mutableStateOf("") }
    val pdfUri = remember { mutableStateOf<Uri?>(null) }
    val sending = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    // The picker accepts PDFs or any image type, and it stores the chosen URI in pdfUri for the
    // form to read.
    val picker = rememberDocumentPicker(arrayOf("application/pdf", "image/*")) { uri ->
        pdfUri.value = uri
    }

    // The form receives every state holder, so it both shows and writes the same values the sheet
    // created.
    FeedbackSheetContent("Request student credits", onDone, false) {
        RequestCreditsForm(
            picker,
            scope,
            repo,
            context,
            theme,
            onDone,
            offline,
            tax,
            notes,
            billingName,
            billingAddress,
            pdfUri,
            error,
            sending,
        )
    }
}
