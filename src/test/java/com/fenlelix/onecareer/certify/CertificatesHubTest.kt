/*
 * Walks the certificates path through MainScreen. Two certificates are seeded for the user: one
 * expiring in 30 days and one with no expiry. The Me tab's content description must then count one
 * needing attention. The test opens the wallet from the Me hub and checks both titles are listed.
 * It then uses Renewals' Mark renewed sheet: a past date gets the refusal sentence, and a date
 * three years ahead saves. The stored expiry is read back from the certificates table and
 * compared.
 */
package com.fenlelix.onecareer.certify

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.util.UUID

/** The Me hub's Certificates: a certificate expiring soon badges Me, the wallet lists the user's certificates, and Renewals marks one renewed. */
@RunWith(RobolectricTestRunner::class)
class CertificatesHubTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 seconds until any node matches, and fails the test on timeout.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun certificatesOpenFromTheHubAndOneIsMarkedRenewed() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("certs-${System.nanoTime()}@example.com")
        val expiring = UUID.randomUUID().toString()
        // The second row has a generated id and a null expires_at, so it has no expiry and must
        // not add to the badge count.
        seed(
            "insert into public.certificates (id, user_id, title, issuer, expires_at) values " +
                "(:'id', :'uid', 'Data Analysis Pro', 'One-Career', now() + interval '30 days'), " +
                "(gen_random_uuid(), :'uid', 'SQL Precision Challenge', 'One-Career', null)",
            "id" to expiring, "uid" to runBlocking { c.authRepository.currentUserId()!! },
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        // Only the certificate that expires within 90 days counts.
        waitFor(hasContentDescription("Me, 1 need attention"))
        rule.onNodeWithContentDescription("Me, 1 need attention").performClick()
        waitFor(hasText("Verified, shareable proof"))
        // Scrolls first, since the hub entry may lie outside the visible area.
        rule.onNodeWithText("Verified, shareable proof").performScrollTo().performClick()
        waitFor(hasText("Data Analysis Pro"))
        rule.onNodeWithText("SQL Precision Challenge").assertExists()

        rule.onNodeWithText("Renewals").performClick()
        waitFor(hasText("Mark renewed"))
        rule.onNodeWithText("Mark renewed").performClick()
        // The date field is matched by its label together with the set-text action and reused for
        // both attempts.
        val date = hasSetTextAction() and hasText("New expiry date (yyyy-mm-dd)")
        waitFor(date)
        // A date in the past is refused by credential_renew, and the sheet shows the app's wording.
        rule.onNode(date).performTextReplacement("2020-01-01")
        // onNodeWithText needs exactly one node with the text Save, or it fails.
        rule.onNodeWithText("Save").performClick()
        waitFor(hasText("The new expiry date must be in the future."))
        // Three years from today, later than the seeded 30-day expiry and in the future.
        val renewed = LocalDate.now().plusYears(3).toString()
        rule.onNode(date).performTextReplacement(renewed)
        rule.onNodeWithText("Save").performClick()
        waitFor(hasText("Marked renewed"))
        val row = runBlocking { c.restClient().select("certificates", "select=expires_at&id=eq.$expiring") }
        // take(10) compares only the first ten characters, the yyyy-mm-dd part, of whatever the
        // column returns.
        assertEquals(renewed, row.jsonArray.single().jsonObject["expires_at"]!!.jsonPrimitive.content.take(10))
    }
}
