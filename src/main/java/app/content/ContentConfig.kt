package app.content

/** A configuration of content converter. */
class ContentConfig(
    /** Converter to be invoked. */
    val converter: m7.j,
    /** Content type to send. */
    val contentTypeToSend: j7.f_2,
    /** Matcher used to check if this converter matches a certain content type. */
    val contentTypeMatcher: j7.g_2,
)
