package app.attachments

import java.io.File

/** A [file] with its [mime] type and [name]. */
data class FileItem(val file: File, val mime: String, val name: String) {
    /**
     * Prints "Item", not the class name, with the file's path.
     */
    override fun toString(): String = "Item(file=$file, mime=$mime, name=$name)"
}
