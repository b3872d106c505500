package app.feedback2

/** Reads the signed-in user's own testimonials, newest first. */
internal class TestimonialsQuery(private val repository: SupportRepository, private val userId: String) {
    /**
     * Returns only these five columns, limited to rows whose user_id equals userId.
     */
    suspend operator fun invoke() = repository.appContainer.practiceRepository.selectRows(
        "testimonials",
        "select=id,quote,rating,status,created_at&user_id=eq.$userId&order=created_at.desc",
    )
}
