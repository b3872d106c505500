package app.campus.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.camera.CameraFrame
import app.camera.FaceBox
import app.docs.DocItem
import app.docs.DocsState
import app.vision.DetectedFace
import kotlin.math.roundToInt
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Reads out a score component: its label, the rounded score and its weight.
fun scoreSemantics(
    component: JsonObject?,
    score: Double?,
    weight: Int,
): SemanticsPropertyReceiver.() -> Unit = {
    val label = (component?.get("label") as? JsonPrimitive)
        ?.takeIf { it !is JsonNull }
        ?.content
        ?.takeIf { it.isNotEmpty() && it != "null" }
    val value = score?.roundToInt()?.toString() ?: "not enough data"
    contentDescription = (label?.let { "$it: " } ?: "") + "$value, counts $weight percent"
}

// Appends a fetched page to the state, dropping items whose id is already present.
fun appendDocsPage(
    newItems: List<DocItem>,
    previous: DocsState,
    fetched: Int,
): (DocsState) -> DocsState = { state ->
    state.copy(
        items = (state.items + newItems).distinctBy { it.id },
        page = previous.page + 1,
        hasMore = fetched >= 20,
    )
}

// Scales detected face boxes from the source image to the frame width.
fun faceBoxesCallback(
    frame: CameraFrame,
    sourceWidth: Int,
    onBoxes: (CameraFrame, List<FaceBox>) -> Unit,
): (List<DetectedFace>) -> Unit = { faces ->
    val boxes = faces.map { face ->
        val box = face.boundingBox
        // Ratio of frame width to source width. For example, a 1080 frame and a 540 source give a
        // scale of 2, so a box at left 10 is drawn at 20.
        val scale = frame.width.toFloat() / sourceWidth
        // Top and height use the width ratio too, so boxes stay in place only when source and
        // frame share an aspect ratio.
        FaceBox(box.left * scale, box.top * scale, box.width() * scale, box.height() * scale)
    }
    onBoxes(frame, boxes)
}

/**
 * index is zero-based, so index 0 of three pages reads "page 1 of 3".
 */
fun pageSemantics(
    title: String,
    index: Int,
    pages: List<*>,
): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = "$title, page ${index + 1} of ${pages.size}"
}
