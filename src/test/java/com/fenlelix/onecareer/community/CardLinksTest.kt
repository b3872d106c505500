/*
 * Checks the profile card link sheet from the Me hub against the profile_card_shares table. A link
 * labelled Blog is created first through the profile_card_share_create RPC. The UI then rejects an
 * 81-character name, creates a second link, and turns off the older one through its confirm
 * dialog. The rows, read oldest first, must show which link was revoked and that the UI-made link
 * got the default fields.
 */
package com.fenlelix.onecareer.community

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.work.testing.WorkManagerTestInitHelper
import app.ai.chat.SupabaseRestClient
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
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

/** Profile card links from the Me hub: a too-long name shows the sheet's own message; a new link is created with the default fields and an older one is turned off. */
@RunWith(RobolectricTestRunner::class)
class CardLinksTest {
    /**
     * The rule launches MainActivity itself, which brings up the shell without a setContent call.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Fires the OnClick semantics action directly instead of a touch, so the node doesn't have to
     * be on screen.
     */
    private fun click(text: String) = rule.onNode(hasText(text) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun createAndTurnOffLinks() {
        // The rule has already launched the activity when the test body runs, so it serves as the
        // context here.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("cards-${System.nanoTime()}@example.com")
        // Created before the sheet is opened, with only the name field and 30 days, so it is
        // already in the list when the sheet loads.
        runBlocking { c.restClient().callRpc("profile_card_share_create", SupabaseRestClient.params("p_label" to "Blog", "p_fields" to listOf("name"), "p_days" to 30)) }
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.waitFor("Show your card on your own site — you pick the fields")
        rule.tap("Show your card on your own site — you pick the fields")
        rule.waitFor("Blog")
        click("New link")
        rule.waitFor("Name for this link")
        // 81 characters, one over the limit the message names. The field is found by its prefilled
        // text.
        rule.onNode(hasSetTextAction() and hasText("My website")).performTextReplacement("x".repeat(81))
        click("Create link")
        rule.waitFor("Keep the name under 80 characters")
        // The field now holds the 81 x's, so it is matched by them to put the name back.
        rule.onNode(hasSetTextAction() and hasText("x".repeat(81))).performTextReplacement("My website")
        click("Create link")
        rule.waitFor("Your card link is ready")
        click("Done")
        rule.waitFor("My website")
        // Newest first: the seeded link is the last one that can be turned off.
        rule.onAllNodes(hasText("Turn off") and hasClickAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)
        rule.waitFor("Turn off this link?")
        // Limited to the dialog, so the confirm button is picked rather than one of the list's own
        // Turn off buttons.
        rule.onNode(hasText("Turn off") and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)
        rule.waitFor("Past")
        // order=created_at puts the oldest first, so index 0 is the seeded Blog link and index 1
        // the link made in the sheet.
        val rows = runBlocking { c.restClient().selectRows("profile_card_shares", "select=label,fields,revoked_at&order=created_at") }.jsonArray.map { it.jsonObject }
        // An unset revoked_at reads as the text null, so true means the link is live. Blog paired
        // with false shows it was turned off.
        assertEquals(listOf("Blog" to false, "My website" to true), rows.map { it["label"]!!.jsonPrimitive.content to (it["revoked_at"]!!.jsonPrimitive.content == "null") })
        // The link made through the sheet has these six fields, in this order, although only its
        // name was entered.
        assertEquals(listOf("name", "headline", "photo", "skills", "verified", "portfolio"), rows[1]["fields"]!!.jsonArray.map { it.jsonPrimitive.content })
    }
}
