/*
 * Runs a suspend call that submits the request's target and note through the view model's
 * repository and returns whatever submit returns.
 */
package app.certify.ui2

class RemoteCallSuspendLambda(
    val viewModel: CertViewModel,
    val request: CertRequest
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val repository = viewModel.repository
        val target = request.target
        val note = request.note
        // A blank note is sent as null
        val sentNote = if (note.isBlank()) null else note
        return repository.submit(target, sentNote)
    }
}
