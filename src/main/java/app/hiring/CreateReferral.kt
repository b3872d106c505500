/*
 * Calls the "referral_create" procedure with the referral fields. Before sending, it trims the
 * name, trims and lowercases the email, and sends a null note when the note is missing or blank.
 */
package app.hiring

class CreateReferral(
    private val repository: JsonService,
    private val opening: String,
    private val name: String,
    private val candidateEmail: String,
    private val relationship: String,
    private val note: String?,
) {
    suspend operator fun invoke() {
        val client = repository.getClient()
        val params =
            ApiRequestBuilder
                .build(
                    Pair("p_opening", opening),
                    Pair("p_name", name.trim()),
                    Pair("p_email", candidateEmail.trim().lowercase()),
                    Pair("p_relationship", relationship),
                    Pair("p_note", note?.trim()?.takeIf { it.isNotBlank() }),
                )
        RestClient.request(client, "referral_create", params)
    }
}
