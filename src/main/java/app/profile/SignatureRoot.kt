/*
 * Shows the signature editor and the saved signatures. SignatureSheet hands its mode, style,
 * strokes, typed name and photo to onSave. onSave turns them into PNG bytes: drawn strokes through
 * strokesPng, a typed name through SignatureTextBitmap, and a photo's bytes unchanged. It uploads
 * the bytes and bumps reload so the list is fetched again. It returns null on success or the text
 * to show.
 */
package app.profile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import app.ai.chat.ChatException
import app.data.remote.StoreHolder
import app.profile2.SignatureRepository
import app.profile2.SignatureSheet
import app.ui.AppScaffold
import app.util.StringUtils
import java.io.ByteArrayOutputStream
import kotlinx.serialization.json.JsonPrimitive

/**
 * The signature screen (written from ProfileNavFeature's call): the saved signatures from
 * SignatureRepository.listRecent and the SignatureSheet, whose drawn strokes, typed name
 * (SignatureTextBitmap) or photo are saved as a PNG through SignatureRepository.uploadSignature.
 */
@Composable
fun SignatureRoot(onDone: () -> Unit) {
    val container = StoreHolder.store.current
    val repository = remember { SignatureRepository(container) }
    val scope = rememberCoroutineScope()
    val reload = remember { mutableIntStateOf(0) }
    // Keyed on reload. Each row becomes kind, method and created_at, each cut to ten characters
    // and joined by a middle dot. A failed fetch shows the same empty list as having none, and
    // null appears only before the first result.
    val saved = produceState<List<String>?>(null, reload.intValue) {
        value = runCatching { repository.listRecent().map { row -> listOf("kind", "method", "created_at").joinToString(" \u00b7 ") { (row[it] as? JsonPrimitive)?.content.orEmpty().take(10) } } }.getOrDefault(emptyList())
    }
    AppScaffold(title = "My signature", onBack = onDone) {
        Column {
            SignatureSheet(
                scope = scope,
                onSave = { mode, style, strokes, typed, photo ->
                    val png = when (mode) {
                        "draw" -> strokes.takeIf { s -> s.any { it.size > 1 } }?.let(::strokesPng)
                        "type" -> typed.trim().takeIf { it.isNotEmpty() }?.let { SignatureTextBitmap(it).render() }
                        else -> photo
                    }
                    if (png == null) "Add your signature first" else try {
                        // Any mode other than draw or type is stored as uploaded.
                        val method = when (mode) { "draw" -> "drawn"; "type" -> "typed"; else -> "uploaded" }
                        // The typed name is sent only in type mode; other modes send null.
                        repository.uploadSignature(png, style, method, typed.trim().takeIf { mode == "type" })
                        // Bumping the counter refetches the saved list so the new signature
                        // appears.
                        reload.intValue += 1
                        null
                    } catch (e: Throwable) {
                        StringUtils.errorMessage(ChatException.Companion, e)
                    }
                },
                signatureMode = remember { mutableStateOf("draw") },
                errorMessage = remember { mutableStateOf(null) },
                signatureStyle = remember { mutableStateOf("full") },
                onUploadClick = {},
                strokePoints = remember { mutableStateOf(emptyList()) },
                strokes = remember { mutableStateListOf() },
                textColor = Color(0xFF111827),
                typedName = remember { mutableStateOf("") },
                photoBytes = remember { mutableStateOf(null) },
                isSaving = remember { mutableStateOf(false) },
            )
        }
        Text("Saved signatures")
        saved.value?.forEach { ListItem(headlineContent = { Text(it) }) }
        TextButton(onClick = onDone) { Text("Done") }
    }
}

/** The drawn strokes as dark lines on a transparent PNG the size of their bounds. */
private fun strokesPng(strokes: List<List<Offset>>): ByteArray {
    // The draw branch passes only strokes where at least one has two points, so minOf and maxOf
    // never see an empty list.
    val points = strokes.flatten()
    // An 8-pixel margin on each side. For x from 10 to 110, left is 2 and the width is 110 − 2 + 8
    // = 116.
    val left = points.minOf { it.x } - 8f
    val top = points.minOf { it.y } - 8f
    val bmp = Bitmap.createBitmap((points.maxOf { it.x } - left + 8f).toInt().coerceAtLeast(1), (points.maxOf { it.y } - top + 8f).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF111827.toInt(); strokeWidth = 6f; strokeCap = Paint.Cap.ROUND }
    val canvas = Canvas(bmp)
    // zipWithNext draws one segment between each pair of consecutive points, shifted by the margin
    // origin. A one-point stroke draws nothing.
    strokes.forEach { s -> s.zipWithNext { a, b -> canvas.drawLine(a.x - left, a.y - top, b.x - left, b.y - top, paint) } }
    return encodePng(bmp)
}

/** A bitmap as PNG bytes (SignatureTextBitmap's encoder). */
internal fun encodePng(bmp: Bitmap): ByteArray =
    ByteArrayOutputStream().also { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
