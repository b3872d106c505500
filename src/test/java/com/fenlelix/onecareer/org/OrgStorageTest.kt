/*
 * Checks the admin's recordings and storage screen. The seed makes the signed-in user an admin,
 * adds a second user as recruiter, and gives each one recording: 1073741824 bytes for the admin
 * and 536870912 for the recruiter. After opening the screen from the Me hub, the test checks the
 * usage total, the counts overall and per person, the retention note and one recording's line.
 */
package com.fenlelix.onecareer.org

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.action.AccountViewModel
import app.ai.chat.LocalSettings
import app.ai.ui.AppTheme
import app.data.remote.StoreHolder
import app.ui3.MainScreen
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/** An admin sees the organisation's recordings against its quota, by recruiter, with the largest first. */
@RunWith(RobolectricTestRunner::class)
class OrgStorageTest {
    @get:Rule
    val rule = createComposeRule()

    private fun waitFor(m: SemanticsMatcher) =
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(m).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Works like waitFor but for nodes that may be off screen: runCatching absorbs
     * performScrollToNode's failure while the list is still loading.
     */
    private fun scrollTo(m: SemanticsMatcher) = rule.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(m) }.isSuccess
    }

    @Test
    fun adminSeesUsageByRecruiterAndLargestRecordings() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "org-storage-${System.nanoTime()}@example.com"
        // The second user; the seed inserts them into auth.users and they own the recruiter's
        // recording.
        val other = "org-storage-other-${System.nanoTime()}@example.com"
        val c = StandIn.signedInContainer(email)
        // The case expressions split each statement by user. For :'email' they give Priya Nair,
        // the admin role, Final round with Asha and 1073741824 bytes; otherwise Ravi Menon,
        // recruiter, Screening with Kiran and 536870912 bytes. on conflict updates the name when a
        // profile row already exists.
        seed(
            """
            insert into public.organisations (id, name) values (:'org', 'Acme Hiring');
            insert into auth.users (email) values (:'other');
            insert into public.profiles (id, email, full_name) select id, email, case when email = :'email' then 'Priya Nair' else 'Ravi Menon' end
              from auth.users where email in (:'email', :'other') on conflict (id) do update set full_name = excluded.full_name;
            insert into public.org_members (org_id, user_id, role) select :'org', id, case when email = :'email' then 'admin' else 'recruiter' end
              from auth.users where email in (:'email', :'other');
            insert into public.org_recordings (org_id, title, size, created_by)
              select :'org', case when email = :'email' then 'Final round with Asha' else 'Screening with Kiran' end,
                     case when email = :'email' then 1073741824 else 536870912 end, id
              from auth.users where email in (:'email', :'other');
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "email" to email, "other" to other,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        waitFor(hasContentDescription("Me", substring = true))
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        val entry = hasText("Recordings, retention and clean-up")
        scrollTo(entry)
        rule.onAllNodes(entry).onFirst().performSemanticsAction(SemanticsActions.OnClick)

        // 1073741824 + 536870912 = 1610612736 bytes, and dividing by 1073741824 gives 1.5, so a GB
        // here counts 1024³ bytes. The 10.0 GB quota is not among the seeded values.
        waitFor(hasText("1.5 GB of 10.0 GB"))
        rule.onAllNodes(hasText("Interview recordings · 2")).onFirst().assertExists()
        // Only one of the two recordings was created by the signed-in admin.
        rule.onAllNodes(hasText("Recordings you made · 1")).onFirst().assertExists()
        scrollTo(hasText("Ravi Menon · 1"))
        scrollTo(hasText("Recordings are kept 90 days"))
        scrollTo(hasText("Screening with Kiran"))
        // 536870912 / 1048576 = 512.0, so this is the recruiter's recording in MB, followed by its
        // owner's name.
        rule.onAllNodes(hasText("512.0 MB · Ravi Menon · ready")).onFirst().assertExists()
    }
}
