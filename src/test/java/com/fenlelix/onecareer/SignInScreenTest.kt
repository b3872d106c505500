/*
 * Drives the launched MainActivity under Robolectric. Each test first waits up to thirty seconds
 * for the "Welcome back" heading. It then checks either that the email field, the password field
 * and the Sign in button are shown, or that pressing Sign in with the form left empty shows an
 * email message.
 */
package com.fenlelix.onecareer

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts with no session on the sign-in screen, which checks its form before sending. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnSignInWithEmailPasswordAndButton() {
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Welcome back")).fetchSemanticsNodes().isNotEmpty() }
        // hasSetTextAction limits the match to editable fields, so other text reading "Email"
        // elsewhere on the screen cannot satisfy it.
        rule.onNode(hasSetTextAction() and hasText("Email")).assertIsDisplayed()
        rule.onNode(hasSetTextAction() and hasText("Password")).assertIsDisplayed()
        rule.onNodeWithText("Sign in").assertIsDisplayed()
    }

    @Test
    fun emptyFormShowsTheScreensOwnError() {
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Welcome back")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Sign in").performClick()
        rule.onNodeWithText("Enter a valid email address.").assertIsDisplayed()
    }
}
