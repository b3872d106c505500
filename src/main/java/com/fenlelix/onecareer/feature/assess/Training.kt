package com.fenlelix.onecareer.feature.assess

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Training progress per skill: practice exams and mock tests.
 */
@Serializable
data class Training(
    @SerialName("practice_done") val practiceDone: Int = 0,
    @SerialName("practice_needed") val practiceNeeded: Int = 3,
    @SerialName("best_practice_pct") val bestPracticePct: Int? = null,
    @SerialName("mocks_done") val mocksDone: Int = 0,
    @SerialName("best_mock_pct") val bestMockPct: Int? = null,
    val completed: Boolean = false,
    @SerialName("mock_fee") val mockFee: ExamFee? = null,
)
