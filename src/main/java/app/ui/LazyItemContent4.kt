/*
 * Renders one of three lazy list item bodies, picked by the case index fixed at construction: a
 * text field bound to a state holding a String, an error banner, or a load-more footer. The banner
 * and the footer both read a TherapistUi from that same state. Each branch skips its body when the
 * composer reports nothing changed. Otherwise it caches its callbacks in the composer's remembered
 * slots, so the same lambda instance is reused across recompositions until the view model instance
 * or the state changes. Those callbacks send user actions back to the owning ProgressViewModel.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.components.Component
import app.ui3.SectionHeader

/** Lazy list item content selected by [caseIndex]: the text field, the banner for the state's error, and the load-more footer. */
class LazyItemContent4(private val owner: ProgressViewModel, private val source: MutableState<*>, private val caseIndex: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Index 0 is the text field and 1 the banner; every other value, negative ones included,
        // gives the load-more footer.
        when (this.caseIndex) {
            0 -> {
                if ((changed and 17) == 16 && composer.skipping) composer.skipToGroupEnd() else {
                    val state = source
                    // The state must hold a String here; any other value throws a
                    // ClassCastException.
                    val text: String = state.value as String
                    val keyboardOptions = m0.U_2(0, null, 0, 3, 119)
                    composer.startReplaceGroup(-379420520)
                    val viewModel: ProgressViewModel = owner
                    // The IME callback captures both the view model and the state, so it is
                    // rebuilt when either changes. Composer.Empty marks the first composition,
                    // when nothing has been stored yet.
                    val invalid: Boolean = composer.changedInstance(viewModel) or composer.changed(state)
                    var imeAction: Any? = composer.rememberedValue()
                    if (invalid || imeAction == Composer.Empty) {
                        imeAction = MarkTold(viewModel, 2, state)
                        composer.updateRememberedValue(imeAction)
                    }
                    composer.endReplaceGroup()
                    val onImeAction: Function1<*, *> = imeAction as Function1<Any?, Any?>
                    val keyboardActions = m0.T_2(null, null, null, onImeAction, null, 47)
                    val modifier = androidx.compose.foundation.layout.c_2.d(M0.n_2.b, 1.0f)
                    composer.startReplaceGroup(-379428837)
                    // The value-change callback captures only the state, so a new view model
                    // instance does not rebuild it.
                    val stateChanged = composer.changed(state)
                    var valueChange: Any? = composer.rememberedValue()
                    if (stateChanged || valueChange == Composer.Empty) {
                        valueChange = StateUpdater2(state, 6)
                        composer.updateRememberedValue(valueChange)
                    }
                    composer.endReplaceGroup()
                    val onValueChange: Function1<*, *> = valueChange as Function1<Any?, Any?>
                    val label = ComposableSingletons2.singletonLambda6
                    val leadingIcon = ComposableSingletons2.singletonLambda7
                    w0.F3_2.b(text, onValueChange, modifier, false, false, null, label, null, leadingIcon, null, null, null, null, false, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, null, composer, 102236544, 12779520, 0, 8158904)
                }
            }
            1 -> {
                if ((changed and 17) == 16 && composer.skipping) composer.skipToGroupEnd() else {
                    // This branch needs a non-null error in the state; with none, the non-null
                    // assertion throws.
                    val error = (source.value as TherapistUi).error!!
                    composer.startReplaceGroup(-379408903)
                    val viewModel: ProgressViewModel = owner
                    val invalid: Boolean = composer.changedInstance(viewModel)
                    var action: Any? = composer.rememberedValue()
                    if (invalid || action == Composer.Empty) {
                        action = FlagSetterLambda(viewModel, 1)
                        composer.updateRememberedValue(action)
                    }
                    composer.endReplaceGroup()
                    val onAction = action as () -> Unit
                    Component.Banner(0, 2, composer, error, null, onAction)
                }
            }
            else -> {
                if ((changed and 17) == 16 && composer.skipping) composer.skipToGroupEnd() else {
                    val loading: Boolean = (source.value as TherapistUi).loading
                    // More pages exist while fewer rows are loaded than the server total: 20 rows
                    // of 45 gives true, 45 of 45 gives false.
                    val hasMore: Boolean = (source.value as TherapistUi).rows.size < (source.value as TherapistUi).total
                    composer.startReplaceGroup(-379384670)
                    val viewModel: ProgressViewModel = owner
                    val invalid: Boolean = composer.changedInstance(viewModel)
                    var loadMore: Any? = composer.rememberedValue()
                    if (invalid || loadMore == Composer.Empty) {
                        loadMore = FlagSetterLambda(viewModel, 2)
                        composer.updateRememberedValue(loadMore)
                    }
                    composer.endReplaceGroup()
                    val onLoadMore = loadMore as () -> Unit
                    SectionHeader.LoadMore(loading, hasMore, onLoadMore, composer, 0)
                }
            }
        }
    }
}
