package ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.account2.SignedIn
import app.account2.SignedOut
import app.analytics.ShellScreen
import app.analytics.SignInScreens
import app.data.remote.LocalAppContainer
import app.ui3.LoadingBox

/** The root of the UI: a loading screen, the sign-in screen or the signed-in shell, by auth state. */
object OneCareerRoot {
    @Composable
    fun render(link: String?, onLinkConsumed: () -> Unit) {
        val container = LocalAppContainer.current
        val auth by container.auth.sessionStatus.collectAsState()
        // One key per signed-in user, so a different user gets a fresh shell.
        val key = when (val state = auth) {
            is SignedIn -> state.userId
            SignedOut -> "out"
            else -> "loading"
        }
        AnimatedContent(key, transitionSpec = { fadeIn() togetherWith fadeOut() }, label = "root") { k ->
            when (k) {
                "loading" -> LoadingBox()
                "out" -> SignInScreens.AuthRoute()
                else -> ShellScreen(k, link, onLinkConsumed)
            }
        }
    }
}
