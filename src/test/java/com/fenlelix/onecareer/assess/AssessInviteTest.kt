/*
 * Drives the app's Compose shell under Robolectric to check org assessment invites from end to
 * end, against a database seeded through psql with StandIn.seed. seedInvites writes one
 * organisation with two assessments and two campaigns, and gives the signed-in user one invite per
 * campaign. The two UI tests reach the Java basics invite in different ways: one through the Jobs
 * hub, the other through MainScreen's start-link parameter. Both answer the questions and then
 * read the invite row back through the container's REST client with invite. A third test checks
 * DeepLinkRouter's mapping of links to routes without composing anything.
 */
package com.fenlelix.onecareer.assess

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import app.assess.AssessFeature
import app.feature.DeepLinkRouter
import app.feature.NativeRoute
import com.fenlelix.onecareer.feature.assess.AssessRoute
import com.fenlelix.onecareer.feature.assess.AssessTokenRoute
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
import java.util.UUID

/** The Jobs hub's Assessments lists an org campaign's invites; one is answered, submitted and scored, and a shared link's token opens its invite. */
@RunWith(RobolectricTestRunner::class)
class AssessInviteTest {
    /**
     * A plain compose rule with no activity of its own: setContent hosts MainScreen directly.
     */
    @get:Rule
    val rule = createComposeRule()

    /**
     * Polls for up to 30 s of test-clock time. sendApplyNotifications runs before each look so
     * that state written from the test thread, such as start.value, reaches composition before the
     * semantics tree is fetched.
     */
    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /** An org's two campaigns invite [email]: Java basics (two choice questions, its invite's link token [token]) and Aptitude; the Java basics campaign's id. */
    private fun seedInvites(email: String, token: String): String {
        // Fresh ids on each call keep this test's rows apart from rows left by earlier tests in
        // the shared database.
        val (org, test, camp) = List(3) { UUID.randomUUID().toString() }
        // The invite insert pairs every campaign of this org with the auth.users row for the
        // email, so it writes two invites. The case expression has no else, so only the Java
        // basics invite gets the token and the Aptitude invite's token is null. The correct
        // answers are 'a' for item 1 and 'b' for item 2.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.assessments (id, org_id, title, duration_minutes) values (:'test', :'org', 'Java basics', 20),
              (gen_random_uuid(), :'org', 'Aptitude', 45);
            insert into public.assessment_items (assessment_id, ord, prompt, options, correct) values
              (:'test', 1, 'Which keyword makes a constant?', '[{"id":"a","text":"final"},{"id":"b","text":"static"}]', 'a'),
              (:'test', 2, 'Which type holds true or false?', '[{"id":"a","text":"int"},{"id":"b","text":"boolean"}]', 'b');
            insert into public.assessment_campaigns (id, assessment_id, name)
              select :'camp', :'test', 'Campus 2026' union all select gen_random_uuid(), id, 'Aptitude round' from public.assessments where title = 'Aptitude' and org_id = :'org';
            insert into public.assessment_invites (campaign_id, user_id, token)
              select cp.id, u.id, case when cp.id = :'camp'::uuid then :'token' end from public.assessment_campaigns cp join public.assessments a on a.id = cp.assessment_id, auth.users u
               where a.org_id = :'org' and u.email = :'email';
            """.trimIndent(),
            "org" to org, "test" to test, "camp" to camp, "email" to email, "token" to token,
        )
        // Only the Java basics campaign's id is returned; invite looks up the candidate's single
        // invite by it.
        return camp
    }

    /**
     * single() throws unless exactly one row matches; seedInvites gives one invite per campaign
     * for this user.
     */
    private fun invite(c: app.di.AppContainer, camp: String) =
        runBlocking { c.restClient().selectRows("assessment_invites", "select=state,score_pct&campaign_id=eq.$camp") }.jsonArray.single().jsonObject

    @Test
    fun invitedAssessmentIsAnsweredAndSubmitted() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        // A unique email per run means the seed's auth.users lookup matches only this test's user.
        val email = "assess-${System.nanoTime()}@example.com"
        // The user must exist before seedInvites runs, because the invite insert joins on
        // auth.users by email; seeding first would write no invites.
        val c = StandIn.signedInContainer(email)
        val camp = seedInvites(email, "tok-${System.nanoTime()}")
        rule.setContent {
            // Providing the container through StoreHolder.store points the screens at this
            // signed-in container. The null start link and the empty callback mean no deep link is
            // pending.
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Jobs", substring = true))
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        waitFor(hasText("Assessments") and hasClickAction())
        // More than one clickable node may carry "Assessments", so the first one is taken and
        // scrolled into view before the tap.
        rule.onAllNodes(hasText("Assessments") and hasClickAction()).onFirst().performScrollTo().performClick()
        waitFor(hasText("Java basics"))
        rule.onNodeWithText("Aptitude").assertExists()
        // The row's subtitle joins the organisation's name with the assessment's duration_minutes
        // (20).
        rule.onNodeWithText("Acme Hiring · 20 min").assertExists()

        rule.onNodeWithText("Java basics").performClick()
        // Questions are listed with their ord as the number, so item 1 reads "1. …".
        waitFor(hasText("1. Which keyword makes a constant?"))
        // Picks "final" (correct, 'a') for question 1 and "int" (wrong; 'b' is correct) for
        // question 2, so one answer of two is right.
        rule.onNodeWithText("final").performScrollTo().performClick()
        rule.onNodeWithText("int").performScrollTo().performClick()
        rule.onNodeWithText("Submit").performScrollTo().performClick()
        waitFor(hasText("Submitted"))
        val invite = invite(c, camp)
        assertEquals("submitted", invite["state"]!!.jsonPrimitive.content)
        // One right out of two gives 1/2 × 100 = 50.0. score_pct comes back as JSON text and is
        // parsed, with a tolerance of 0.01.
        assertEquals(50.0, invite["score_pct"]!!.jsonPrimitive.content.toDouble(), 0.01)
        // A submitted invite doesn't open again.
        rule.onNodeWithText("Done").performClick()
        // Seeing Aptitude again means Done went back to the invite list.
        waitFor(hasText("Aptitude"))
        rule.onNodeWithText("Java basics").performClick()
        waitFor(hasText("You've already submitted this assessment."))
    }

    @Test
    fun sharedLinkTokenOpensTheInvite() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "assess-link-${System.nanoTime()}@example.com"
        val c = StandIn.signedInContainer(email)
        val token = "tok-${System.nanoTime()}"
        val camp = seedInvites(email, token)
        // Holds the link MainScreen should open. The callback sets it back to null once the link
        // has been handled, so the same link isn't handled twice.
        val start = mutableStateOf<String?>(null)
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), start.value) { start.value = null } }
            }
        }
        // The link comes in once the shell is up, as a link tapped while the app runs.
        waitFor(hasContentDescription("Jobs", substring = true))
        // Builds the web link from the container's webBase and the token; only the Java basics
        // invite has that token.
        start.value = c.webBase + "/assess/" + token
        // Waits for the second question to show, which confirms the token opened the two-question
        // Java basics test.
        waitFor(hasText("2. Which type holds true or false?"))
        rule.onNodeWithText("boolean").performScrollTo().performClick()
        rule.onNodeWithText("Submit").performScrollTo().performClick()
        waitFor(hasText("Submitted"))
        // Only the state is checked here: a single answer was given, so the score is not asserted.
        assertEquals("submitted", invite(c, camp)["state"]!!.jsonPrimitive.content)
    }

    /** The assessment links notifications, the share sheet and the web hand to the app (AssessFeature). */
    @Test
    fun assessmentLinksOpenTheInviteAndTheToken() {
        // The router gets the web base and the assess feature's link patterns. Each resolve below
        // gives a NativeRoute that wraps the matching route.
        val router = DeepLinkRouter("https://onecareer.example", AssessFeature.literals)
        // A dashboard path carries the invite id, so it opens the invite directly.
        assertEquals(NativeRoute(AssessRoute("i-1")), router.resolve("/dashboard/assessments/i-1"))
        // A /assess/ path carries a link token, which gives the token route rather than an invite
        // id.
        assertEquals(NativeRoute(AssessTokenRoute("t-1")), router.resolve("/assess/t-1"))
        // The custom-scheme link names the entity in query parameters:
        // entity_type=assessment_invite with entity_id i-2 gives AssessRoute("i-2").
        assertEquals(NativeRoute(AssessRoute("i-2")), router.resolve("onecareer://open?entity_type=assessment_invite&entity_id=i-2"))
    }
}
