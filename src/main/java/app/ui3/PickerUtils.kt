package app.ui3

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.attachments.PickedFile

/** Reading files that the user picked or shared into the app. */
object PickerUtils {
    /** The content behind [uri], with its type and display name; null if it can't be read. */
    @JvmStatic
    fun readUriContent(context: Context, uri: Uri): PickedFile? = runCatching {
        val resolver = context.contentResolver
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment ?: "file"
        PickedFile(bytes, resolver.getType(uri) ?: "application/octet-stream", name)
    }.getOrNull()

    /** A document picker for [types] (MIME types); the returned function opens it, and a picked file's uri goes to [onPicked]. */
    @androidx.compose.runtime.Composable
    fun rememberDocumentPicker(types: Array<String>, onPicked: (Uri) -> Unit): () -> Unit {
        val launcher = androidx.activity.compose.rememberLauncherForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.OpenDocument(),
        ) { uri -> if (uri != null) onPicked(uri) }
        return { launcher.launch(types) }
    }

    // The permission checks rememberPermissionRequest makes.
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun shouldShowRationale(context: Context, permission: String): Boolean {
        var c = context
        while (c !is android.app.Activity && c is android.content.ContextWrapper) c = c.baseContext
        return c is android.app.Activity && androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(c, permission)
    }

    @JvmStatic
    fun openAppSettings(context: Context) {
        context.startActivity(
            android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
