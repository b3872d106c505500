package app.meet

/** An ICE server entry: its URLs and optional credentials. */
data class IceServerSpec(val urls: List<String>, val username: String?, val credential: String?)
