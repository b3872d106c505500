/*
 * Builds the rows of four different lazy-list screens from one function object: a settings screen,
 * a JSON audit report, a credits and billing screen, and a term page with reviews. Each public
 * constructor packs its own screen's dependencies into the same twelve generic fields, and the
 * integer branch decides how invoke reads them back. invoke takes a LazyListScope, casts the
 * fields back to the types its branch expects, and calls item or items in the order the rows
 * should appear. It always returns Unit. The screen's state holders are only read here and handed
 * to the row composables, which own any updates.
 */
package app.settings

import A0.n0_2
import android.content.Context
import android.os.Build
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.account.status.CachedState
import app.account.status.jsonList
import app.account.status.jsonObjectList
import app.action.ShellState
import app.credits.BillingViewModel
import app.credits.CreditsSummary
import app.credits.CreditsViewModel
import app.credits.PagedRowsState
import app.credits.PendingPurchase
import app.data.remote.AppContainer
import app.feature.Navigator
import app.feedback.SuspendCallRunner
import app.ledger.LedgerEntry
import app.reviews.TermPageData
import app.reviews.TermReviewsViewModel
import app.state.LoadState
import com.fenlelix.onecareer.core.model.NotificationPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import w0.e5_2
import java.time.LocalDate

/**
 * The meaning of every field depends on branch, so each cast in invoke must match how the matching
 * constructor filled that field. Pairing a branch with another constructor's layout would fail
 * with a ClassCastException the first time invoke runs.
 */
class FilterLambda private constructor(
    private val branch: Int,
    private val flag: Boolean,
    private val actions: Navigator,
    private val callback: Any?,
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val tertiaryState: MutableState<Any?>,
    private val source: Any?,
    private val data: Any?,
    private val extra: Any?,
    private val extraTwo: Any?,
    private val extraThree: Any?,
) : (Any?) -> Any {
    /**
     * Settings layout (branch 0): callback is the scope, primaryState holds the profile,
     * secondaryState the settings, tertiaryState the settings UI, source the shell, data today's
     * date, extra the container, extraTwo the view model, extraThree the context.
     */
    constructor(
        navigator: Navigator, shellState: ShellState, profileState: MutableState<Any?>, today: LocalDate,
        settingsState: MutableState<Any?>, scope: CoroutineScope, container: AppContainer,
        settingsUiState: MutableState<Any?>, viewModel: SettingsViewModel, context: Context,
        flag: Boolean,
    ) : this(0, flag, navigator, scope, profileState, settingsState, settingsUiState, shellState, today, container, viewModel, context)

    /**
     * Term page layout (branch 3): source is the page, data the entry dialog state, extra the view
     * model, extraTwo the snackbar, extraThree the reviews state. invoke sends every branch other
     * than 0, 1 and 2 to this layout.
     */
    constructor(
        pageState: MutableState<Any?>, heroState: MutableState<Any?>, pendingEntryState: MutableState<Any?>,
        entryDialogState: MutableState<Any?>, reviewsState: MutableState<Any?>, navigator: Navigator,
        page: TermPageData, viewModel: TermReviewsViewModel, scope: CoroutineScope, snackbar: e5_2,
        flag: Boolean,
    ) : this(3, flag, navigator, scope, pageState, heroState, pendingEntryState, page, entryDialogState, viewModel, snackbar, reviewsState)

    /**
     * Credits layout (branch 2): callback is the credits view model, primaryState the tab,
     * secondaryState the credits load state, tertiaryState the purchase dialog, data billing,
     * extra confirm, extraTwo history, extraThree pending purchases.
     */
    constructor(
        tabState: MutableState<Any?>, creditsState: MutableState<Any?>, purchaseDialogState: MutableState<Any?>,
        confirmState: MutableState<Any?>, historyState: MutableState<Any?>, pendingState: MutableState<Any?>,
        navigator: Navigator, shellState: ShellState, billing: BillingViewModel,
        creditsViewModel: CreditsViewModel, flag: Boolean,
    ) : this(2, flag, navigator, creditsViewModel, tabState, creditsState, purchaseDialogState, shellState, billing, confirmState, historyState, pendingState)

    /**
     * Report layout (branch 1): source is the cached state, data the report JSON, extra the
     * snackbar, extraTwo the runner, extraThree the counter, and the three states are sheet,
     * selection and signals.
     */
    constructor(
        cached: CachedState, report: JsonObject, navigator: Navigator, flag: Boolean, scope: CoroutineScope,
        snackbar: e5_2, runner: SuspendCallRunner, counter: n0_2, sheetState: MutableState<Any?>,
        selectionState: MutableState<Any?>, signalsState: MutableState<Any?>,
    ) : this(1, flag, navigator, scope, sheetState, selectionState, signalsState, cached, report, snackbar, runner, counter)

    /**
     * p1 must be a LazyListScope. The order of the item calls below is the order of the rows on
     * screen.
     */
    override fun invoke(p1: Any?): Any = when (branch) {
        0 -> {
            val scaffold = p1 as LazyListScope
            val state = source as ShellState
            scaffold.item { SettingsHero(actions, state) }
            scaffold.item { AccountSectionHeader() }
            scaffold.item { PushStatusBlock(state, primaryState) }
            scaffold.item { NotificationSettings(state, primaryState) }
            val today = data as LocalDate
            scaffold.item { FeedbackBlock(state, today, primaryState) }
            scaffold.item { PreferencesSectionHeader() }
            scaffold.item { EmailNotificationSettings(primaryState, secondaryState) }
            val container = extra as AppContainer
            val scope = callback as CoroutineScope
            scaffold.item { JourneyAgentBlock(scope, container, secondaryState) }
            // The automation row exists only on API 31 and up. On older devices the list has one
            // row fewer, so every later row moves up one place.
            if (Build.VERSION.SDK_INT >= 31) {
                scaffold.item { AgentAutomationBlock(scope, container, secondaryState) }
            }
            scaffold.item { AgentFrequencyBlock(scope, container, secondaryState) }
            scaffold.item { AgentQuotaBlock(scope, container, secondaryState) }
            scaffold.item { TrackingSectionHeader() }
            // tertiaryState must hold a SettingsUi. While its prefs are null, only a loading row
            // is shown, and the toggles, categories and data source card are left out.
            val prefs = (tertiaryState.value as SettingsUi).prefs
            val viewModel = extraTwo as SettingsViewModel
            if (prefs == null) {
                scaffold.item { TrackingPrefsLoading() }
            } else {
                scaffold.item { AutoRefreshToggle(prefs, viewModel) }
                scaffold.item { SourceToggles(prefs, primaryState, state) }
                scaffold.item { RefreshButton(prefs, primaryState) }
                // Each category string is its own item key. Compose lazy lists reject duplicate
                // keys, so the categories must all be distinct.
                val categories = NotificationPrefs.DEFAULT_CATEGORIES.keys.toList()
                scaffold.items(categories, key = { it }) { category ->
                    NotificationTrackingCategory(category, prefs, viewModel)
                }
                val context = extraThree as Context
                scaffold.item { DataSourceCard(context) }
            }
            scaffold.item { DataSectionHeader() }
            // The flag passed to the constructor goes straight through to the must-have section.
            scaffold.item { MustHaveSettingsSection(flag, viewModel, secondaryState) }
            scaffold.item { PlanFeaturesSettings(actions) }
            scaffold.item { BenchmarkEntry(actions) }
            scaffold.item { LegalSectionHeader() }
            scaffold.item { LegalInfoBlock(actions) }
            scaffold.item { ResumeUploadBlock(actions) }
            scaffold.item { ProfileEntries(actions) }
            scaffold.item { UploadProfileScreens(actions) }
            scaffold.item { SupportEntry(actions) }
            scaffold.item { ProfileSectionHeader() }
            scaffold.item { SeekerProfileCard(primaryState) }
            scaffold.item { ResumeProfileExtras(primaryState) }
            scaffold.item { SettingsFooter() }
            Unit
        }

        2 -> {
            val scaffold = p1 as LazyListScope
            val billing = data as BillingViewModel
            scaffold.item { CreditsTabs(billing, primaryState) }
            // The stale banner needs both stale data and a false flag. With the flag true, stale
            // credits show no banner.
            if ((secondaryState.value as LoadState<*>).stale && !flag) {
                scaffold.item { StaleBanner(secondaryState) }
            }
            // secondaryState must hold a LoadState. With no CreditsSummary, whether still loading
            // or failed, only the error row follows the tabs.
            val summary = (secondaryState.value as LoadState<*>).data as CreditsSummary?
            val creditsVm = callback as CreditsViewModel
            if (summary == null) {
                scaffold.item { CreditsErrorState(creditsVm, secondaryState) }
            } else {
                // Only "balance" and "history" are matched. Any other tab value, null included,
                // shows the packs view.
                val tab = primaryState.value as String?
                if (tab == "balance") {
                    scaffold.item { CreditBalanceCard(summary) }
                    scaffold.item { CreditBalanceHeader(summary, actions) }
                    scaffold.item { BuyCreditsSection(billing, actions) }
                    val confirmState = extra as MutableState<Any?>
                    scaffold.item { PurchaseDialogs(summary, flag, tertiaryState, confirmState) }
                    val features = summary.features
                    if (features.isNotEmpty()) {
                        scaffold.item { PlanFeaturesCard() }
                        // Rows are keyed by feature name, so two features with the same name would
                        // clash.
                        scaffold.items(features, key = { it.feature }) { plan ->
                            FeatureRow(plan)
                        }
                    }
                } else if (tab == "history") {
                    // A null history means it has not loaded yet and shows a skeleton. An empty
                    // list shows the empty state. Only a non-empty list shows ledger rows, pending
                    // rows and the loader.
                    val history = (extraTwo as MutableState<Any?>).value as List<LedgerEntry>?
                    if (history == null) {
                        scaffold.item { PurchaseHistorySkeleton() }
                    } else if (history.isEmpty()) {
                        scaffold.item { PurchaseHistoryEmpty() }
                    } else {
                        scaffold.items(history, key = { it.id }) { entry ->
                            LedgerEntryRow(entry)
                        }
                        // pendingState must hold a PagedRowsState whose rows are PendingPurchase
                        // values.
                        val pendingState = extraThree as MutableState<Any?>
                        // Pending purchases already recorded in the ledger are not listed again.
                        val pending = ((pendingState.value as PagedRowsState<*>).rows as Iterable<PendingPurchase>).filter { purchase ->
                            history.none { it.purchaseId == purchase.purchaseId }
                        }
                        // For example, with ledger purchase ids p1 and p2 and pending purchases p2
                        // and p3, only p3 gets a row here, placed after all ledger rows.
                        scaffold.items(pending, key = { it.purchaseId }) { purchase ->
                            PendingPurchaseRow(purchase)
                        }
                        // The loader is the last row, and only lists with at least one entry get
                        // one. It receives the history, the view model and the pending state.
                        scaffold.item { AccountLoader(history, flag, creditsVm, pendingState) }
                    }
                } else {
                    scaffold.item { CreditBalanceSummary(summary) }
                    scaffold.item { CreditPacksHeader() }
                    val packs = summary.packs
                    scaffold.items(packs, key = { it.id }) { pack ->
                        CreditPackCard(pack, actions)
                    }
                    val profile = (source as ShellState).profile
                    // Plans are hidden only for the "student" account type. A null profile counts
                    // as not a student, so plans still show when any are visible.
                    if (profile?.accountType != "student" && summary.visiblePlans().isNotEmpty()) {
                        scaffold.item { SubscriptionPlansHeader() }
                        val plans = summary.visiblePlans()
                        scaffold.items(plans, key = { it.id }) { plan ->
                            SubscriptionPlanCard(plan, summary, actions)
                        }
                    }
                    // The plan detail row ends the default view whether or not plans were shown.
                    scaffold.item { PlanDetailItem(actions) }
                }
            }
            Unit
        }

        1 -> {
            val scaffold = p1 as LazyListScope
            val state = source as CachedState
            // Stale cached state adds the answer row above the audit card. Fresh state starts
            // directly with the card.
            if (state.stale) {
                scaffold.item { AnswerResult(state) }
            }
            val report = data as JsonObject
            scaffold.item { AuditCard(report) }
            // The improve block appears only when the report's "improve" list has entries.
            val improveTips = jsonList("improve", report)
            if (improveTips.isNotEmpty()) {
                scaffold.item { ImproveBlock(actions, improveTips) }
            }
            scaffold.item { ScoreInputPanel() }
            scaffold.item { MultiQuestionCard(report) }
            val scope = callback as CoroutineScope
            val runner = extraTwo as SuspendCallRunner
            val counter = extraThree as n0_2
            val snackbar = extra as e5_2
            scaffold.item { VizParadigm(report, flag, scope, snackbar, runner, counter) }
            scaffold.item { JobsEmpty(primaryState, secondaryState, scope, snackbar, flag) }
            // Context cards open their details through this closure, which writes to the sheet and
            // selection states.
            val openContext: (JsonObject) -> Unit = { item ->
                showContextDetails(item, primaryState, secondaryState)
            }
            val contextItems = jsonObjectList("context", report)
            // An empty context list shows one request-type card in its place. Otherwise there is
            // one card per context object. These rows have no keys, so they are matched by
            // position.
            if (contextItems.isEmpty()) {
                scaffold.item { RequestTypeCard() }
            }
            for (item in contextItems) {
                scaffold.item { ContextItemCard(openContext, item) }
            }
            val signals = jsonObjectList("signals", report)
            val onSignal: (JsonObject) -> Unit = { signal ->
                handleSignal(signal, tertiaryState, scope, snackbar, flag)
            }
            if (signals.isNotEmpty()) {
                scaffold.item { SignalsHeader() }
                // At most 50 signal rows are added. With 120 signals the list gets the header plus
                // the first 50.
                for (signal in signals.take(50)) {
                    scaffold.item { SignalRow(signal, onSignal) }
                }
            }
            Unit
        }

        else -> {
            val scaffold = p1 as LazyListScope
            // This uses the same rule as the credits banner: primaryState must hold a LoadState,
            // and the banner shows only when the state is stale and the flag is false.
            if ((primaryState.value as LoadState<*>).stale && !flag) {
                scaffold.item { OfflineBanner(primaryState) }
            }
            val page = source as TermPageData
            scaffold.item { TermHero(page, actions, secondaryState) }
            // The questions section is added only for term kinds whose hasContent is true.
            if (page.term.kind.hasContent) {
                scaffold.item { TermQuestionsSection(actions, page) }
            }
            // tertiaryState holds a nullable LedgerEntry. A non-null entry adds the review list
            // row, driven by the entry dialog state in data.
            if ((tertiaryState.value as LedgerEntry?) != null) {
                val entryDialogState = data as MutableState<Any?>
                scaffold.item { ReviewListState(entryDialogState, tertiaryState) }
            }
            // The branch uses the enum's ordinal, so reordering the kind's constants changes which
            // section each kind gets.
            val kind = page.term.kind.ordinal
            val insights = page.insights
            val credits = page.credits
            // Sections depend on the position of the term kind.
            when (kind) {
                0 -> {
                    scaffold.item { InsightsHeadline(insights, credits) }
                    // The offer card needs an "offers" value that is a JSON object. Interviews are
                    // passed on even when missing or not an object, as null.
                    val offers = insights["offers"] as? JsonObject
                    if (offers != null) {
                        scaffold.item { OfferCard(offers) }
                    }
                    val interviews = insights["interviews"] as? JsonObject
                    scaffold.item { ActiveJobRow(interviews, credits) }
                    scaffold.item { InsightsDetails(insights, actions, credits) }
                }
                1 -> scaffold.item { InsightsBreakdown(insights, actions, credits) }
                2 -> scaffold.item { InsightsComparison(insights, actions, credits) }
                else -> scaffold.item { InsightsOverview(insights, page, actions, credits) }
            }
            // Related terms get a row only when the page has some.
            if (page.related.isNotEmpty()) {
                scaffold.item { RelatedParent(actions, page) }
            }
            val viewModel = extra as TermReviewsViewModel
            val scope = callback as CoroutineScope
            val snackbar = extraTwo as e5_2
            val reviewsState = extraThree as MutableState<Any?>
            // The reviews section is always the last row of the term page.
            scaffold.item { ReviewsSection(page, viewModel, scope, snackbar, reviewsState) }
            Unit
        }
    }
}
