/*
 * Shows a dialog for a WebRoute. It resolves the route's path to a full address and hands it, with
 * the context, store, haptics and snackbar host, to ContentRenderer2.
 */
package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ui.LocalSnackbarHostState as emptyLocal
import app.data.remote.StoreHolder
import app.ui.ContentRenderer2
import com.fenlelix.onecareer.core.nav.WebRoute

@Composable
fun WebRouteDialog(route: WebRoute, webBase: String, onOpen: (String) -> Unit, onDismiss: () -> Unit) {
    val ctx = LocalContext.current
    val container = StoreHolder.store.current
    val haptics = rememberHapticHelper()
    val scope = emptyLocal.current
    // Paths starting with http are used as they are. Otherwise base "site/" and path "/jobs" join
    // to "site/jobs", with exactly one slash between them.
    val fullPath = route.path.takeIf { it.startsWith("http") } ?: buildString {
        append(webBase.trimEnd('/'))
        append("/")
        append(route.path.trimStart('/'))
    }
    val title = route.title.ifBlank { "this page" }
    FileActionButton("Best on a bigger screen", onDismiss, false) {
        ContentRenderer2(title, onDismiss, onOpen, fullPath, ctx, container, route, scope, haptics)
    }
}
