/*
 * Renders a remote image with AsyncImage, centred and scaled with Fit unless another content scale
 * is passed. The model can be any Serializable value or null, and it is handed to the loader as
 * given.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.SingletonImageLoader
import app.image.AsyncImage
import java.io.Serializable

abstract class RemoteImage {
    companion object {
        @Composable
        fun DisplayImage(
            model: Serializable?,
            contentDescription: String?,
            modifier: Modifier,
            contentScale: ContentScale = ContentScale.Fit
        ) {
            val context = LocalContext.current
            // Uses Coil's single shared loader for the context, so all images go through one
            // loader rather than each creating its own.
            val coil3Loader = SingletonImageLoader.get(context)
            AsyncImage(
                model = model,
                contentDescription = contentDescription,
                imageLoader = coil3Loader,
                modifier = modifier,
                alignment = Alignment.Center,
                contentScale = contentScale
            )
        }
    }
}
