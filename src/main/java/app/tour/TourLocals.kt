package app.tour

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

val tourLocal = staticCompositionLocalOf<TourController?> { null }

/** Apply to the element behind a tour target so its real rect is measured. */
fun tourTargetModifier(key: String): Modifier = Modifier.composed {
    val controller = tourLocal.current
    // Without a provided controller nothing is measured, so the modifier does nothing outside a
    // tour.
    if (controller == null) Modifier else TourEffect(controller, key)
}
