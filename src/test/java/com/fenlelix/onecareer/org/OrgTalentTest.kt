/*
 * Checks two talent lists reached from the Me hub through the shared open helper. In the
 * institution test, the roster holds three students: only consented ones may be listed, and a text
 * search narrows them by branch. In the recruiter test, three profiles share a tag in their
 * headlines, and visibility, unlocks and the open-to-work filter decide which ones show and how. A
 * locked card is then unlocked with a long enough reason and a contact request is sent, which SQL
 * confirms. Each run's users and names carry a nanoTime tag, so its rows are told apart from any
 * others.
 */
package com.fenlelix.onecareer.org

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** A recruiter searches the candidates who opted in: hidden ones never show, an unlocked one shows by name, and a card opens the profile; an institution lists its own students. */
@RunWith(RobolectricTestRunner::class)
class OrgTalentTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The inverse of waitFor: waits until no node matches. It is used after a filter change
     * because the list updates asynchronously.
     */
    private fun gone(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isEmpty() }

    /**
     * Composes MainScreen with no deep link and taps Me. It then retries the scroll until
     * [entryText] exists, since the hub loads asynchronously, and clicks it.
     */
    private fun open(c: app.data.remote.AppContainer, entryText: String) {
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        val entry = hasText(entryText)
        rule.waitUntil(30_000) {
            Snapshot.sendApplyNotifications()
            runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(entry) }.isSuccess
        }
        rule.onAllNodes(entry).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun institutionListsItsConsentingStudents() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "org-students-${System.nanoTime()}@example.com"
        val tag = System.nanoTime().toString()
        val c = StandIn.signedInContainer(email)
        // The update turns anu-<tag>@example.com into Anu <tag>: split_part takes the text before
        // the first hyphen and initcap capitalises it. Sam stays invited while Anu and Dev are
        // consented, and only Anu's branch is Mechanical.
        seed(
            """
            insert into public.organisations (id, name, kind) values (:'org', 'Pune Institute', 'institute');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'admin' from auth.users where email = :'email';
            insert into auth.users (email) values ('anu-' || :'tag' || '@example.com'), ('dev-' || :'tag' || '@example.com'), ('sam-' || :'tag' || '@example.com');
            update public.profiles set full_name = initcap(split_part(email, '-', 1)) || ' ' || :'tag' where email like '%-' || :'tag' || '@example.com';
            insert into public.placement_roster (org_id, user_id, status, branch, graduation_year)
              select :'org', id, case when email like 'sam-%' then 'invited' else 'consented' end,
                     case when email like 'anu-%' then 'Mechanical' else 'Computer science' end, 2027
              from auth.users where email like '%-' || :'tag' || '@example.com';
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "email" to email, "tag" to tag,
        )
        open(c, "Students of your institution")
        waitFor(hasText("Anu $tag"))
        rule.onAllNodes(hasText("Dev $tag")).onFirst().assertExists()
        // Checked only once Anu has shown, so the list has loaded. Sam, only invited, must not
        // appear.
        check(rule.onAllNodes(hasText("Sam $tag")).fetchSemanticsNodes().isEmpty())
        // The lowercase mech is expected to match Mechanical, so the search ignores case. Dev, in
        // Computer science, must drop out.
        rule.onAllNodes(hasSetTextAction() and hasText("Name, branch or skills")).onFirst().performTextReplacement("mech")
        gone(hasText("Dev $tag"))
        rule.onAllNodes(hasText("Mechanical · 2027", substring = true)).onFirst().assertExists()
    }

    @Test
    fun recruiterSearchesOptedInCandidates() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "org-talent-${System.nanoTime()}@example.com"
        val tag = System.nanoTime().toString()
        val c = StandIn.signedInContainer(email)
        // Kiran is visible, open to work and in Pune. Latha is visible but never marked open to
        // work, has skills and is already unlocked by the org. Hidden gets only a headline and
        // never talent_visible. Every headline ends with the tag, so a search for the tag matches
        // all three.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into public.org_members (org_id, user_id, role) select :'org', id, 'recruiter' from auth.users where email = :'email';
            insert into auth.users (email) values ('kiran-' || :'tag' || '@example.com'), ('latha-' || :'tag' || '@example.com'), ('hidden-' || :'tag' || '@example.com');
            update public.profiles set full_name = 'Kiran', headline = 'Kotlin developer ' || :'tag', city = 'Pune', talent_visible = true, open_to_work = true
              where email = 'kiran-' || :'tag' || '@example.com';
            update public.profiles set full_name = 'Latha Menon', headline = 'Data analyst ' || :'tag', skills = '{kotlin,sql}', talent_visible = true
              where email = 'latha-' || :'tag' || '@example.com';
            update public.profiles set full_name = 'Hidden', headline = 'Kotlin lead ' || :'tag' where email = 'hidden-' || :'tag' || '@example.com';
            insert into public.org_unlocks (org_id, candidate_id) select :'org', id from auth.users where email = 'latha-' || :'tag' || '@example.com';
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "email" to email, "tag" to tag,
        )
        open(c, "Search candidates who opted in")

        waitFor(hasSetTextAction() and hasText("Skills, role or city"))
        rule.onAllNodes(hasSetTextAction() and hasText("Skills, role or city")).onFirst().performTextReplacement(tag)
        // Latha is unlocked, so her card is expected to show her full name. Kiran's locked card is
        // found by headline and city instead.
        waitFor(hasText("Latha Menon"))
        rule.onAllNodes(hasText("Kotlin developer $tag · Pune", substring = true)).onFirst().assertExists()
        // Hidden's headline also contains the tag, but the profile is not talent_visible.
        check(rule.onAllNodes(hasText("Kotlin lead $tag", substring = true)).fetchSemanticsNodes().isEmpty())
        // Latha never set open_to_work, so this filter should remove her.
        rule.onAllNodes(hasText("Open to work only")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        gone(hasText("Latha Menon"))
        rule.onAllNodes(hasText("Kotlin developer $tag · Pune", substring = true)).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // The profile: unlocked with a reason the candidate sees (too short a reason is turned away), then a contact request.
        waitFor(hasText("Unlock profile"))
        // Backend role has 12 characters, under the 15 the error message names. The second reason
        // has 43.
        rule.onAllNodes(hasSetTextAction() and hasText("Reason")).onFirst().performTextReplacement("Backend role")
        rule.onAllNodes(hasText("Unlock profile")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("at least 15 characters", substring = true))
        rule.onAllNodes(hasSetTextAction() and hasText("Reason")).onFirst().performTextReplacement("Hiring a Kotlin developer for our Pune team")
        rule.onAllNodes(hasText("Unlock profile")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // Exact match on Kiran: after the unlock, the name itself is expected to appear.
        waitFor(hasText("Kiran"))
        rule.onAllNodes(hasText("Kotlin developer $tag · Pune", substring = true)).onFirst().assertExists()
        rule.onAllNodes(hasSetTextAction() and hasText("Role you're hiring for")).onFirst().performTextReplacement("Android engineer")
        rule.onAllNodes(hasText("Request contact")).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor(hasText("Contact request sent", substring = true))
        // Joins Kiran's unlock to the org's contact request for him and expects the unlock status
        // active followed by the role typed above.
        check(query("select u.status || ' ' || r.job_title from public.org_unlocks u join public.org_contact_requests r on r.org_id = u.org_id " +
            "and r.candidate_id = u.candidate_id join auth.users a on a.id = u.candidate_id where a.email = :'e'", "e" to "kiran-$tag@example.com") == "active Android engineer")
    }
}
