/*
 * Walks from the Me tab into the help centre of the running app and exercises search, an article
 * and the article's two ways out. A query with no match must first show the empty message. A real
 * term then replaces it and lists the matching article. The article links to Feedback & report,
 * recognised by its "Help:" heading. After a back press, it links to the screen the article
 * describes.
 */
package com.fenlelix.onecareer.community

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextReplacement
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Help centre from the Me hub: the offline articles are searched, a hit opens its article, which asks the team about it through Feedback & report and opens its screen. */
@RunWith(RobolectricTestRunner::class)
class HelpCentreTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun searchOpensAnArticleAndItsScreen() {
        // Installs the test WorkManager on the activity's context, so any WorkManager use by the
        // screens reached below runs against it.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        StandIn.signedInContainer("help-${System.nanoTime()}@example.com")
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.waitFor("Guides and answers — works offline")
        rule.tap("Guides and answers — works offline")
        rule.waitFor("Search help")
        // performTextReplacement swaps the field's whole text, so the later query is "trash" alone
        // and not appended to "zzqx".
        rule.onNode(hasSetTextAction()).performTextReplacement("zzqx")
        rule.waitFor("No article matches “zzqx”.")
        rule.onNode(hasSetTextAction()).performTextReplacement("trash")
        rule.waitFor("Space used, clean-up, Trash and add-ons")
        // More than one clickable node can read "Storage & Trash"; the last one is clicked, and
        // the wait for the article's Open button confirms the article opened.
        rule.onAllNodes(hasText("Storage & Trash") and hasClickAction()).onLast().performClick()
        rule.waitFor("Open Storage & Trash")
        // "Tell the team" opens Feedback & report as a question about the article.
        rule.tap("Tell the team")
        rule.waitFor("Help: Storage & Trash")
        // The back press is dispatched on the UI thread through the activity's dispatcher and
        // should leave Feedback & report for the article underneath.
        rule.activity.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitFor("Open Storage & Trash")
        rule.tap("Open Storage & Trash")
        // "Clean up" is text from the Storage & Trash screen itself, so this proves the Open
        // button navigated there.
        rule.waitFor("Clean up")
    }
}
