/*
 * One class acts as four different callbacks, picked by a kind code that each constructor fixes.
 * Kind 0 takes an entry id and launches a VoidEntryCoroutine, guarded by holder so only one void
 * runs at once. Kinds 1, 2 and 3 take a LazyListScope and fill it for the credentials, CPD and
 * browse screens. The six properties are untyped slots whose meaning changes with the constructor,
 * so invoke casts each back to the type that constructor stored. Passing the wrong argument type
 * for a kind fails with ClassCastException. The unchecked casts on MutableState generics are why
 * the warning is suppressed.
 */
@file:Suppress("UNCHECKED_CAST")

package app.certificates

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.actions.CredentialActions
import app.cpd.BrowseEmpty
import app.cpd.BrowseError
import app.cpd.BrowseFooter
import app.cpd.BrowseLoading
import app.cpd.BrowseUiState
import app.cpd.BrowseViewModel
import app.cpd.CpdEmpty
import app.cpd.CpdError
import app.cpd.CpdFooter
import app.cpd.CpdLoading
import app.cpd.CpdUiState
import app.cpd.CpdViewModel
import app.cpd.OpenFilter
import app.cpd.StageFilter
import app.cpd.browseItemKey
import app.cpd.cpdEntryKey
import app.credentials.BrowseRow
import app.credentials.CpdEntryRow
import app.credentials.CredentialRow
import app.credentials.CredentialsEmpty
import app.credentials.CredentialsError
import app.credentials.CredentialsFooter
import app.credentials.CredentialsLoading
import app.credentials.CredentialsNotice
import app.credentials.CredentialsToolbar
import app.credentials.CredentialsUiState
import app.credentials.CredentialsViewModel
import app.credentials.SummaryCard
import app.credentials.credentialKey
import app.filters.CpdFilters
import app.headers.CpdHeader
import app.navigation.Navigator
import app.progress.RemainingCount
import app.search.QueryField
import app.ui.showSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callback shared by the certificate screens; [kind] selects which of the four callbacks an instance is:
 * voiding a CPD entry by id (0) or filling one of three lazy lists (1, 2, 3).
 */
class ScreenLambda : (Any?) -> Unit {
    /**
     * Only the constructor sets this: 0 is the void entry, 1 the credentials list, 2 the CPD list
     * and 3 the browse list. Invoke sends anything other than 0, 1 or 2 to the browse branch.
     */
    val kind: Int
    val online: Boolean
    /**
     * These slots hold unrelated objects per kind. For example, scope is a CoroutineScope for
     * kinds 0 and 1, a CpdUiState for 2 and a BrowseViewModel for 3.
     */
    val scope: Any?
    val holder: MutableState<*>
    val repo: Any?
    val host: Any?
    val context: Any?

    constructor(
        holder: MutableState<*>,
        list: MutableState<*>,
        selection: MutableState<*>,
        viewModel: BrowseViewModel,
        navigator: Navigator,
        online: Boolean
    ) {
        // Browse list: repo holds the list state, host the navigator and context the selection,
        // while holder feeds the query field.
        kind = 3
        this.online = online
        scope = viewModel
        this.holder = holder
        repo = list
        host = navigator
        context = selection
    }

    constructor(
        scope: CoroutineScope,
        holder: MutableState<*>,
        repo: CertificateRepository,
        host: SnackbarHostState,
        context: MutableIntState,
        online: Boolean
    ) {
        // Void callback: every slot keeps its own name's meaning, and invoke expects a String
        // entry id.
        kind = 0
        this.scope = scope
        this.holder = holder
        this.repo = repo
        this.host = host
        this.context = context
        this.online = online
    }

    constructor(
        state: CpdUiState,
        online: Boolean,
        viewModel: CpdViewModel,
        expanded: MutableState<*>,
        navigator: Navigator,
        label: String
    ) {
        // CPD list: the CpdUiState passed here is the one every invoke renders. Holder is the
        // filter-panel toggle, and context is the label passed to each row.
        kind = 2
        scope = state
        this.online = online
        repo = viewModel
        holder = expanded
        host = navigator
        context = label
    }

    constructor(
        online: Boolean,
        holder: MutableState<*>,
        viewModel: CredentialsViewModel,
        actions: CredentialActions,
        scope: CoroutineScope,
        host: SnackbarHostState
    ) {
        // Credentials list: context carries the CredentialActions, and holder is the MutableState
        // of CredentialsUiState.
        kind = 1
        this.online = online
        this.holder = holder
        repo = viewModel
        context = actions
        this.scope = scope
        this.host = host
    }

    /**
     * arg is a String id for kind 0 and a LazyListScope for every other kind.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val id = arg as String
                val coroutineScope = scope as CoroutineScope
                val snackbarHost = host as SnackbarHostState
                // Offline, no request is made and holder is untouched; the user only gets a
                // snackbar.
                if (online) {
                    val entryHolder = holder as MutableState<Any?>
                    // Only one void request at a time.
                    if (entryHolder.value == null) {
                        // Setting the id before launching marks the request pending. A second tap
                        // while it is set, even on another entry, is ignored until
                        // VoidEntryCoroutine clears holder in its finally block.
                        entryHolder.value = id
                        // VoidEntryCoroutine is a suspend (CoroutineScope) -> Unit, so it fits
                        // launch's block parameter directly.
                        coroutineScope.launch(
                            block = VoidEntryCoroutine(
                                repo as CertificateRepository,
                                id,
                                entryHolder,
                                coroutineScope,
                                snackbarHost,
                                context as MutableIntState
                            )
                        )
                    }
                } else {
                    showSnackbar(coroutineScope, snackbarHost, "Needs internet")
                }
            }
            1 -> {
                val list = arg as LazyListScope
                if (!online) {
                    // The offline notice goes first, ahead of the summary and toolbar.
                    list.item { CredentialsNotice() }
                }
                val state = holder as MutableState<CredentialsUiState>
                val summary = state.value.summary
                if (summary != null) {
                    list.item { SummaryCard(summary) }
                }
                val viewModel = repo as CredentialsViewModel
                val actions = context as CredentialActions
                list.item { CredentialsToolbar(viewModel, state, actions) }
                // The status items apply only when there are no items, and loading is checked
                // before error. With empty items, loading true and an error set, the loading row
                // is shown. Once items exist they are shown even while loading or after an error.
                if (state.value.items.isEmpty() && state.value.loading) {
                    list.item { CredentialsLoading() }
                } else if (state.value.items.isEmpty() && state.value.error != null) {
                    list.item { CredentialsError(viewModel, state) }
                } else if (state.value.items.isEmpty()) {
                    list.item { CredentialsEmpty(viewModel, state) }
                } else {
                    val items = state.value.items
                    val coroutineScope = scope as CoroutineScope
                    val snackbarHost = host as SnackbarHostState
                    // Keys from credentialKey let rows keep their identity when the list changes.
                    list.items(items, key = { credentialKey(it) }) { item ->
                        CredentialRow(item, online, actions, viewModel, coroutineScope, snackbarHost)
                    }
                }
                if (state.value.items.isNotEmpty()) {
                    list.item { CredentialsFooter(viewModel, state) }
                }
            }
            2 -> {
                val list = arg as LazyListScope
                val viewModel = repo as CpdViewModel
                val state = scope as CpdUiState
                val expanded = holder
                list.item { CpdHeader(state, online, viewModel, expanded) }
                // expanded must hold a Boolean, and the filters row appears only while it is true.
                if (expanded.value as Boolean) {
                    list.item { CpdFilters(state, viewModel, expanded) }
                }
                val error = state.error
                val entries = state.entries
                // Unlike the credentials branch, error is checked before loading here, so an empty
                // list with both set shows CpdError.
                if (error != null && entries.isEmpty()) {
                    list.item { CpdError(state, viewModel) }
                } else if (state.loading && entries.isEmpty()) {
                    list.item { CpdLoading() }
                } else if (entries.isEmpty()) {
                    list.item { CpdEmpty() }
                } else {
                    val navigator = host as Navigator
                    val label = context as String
                    list.items(entries, key = { cpdEntryKey(it) }) { entry ->
                        CpdEntryRow(entry, navigator, label, online, state, viewModel)
                    }
                }
                // The footer is added in every state, including loading, error and empty.
                list.item { CpdFooter(state, viewModel) }
            }
            else -> {
                val list = arg as LazyListScope
                val viewModel = scope as BrowseViewModel
                // The query field is always the first item, keyed "q".
                list.item(key = "q") { QueryField(viewModel, holder, online) }
                val state = repo as MutableState<BrowseUiState>
                // The stage and open filters and the remaining count are added only when offline,
                // and the count is skipped when remaining is null.
                if (!online) {
                    list.item(key = "stage") { StageFilter(viewModel, state) }
                    list.item(key = "open") { OpenFilter(viewModel, state) }
                    val remaining = state.value.remaining
                    if (remaining != null) {
                        list.item(key = "rem") { RemainingCount(remaining) }
                    }
                }
                // At most one status item is added, and only for an empty list, with loading
                // checked before error.
                if (state.value.items.isEmpty() && state.value.loading) {
                    list.item(key = "ld") { BrowseLoading() }
                } else if (state.value.items.isEmpty() && state.value.error != null) {
                    list.item(key = "err") { BrowseError(viewModel, state) }
                } else if (state.value.items.isEmpty()) {
                    list.item(key = "e") { BrowseEmpty() }
                }
                val items = state.value.items
                val navigator = host as Navigator
                val selection = context as MutableState<*>
                // Rows are added unconditionally; an empty list simply adds none after the status
                // item.
                list.items(items, key = { browseItemKey(it) }) { item ->
                    BrowseRow(item, navigator, selection)
                }
                if (state.value.items.isNotEmpty()) {
                    list.item(key = "more") { BrowseFooter(viewModel, state) }
                }
            }
        }
    }
}
