/*
 * Exposes the repository's requestPhoneOtp call as an invocable step that passes its Result
 * through unchanged.
 */
package app.profile

internal class PhotosLoadStep(private val repo: ProfileRepository) {
    suspend operator fun invoke(): Result<AttachedPhotos> = repo.requestPhoneOtp()
}
