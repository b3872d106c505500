/*
 * Draws a Painter or an ImageBitmap as a leaf layout with no children. drawPainterResource wraps
 * the bitmap in a remembered BitmapPainter and passes it to drawPainter. drawPainter adds an
 * optional content description, clips to bounds and paints through modifiers on an empty Layout.
 */
package app.campaigns

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

@Composable
fun drawPainter(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null
) {
    // Semantics are attached only when a description is given, so a null description adds no
    // content description to the image.
    val finalModifier = if (contentDescription != null) {
        modifier.semantics { this.contentDescription = contentDescription }
    } else {
        modifier
    }
    // Clipping comes before paint, so a ContentScale that overflows the box, such as Crop, is cut
    // off at the layout's bounds.
    val withInset = finalModifier.clipToBounds().paint(
        painter = painter,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
    // The painter is drawn by the modifier; the layout only takes its minimum size
    Layout(modifier = withInset) { _, constraints ->
        layout(constraints.minWidth, constraints.minHeight) {}
    }
}

@Composable
fun drawPainterResource(
    image: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // Keyed on image, so the painter is rebuilt only when a different bitmap is passed; low filter
    // quality is used whenever the bitmap is scaled.
    val painter = remember(image) { BitmapPainter(image, filterQuality = FilterQuality.Low) }
    drawPainter(painter = painter, contentDescription = contentDescription, modifier = modifier, alignment = Alignment.Center, contentScale = contentScale)
}
