/*
 * Draws an image as a layout with no children whose only content is a paint modifier. RemoteImage
 * wraps an ImageBitmap in a remembered BitmapPainter and forwards it to DrawImageBox with centered
 * alignment, full alpha and no color filter.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

@Composable
fun DrawImageBox(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
) {
    // Semantics are attached only for a non-null description, so an image without one adds no
    // accessibility label.
    val description = contentDescription?.let { modifier.semantics { this.contentDescription = it } } ?: modifier
    // The box reports its minimum constraints as its size, and the paint modifier ahead of it
    // narrows those constraints from the painter's intrinsic size.
    Layout(
        description
            .clipToBounds()
            .paint(painter, alignment = alignment, contentScale = contentScale, alpha = alpha, colorFilter = colorFilter),
    ) { _, constraints ->
        layout(constraints.minWidth, constraints.minHeight) {}
    }
}

@Composable
fun RemoteImage(
    image: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // Keyed on image, so a new painter is made only when the bitmap changes.
    val painter = remember(image) { BitmapPainter(image) }
    DrawImageBox(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = Alignment.Center,
        contentScale = contentScale,
        alpha = 1f,
        colorFilter = null,
    )
}
