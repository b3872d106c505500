/*
 * Exercises PracticeViewModel and its repository without any UI. Two questions are seeded under a
 * unique skill, and the main looper is pumped until the view model's daily set has loaded. An
 * answer is then graded, and the attempt is recorded twice to check the repetition counters.
 * Finally the stored attempts and the next daily set are read back through the same repository and
 * REST client.
 */
package com.fenlelix.onecareer.practice

import android.os.Looper
import app.interview.PracticeViewModel
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Interview practice: the daily set of a skill loads, an answer is graded, and the graded attempt is recorded for spaced repetition. */
@RunWith(RobolectricTestRunner::class)
class PracticeDataTest {
    @Test
    fun dailySetLoadsAndAGradedAnswerIsRecorded() {
        val c = StandIn.signedInContainer("practice-${System.nanoTime()}@example.com")
        val skill = "skill-${System.nanoTime()}"
        // Only the first question has a follow-up, and gradeAnswer is expected to hand it back as
        // feedback.next.
        seed(
            "insert into public.practice_questions (question, skill, difficulty, follow_ups) values " +
                "('Tell me about a migration you led.', :'skill', 2, '[\"What would you change?\"]'), " +
                "('How do you review code?', :'skill', 3, '[]')",
            "skill" to skill,
        )
        val vm = PracticeViewModel(c, skill)
        // Caps the wait at 15 seconds. If loading never finishes, the daily!! below fails instead
        // of the test hanging.
        val end = System.currentTimeMillis() + 15_000
        while (vm.state.value.loading && System.currentTimeMillis() < end) {
            // Loading is posted to the main looper, which Robolectric only runs when idled
            // explicitly; the sleep gives background calls time to return.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val daily = vm.state.value.daily!!
        assertEquals(listOf("Tell me about a migration you led.", "How do you review code?"), daily.new.map { it.question })
        val item = daily.new.first()
        runBlocking {
            val feedback = vm.repository.gradeAnswer("Engineer", item.question,
                "When our billing system was slow, I led the migration to a new database; the result: reports took 2 minutes instead of 40.", "Acme")
            // The answer states a measured result (2 minutes instead of 40), which is what the
            // "Numbers show the impact." remark checks for.
            assertTrue(feedback.score > 5.0)
            assertTrue(feedback.getWentWell().contains("Numbers show the impact."))
            assertEquals("What would you change?", feedback.next)
            // Arguments are grade 4, the answer text, the feedback and 90 seconds. A first passing
            // grade gives one repetition and a one-day interval.
            val sm2 = vm.repository.recordPractice(item.id, 4, "my answer", feedback, 90)
            assertEquals(1, sm2.reps)
            assertEquals(1, sm2.intervalDays)
            // A second good grade repeats after 6 days.
            assertEquals(6, vm.repository.recordPractice(item.id, 4, null, null, null).intervalDays)
            // Ordering by id makes attempts[0] the first recording, the only one given 90 seconds;
            // the second passed null.
            val attempts = c.restClient().selectRows("practice_attempts", "select=grade,seconds,feedback&order=id").jsonArray
            assertEquals(2, attempts.size)
            assertEquals(90, attempts[0].jsonObject["seconds"]!!.jsonPrimitive.int)
            // Reviewed, the question leaves today's new questions.
            assertEquals(listOf("How do you review code?"), vm.repository.fetchDailySet(10, skill, null).new.map { it.question })
        }
    }
}
