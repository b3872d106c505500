/*
 * Renders a campus directory section from a shared MutableState<DirUi>, reading its filter, query
 * and directory fields during composition so that changes to them recompose this body. Input flows
 * back the other way: tab clicks, query edits and search actions go through callbacks built on the
 * AlumniCampusViewModel rather than by writing uiState here. The non-zero kind builds a second
 * instance with kind 0 for its tab row, so one class serves both levels. The nesting stops there
 * because kind 0 creates no further instance. Each callback is cached in its own replace group and
 * rebuilt only when its inputs change.
 */
package alumni.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assess.AssessRouteAction
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel
import app.ai.setup.LambdaDispatch
import app.records.IdScreenContent

// Kind 0 renders one chip per (key, label) tab inside a FlowRow; any other kind renders the
// directory item: tab chips, search field, filter row and the directory summary line.
// Group keys and $changed masks follow the Compose compiler's calling convention.
internal class CampusSectionContent(
    private val tabs: List<Pair<String, String>>,
    private val campus: AlumniCampusViewModel,
    private val uiState: MutableState<DirUi>,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Composer,
        p3: Int,
    ) {
        if (kind == 0) {
            // Skips only when the masked bits equal 16 and the composer allows skipping: p3 = 16
            // gives 16 & 0x11 = 16 and keeps the previous output, while p3 = 17 gives 17 and emits
            // the chips again.
            if ((p3 and 0x11) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                // One group sequence is emitted per tab in list order, so an empty list emits
                // nothing.
                for ((key, label) in tabs) {
                    // Selection is plain key equality, so two tabs sharing a key would both show
                    // as selected, and a filter matching no key selects none.
                    val selected = uiState.value.filter == key
                    p2.startReplaceGroup(1839955242)
                    // Uses or rather than || so both change checks run on every pass; each check
                    // reads a slot, and skipping the second would misalign the remembered values
                    // that follow.
                    val invalid = p2.changedInstance(campus) or p2.changed(key)
                    var onClick = p2.rememberedValue()
                    // The cached handler is reused unless the view model instance or this tab's
                    // key changed, so it stays the same object across recompositions.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = AssessRouteAction(campus, 19, key)
                        p2.updateRememberedValue(onClick)
                    }
                    p2.endReplaceGroup()
                    w0.D0_2.c(
                        selected,
                        onClick as () -> Unit,
                        I0.e_2.c(-943712722, IdScreenContent(label, 27), p2),
                        androidx.compose.foundation.layout.c_2.h(Modifier, 48f, 0f, 2),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        p2,
                        3456,
                        0,
                        4080,
                    )
                }
            }
        } else {
            if ((p3 and 0x11) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                p2.startReplaceGroup(-1702974605)
                // With zero or one tab the row is left out, and only the search field, filter row
                // and summary appear.
                if (tabs.size > 1) {
                    // Its content is this same class with kind 0 sharing tabs, campus and uiState,
                    // so chip selection reads the same state as the rest of the section.
                    e0.Q_2.a(
                        null,
                        e0.m_2.g(8f),
                        null,
                        0,
                        0,
                        null,
                        I0.e_2.c(-1068628940, CampusSectionContent(tabs, campus, uiState, 0), p2),
                        p2,
                        1572912,
                        61,
                    )
                }
                // Closing the group here keeps the conditional row from shifting the slots of the
                // callbacks remembered below when tabs.size crosses 1.
                p2.endReplaceGroup()
                // Reading query from uiState subscribes this scope, so a new query value redraws
                // the field with that text.
                val query = uiState.value.query
                p2.startReplaceGroup(-1702964121)
                val campusChanged = p2.changedInstance(campus)
                var onQueryChange = p2.rememberedValue()
                if (campusChanged || onQueryChange === Composer.Empty) {
                    onQueryChange = campus::setQuery
                    p2.updateRememberedValue(onQueryChange)
                }
                p2.endReplaceGroup()
                val fieldModifier = Modifier.fillMaxWidth()
                val keyboardOptions = m0.U_2(0, null, 0, 3, 119)
                p2.startReplaceGroup(-1702956022)
                val campusChangedForSearch = p2.changedInstance(campus)
                var onSearch = p2.rememberedValue()
                if (campusChangedForSearch || onSearch === Composer.Empty) {
                    // The search action has its own group key, so its cached slot stays separate
                    // from the query handler even though both depend only on campus.
                    onSearch = LambdaDispatch(10, campus)
                    p2.updateRememberedValue(onSearch)
                }
                p2.endReplaceGroup()
                val keyboardActions = m0.T_2(null, null, null, onSearch as Function1<*, *>, null, 47)
                w0.F3_2.b(
                    query,
                    onQueryChange as (String) -> Unit,
                    fieldModifier,
                    false,
                    false,
                    null,
                    CampusLambdas.searchFieldLabel,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    keyboardOptions,
                    keyboardActions,
                    true,
                    0,
                    0,
                    null,
                    null,
                    null,
                    p2,
                    1573248,
                    12779520,
                    0,
                    8159160,
                )
                // The same 8f sets the item gap in the filter row and the top padding above both
                // the row and the summary, so one change moves all three.
                val spacing = 8f
                val rowArrangement = e0.m_2.g(spacing)
                e0.Q_2.a(
                    Modifier.padding(top = spacing.dp),
                    rowArrangement,
                    null,
                    0,
                    0,
                    null,
                    I0.e_2.c(1607583727, CampusFlowContent(campus, uiState, 2), p2),
                    p2,
                    1572918,
                    60,
                )
                // A null directory drops the summary line entirely.
                val directory = uiState.value.directory
                if (directory != null) {
                    // For total 120 and an institution named Aster the line reads 120 alumni ·
                    // Aster.
                    val summary = "${directory.total} alumni \u00b7 ${directory.institution}"
                    val style = (p2.consume(w0.B6_2.a) as w0.A6_2).m
                    w0.T5_2.b(
                        summary,
                        Modifier.padding(top = spacing.dp),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        p2,
                        48,
                        0,
                        65532,
                    )
                }
            }
        }
    }
}
