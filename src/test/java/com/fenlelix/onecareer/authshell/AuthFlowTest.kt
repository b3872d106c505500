package com.fenlelix.onecareer.authshell

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.work.testing.WorkManagerTestInitHelper
import app.account2.SignedIn
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.gone
import com.fenlelix.onecareer.authshell.StandIn.signIn
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign up, confirm, sign out, sign in, a wrong password, and a password reset, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Polls in real time until the app container's session status is SignedIn.
     */
    private fun signedIn() = rule.await("a session") { StandIn.container.auth.sessionStatus.value is SignedIn }

    private fun signOut() = runBlocking { StandIn.container.auth.signOut() }

    @Test
    fun signUpConfirmSignOutSignInAndReset() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val email = StandIn.newEmail("auth")
        // With no session, the app starts on the sign-in screen.
        rule.waitFor("Welcome back")
        rule.tap("Create an account")
        rule.type("Full name", "Asha Rao")
        rule.type("Email", email)
        rule.type("Password", "first-pass-123")
        rule.type("Confirm password", "first-pass-123")
        rule.tap("Create account")
        rule.waitFor("Check your email")

        // mailLink polls the outbox for the newest signup mail. Opening its link the way a tapped
        // link arrives confirms the account and signs in.
        StandIn.open(rule, StandIn.mailLink(email, "signup"))
        signedIn()
        rule.gone("Check your email")

        // Signed out, the sign-in screen still holds the sign-up's pending step until Back.
        signOut()
        rule.waitFor("Check your email")
        rule.tap("Back")
        rule.tap("I already have an account")
        // A wrong password should give the mismatch message and keep the sign-in form on screen.
        rule.signIn(email, "wrong-pass-999")
        rule.waitFor("That email and password don't match.")
        // Replaces only the password field's text, leaving the email as typed.
        rule.onNode(hasSetTextAction() and hasText("Password")).performTextReplacement("first-pass-123")
        rule.tap("Sign in")
        signedIn()

        // Forgot password: the reset link signs in for recovery and raises the recovery flag, which
        // the shell answers with the new-password sheet; saving it there sets the new password.
        signOut()
        rule.waitFor("Forgot password?")
        rule.tap("Forgot password?")
        rule.type("Email", email)
        rule.tap("Send reset link")
        rule.waitFor("Check your email")
        StandIn.open(rule, StandIn.mailLink(email, "recovery"))
        signedIn()
        rule.waitFor("Choose a new password")
        rule.onNode(hasSetTextAction() and hasText("New password")).performTextReplacement("second-pass-456")
        rule.onNode(hasSetTextAction() and hasText("Confirm password")).performTextReplacement("second-pass-456")
        rule.onNode(hasText("Save password") and hasClickAction()).performClick()
        rule.gone("Choose a new password")
        // Saving the new password clears the recovery flag that the reset link raised.
        assertFalse(StandIn.container.auth.recoveryPending.value)
        signOut()
        // After this sign-out the pending reset step shows again, so two Backs lead to the sign-in
        // form.
        rule.waitFor("Check your email")
        rule.tap("Back")
        rule.tap("Back to sign in")
        rule.signIn(email, "second-pass-456")
        signedIn()
    }
}
