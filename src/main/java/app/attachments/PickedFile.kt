package app.attachments

/** A picked file's bytes, MIME type and name. */
data class PickedFile(val bytes: ByteArray, val mime: String, val name: String)
