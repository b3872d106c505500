package app.resume

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.fenlelix.onecareer.core.model.NotificationPrefs

// Lifts a row while it is dragged: follows the drag offset and casts a shadow.
fun dragLayer(dragging: Boolean, offset: MutableFloatState): GraphicsLayerScope.() -> Unit = {
    translationY = if (dragging) offset.floatValue else 0f
    shadowElevation = if (dragging) 16f else 0f
}

// Sets one notification category on or off.
fun toggleCategory(key: String, enabled: Boolean): (NotificationPrefs) -> NotificationPrefs = {
    it.copy(categories = it.categories + (key to enabled))
}
