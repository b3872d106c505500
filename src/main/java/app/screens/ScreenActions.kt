package app.screens

import app.journey.ui2.JourneyViewModel
import com.fenlelix.onecareer.feature.journey.PlanItem

/**
 * The screens' small callbacks, one class for several (an R8 lambda group), picked by [kind].
 * Kind 23 is a journey plan row's check box: it marks [arg], a plan item, done or not done.
 */
class ScreenActions(private val target: Any, private val kind: Int, private val arg: Any?) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        when (kind) {
            23 -> (target as JourneyViewModel).setItemDone(arg as PlanItem, checked)
        }
    }
}
