package app.tour

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned

@Composable
internal fun TourEffect(
    controller: TourController,
    key: String,
): Modifier {
    // Keyed on key: when it changes or the anchor leaves composition, its stale bounds are removed
    // from itemBounds.
    DisposableEffect(key) { onDispose { controller.itemBounds.remove(key) } }
    // Record the anchor's bounds in root coordinates whenever it is laid out.
    return Modifier.onGloballyPositioned { coords ->
        controller.itemBounds[key] = coords.boundsInRoot()
    }
}
