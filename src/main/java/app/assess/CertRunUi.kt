package app.assess

import app.ai.chat.ChatException
import com.fenlelix.onecareer.feature.assess.CertExam
import com.fenlelix.onecareer.feature.assess.ExamSubmitResult

/** UI state of one certification exam run. */
internal data class CertRunUi(
    val exam: CertExam?,
    val error: ChatException?,
    val index: Int,
    val answers: List<String?>,
    val qLeft: List<Int?>,
    val leftSec: Int,
    val submitting: Boolean,
    val result: ExamSubmitResult?,
    val idState: String,
    val idMessage: String?,
)
