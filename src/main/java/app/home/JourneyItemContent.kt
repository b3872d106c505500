package app.home

import H0.u3_2
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import app.navigation.AppNavigator
import com.fenlelix.onecareer.feature.journey.JourneyNext

/** Action buttons for the next journey step; the source link only for plans, the steps button only for non-plans with several open steps. */
@Composable
fun FlowRowScope.JourneyNextActions(nav: AppNavigator, next: JourneyNext) {
    // The main action is always shown.
    u3_2.i({ nav.openNext(next) }) { JourneyNextLabel(next) }
    if (next.isPlan && next.sourceHref != null) {
        u3_2.m({ nav.openSource(next) }) { SourceLinkLabel() }
    }
    // A single open step needs no separate steps button.
    if (!next.isPlan && next.openSteps > 1) {
        u3_2.o({ nav.openJourney() }) { OpenStepsLabel(next) }
    }
}
