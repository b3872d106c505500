/*
 * Passes loading straight to the repository's loadCertificates call and returns its result
 * untyped.
 */
package app.certificates

internal class RequirementLoader(
    private val repository: CertificateApi,
) {
    suspend fun load(): Any? = repository.loadCertificates()
}
