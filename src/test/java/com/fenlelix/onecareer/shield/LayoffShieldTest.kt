/*
 * Walks the Layoff Shield flow from MainActivity's Jobs tab and checks the back end's tables with
 * SQL. Contacts and a primary journey are seeded first, so the screen has a current-employer
 * contact whose domain it hides and a journey goal to plan for. The test starts a case after one
 * refused date, ticks a checklist item, saves quiet open-to-work with an extra domain and proposes
 * a plan. It then checks shield_cases, quiet_otw and journey_suggestions through two concatenated
 * queries.
 */
package com.fenlelix.onecareer.shield

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.type
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Layoff Shield from the Jobs hub: a badly typed last day shows the screen's message, a case
 * starts, a checklist item is ticked, quiet open-to-work hides the typed domain and the current
 * employer's, and the outreach plan is proposed on the Journey.
 */
@RunWith(RobolectricTestRunner::class)
class LayoffShieldTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun caseStartsItsChecklistQuietOpenToWorkAndPlanReachTheServer() {
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        val c = StandIn.signedInContainer("shield-${System.nanoTime()}@example.com")
        // The user id binds every seeded row and every query to this user.
        val uid = c.sessionManager.currentUserId()!!
        // One contact is marked current_employer and has an e-mail, which is where the employer's
        // hidden domain comes from. The other has no organisation or e-mail, so it is listed by
        // name alone.
        seed("insert into public.contacts (owner_id, name, organisation, email, current_employer, last_contacted_at) values " +
            "(:'uid', 'Ravi Menon', 'Acme', 'ravi@acme.com', true, now()), (:'uid', 'Meera Shah', null, null, false, null);" +
            "insert into public.journeys (owner_id, name, goal_title, is_primary) values (:'uid', 'Next role', 'Data analyst', true)", "uid" to uid)
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Jobs", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Jobs", substring = true).performClick()
        rule.waitFor("Layoff Shield")
        rule.tap("Layoff Shield")
        rule.waitFor("What happened?")
        // 31-12 is not yyyy-mm-dd, so the start is refused with the format message.
        rule.type("Last working day (yyyy-mm-dd)", "31-12")
        rule.tap("Start my shield")
        rule.waitFor("Enter the date as yyyy-mm-dd")
        rule.type("Last working day (yyyy-mm-dd)", "2026-12-01")
        rule.tap("Start my shield")
        rule.waitFor("0 of 6 done")
        rule.waitFor("Ravi Menon · Acme")
        rule.waitFor("Meera Shah")
        rule.waitFor("Goal: Data analyst")
        // The first toggleable node is taken as a checklist item, moving the count from 0 to 1 of
        // 6.
        rule.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        rule.waitFor("1 of 6 done")
        // The domain is typed with a capital and saved lower-case, as both the hidden list and
        // blocked_domains show.
        rule.type("Also hide from these company domains", "Partner.co")
        rule.tap("Save quiet open-to-work")
        rule.waitFor("Hidden from: acme.com, partner.co")
        rule.tap("Propose a plan to my Journey")
        rule.waitFor("Added 3 proposed milestones to your Journey. Accept or dismiss them there.")
        // Joins mode, last day, checklist keys and whether a plan was proposed into one string, so
        // one assertion checks the whole case. Only the ticked item's key is in checklist.
        assertEquals("lost_job|2026-12-01|[\"exit_letter\"]|true",
            query("select mode || '|' || last_day || '|' || (select jsonb_agg(k) from jsonb_object_keys(checklist) k) || '|' || (plan_proposed_at is not null) " +
                "from public.shield_cases where owner_id = :'uid'", "uid" to uid))
        // blocked_domains holds only the typed domain, not the employer's one shown on screen. The
        // journey has 3 suggestions, matching the 3 proposed milestones.
        assertEquals("true|{partner.co}|3", query("select enabled || '|' || blocked_domains::text || '|' || " +
            "(select count(*) from public.journey_suggestions where owner_id = :'uid') from public.quiet_otw where user_id = :'uid'", "uid" to uid))
    }
}
