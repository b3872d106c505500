/*
 * Suspends to call respondToPlacementDrive for the stored email, passing false.
 */
package app.ui

class EmailCheckStep(
    private val store: OrgApi,
    private val email: String,
) {
    suspend operator fun invoke() {
        store.respondToPlacementDrive(email, false)
    }
}
