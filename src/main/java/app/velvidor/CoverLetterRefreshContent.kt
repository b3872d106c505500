/*
 * Builds the pull-to-refresh part of the reveal list screen in two layers. Kind 1 reads the
 * current state, derives the refreshing flag and a remembered refresh callback, and hosts a
 * pull-to-refresh box whose content is a new instance of this class with kind 0. Kind 0 lays out a
 * lazy column whose item builder is remembered and rebuilt when its inputs change. Both layers
 * share the same eight values, which the outer instance passes on unchanged.
 */
package app.velvidor

import components.Lists
import foundationlayout.Arrangement
import foundationlayout.PaddingValues
import foundationlayout.PaddingValuesImpl
import kotlin.reflect.KFunction
import lazylist.LazyListState
import lettercontent.RevealListContent
import pulltorefresh.PullToRefresh
import revealstate.RevealListLoaded
import revealstate.RevealListState
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableState
import runtimeinternal.ComposableLambdas
import settings.UiSettings
import snapshots.SnapshotStateMap
import ui.Modifier

/**
 * Pull-to-refresh screen content; [kind] 0 is the list inside the box, the other kind builds the box itself.
 */
class CoverLetterRefreshContent : (Any?, Any?, Any?) -> Unit {
    @JvmField val kind: Int
    @JvmField val viewModel: RevealViewModel
    @JvmField val uiState: MutableState<RevealListState>
    @JvmField val listState: LazyListState
    @JvmField val title: String
    @JvmField val settings: UiSettings
    @JvmField val dialogState: MutableState<*>
    @JvmField val requesterNames: SnapshotStateMap<String, String>
    @JvmField val selectedDurations: SnapshotStateMap<String, Int>

    /**
     * Kind 1 constructor, building the refresh box. It differs from the kind 0 constructor only in
     * the order of its first and third parameters, so swapping the argument order of a call
     * switches the kind.
     */
    constructor(
        viewModel: RevealViewModel,
        uiState: MutableState<RevealListState>,
        listState: LazyListState,
        title: String,
        settings: UiSettings,
        dialogState: MutableState<*>,
        requesterNames: SnapshotStateMap<String, String>,
        selectedDurations: SnapshotStateMap<String, Int>,
    ) {
        this.kind = 1
        this.viewModel = viewModel
        this.uiState = uiState
        this.listState = listState
        this.title = title
        this.settings = settings
        this.dialogState = dialogState
        this.requesterNames = requesterNames
        this.selectedDurations = selectedDurations
    }

    /**
     * Kind 0 constructor, building the list. It is used from kind 1's invoke with listState first.
     */
    constructor(
        listState: LazyListState,
        uiState: MutableState<RevealListState>,
        viewModel: RevealViewModel,
        title: String,
        settings: UiSettings,
        dialogState: MutableState<*>,
        requesterNames: SnapshotStateMap<String, String>,
        selectedDurations: SnapshotStateMap<String, Int>,
    ) {
        this.kind = 0
        this.listState = listState
        this.uiState = uiState
        this.viewModel = viewModel
        this.title = title
        this.settings = settings
        this.dialogState = dialogState
        this.requesterNames = requesterNames
        this.selectedDurations = selectedDurations
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // The first argument is ignored in this branch. Skipping happens when changed
                // masked with 0x11 equals 16 and the composer allows skipping.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val listModifier = androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f)
                    val horizontalPadding = 16f
                    // The content padding is 16 on the left and right, 4 on top and 28 at the
                    // bottom, and items are spaced 12 apart.
                    val contentPadding = PaddingValuesImpl(horizontalPadding, 4f, horizontalPadding, 28f)
                    val arrangement = Arrangement.spacedBy(12f)
                    composer.startReplaceGroup(538605185)
                    val stateChanged = composer.changed(uiState)
                    val model = viewModel
                    // The item builder is rebuilt when the state holder, view model instance,
                    // title, settings, dialog state or list state changes. The two snapshot maps
                    // are passed in but are not part of this check.
                    val invalid = stateChanged or composer.changedInstance(model) or composer.changed(title) or
                        composer.changed(settings) or composer.changed(dialogState) or composer.changed(listState)
                    var content = composer.rememberedValue()
                    if (invalid || content === Composer.Empty) {
                        content = RevealListContent(
                            model,
                            uiState,
                            listState,
                            title,
                            settings,
                            dialogState,
                            requesterNames,
                            selectedDurations,
                        )
                        composer.updateRememberedValue(content)
                    }
                    val listContent = content as (Any?) -> Unit
                    composer.end(false)
                    // The lazy column receives the same listState, so scroll position survives
                    // rebuilds of the item builder.
                    Lists.lazyColumn(
                        listModifier,
                        listState,
                        contentPadding,
                        false,
                        arrangement,
                        null,
                        null,
                        false,
                        listContent,
                        composer,
                        24966,
                        232,
                    )
                }
            }

            else -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as ComposerImpl
                val changed = (p3 as Number).toInt()
                // Here the first argument is the inner padding. When bits 6 of changed are clear,
                // the composer is asked whether it changed (4 or 2), and the branch skips only
                // when the masked value equals 18.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed) and 0x13) == 18 &&
                    composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading uiState.value here subscribes this scope to state changes, so
                    // switching state recomposes the box with a new refreshing flag.
                    val state = uiState.value
                    val loaded = if (state is RevealListLoaded) state else null
                    // Only a loaded state can show the refreshing indicator. Any other state, such
                    // as one still loading, gives false.
                    val refreshing = loaded != null && loaded.isRefreshing
                    composer.startReplaceGroup(-1453467573)
                    val model = viewModel
                    val invalid = composer.changedInstance(model)
                    var refresh = composer.rememberedValue()
                    if (invalid || refresh === Composer.Empty) {
                        // A bound reference to the view model's refresh is remembered per model
                        // instance, so a new view model replaces the callback.
                        refresh = model::refresh
                        composer.updateRememberedValue(refresh)
                    }
                    val refreshFunction = refresh as KFunction<*>
                    composer.end(false)
                    // The function reference is cast to a no-argument callback before being passed
                    // to the pull-to-refresh box.
                    val onRefresh = refreshFunction as () -> Unit
                    val boxModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f),
                        innerPadding,
                    )
                    PullToRefresh.box(
                        refreshing,
                        onRefresh,
                        boxModifier,
                        null,
                        null,
                        null,
                        ComposableLambdas.remember(
                            -446294143,
                            CoverLetterRefreshContent(
                                listState,
                                uiState,
                                model,
                                title,
                                settings,
                                dialogState,
                                requesterNames,
                                selectedDurations,
                            ),
                            composer,
                        ),
                        composer,
                        1_572_864,
                    )
                }
            }
        }
    }
}
