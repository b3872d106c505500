/*
 * Holds ten fixed composable lambdas, each rendering one English Text label for the authentication
 * screen. They are typed as RowScope extensions, so they can be passed directly as the content
 * slot of Material buttons, whose content runs inside a RowScope.
 */
package app.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label contents for the text buttons of the authentication screen.
 */
object AuthTextButtons {
    /**
     * Each lambda is created once on this object, so every caller shares the same instance;
     * editing a label changes it everywhere it is used.
     */
    val SIGN_IN_LINK: @Composable RowScope.() -> Unit = { Text("Already have an account? Sign in") }
    val BACK_TO_SIGN_IN: @Composable RowScope.() -> Unit = { Text("Back to sign in") }
    val RESEND: @Composable RowScope.() -> Unit = { Text("Resend") }
    val USE_DIFFERENT_EMAIL: @Composable RowScope.() -> Unit = { Text("Use a different email") }
    val SKIP: @Composable RowScope.() -> Unit = { Text("Skip for now") }
    val FORGOT_PASSWORD: @Composable RowScope.() -> Unit = { Text("Forgot password?") }
    val EMAIL_LINK: @Composable RowScope.() -> Unit = { Text("Email me a link") }
    val CREATE_ACCOUNT: @Composable RowScope.() -> Unit = { Text("New here? Create an account") }
    val TERMS: @Composable RowScope.() -> Unit = { Text("Terms") }
    val PRIVACY: @Composable RowScope.() -> Unit = { Text("Privacy") }
}
