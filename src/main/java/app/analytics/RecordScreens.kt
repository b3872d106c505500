/*
 * Builds the "My records" screen and its dialogs in Compose. showRecords holds the screen state:
 * the selected tab, a refresh counter, a syncing flag and the targets for the verification and
 * payslip dialogs. It maps the tab to a record type, reloads through loadRecords whenever the tab
 * or counter changes, and observes the matching store table, the profile row and a cached trust
 * map. RecordsContent draws the list. The dialogs are composed after the scaffold from their
 * target states, and verification results pass through finishVerification with the refresh
 * counter. showRecordItem, showPayslipHeader and formatAmount render single rows and amounts.
 */
package app.analytics

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.fenlelix.onecareer.feature.records.RecordsRoute
import app.data.LocalRecord
import app.data.remote.LocalAppContainer
import app.feature.Navigator
import app.learn.RecordVerificationDialog
import app.learn.VerificationCodeDialog
import app.learn.formatDate
import app.learn.formatDateRange
import app.learn.rememberCachedValue
import app.learn.rememberIsOnline
import app.records.AffiliationChallenge
import app.records.IdentityRepository
import app.records.RecordTypes
import app.review.booleanField
import app.review.stringField
import app.ui.AppScaffold
import app.ui.LocalSnackbarHostState
import app.ui3.AppCard
import app.ui3.FormSheet
import app.ui3.appColors
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Asks for an affiliation code for a work or education record; once a code was sent, shows the code entry. */
@Composable
fun showVerificationStep(
    repository: IdentityRepository,
    recordType: String,
    record: LocalRecord,
    onDone: (Boolean) -> Unit,
) {
    // Remembered state keeps its value across recompositions; a null challenge means no code has
    // been requested yet.
    val code = remember { mutableStateOf("") }
    val challenge = remember { mutableStateOf<AffiliationChallenge?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Only "employment" maps to "work"; every other record type, such as "education", is worded as
    // "college".
    val institutionKind = if (recordType == "employment") "work" else "college"
    val pending = challenge.value
    // The confirm button receives the challenge state, so once it holds a value the else branch
    // replaces this dialog with code entry.
    if (pending == null) {
        AlertDialog(
            onDismissRequest = { onDone(false) },
            confirmButton = {
                AffiliationConfirmButton(busy, code, error, challenge, record, repository, recordType, scope)
            },
            dismissButton = { AffiliationDismissButton(onDone) },
            title = { AffiliationDialogTitle(institutionKind) },
            text = { AffiliationDialogBody(recordType, record, code, institutionKind, error) },
        )
    } else {
        // Submitting and resending both use the pending challenge; the organisation line is passed
        // only when the challenge names one, and dismissal reports false.
        VerificationCodeDialog(
            "Enter the code",
            pending.destination,
            { onDone(false) },
            { enteredCode -> submitAffiliationCode(repository, pending, enteredCode, onDone) },
            { resendAffiliationCode(repository, pending) },
            pending.organisation?.let { "Organisation: $it" },
        )
    }
}

/** Payslip row: pay month and currency; a tap opens the editor. */
@Composable
fun showPayslipHeader(
    record: LocalRecord,
    edit: () -> Unit,
) {
    // The cast throws if the record data is not a JSON object.
    val d = record.data as JsonObject
    val month = stringField("period_month", d)
    // Only the first ten characters are parsed, so a full ISO timestamp is shown as "MMM yyyy". A
    // blank or unparseable value falls back to the raw field, and a missing field falls back to an
    // empty string.
    val period = month?.takeUnless { it.isBlank() }
        ?.let { repo -> runCatching { LocalDate.parse(repo.take(10)) }.getOrNull() }
        ?.let { DateTimeFormatter.ofPattern("MMM yyyy").format(it) }
        ?: stringField("period_month", d).orEmpty()
    // A payslip without a currency is shown in INR.
    val currency = stringField("currency", d) ?: "INR"
    AppCard(onClick = edit) {
        PayslipCardContent(record, period, d, currency)
    }
}

/** Payslip editor, prefilled from an existing payslip when editing. */
@Composable
fun showPayslipEditor(
    show: JsonObject?,
    dismiss: () -> Unit,
    onResult: suspend (JsonObject) -> Unit,
) {
    // The remember calls have no keys, so each field is seeded from show only on first
    // composition. An empty string or the literal text "null" counts as no period.
    val period = remember {
        mutableStateOf(
            (show?.get("period_month") as? JsonPrimitive)?.contentOrNull
                ?.takeIf { it.isNotEmpty() && it != "null" },
        )
    }
    // The amount is accepted as a JSON number or a numeric string and rounded to a whole number,
    // so 45250.6 becomes "45251". A missing or non-numeric amount gives an empty field.
    val gross = remember {
        mutableStateOf(
            (show?.get("gross") as? JsonPrimitive)?.let { it.doubleOrNull ?: it.content.toDoubleOrNull() }
                ?.let { String.format("%.0f", it) }
                .orEmpty(),
        )
    }
    val net = remember {
        mutableStateOf(
            (show?.get("net") as? JsonPrimitive)?.let { it.doubleOrNull ?: it.content.toDoubleOrNull() }
                ?.let { String.format("%.0f", it) }
                .orEmpty(),
        )
    }
    // As in the header row, a missing currency defaults to INR.
    val currency = remember {
        mutableStateOf(
            (show?.get("currency") as? JsonPrimitive)?.contentOrNull
                ?.takeIf { it.isNotEmpty() && it != "null" }
                ?: "INR",
        )
    }
    val employer = remember {
        mutableStateOf(
            (show?.get("employer_name") as? JsonPrimitive)?.contentOrNull
                ?.takeIf { it.isNotEmpty() && it != "null" }
                .orEmpty(),
        )
    }
    val error = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    // This scope belongs to the sheet's composition and is handed to PayslipForm together with the
    // suspend onResult.
    val channelForm = rememberCoroutineScope()
    // The title switches on whether an existing payslip was passed in.
    FormSheet(if (show == null) "Add payslip" else "Edit payslip", dismiss, false) {
        PayslipForm(channelForm, onResult, period, gross, net, currency, employer, error, saving)
    }
}

/** A single record row in My Records. */
@Composable
fun showRecordItem(
    tab: String,
    record: LocalRecord,
    status: String,
    id: String,
    highlighted: Boolean,
    verification: Boolean,
    syncToCloud: () -> Unit,
    onVerify: () -> Unit,
    onEdit: () -> Unit,
    secondary: String?,
    detail: String,
    onDelete: () -> Unit,
    onShare: () -> Unit,
) {
    // The record data must be a JSON object, or the cast throws.
    val data = record.data as JsonObject
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = appColors()
    val headline = RecordTypes.headlineOf(tab, data)
    val organisation = RecordTypes.organisationNameOf(tab, data)
    // Only the "reward" tab shows a single awarded_on date, with missing or "null" values giving
    // an empty string. Every other tab shows a start to end range.
    val dates = if (tab == "reward") {
        formatDate(
            (data["awarded_on"] as? JsonPrimitive)?.contentOrNull
                ?.takeIf { it.isNotEmpty() && it != "null" },
        ) ?: ""
    } else {
        // A record counts as current only when is_current is exactly true; null and false are
        // treated alike.
        formatDateRange(
            stringField("start_date", data),
            stringField("end_date", data),
            booleanField("is_current", data) == true,
        )
    }
    val verificationBadge = RecordTypes.verificationBadgeFor(status)
    // A highlighted record stands out with the primary container colour instead of the lowest
    // surface colour.
    val containerColor = if (highlighted) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.surfaceContainerLowest
    }
    // Tapping the card itself triggers syncToCloud, not the editor.
    AppCard(onClick = syncToCloud, containerColor = containerColor) {
        RecordItemContent(
            headline, organisation, dates, verificationBadge, id, tab, record, onDelete, onShare, status,
            colors, scope, context, detail, secondary, onEdit, verification, onVerify,
        )
    }
}

/** "My records": tabbed list of work, education, reward and payslip records. */
@Composable
fun showRecords(
    nav: Navigator,
    route: RecordsRoute,
) {
    val container = LocalAppContainer.current
    val repository = remember { IdentityRepository(container) }
    val isOnline = rememberIsOnline()
    val snackbar = LocalSnackbarHostState.current
    val scope = rememberCoroutineScope()
    // The starting tab comes from the route only if it matches a section key; otherwise it is
    // "work". Because this is remembered, a later route change does not reset it.
    val tabState = remember {
        mutableStateOf(
            RecordTypes.SECTIONS.firstOrNull { it.first == route.tab }?.first ?: "work",
        )
    }
    val refresh = remember { mutableIntStateOf(0) }
    val syncing = remember { mutableStateOf(false) }
    // Only these four tab keys load data; any other tab gets an empty flow.
    val supported = listOf("work", "education", "rewards", "payslips").contains(tabState.value)
    // Plural tab keys map to singular record types, so "payslips" becomes "payslip"; any unmatched
    // tab falls through to "reward".
    val recordType = when (tabState.value) {
        "education" -> "education"
        "work" -> "employment"
        "payslips" -> "payslip"
        else -> "reward"
    }
    // The load reruns whenever the tab changes or refresh is incremented, which is how other code
    // forces a reload.
    LaunchedEffect(tabState.value, refresh.intValue) {
        loadRecords(supported, syncing, repository, recordType, snackbar, refresh)
    }
    // The table flow is rebuilt only when the record type or the supported flag changes, not on
    // every recomposition.
    val recordsFlow = remember(recordType, supported) {
        if (supported) {
            repository.container.store
                .observeTable(RecordTypes.tableNameFor(recordType), JsonObject.serializer())
        } else {
            flowOf(emptyList())
        }
    }
    // The null initial value separates "not loaded yet" from an empty list of records.
    val records = recordsFlow.collectAsState(initial = null)
    // Trust data is cached under "record_trust" and keyed by the refresh counter, so a refresh
    // also reloads it; missing data becomes an empty map.
    val trust = rememberCachedValue(
        "record_trust",
        refresh.intValue,
        decode = { decodeRecordTrust(it) },
        load = { repository.loadRecordTrust() },
    ).data ?: emptyMap()
    // The user id is read only once, because this remember has no key; with no signed-in user, the
    // profile stays null.
    val profileFlow = remember {
        val userId = container.session.currentUserId()
        if (userId != null) {
            container.store.observeRow("profile", userId, JsonObject.serializer())
        } else {
            flowOf(null)
        }
    }
    val profile = profileFlow.collectAsState(initial = null)
    val pendingIds = remember { mutableStateOf(emptySet<String>()) }
    // Each dialog target pairs a record type with its record; null means that dialog is closed.
    val verifyTarget = remember { mutableStateOf<Pair<String, LocalRecord>?>(null) }
    val affiliationTarget = remember { mutableStateOf<Pair<String, LocalRecord>?>(null) }
    val editingPayslip = remember { mutableStateOf<LocalRecord?>(null) }
    val addingPayslip = remember { mutableStateOf(false) }
    // Tabs outside these four get no add label.
    val addLabel = when (tabState.value) {
        "education" -> "Add study"
        "work" -> "Add job"
        "rewards" -> "Add achievement"
        "payslips" -> "Add payslip"
        else -> null
    }
    AppScaffold(
        title = "My records",
        onBack = nav::back,
        actions = { RecordsTopActions(addLabel, nav, recordType, tabState, addingPayslip) },
    ) { padding ->
        RecordsContent(
            padding, repository, isOnline, tabState, refresh, syncing, addLabel, nav, recordType, scope,
            snackbar, trust, route, profile, container, records, pendingIds, addingPayslip, editingPayslip,
            verifyTarget, affiliationTarget,
        )
    }
    // The dialogs are composed after the scaffold, so they draw above the list.
    val verifying = verifyTarget.value
    if (verifying != null) {
        val type = verifying.first
        val record = verifying.second
        RecordVerificationDialog(
            type,
            record.id,
            RecordTypes.headlineOf(type, record.data as JsonObject),
            { verifyTarget.value = null },
            { verified -> finishVerification(scope, verifyTarget, refresh, snackbar, verified) },
        )
    }
    val affiliating = affiliationTarget.value
    if (affiliating != null) {
        val type = affiliating.first
        val record = affiliating.second
        // The affiliation result goes through the same finishVerification path as record
        // verification, but with its own target state.
        showVerificationStep(repository, type, record) { verified ->
            finishVerification(scope, affiliationTarget, refresh, snackbar, verified)
        }
    }
    // The editor is open in add mode (addingPayslip) or edit mode (editingPayslip), and dismissing
    // it clears both.
    if (addingPayslip.value || editingPayslip.value != null) {
        // A null value here means a new payslip, which the editor titles "Add payslip".
        val existing = editingPayslip.value?.data as JsonObject?
        showPayslipEditor(
            existing,
            {
                addingPayslip.value = false
                editingPayslip.value = null
            },
            { payload -> savePayslip(repository, snackbar, isOnline, editingPayslip, addingPayslip, payload) },
        )
    }
}

/** Formats a numeric field as "<currency> 1,234", or null when the field is missing or not a number. */
fun formatAmount(obj: JsonObject?, currency: String, key: String): String? {
    // Both JSON numbers and numeric strings are accepted; anything else returns null.
    val primitive = obj?.get(key) as? JsonPrimitive
    val number = primitive?.let { it.doubleOrNull ?: it.content.toDoubleOrNull() }
    // The amount is rounded half up and grouped by the default locale, so 1234.5 with "INR" gives
    // "INR 1,235" where commas group digits.
    return number?.let { "$currency ${String.format("%,.0f", it)}" }
}
