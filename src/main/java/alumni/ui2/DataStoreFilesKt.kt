/*
 * Resolves a named file inside a datastore folder under the app's files directory.
 */
package alumni.ui2

import android.content.Context
import java.io.File

internal fun Context.dataStoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/$fileName")
