package com.fenlelix.onecareer.grow

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Grow hub's Learn: the user's skill's lessons at a level, and a lesson whose check finishes it and puts its skill on the profile. */
@RunWith(RobolectricTestRunner::class)
class LearnTest {
    @get:Rule
    val rule = createComposeRule()

    private val tag = System.nanoTime().toString()
    private val skill = "Statistics $tag"

    private fun waitFor(matcher: SemanticsMatcher) =
        rule.waitUntil(30_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) = rule.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()

    /** Signs in a user who has [skill] at level 1 (two lessons wait at level 2) and opens Learn at level 2; answers the user's id. */
    private fun openLearnAtLevel2(): String {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val c = StandIn.signedInContainer("learn-$tag@example.com")
        val uid = runBlocking { c.authRepository.currentUserId()!! }
        seed(
            "with t as (insert into public.taxonomy_terms (kind, name, slug) values ('skill', :'name', 'statistics-' || :'tag') returning id), " +
                "s as (insert into public.user_skills (user_id, term_id, level) select :'uid', id, 1 from t) " +
                "insert into public.skill_lessons (term_id, level, ord, title, minutes, body) select id, 2, 1, 'Mean and median', 5, " +
                "'{\"intro\":\"The middle of your data.\",\"points\":[\"Sort the values\"],\"check\":{\"question\":\"Is the median robust?\",\"options\":[\"Yes\",\"No\"]}}'::jsonb from t " +
                "union all select id, 2, 2, 'Spread', 4, null from t",
            "name" to skill, "tag" to tag, "uid" to uid,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        // Grow opened from Today's card: the first tab tapped then (Today, from a lesson) pops and saves Grow's screens.
        waitFor(hasText("Skills, events and mentors"))
        tap("Skills, events and mentors")
        waitFor(hasText("Learn") and hasClickAction())
        tap("Learn")
        waitFor(hasText(skill))
        tap("Working")
        waitFor(hasText("Mean and median"))
        return uid
    }

    @Test
    fun learnListsTheSkillsLessonsAtTheChosenLevel() {
        openLearnAtLevel2()
        rule.onNode(hasText("Spread")).assertExists()
        rule.onNode(hasText("4 min")).assertExists()
        tap("Beginner")
        waitFor(hasText("No lessons yet for this level."))
    }

    @Test
    fun aLessonsCheckFinishesItAndAddsItsSkill() {
        val uid = openLearnAtLevel2()
        tap("Mean and median")
        waitFor(hasText("Lesson 1 \u00b7 5 min"))
        // Today shows Today (its date under the greeting) from the lesson, and Grow brings the lesson back.
        rule.onNodeWithContentDescription("Today").performClick()
        waitFor(hasText(SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(Date())))
        rule.onNodeWithContentDescription("Grow", substring = true).performClick()
        waitFor(hasText("Lesson 1 \u00b7 5 min"))
        rule.onNode(hasText("The middle of your data.")).assertExists()
        tap("Yes")
        // Finished here, the lesson offers its skill (lesson_skill) and the next lesson.
        waitFor(hasText(skill) and hasClickAction())
        rule.onNode(hasText("Next lesson") and hasClickAction()).assertExists()
        tap(skill)
        waitFor(hasText("Added $skill to your skills"))
        assertEquals("2", query("select level from public.user_skills where user_id = :'uid'", "uid" to uid))
        // The next lesson opens not yet done, as it does from the list.
        rule.waitUntil(30_000) { rule.onAllNodes(hasText("Added $skill to your skills")).fetchSemanticsNodes().isEmpty() }
        tap("Next lesson")
        waitFor(hasText("Lesson 2 \u00b7 4 min"))
        rule.onNode(hasText("Mark as done") and hasClickAction()).assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor(hasText("5 min \u00b7 done"))
    }
}
