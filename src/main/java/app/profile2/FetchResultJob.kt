/*
 * Wraps ProfileRepository.requestPhoneOtp as a suspend function returning its Result unchanged.
 */
package app.profile2

class FetchResultJob(
    val repository: ProfileRepository,
) : suspend () -> Result<String?> {
    override suspend fun invoke(): Result<String?> {
        return repository.requestPhoneOtp()
    }
}
