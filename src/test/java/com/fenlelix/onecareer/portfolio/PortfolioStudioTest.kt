/*
 * Drives the portfolio studio screen in MainActivity through Compose test helpers. It seeds one
 * approved gallery design owned by a separate user and one design owned by the signed-in user,
 * both named with a shared nanoTime tag. It opens the studio from the Me item and waits for both
 * designs to show. A malformed username must produce the rule message, a tagged name saved with
 * Public page toggled must show Saved, and the fifth Use button must apply the gallery design. The
 * profile row is then read over REST to confirm the username, public flag and theme id.
 */
package com.fenlelix.onecareer.portfolio

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.work.testing.WorkManagerTestInitHelper
import app.profile.PortfolioRepository
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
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

/** Portfolio studio from the Me hub: a bad username shows the rule, a good one is saved public, and a gallery design is used. */
@RunWith(RobolectricTestRunner::class)
class PortfolioStudioTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun usernameIsSavedAndAGalleryDesignIsUsed() {
        // Installs a test WorkManager for the activity's context before the screen can enqueue any
        // work.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        // Another user's approved design in the gallery.
        val designer = PortfolioRepository(StandIn.signedInContainer("designer-${System.nanoTime()}@example.com")).currentUserId()
        val c = StandIn.signedInContainer("studio-${System.nanoTime()}@example.com")
        val uid = PortfolioRepository(c).currentUserId()
        val tag = System.nanoTime().toString()
        seed("insert into public.portfolio_themes (owner_id, slug, name, status, is_gallery, uses_count) " +
            "select :'owner', 'g-' || :'tag', 'Gallery ' || :'tag', 'approved', true, coalesce(max(uses_count), 0) + 1 from public.portfolio_themes", "owner" to designer, "tag" to tag)
        seed("insert into public.portfolio_themes (owner_id, slug, name) values (:'owner', 'm-' || :'tag', 'Mine ' || :'tag')", "owner" to uid, "tag" to tag)
        // Waits until a node described as Me exists, which shows the signed-in shell has rendered.
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.waitFor("Portfolio studio")
        rule.tap("Portfolio studio")
        rule.waitFor("Gallery $tag")
        rule.waitFor("Mine $tag")
        rule.type("Username", "a b")
        rule.tap("Save")
        rule.waitFor("3–30 letters, numbers, dots or underscores")
        // A five-character prefix plus a nanoTime string of at most 19 digits stays under 30, so
        // take(30) only matters for longer values.
        val name = "asha.$tag".take(30)
        rule.type("Username", name)
        rule.tap("Public page")
        rule.tap("Save")
        rule.waitFor("Saved")
        // The three built-in designs, the user's own, then the gallery's, most used first.
        rule.onAllNodes(hasText("Use") and hasClickAction())[4].performScrollTo().performClick()
        rule.waitFor("Design applied")
        val profile = runBlocking { c.restClient().selectRows("profiles", "select=username,portfolio_public,portfolio_theme_id&id=eq.$uid") }.jsonArray.single().jsonObject
        val gallery = runBlocking { c.restClient().selectRows("portfolio_themes", "select=id&slug=eq.g-$tag") }.jsonArray.single().jsonObject
        assertEquals(listOf(name, "true", gallery["id"]!!.jsonPrimitive.content),
            listOf("username", "portfolio_public", "portfolio_theme_id").map { profile[it]!!.jsonPrimitive.content })
    }
}
