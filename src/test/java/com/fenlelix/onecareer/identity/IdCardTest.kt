/*
 * Starts MainActivity and moves from the Me tab to the Digital ID screens, using the authshell
 * StandIn helpers to tap, wait and run SQL through seed and query. verifiedPerson signs in a fresh
 * account, initialises WorkManager and Settings against the activity, then seeds a profile name
 * and a verified identity row. Each test therefore begins with a person who can claim a card. The
 * tests compare what the screen shows with rows read back from public.id_cards, or with what the
 * claim_id_card and id_card_token RPCs return.
 */
package com.fenlelix.onecareer.identity

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.startup.AppInitializer
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import com.russhwolf.settings.SettingsInitializer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Me hub's Digital ID: a verified person claims the card, shows its live QR and reports it
 * lost; its link checks a card; Get verified shows the ID check and the verified records.
 */
@RunWith(RobolectricTestRunner::class)
class IdCardTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Signs in a person whose identity check passed, named Asha Rao. */
    private fun verifiedPerson() = StandIn.signedInContainer("idcard-${System.nanoTime()}@example.com").also { c ->
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        AppInitializer.getInstance(rule.activity).initializeComponent(SettingsInitializer::class.java)
        val uid = c.sessionManager.currentUserId()!!
        // Each :'uid' is bound from the "uid" pair, so both the name update and the verification
        // insert apply to the signed-in account.
        seed(
            "update public.profiles set full_name = 'Asha Rao' where id = :'uid';" +
                "insert into public.identity_verifications (user_id, status) values (:'uid', 'verified');",
            "uid" to uid,
        )
    }

    /**
     * Returns the user's cards as status:card_no pairs joined by commas, oldest first by
     * issued_at; after one loss it reads lost:<old>,active:<new>.
     */
    private fun cards(uid: String) = query("select string_agg(status || ':' || card_no, ',' order by issued_at) from public.id_cards where user_id = :'uid'", "uid" to uid)

    @Test
    fun verifiedPersonClaimsShowsTheLiveCodeAndReportsTheCardLost() {
        val c = verifiedPerson()
        val uid = c.sessionManager.currentUserId()!!
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.tap("Verified ID with live QR")
        rule.waitFor("Claim my ID card")
        rule.tap("Claim my ID card")
        rule.waitFor("Asha Rao")
        // With a single card the string is active:<number>, so substringAfter leaves just the
        // number.
        val first = cards(uid).substringAfter("active:")
        rule.waitFor("ID $first")
        rule.tap("Show live QR")
        rule.await("the QR") { rule.onAllNodes(hasContentDescription("QR code")).fetchSemanticsNodes().isNotEmpty() }
        // The claim's snackbar may lie over the button, so its click action is run directly.
        rule.onNode(hasText("Report lost") and hasClickAction()).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // Reporting the card lost keeps the old row with status lost and issues a new active card,
        // which the ordered string shows as lost:first,active:second.
        rule.await("the new card") { cards(uid).startsWith("lost:$first,active:") }
        // substringAfter takes the first active:, which after the loss belongs to the new card.
        val second = cards(uid).substringAfter("active:")
        rule.waitFor("ID $second")
        // The replacement card number must be ten characters long.
        assertEquals(8 + 2, second.length)
    }

    @Test
    fun cardLinkWithItsLiveCodeChecksValid() {
        val c = verifiedPerson()
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        // The card is claimed through the RPC rather than the UI; id_card_token then returns a
        // JSON object holding card_no and token.
        val token = runBlocking {
            c.practiceRepository.rpc("claim_id_card")
            c.practiceRepository.rpc("id_card_token").jsonObject
        }
        val cardNo = token["card_no"]!!.jsonPrimitive.content
        // Builds the card's link from the lower-cased card number with the token as t; the page
        // must still show the number in its original form.
        com.fenlelix.onecareer.authshell.StandIn.open(rule, "https://onecareer.example/id/${cardNo.lowercase()}?t=${token["token"]!!.jsonPrimitive.content}")
        rule.waitFor("Valid One-Career ID")
        rule.waitFor("Asha Rao")
        rule.waitFor("ID $cardNo")
    }

    @Test
    fun getVerifiedShowsTheIdCheckAndVerifiedRecords() {
        val c = verifiedPerson()
        // One employment row is verified and one is not, so Jobs should read 1. Both certificates
        // count even without a verified_at, giving Certificates: 2.
        seed(
            "insert into public.employment_records (owner_id, title, verified_at) values (:'uid', 'Analyst', now()), (:'uid', 'Intern', null);" +
                "insert into public.education_records (owner_id, verified_at) values (:'uid', now());" +
                "insert into public.certificates (user_id, title) values (:'uid', 'SQL'), (:'uid', 'Excel');",
            "uid" to c.sessionManager.currentUserId()!!,
        )
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.tap("ID, education and job badges")
        rule.waitFor("Verified")
        rule.waitFor("Jobs: 1")
        rule.waitFor("Education: 1")
        rule.waitFor("Certificates: 2")
    }
}
