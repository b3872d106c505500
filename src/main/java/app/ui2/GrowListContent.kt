/*
 * Fills the lazy list of the grow screen. A header item and the time-inputs panel always come
 * first, then one branch chosen from inputsState and targetsHolder. Without inputs, the list shows
 * either a loading item or an error item with retry. With inputs but no targets, it shows a
 * dashboard item. With targets, it shows either a fixed empty-result item or a summary item, a
 * second item over the same result, and one row per result entry.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.display.ActionCallback
import app.calendar.ComposeContentLambda
import app.dashboard.DashboardContent
import app.header.HeaderItemContent
import app.ai.setup.LambdaDispatch
import app.feature.Navigator
import app.ui.OrgContentLambda
import com.fenlelix.onecareer.feature.grow.GapInputs
import com.fenlelix.onecareer.feature.grow.GrowRolesViewModel

/** Grow screen list: header, time inputs, then a loading, error, empty or result section. */
class GrowListContent(
    val targetHours: Double,
    val inputsState: MutableState<AnalysisReport>,
    val durationState: MutableState<String>,
    val hoursState: MutableState<String>,
    val freeStepsState: MutableState<Boolean>,
    val callbacks: ActionCallback,
    val navigation: Navigator,
    val repository: GrowRolesViewModel,
    val targetsHolder: GapPlanResult?,
) : (LazyListScope) -> Unit {

    override fun invoke(
        ownerScope: LazyListScope,
    ) {
        ownerScope.item(
            key = null,
            content = composableLambdaInstance(
                1886688728,
                true,
                HeaderItemContent(callbacks, inputsState, 4),
            ),
        )
        ownerScope.item(
            key = null,
            content = composableLambdaInstance(
                -1189067519,
                true,
                GrowInputsPanel(durationState, hoursState, targetHours, freeStepsState, 1),
            ),
        )
        // The state is read once per call, so the branch reflects its value when the list content
        // is built.
        val inputState = inputsState.value
        // The loading flag matters only while no inputs exist; once inputs are present it is not
        // checked, and the result branches are used even during a reload.
        if (inputState.inputs == null && inputState.isLoading) {
            ownerScope.item(
                key = null,
                content = GrowComposables.cachedLambda14,
            )
        } else if (inputState.inputs == null) {
            ownerScope.item(
                key = null,
                content = composableLambdaInstance(
                    366123799,
                    true,
                    GrowTargetsItem(repository, inputsState, 0),
                ),
            )
        } else {
            // Inputs must be a GapInputs here; any other type throws ClassCastException.
            val inputValue = inputState.inputs as GapInputs
            if (inputValue.targets.isEmpty()) {
                ownerScope.item(
                    key = null,
                    content = composableLambdaInstance(
                        -144888360,
                        true,
                        DashboardContent(navigation, 1),
                    ),
                )
            } else {
                val resultValue = targetsHolder
                // A null holder and a holder with no items both lead to the same fixed item from
                // cachedLambda15.
                if (resultValue == null || resultValue.items.isEmpty()) {
                    ownerScope.item(
                        key = null,
                        content = GrowComposables.cachedLambda15,
                    )
                } else {
                    ownerScope.item(
                        key = null,
                        content = composableLambdaInstance(
                            386399095,
                            true,
                            ComposeContentLambda(17, resultValue),
                        ),
                    )
                    ownerScope.item(
                        key = null,
                        content = composableLambdaInstance(
                            -188380320,
                            true,
                            ApiRepository(inputsState, resultValue, 1),
                        ),
                    )
                    val resultItems = resultValue.items
                    // One lazy item per result entry. The key for each index comes from a
                    // LambdaDispatch over the same result, and every row gets the result and the
                    // navigator.
                    ownerScope.items(
                        resultItems.size,
                        LambdaDispatch(21, resultValue),
                        itemContent = composableLambdaInstance(
                            -825811954,
                            true,
                            OrgContentLambda(
                                resultValue,
                                6,
                                navigation,
                            ),
                        ),
                    )
                }
            }
        }
    }
}
