package com.fenlelix.onecareer.practice

import app.interview.PracticeService
import com.fenlelix.onecareer.authshell.StandIn.seed
import com.fenlelix.onecareer.container.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules practice rests on: SM-2 starts a question over after a low grade; paths count a skill's levels and progress; an exam draws from the skill. */
@RunWith(RobolectricTestRunner::class)
class PracticeRulesTest {
    @Test
    fun aLowGradeStartsOverAndPathsAndExamFollowTheSkill() {
        val c = StandIn.signedInContainer("practice-rules-${System.nanoTime()}@example.com")
        val skill = "rules-${System.nanoTime()}"
        seed(
            "insert into public.practice_questions (question, skill, difficulty) values " +
                "('Easy one', :'skill', 1), ('Medium one', :'skill', 3), ('Hard one', :'skill', 5)",
            "skill" to skill,
        )
        val service = PracticeService(c)
        runBlocking {
            val easy = service.fetchDailySet(10, skill, null).new.first()
            assertEquals(1, service.recordPractice(easy.id, 5, null, null, null).reps)
            val again = service.recordPractice(easy.id, 1, null, null, null)
            assertEquals(0, again.reps)
            assertEquals(1, again.intervalDays)
            assertTrue(again.ef < 2.5)
            // A grade outside 1..5 is refused and changes nothing.
            assertTrue(runCatching { service.recordPractice(easy.id, 9, null, null, null) }.isFailure)

            val path = service.fetchPracticePaths().single { it.path == skill }
            assertEquals("skill", path.kind)
            assertEquals(3, path.total)
            assertEquals(1, path.practised)
            assertEquals(listOf(1, 1, 1), listOf(path.levels.easy, path.levels.medium, path.levels.hard))

            val exam = service.fetchPracticeExam(skill, 2)
            assertEquals(2, exam.size)
            assertTrue(exam.all { it.skill == skill })
            // With no question, interview.mock asks one for the role and company.
            assertTrue(service.generateMockQuestion("Analyst", "Globex").contains("Analyst at Globex"))
        }
    }
}
