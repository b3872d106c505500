package app.certify.ui2

/** Фоновая подгрузка работы текущей попытки. */
class PaperFetchJob(private val owner: ExamViewModel) {
    suspend fun run() {
        // Failures are swallowed inside getPaper, so this never throws.
        owner.answerStore.getPaper(owner.certId)
    }
}
