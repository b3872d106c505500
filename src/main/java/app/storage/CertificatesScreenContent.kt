/*
 * Renders the certificates screen through one callable class whose two shapes depend on which
 * constructor built it. The second constructor sets visible to 0 and keeps the scaffold padding,
 * so invoke lays out an ItemList whose body is a remembered CertificatesListContent that captures
 * all the shared MutableState holders. The first constructor sets visible to 1 and keeps the
 * loaded data, the ui state and the route, so invoke shows an error view, a loading view, the
 * owned list or the catalog. Both paths cache their callbacks with rememberedValue and rebuild
 * them only when a keyed input reports a change.
 */
package app.storage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.actions2.ActionHandler
import app.actions2.Dimens
import app.actions2.combinePadding
import app.certificates.CatalogQueryHandler
import app.certificates.CertificateActions
import app.certificates.CertificateData
import app.certificates.actions.GuardedStateAction
import app.certificates.lists.CertificateCatalog
import app.certificates.lists.OwnedCertificateList
import app.certificates.state.CertificatesUiState
import app.common.IntStateAction
import app.components.ErrorView
import app.components.LoadingView
import app.icons.AppIcons
import app.model.ScreenModel
import app.campaigns.ItemList
import app.ui.lists.formatSummary
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the certificates screen: [visible] 0 lays out the list inside the scaffold padding,
 * any other value shows the loading, error, "mine" or catalog state.
 */
public class CertificatesScreenContent : (Composer, Int) -> Unit {
    /**
     * Picks the branch in invoke and is set only by the constructors: the first writes 1 and the
     * second writes 0.
     */
    val visible: Int
    /**
     * Holds PaddingValues when visible is 0 and nullable CertificateData otherwise; invoke casts
     * it by that rule, so a value of the other kind would throw ClassCastException.
     */
    val content: Any?
    val state: Any?
    val target: Any?
    val model: ScreenModel
    /**
     * Passed to every GuardedStateAction, to CatalogQueryHandler and to CertificatesListContent,
     * and used as a remember key, so a change rebuilds those callbacks.
     */
    val restricted: Boolean
    val scope: CoroutineScope
    val snackbarHostState: SnackbarHostState
    /**
     * Holds an ActionHandler in the list shape and CertificateActions in the state shape; each
     * cast in invoke follows visible.
     */
    val handler: Any?
    val extra: Any?
    val tabState: MutableState<String>
    /**
     * These five holders are each handed to one GuardedStateAction in the state branch, the owned
     * ones with tags 1 and 2 and the catalog ones with 3 to 5, and all five go into
     * CertificatesListContent in the list branch.
     */
    val ownedFirstState: MutableState<Any?>
    val ownedSecondState: MutableState<Any?>
    val catalogFirstState: MutableState<Any?>
    val catalogSecondState: MutableState<Any?>
    val catalogThirdState: MutableState<Any?>
    /**
     * Holds the current catalog query text; invoke reads its value directly, so any change
     * recomposes the catalog.
     */
    val queryState: MutableState<String>

    /**
     * Builds the state-view shape. content receives the nullable certificates, state the ui state,
     * target the route, handler the actions and extra the retryCounter argument, and invoke later
     * casts each slot back to exactly that type.
     */
    constructor(
        snackbarHostState: SnackbarHostState,
        tabState: MutableState<String>,
        ownedFirstState: MutableState<Any?>,
        ownedSecondState: MutableState<Any?>,
        catalogFirstState: MutableState<Any?>,
        catalogSecondState: MutableState<Any?>,
        catalogThirdState: MutableState<Any?>,
        queryState: MutableState<String>,
        retryCounter: L0.f0_2,
        certificates: CertificateData?,
        actions: CertificateActions,
        route: CertificatesRoute,
        scope: CoroutineScope,
        uiState: CertificatesUiState,
        model: ScreenModel,
        restricted: Boolean
    ) {
        visible = 1
        content = certificates
        state = uiState
        target = route
        this.model = model
        this.restricted = restricted
        this.scope = scope
        this.snackbarHostState = snackbarHostState
        handler = actions
        // extra keeps retryCounter so that the retry action and the query handler can both receive
        // it.
        extra = retryCounter
        this.tabState = tabState
        this.ownedFirstState = ownedFirstState
        this.ownedSecondState = ownedSecondState
        this.catalogFirstState = catalogFirstState
        this.catalogSecondState = catalogSecondState
        this.catalogThirdState = catalogThirdState
        this.queryState = queryState
    }

    /**
     * Builds the list-layout shape. content receives the scaffold padding, handler the
     * ActionHandler and extra the callbacks, while state and target hold MutableState values
     * instead of the ui state and the route.
     */
    constructor(
        padding: PaddingValues,
        tabState: MutableState<String>,
        ownedFirstState: MutableState<Any?>,
        controller: ActionHandler,
        ownedSecondState: MutableState<Any?>,
        restricted: Boolean,
        catalogFirstState: MutableState<Any?>,
        model: ScreenModel,
        callbacks: CertificatesCallbacks,
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
        catalogSecondState: MutableState<Any?>,
        catalogThirdState: MutableState<Any?>,
        queryState: MutableState<String>,
        state: MutableState<Any?>,
        target: MutableState<Any?>
    ) {
        visible = 0
        content = padding
        this.tabState = tabState
        this.ownedFirstState = ownedFirstState
        handler = controller
        this.ownedSecondState = ownedSecondState
        this.restricted = restricted
        this.catalogFirstState = catalogFirstState
        this.model = model
        extra = callbacks
        this.scope = scope
        this.snackbarHostState = snackbarHostState
        this.catalogSecondState = catalogSecondState
        this.catalogThirdState = catalogThirdState
        this.queryState = queryState
        this.state = state
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (visible) {
            0 -> {
                // When the two low bits of changed equal 2, no parameter changed; if the composer
                // also allows skipping, the whole group is skipped and the previous output stays
                // on screen.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Merges the scaffold padding with Dimens.contentPadding through
                    // combinePadding, and the result becomes the list's content padding.
                    val padding = combinePadding(content as PaddingValues, Dimens.contentPadding, composer)
                    Arrangement.Top
                    // Puts Dimens.itemSpacing between neighbouring items.
                    val arrangement = Arrangement.spacedBy(Dimens.itemSpacing)
                    // The replace group scopes the remembered list body to this call site, so its
                    // slot stays stable across recompositions.
                    composer.startReplaceGroup(-1909626490)
                    // Ten inputs are compared with the previous composition. The non-short-circuit
                    // or is used so that every changed call runs and records its slot, even after
                    // an earlier call has already returned true.
                    val invalid = composer.changed(tabState) or composer.changed(ownedFirstState) or
                        composer.changed(handler as ActionHandler) or composer.changed(ownedSecondState) or
                        composer.changed(restricted) or composer.changed(catalogFirstState) or
                        composer.changedInstance(model) or composer.changedInstance(extra as CertificatesCallbacks) or
                        composer.changedInstance(scope) or composer.changed(snackbarHostState)
                    // Empty means that nothing has been stored yet, as on the first composition,
                    // so the body is always built at least once.
                    var listContent = composer.rememberedValue()
                    if (invalid || listContent === Composer.Empty) {
                        listContent = CertificatesListContent(
                            handler as ActionHandler,
                            extra as CertificatesCallbacks,
                            snackbarHostState,
                            ownedFirstState,
                            tabState,
                            ownedSecondState,
                            catalogFirstState,
                            catalogSecondState,
                            catalogThirdState,
                            queryState,
                            state as MutableState<Any?>,
                            target as MutableState<Any?>,
                            scope,
                            model,
                            restricted
                        )
                        // Storing the body lets later recompositions reuse the same instance while
                        // the keys hold still, so ItemList does not receive a new lambda each
                        // time.
                        composer.updateRememberedValue(listContent)
                    }
                    val listContentHandler = listContent as (Any?) -> Unit
                    composer.endReplaceGroup()
                    ItemList(null, null, padding, false, arrangement, null, null, false, listContentHandler, composer, 24576, 235)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // These casts assume the first constructor: state holds the ui state and
                    // content holds the possibly null data.
                    val uiState = state as CertificatesUiState
                    val certificates = content as CertificateData?
                    if (certificates == null) {
                        // Null data with an error shows the error view and returns. Null data
                        // without an error falls through to the loading view. Loaded data ignores
                        // any error entirely.
                        val error = uiState.error
                        if (error != null) {
                            composer.startReplaceGroup(503981352)
                            val icon = AppIcons.error
                            val message = error.message
                            // The retry action is remembered without keys, so it is built once for
                            // this position and keeps the extra it received first.
                            composer.startReplaceGroup(503984328)
                            var onRetry = composer.rememberedValue()
                            if (onRetry === Composer.Empty) {
                                // Wraps extra in IntStateAction; the Try again button calls this
                                // instance.
                                onRetry = IntStateAction(extra as L0.f0_2, 14)
                                composer.updateRememberedValue(onRetry)
                            }
                            val onRetryHandler = onRetry as () -> Unit
                            composer.endReplaceGroup()
                            // Shows the fixed title and button label, with the exception's message
                            // as the detail text and the error icon beside it.
                            ErrorView(
                                199728, 16, onRetryHandler, composer, null,
                                "Couldn't load certificates", message, "Try again", icon
                            )
                            // Closes the outer error group before the early return so start and
                            // end calls stay paired; returning with it open would unbalance the
                            // composer's group stack.
                            composer.endReplaceGroup()
                            return
                        }
                    }
                    if (certificates == null) {
                        composer.startReplaceGroup(503985838)
                        // Reached only when the data is null and no error is set.
                        LoadingView(null, 0, false, composer, 0, 7)
                        composer.endReplaceGroup()
                    } else {
                        // Any tab value other than exactly "mine" selects the catalog branch.
                        val mineTab = tabState.value == "mine"
                        // target holds the route in this shape; both branches read only its focus.
                        val route = target as CertificatesRoute
                        if (mineTab) {
                            composer.startReplaceGroup(503987697)
                            val focus = route.focus
                            // formatSummary turns uiState.summary into the text that the owned
                            // list displays.
                            val summary = formatSummary(uiState.summary)
                            composer.startReplaceGroup(503990269)
                            // Each guarded action is rebuilt only when restricted, scope or
                            // snackbarHostState changes. The target MutableState is not a key, so
                            // the action keeps the holder it first received until one of those
                            // three changes.
                            val firstInvalid = composer.changed(restricted) or composer.changedInstance(scope) or
                                composer.changed(snackbarHostState)
                            var onFirst = composer.rememberedValue()
                            if (firstInvalid || onFirst === Composer.Empty) {
                                // The trailing number differs for each call site: 1 and 2 for the
                                // owned actions and 3, 4 and 5 for the catalog ones.
                                onFirst = GuardedStateAction(restricted, ownedFirstState, scope, snackbarHostState, 1)
                                composer.updateRememberedValue(onFirst)
                            }
                            val onFirstHandler = onFirst as (Any?) -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(503991324)
                            val secondInvalid = composer.changed(restricted) or composer.changedInstance(scope) or
                                composer.changed(snackbarHostState)
                            var onSecond = composer.rememberedValue()
                            if (secondInvalid || onSecond === Composer.Empty) {
                                onSecond = GuardedStateAction(restricted, ownedSecondState, scope, snackbarHostState, 2)
                                composer.updateRememberedValue(onSecond)
                            }
                            val onSecondHandler = onSecond as (Any?) -> Unit
                            composer.endReplaceGroup()
                            // The owned list receives only certificates.mine, together with the
                            // route focus, the model, the current selection and the formatted
                            // summary.
                            OwnedCertificateList(
                                certificates.mine, focus, model, uiState.selection, summary,
                                onFirstHandler, onSecondHandler, composer, 0
                            )
                            composer.endReplaceGroup()
                        } else {
                            // The catalog branch builds three guarded actions with the same keys
                            // as the owned ones, plus one query handler.
                            composer.startReplaceGroup(503993632)
                            val focus = route.focus
                            composer.startReplaceGroup(503995676)
                            val firstInvalid = composer.changed(restricted) or composer.changedInstance(scope) or
                                composer.changed(snackbarHostState)
                            var onFirst = composer.rememberedValue()
                            if (firstInvalid || onFirst === Composer.Empty) {
                                onFirst = GuardedStateAction(restricted, catalogFirstState, scope, snackbarHostState, 3)
                                composer.updateRememberedValue(onFirst)
                            }
                            val onFirstHandler = onFirst as (Any?) -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(503997050)
                            val secondInvalid = composer.changed(restricted) or composer.changedInstance(scope) or
                                composer.changed(snackbarHostState)
                            var onSecond = composer.rememberedValue()
                            if (secondInvalid || onSecond === Composer.Empty) {
                                onSecond = GuardedStateAction(restricted, catalogSecondState, scope, snackbarHostState, 4)
                                composer.updateRememberedValue(onSecond)
                            }
                            val onSecondHandler = onSecond as (Any?) -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(503998522)
                            val thirdInvalid = composer.changed(restricted) or composer.changedInstance(scope) or
                                composer.changed(snackbarHostState)
                            var onThird = composer.rememberedValue()
                            if (thirdInvalid || onThird === Composer.Empty) {
                                onThird = GuardedStateAction(restricted, catalogThirdState, scope, snackbarHostState, 5)
                                composer.updateRememberedValue(onThird)
                            }
                            val onThirdHandler = onThird as (Any?) -> Unit
                            composer.endReplaceGroup()
                            composer.startReplaceGroup(504000687)
                            // The query handler adds the actions instance as a fourth key because
                            // it captures that instance; the other three keys match the guarded
                            // actions.
                            val queryInvalid = composer.changed(restricted) or composer.changedInstance(scope) or
                                composer.changed(snackbarHostState) or composer.changedInstance(handler as CertificateActions)
                            var onQuery = composer.rememberedValue()
                            if (queryInvalid || onQuery === Composer.Empty) {
                                // Captures scope, queryState, the actions, the snackbar host,
                                // extra and restricted, so query updates can reach the actions and
                                // report through the snackbar.
                                onQuery = CatalogQueryHandler(
                                    scope,
                                    queryState,
                                    handler as CertificateActions,
                                    snackbarHostState,
                                    extra as L0.f0_2,
                                    restricted
                                )
                                composer.updateRememberedValue(onQuery)
                            }
                            val onQueryHandler = onQuery as (Any?) -> Unit
                            composer.endReplaceGroup()
                            // Reading the value here ties this composition to queryState, so each
                            // edit recomposes the catalog with the new text.
                            val query = queryState.value
                            // The catalog receives certificates.available, the route focus, the
                            // three guarded actions, the query handler and the current query.
                            CertificateCatalog(
                                certificates.available, focus, onFirstHandler, onSecondHandler, onThirdHandler,
                                onQueryHandler, query, composer, 0
                            )
                            composer.endReplaceGroup()
                        }
                    }
                }
            }
        }
    }
}
