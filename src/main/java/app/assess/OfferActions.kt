/*
 * Renders one of four action controls, chosen by kind; taps go through DashboardActions with the
 * shared state and navigator. Kinds 0 and 1 are text buttons using codes 2 and 3. Kind 2 is the
 * "Ask AI" button using code 6. Other kinds show an action bar whose title depends on the offer's
 * sign mode.
 */
package app.assess

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.certify.ui.AppIcons
import app.certify.ui2.ThemeTokensC
import app.jobs.ui.ActionBar
import app.jobs.ui.ActionButton
import app.menu.AppNavigator
import app.offers.SignSetup
import app.share2.DashboardActions

internal class OfferActions(
    private val state: MutableState<Any?>,
    private val navigator: AppNavigator,
    private val kind: Int,
) {
    /**
     * Accepts the same arguments with the navigator first.
     */
    constructor(navigator: AppNavigator, state: MutableState<Any?>, kind: Int) : this(state, navigator, kind)

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> TextButton(
                onClick = remember(state, navigator) { DashboardActions(navigator, state, 2) },
                content = DocumentItem.actionLabel,
            )

            1 -> TextButton(
                onClick = remember(state, navigator) { DashboardActions(navigator, state, 3) },
                content = ThemeTokensC.actionLabel,
            )

            2 -> ActionButton(
                "Ask AI",
                AppIcons.AskAi,
                false,
                remember(navigator, state) { DashboardActions(navigator, state, 6) },
            )

            else -> {
                // The state value is cast to SignSetup. A null value or a null offer leaves
                // signMode null, which selects the acceptance title.
                val signMode = (state.value as SignSetup?)?.offer?.signMode
                ActionBar(
                    if (signMode == "esign") "Sign the offer letter" else "Sign the acceptance",
                    remember(navigator) { navigator::back },
                )
            }
        }
    }
}
