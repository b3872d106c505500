package proctor

/** Coroutine body that runs [UploadOwner.upload]. */
class UploadStep(private val owner: UploadOwner) { suspend fun run() { owner.upload() } }
