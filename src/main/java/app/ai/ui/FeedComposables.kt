package app.ai.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import app.ui.AppScaffold
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The screen frame and scope that the AI setup screen imports under this name. */
object FeedComposables {
    /** A scope for work that should finish after its screen closes (a save); a main-thread scope unless one is provided. */
    val LocalCoroutineScope = staticCompositionLocalOf<CoroutineScope> { MainScope() }

    /** [AppScaffold] whose content lays itself out (a lazy list) inside the given padding. */
    @Composable
    fun Scaffold(title: String, subtitle: String?, onBack: (() -> Unit)?, content: @Composable (PaddingValues) -> Unit) =
        AppScaffold(title = title, onBack = onBack, subtitle = subtitle, scrollable = false) { content(PaddingValues()) }
}
