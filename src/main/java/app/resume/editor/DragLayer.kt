package app.resume.editor

import androidx.compose.runtime.FloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Lifts a dragged item: follows the drag offset and casts a shadow while dragging.
 */
internal fun Modifier.dragLayer(dragging: Boolean, offset: FloatState): Modifier =
    graphicsLayer {
        // When not dragging, the offset is ignored, so the item sits back in place with no shadow.
        translationY = if (dragging) offset.floatValue else 0.0F
        shadowElevation = if (dragging) 16.0F else 0.0F
    }
