/*
 * Selects the kind, masked value and update time of each private_details row.
 */
package app.records

class LoadPrivateDetailsAction(
    private val repository: IdentityRepository,
) {
    suspend operator fun invoke() =
        repository.c.practiceRepository.selectRows("private_details", "select=kind,masked,updated_at")
}
