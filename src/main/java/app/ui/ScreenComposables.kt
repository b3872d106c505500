/*
 * Lays out the auth screen in one scrolling column. While ui.sent is null it shows the sign-in
 * form; once ui.sent holds a value it switches to the check-email step for it.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import app.analytics.SignInScreens
import app.auth.AuthUi
import app.auth.AuthViewModel
import app.data.remote.AppContainer

/** The auth screen's body: the form, or the "check your email" step once something was sent. */
object ScreenComposables {
    @Composable
    fun Content(ui: AuthUi, vm: AuthViewModel, container: AppContainer, focusManager: FocusManager, context: Context) {
        // The keyboard inset is applied before the 24 dp padding, so the padding stays inside the
        // area left above the keyboard.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding().padding(24.dp)) {
            val sent = ui.sent
            // ui.sent is copied to a local so the non-null branch can pass it to CheckEmailScreen
            // as a smart-cast value.
            if (sent != null) {
                SignInScreens.CheckEmailScreen(sent, ui, vm)
            } else {
                // Focus is cleared before submit runs, which drops the keyboard first.
                SignInScreens.AuthForm(
                    ui,
                    vm,
                    onSubmit = {
                        focusManager.clearFocus()
                        vm.submit()
                    },
                    // "terms" or "privacy": the page opens on the web app.
                    onTextChanged = { page ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("${container.webBase}/$page"))
                        runCatching { context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                    },
                )
            }
        }
    }
}
