/*
 * Shows composable content in a dialog window that stays tied to the caller's composition. The
 * dialog object is remembered per host view and density. It is shown when it enters composition
 * and dismissed when it leaves or is replaced. After each successful recomposition, the latest
 * colorRegistry, insetsState and layout direction are pushed into it. Content is read through
 * updated state, so new content lambdas reach the dialog without a rebuild.
 */
package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import java.util.UUID

/**
 * Hosts [content] in a dialog window that shares the current
 * composition context. The dialog is rebuilt when the host view
 * or the density changes.
 */
@Composable
fun ComposeHost(colorRegistry: () -> Unit, insetsState: K1.y_2, content: @Composable () -> Unit) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val composition = rememberCompositionContext()
    // The content lambda is installed only once per dialog, so it reads through this state to
    // always call the newest content.
    val currentContent by rememberUpdatedState(content)
    // Restored from saved state, so a dialog rebuilt after recreation keeps the same id.
    val dialogId = rememberSaveable { UUID.randomUUID() }
    val dialog =
            remember(view, density) {
                K1.A_2(
                        colorRegistry,
                        insetsState,
                        view,
                        layoutDirection,
                        density,
                        dialogId
                ).apply {
                    // The parent context is attached before the content is assigned, so the
                    // content composes under the caller's composition.
                    R.setParentCompositionContext(composition)
                    R.U.value = @Composable { ContentBox(Modifier) { currentContent() } }
                    R.W = true
                    R.c()
                }
            }
    // Keyed on the instance, so a rebuilt dialog first dismisses the old one and then shows
    // itself.
    DisposableEffect(dialog) {
        dialog.show()
        onDispose { dialog.dismiss() }
    }
    // Runs only after a successful recomposition, so the dialog never receives parameters from a
    // discarded pass.
    SideEffect {
        dialog.updateParameters(colorRegistry, insetsState, layoutDirection)
    }
}

/**
 * Lays out the dialog content with the dialog's measure policy.
 */
@Composable
fun ContentBox(insets: Modifier, content: @Composable () -> Unit) {
    Layout(content = content, modifier = insets, measurePolicy = K1.f_2.b)
}
