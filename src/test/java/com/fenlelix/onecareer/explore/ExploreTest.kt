/*
 * Runs MainActivity under Robolectric to check Explore's screens against rows seeded straight into
 * the database. Each test signs in a fresh account tagged with nanoTime and seeds a second user
 * plus company terms and reviews whose names and slugs carry that tag. It then waits for the Me
 * tab and moves through the screens by visible text. What the app writes, a new review or a
 * helpful vote, is checked afterwards with query. For the review, a SyncWorker pass runs first to
 * send it.
 */
package com.fenlelix.onecareer.explore

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.authshell.StandIn.await
import com.fenlelix.onecareer.authshell.StandIn.query
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.authshell.StandIn.tap
import com.fenlelix.onecareer.authshell.StandIn.waitFor
import com.fenlelix.onecareer.container.StandIn
import com.fenlelix.onecareer.core.local.SyncWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Explore from the Me hub: the companies directory lists two seeded companies; one's page shows its review stats and latest reviews; a review without a rating shows the form's own message, a full one is saved through the outbox and waits to be checked. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    /**
     * rule.activity supplies the back dispatcher and the context for the test WorkManager.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Taps [text] where it is, whether or not its screen or sheet scrolls it into view. */
    private fun press(text: String) = rule.onNode(hasText(text) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun companyPageAndReview() {
        // Needed before the app enqueues work, since this test later runs SyncWorker itself.
        WorkManagerTestInitHelper.initializeTestWorkManager(rule.activity)
        // The tag goes into emails, names and slugs, so the text the screens show matches only
        // this run's rows.
        val tag = System.nanoTime().toString()
        // The email built here is the one the final query uses to find the new review's owner.
        val c = StandIn.signedInContainer("explore-$tag@example.com")
        // Two companies; the first has three published reviews by another member.
        seed("""
            insert into auth.users (id, email) values (gen_random_uuid(), 'reviewer-' || :'tag' || '@example.com');
            insert into public.taxonomy_terms (kind, name, slug, category, profile) values
              ('company', 'Acme Widgets ' || :'tag', 'acme-' || :'tag', 'Manufacturing', '{"industry":"manufacturing","hq_city":"Pune"}'),
              ('company', 'Bluebird Labs ' || :'tag', 'bluebird-' || :'tag', 'Software', '{"industry":"software","hq_city":"Bengaluru"}');
            insert into public.term_reviews (term_id, owner_id, relation, overall, pros, cons, recommend, status)
              select t.id, u.id, 'current_employee', s, 'Good mentors ' || s, 'Long hours', s > 3, 'published'
              from public.taxonomy_terms t, auth.users u, generate_series(3, 5) s
              where t.slug = 'acme-' || :'tag' and u.email = 'reviewer-' || :'tag' || '@example.com';
            insert into public.term_reviews (term_id, owner_id, relation, overall, pros, status)
              select t.id, u.id, 'intern', 4, 'Friendly team', 'published'
              from public.taxonomy_terms t, auth.users u
              where t.slug = 'bluebird-' || :'tag' and u.email = 'reviewer-' || :'tag' || '@example.com';
        """, "tag" to tag)
        // The seed has given the first company three published reviews, rated 3, 4 and 5, with
        // recommend true only above 3. The second company has one published review.
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.waitFor("Employers, pay, interviews and reviews")
        rule.tap("Employers, pay, interviews and reviews")
        rule.waitFor("Bluebird Labs $tag")
        rule.waitFor("Acme Widgets $tag")
        press("Acme Widgets $tag")
        // Two of three reviews recommend (ratings 4 and 5); 2/3 shows as 67%. The leading spaces
        // are part of the rendered text.
        rule.waitFor("  3 reviews · 67% recommend")
        // The pros line of the 5-rated review shows with its prefix.
        rule.waitFor("\uD83D\uDC4D Good mentors 5")
        // A review's date reads as My reviews' dates do (FormatUtils.formatDate), not as a raw timestamp.
        rule.waitFor("Current employee · " + LocalDate.now().format(DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)))
        press("Write a review")
        rule.waitFor("Review Acme Widgets $tag")
        // Submitting before choosing a rating must keep the form open with its message.
        press("Submit")
        rule.waitFor("Pick an overall rating.")
        // Sets overall to 4, which the final query expects.
        press("4★")
        rule.onNode(hasSetTextAction() and hasText("What's good")).performTextReplacement("Clear goals and fair pay")
        rule.onNode(hasSetTextAction() and hasText("What could be better")).performTextReplacement("Slow tools")
        press("Submit")
        // The thanks message shows before any sync; the review is still only on the device.
        rule.waitFor("Thanks — your review is checked before it's published.")
        // One inline SyncWorker pass sends the queued review.
        runBlocking { TestListenableWorkerBuilder<SyncWorker>(ApplicationProvider.getApplicationContext()).build().doWork() }
        // Four columns are joined with | into one string, so a single query result checks them
        // all.
        val row = query("select overall || '|' || relation || '|' || status || '|' || term_name from public.term_reviews r join auth.users u on u.id = r.owner_id where u.email = :'email'",
            "email" to "explore-$tag@example.com")
        // The relation was never changed in the form and is stored as current_employee. The status
        // is pending until checked.
        assertEquals("4|current_employee|pending|Acme Widgets $tag", row)
    }

    /** Company reviews opened without a company start on the picker; a review voted helpful counts once. Company grades list the graded company; My reviews show the user's own review as being checked. */
    @Test
    fun reviewsGradesAndMine() {
        // The tag keeps this run's company and reviewer apart from others.
        val tag = System.nanoTime().toString()
        StandIn.signedInContainer("reviews-$tag@example.com")
        // Three published 5-star reviews by another user. One review by the signed-in user has no
        // status given, and My reviews should show it as being checked.
        seed("""
            insert into auth.users (id, email) values (gen_random_uuid(), 'rater-' || :'tag' || '@example.com');
            insert into public.taxonomy_terms (kind, name, slug, profile) values
              ('company', 'Cobalt Foods ' || :'tag', 'cobalt-' || :'tag', '{"industry":"food"}');
            insert into public.term_reviews (term_id, owner_id, relation, overall, pros, status)
              select t.id, u.id, 'former_employee', 5, 'Great canteen ' || s, 'published'
              from public.taxonomy_terms t, auth.users u, generate_series(1, 3) s
              where t.slug = 'cobalt-' || :'tag' and u.email = 'rater-' || :'tag' || '@example.com';
            insert into public.term_reviews (term_id, owner_id, relation, overall, pros, cons)
              select t.id, u.id, 'interviewed', 3, 'Quick replies', 'One round too many'
              from public.taxonomy_terms t, auth.users u
              where t.slug = 'cobalt-' || :'tag' and u.email = 'reviews-' || :'tag' || '@example.com';
        """, "tag" to tag)
        rule.await("the shell") { rule.onAllNodes(hasContentDescription("Me")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Me").performClick()
        rule.waitFor("Read reviews by stars, topic and role")
        rule.tap("Read reviews by stars, topic and role")
        // Opened from Me with no company chosen, the reviews screen starts on the picker.
        rule.waitFor("Choose a company")
        rule.waitFor("Cobalt Foods $tag")
        press("Cobalt Foods $tag")
        // Only the three published reviews are counted.
        rule.waitFor("3 of 3 reviews")
        rule.waitFor("\uD83D\uDC4D Great canteen 2")
        // Votes on the first of the Helpful (0) buttons, clicked through its semantics action
        // where it is.
        rule.onAllNodes(hasText("Helpful (0)") and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        // The label turns to Helpful · 1 once the vote is counted.
        rule.waitFor("Helpful · 1")
        // Counts votes across all this company's reviews, so 1 shows the click was recorded once.
        assertEquals("1", query("select count(*) from public.term_review_votes v join public.term_reviews r on r.id = v.review_id join public.taxonomy_terms t on t.id = r.term_id where t.slug = :'slug'", "slug" to "cobalt-$tag"))
        // The back press is dispatched on the UI thread, as OnBackPressedDispatcher expects,
        // returning to the hub.
        rule.activity.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitFor("OC-Grade leaderboards by industry")
        rule.tap("OC-Grade leaderboards by industry")
        // The company is listed with its grade A in the leaderboard.
        rule.waitFor("Cobalt Foods $tag · A")
        rule.activity.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitFor("Reviews you wrote and their status")
        rule.tap("Reviews you wrote and their status")
        rule.waitFor("Cobalt Foods $tag")
        rule.waitFor("Being checked")
        // Stars are exposed only as a content description, so await polls for it instead of
        // waitFor.
        rule.await("the review's 3 stars") { rule.onAllNodes(hasContentDescription("Rated 3.0 out of 5")).fetchSemanticsNodes().isNotEmpty() }
    }
}
