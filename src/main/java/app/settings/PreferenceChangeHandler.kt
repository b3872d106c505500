/*
 * Turns a picked country or date format into a preference action on SettingsViewModel. Each branch
 * first clears the shared state, then passes startAction an ActionRunner, a request object and a
 * confirmation message.
 */
package app.settings

import androidx.compose.runtime.MutableState
import app.action.EventListener
import app.feature.CountryOption

/** Handles a picked country or date format; [caseIndex] selects which. */
class PreferenceChangeHandler(
    private val viewModel: SettingsViewModel,
    private val state: MutableState<String?>,
    private val prefs: EventListener,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Only caseIndex 0 comes here, so p1 must be a CountryOption or the cast throws
                // ClassCastException.
                val option = p1 as CountryOption
                state.value = null
                viewModel.startAction(
                    ActionRunner(prefs, 1),
                    SendRequest(viewModel, option, null),
                    "Country set to " + option.name,
                )
                Unit
            }

            else -> {
                // Every caseIndex other than 0 lands here, so p1 must be a String.
                val value = p1 as String
                state.value = null
                // "auto" clears the explicit date format.
                val format = if (value == "auto") null else value
                // This branch passes 0 to ActionRunner where the country branch passes 1, and
                // SetDateFormat receives null whenever "auto" was picked.
                viewModel.startAction(ActionRunner(prefs, 0), SetDateFormat(viewModel, format, null), "Date format updated")
                Unit
            }
        }
    }
}
