/*
 * Builds an image request, binds it to a remembered AsyncImagePainter and lays the result out as a
 * childless composable. rememberAsyncImagePainter picks or attaches a size resolver and turns any
 * model into an ImageRequest. On each recomposition it refreshes the painter's settings and input,
 * then passes the painter to AsyncImageLayout. When the resolver is a ConstraintsSizeResolver it
 * is also chained into the modifier, so layout constraints can supply the load size.
 * AsyncImageLayout adds image semantics and optional clipping in front of the painter element.
 */
package app.image

import android.os.Trace
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import coil3.compose.AsyncImagePainter
import coil3.compose.ConstraintsSizeResolver
import coil3.compose.LocalAsyncImageModelEqualityDelegate
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.compose.internal.AsyncImageState
import coil3.compose.internal.ContentPainterElement
import coil3.compose.internal.UseMinConstraintsMeasurePolicy
import coil3.compose.internal.rememberPainterScope
import coil3.compose.internal.requestOf
import coil3.request.ImageRequest
import app.geometry.SizeResolver

@Composable
internal fun AsyncImageLayout(
    modifier: Modifier,
    painter: AsyncImagePainter,
    contentDescription: String?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    clipToBounds: Boolean,
) {
    // Semantics are added only when a description is given; a null description leaves the modifier
    // as passed, so no Image role is announced.
    val semanticsModifier = if (contentDescription != null) {
        modifier.semantics {
            this.contentDescription = contentDescription
            role = Role.Image
        }
    } else {
        modifier
    }
    // A childless layout; the painter is drawn by the modifier element.
    Layout(
        modifier = (if (clipToBounds) semanticsModifier.clipToBounds() else semanticsModifier)
            .then(ContentPainterElement(painter, alignment, contentScale, alpha, colorFilter)),
        measurePolicy = remember { UseMinConstraintsMeasurePolicy },
    )
}

@Composable
internal fun rememberAsyncImagePainter(
    state: AsyncImageState,
    contentDescription: String?,
    modifier: Modifier,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State,
    onState: ((AsyncImagePainter.State) -> Unit)?,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?,
    filterQuality: FilterQuality,
    clipToBounds: Boolean,
) {
    // A request that already defines its own size resolver is used as is; otherwise one is attached.
    val model = state.model
    val request = if (model is ImageRequest && model.defined.sizeResolver != null) {
        model
    } else {
        // ContentScale.None draws at intrinsic size, so the original size is requested. Any other
        // scale takes its size from layout constraints, with one resolver remembered across
        // recompositions.
        val sizeResolver: SizeResolver = if (contentScale == ContentScale.None) {
            SizeResolver.ORIGINAL
        } else {
            remember { ConstraintsSizeResolver() }
        }
        if (model is ImageRequest) {
            // Keyed on model and resolver, so the rebuilt request is reused until either of them
            // changes.
            remember(model, sizeResolver) {
                model.newBuilder().size(sizeResolver).build()
            }
        } else {
            // Any other model is wrapped as the data of a new request built with the composition's
            // context.
            val context = LocalContext.current
            remember(context, model, sizeResolver) {
                ImageRequest.Builder(context).data(model).size(sizeResolver).build()
            }
        }
    }

    val imageLoader = state.imageLoader
    val modelEqualityDelegate = LocalAsyncImageModelEqualityDelegate.current
    // The finally block ends the trace section even when request resolution or validation throws.
    Trace.beginSection("rememberAsyncImagePainter")
    val painter = try {
        val resolvedRequest = requestOf(request)
        validateRequest(resolvedRequest)
        val input = AsyncImagePainter.Input(imageLoader, resolvedRequest, modelEqualityDelegate)
        // The painter is constructed once. Later recompositions overwrite its callbacks, scale,
        // quality and preview handler, and only then write the new input into _input.
        remember { AsyncImagePainter(input) }.apply {
            scope = rememberPainterScope()
            this.transform = transform
            this.onState = onState
            this.contentScale = contentScale
            this.filterQuality = filterQuality
            // A preview handler is set only in inspection mode and is cleared to null at runtime.
            previewHandler = if (LocalInspectionMode.current) LocalAsyncImagePreviewHandler.current else null
            _input.value = input
        }
    } finally {
        Trace.endSection()
    }

    // Reads the resolver from the final request, so a ConstraintsSizeResolver that came with the
    // caller's own request is chained into the modifier too.
    val sizeResolver = request.sizeResolver
    AsyncImageLayout(
        modifier = if (sizeResolver is ConstraintsSizeResolver) modifier.then(sizeResolver) else modifier,
        painter = painter,
        contentDescription = contentDescription,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        clipToBounds = clipToBounds,
    )
}
