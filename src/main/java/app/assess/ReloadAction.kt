package app.assess

/** Loads the assessments list again through the owner's repository. */
internal class ReloadAction(private val owner: ExamViewModel) : suspend () -> Outcome<List<AppAssessmentItem>> {
    /**
     * Each call queries the repository again and passes its Outcome through unchanged.
     */
    override suspend operator fun invoke(): Outcome<List<AppAssessmentItem>> =
        owner.repository.myAssessments()
}
