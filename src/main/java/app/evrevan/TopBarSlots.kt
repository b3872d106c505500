/*
 * Makes composable lambdas for the board's top bar and controls: a scaffold titled by mode whose
 * back action goes to the navigator, a switch wired to the caller's callback, and the label of an
 * AI read band. Boolean arguments are captured when the function is called, so a changed value
 * needs a new lambda.
 */
package app.evrevan

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.Navigator
import app.offer.OfferReadState
import app.ui.theme.ThemeColors
import app.ui3.ScreenScaffold
import w0.A6_2
import w0.B6_2

internal object TopBarSlots {
 fun screenTitle(openMode: Boolean, nav: Navigator): @Composable () -> Unit = {
  ScreenScaffold(
   title = if (openMode) "Internships & jobs" else "Job board",
   onBack = nav::back,
  )
 }

 fun toggleSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit): @Composable () -> Unit = {
  Switch(
   checked = checked,
   onCheckedChange = onCheckedChange,
  )
 }

 /**
  * The reading state takes precedence over any earlier failure.
  */
 fun aiGradeBandItem(reading: Boolean, state: OfferReadState): @Composable () -> Unit = {
  Text(
   text = if (reading) {
    "Reading…"
   } else {
    // The label is a retry prompt only when lastResult's first element is "failed". A null
    // lastResult shows the default invitation.
    if (state.lastResult?.first == "failed") {
     "Try the AI read again"
    } else {
     "✨ Read it with Offer Intelligence"
    }
   },
   modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
   color = ThemeColors.surface,
   style = (B6_2.a.current as A6_2).m,
  )
 }

}
