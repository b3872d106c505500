package app.docrequest

import java.io.File
import java.util.ArrayList

/**
 * A ZIP staged on disk, how many files it includes, and which files could not be downloaded.
 */

data class BuiltZip(
    val file: File,
    val included: Int,
    val skipped: ArrayList<String>,
)
