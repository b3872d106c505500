/*
 * Covers the recruiter card screen for a user who belongs to two organisations. Acme Hiring is
 * verified and holds a staff card for the user, while Beta Labs is unverified and holds none. The
 * test reaches the screen through Me and the card entry, with no deep link. It then expects Acme's
 * card number and QR alongside Beta Labs' blocker lines.
 */
package com.fenlelix.onecareer.org

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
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

/** A verified recruiter's card shows its number and QR; in an unverified organisation the card's blockers show instead. */
@RunWith(RobolectricTestRunner::class)
class OrgStaffCardTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Scrolls and retries for up to 30 seconds. runCatching turns the throw from a missing node
     * into false, so this both waits for content and, on timeout, fails the test; every check
     * below relies on this to assert presence.
     */
    private fun show(m: SemanticsMatcher) = rule.waitUntil(30_000) {
        Snapshot.sendApplyNotifications()
        runCatching { rule.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(m) }.isSuccess
    }

    @Test
    fun verifiedCardShowsItsQrAndAnUnverifiedOrgItsBlockers() {
        WorkManagerTestInitHelper.initializeTestWorkManager(ApplicationProvider.getApplicationContext())
        val email = "org-card-${System.nanoTime()}@example.com"
        // nanoTime makes the card number unique, and the later check finds it by substring.
        val no = "ACME-" + System.nanoTime()
        val c = StandIn.signedInContainer(email)
        // The unnest cross join adds one membership per organisation: two rows with the same role
        // and title. identity_verifications marks the user verified, and the staff card, valid for
        // 300 days from today, exists only for :'org'.
        seed(
            """
            insert into public.organisations (id, name, is_verified) values (:'org', 'Acme Hiring', true), (:'other', 'Beta Labs', false);
            insert into public.org_members (org_id, user_id, role, title) select o, id, 'recruiter', 'Talent partner' from auth.users, unnest(array[:'org', :'other']::uuid[]) o where email = :'email';
            insert into public.identity_verifications (user_id, status) select id, 'verified' from auth.users where email = :'email';
            insert into public.org_staff_cards (org_id, user_id, card_no, valid_until) select :'org', id, :'no', current_date + 300 from auth.users where email = :'email';
            """.trimIndent(),
            "org" to UUID.randomUUID().toString(), "other" to UUID.randomUUID().toString(), "email" to email, "no" to no,
        )
        rule.setContent {
            CompositionLocalProvider(StoreHolder.store provides c) {
                AppTheme(LocalSettings()) { MainScreen(AccountViewModel(c), null) {} }
            }
        }
        rule.waitUntil(30_000) { Snapshot.sendApplyNotifications(); rule.onAllNodes(hasContentDescription("Me", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // Opens the Me hub, where the card entry is listed.
        rule.onAllNodes(hasContentDescription("Me", substring = true)).onFirst().performClick()
        val entry = hasText("Your verified-recruiter card with QR") and hasClickAction()
        show(entry)
        rule.onAllNodes(entry).onFirst().performSemanticsAction(SemanticsActions.OnClick)

        show(hasText("Verified recruiter"))
        show(hasText(no, substring = true))
        show(hasContentDescription("QR code"))
        show(hasText("Beta Labs"))
        // Beta Labs is unverified and has no card for the user, which matches the two blocker
        // lines expected.
        show(hasText("· Your organisation isn't verified yet"))
        show(hasText("· Ask an admin to issue your card"))
    }
}
