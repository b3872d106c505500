/*
 * Exercises PortfolioRepository with two signed-in users on the backend. The first claims a
 * username given in upper case with surrounding spaces, and its user id becomes the owner of a
 * gallery design inserted through SQL. The second user then sees a malformed name rejected and the
 * first user's name reported taken. That user also finds the seeded design at the head of the
 * gallery. After using it, the design's id is on their profile and its use count has gone up by
 * one.
 */
package com.fenlelix.onecareer.portfolio

import app.profile.PortfolioRepository
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Portfolio studio's data: the username rules and its uniqueness, the gallery of designs, and using one. */
@RunWith(RobolectricTestRunner::class)
class PortfolioRepositoryTest {
    @Test
    fun usernameIsCheckedAndAGalleryDesignIsUsed() {
        // The suffix is below a million, so the name is at most 13 characters and stays within the
        // 3–30 rule while differing between runs.
        val name = "priya.k${System.nanoTime() % 1_000_000}"
        val first = PortfolioRepository(StandIn.signedInContainer("pf1-${System.nanoTime()}@example.com"))
        // A null from saveUsername means success; the second user's clash with the plain
        // lower-case name shows the saved name matches once trimmed and lower-cased.
        runBlocking { assertNull(first.saveUsername("  ${name.uppercase()} ", null, true)) }
        // Another user's approved design in the gallery.
        val designer = first.currentUserId()
        val c = StandIn.signedInContainer("pf2-${System.nanoTime()}@example.com")
        val repo = PortfolioRepository(c)
        val slug = "studio-${System.nanoTime()}"
        seed("insert into public.portfolio_themes (owner_id, slug, name, status, is_gallery, uses_count) " +
            "select :'owner', :'slug', 'Studio', 'approved', true, coalesce(max(uses_count), 0) + 1 from public.portfolio_themes", "owner" to designer, "slug" to slug)
        runBlocking {
            assertEquals("3–30 letters, numbers, dots or underscores", repo.saveUsername("a b", null, true))
            assertEquals("That username is taken", repo.saveUsername(name, null, true))
            val themes = repo.loadThemes()
            // The most used gallery design comes first.
            val top = themes["gallery"]!!.jsonArray.first().jsonObject
            assertEquals(slug, top["slug"]!!.jsonPrimitive.content)
            repo.useTheme(top["id"]!!.jsonPrimitive.content, null)
            val profile = c.restClient().selectRows("profiles", "select=portfolio_theme_id,portfolio_builtin&id=eq.${repo.currentUserId()}").jsonArray.single().jsonObject
            assertEquals(top["id"], profile["portfolio_theme_id"])
            val used = c.restClient().selectRows("portfolio_themes", "select=uses_count&slug=eq.$slug").jsonArray.single().jsonObject
            assertEquals(top["uses_count"]!!.jsonPrimitive.content.toInt() + 1, used["uses_count"]!!.jsonPrimitive.content.toInt())
        }
    }
}
