package app.rest

/** An RPC answered JSON null where CertifyRepository needs an object. */
class NullResponseException : IllegalStateException("null_response")
