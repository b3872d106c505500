/*
 * Renders one of two Compose UIs from a single composable lambda class, picked by a kind tag that
 * each public constructor sets: a path summary card with inline editing, or a list of rendered PDF
 * page images. The private constructor only stores untyped slots; each public constructor maps its
 * own arguments into them, and invoke casts them back, so that mapping and those casts must stay
 * in step. The card reads the shared editingIndex state to choose between bullet notes and
 * PathEditor, and sends edits to the view model. The preview renders pages in produceState and
 * shows loading, fallback text or images.
 */
package app.tortevan

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.DetailText
import app.ui3.LoadingBox
import kotlin.math.roundToInt

/**
 * Content of a path card in the adjust panel (kind 0) and of the PDF page preview
 * inside a BoxWithConstraints (kind 1).
 */
class AdjustPanelContent private constructor(
    val kind: Int,
    val index: Int,
    val subject: Any?,
    val owner: Any?,
    val handler: Any?,
    val extra: Any?,
) : @Composable (Any) -> Unit {

    /**
     * Card form (kind 0): subject holds the result, owner the view model, handler the optional
     * details and extra the shared editing index.
     */
    constructor(
        index: Int,
        result: GradeResult,
        viewModel: TorteVanViewModel,
        details: PathDetails?,
        editingIndex: MutableState<Int?>,
    ) : this(0, index, result, viewModel, details, editingIndex)

    /**
     * Preview form (kind 1): index holds maxPages, which becomes the last argument of
     * renderPdfPages; subject holds the document, which serves only as a produceState key, while
     * owner, handler and extra hold context, loader and title.
     */
    constructor(
        document: Any,
        context: Context,
        loadPdf: () -> Any?,
        maxPages: Int,
        title: String,
    ) : this(1, maxPages, document, context, loadPdf, title)

    /**
     * scope is read only by the preview branch, where it must be a BoxWithConstraintsScope or the
     * cast throws; any kind other than 0 takes that branch.
     */
    @Composable
    override operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // These casts hold only for objects built by the card constructor; the other
                // constructor's slots would make them throw.
                val item = subject as GradeResult
                @Suppress("UNCHECKED_CAST")
                val editingIndex = extra as MutableState<Int?>
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Canvas(Modifier.width(6.dp).height(32.dp)) {
                        drawRect(color = pathColor(index))
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    // weight(1f) gives the text column the width left over, which keeps the label
                    // at the row's end.
                    Column(Modifier.weight(1f)) {
                        Text(item.name, style = MaterialTheme.typography.titleMedium)
                        // Percentages are rounded to whole numbers, e.g. growth 0.07, jump 0.2 and
                        // chance 0.35 on a non-STAY path give "7% a year · 20% jump · 35% chance";
                        // a STAY path shows only "7% a year".
                        val summary = "${(item.growth * 100).roundToInt()}% a year" +
                            if (item.kind != PathKind.STAY) {
                                " \u00b7 ${(item.jump * 100).roundToInt()}% jump \u00b7 ${(item.chance * 100).roundToInt()}% chance"
                            } else {
                                ""
                            }
                        Text(
                            summary,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    // The label compares this card's index with the shared editingIndex, so at
                    // most one card reads "Done" at a time.
                    Text(
                        if (editingIndex.value != index) "Adjust" else "Done",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                // Null details or null notes show no lines; fewer than two notes are all shown.
                if (editingIndex.value != index) {
                    // Up to two notes as bullet lines while the path is not being edited
                    val lines = (handler as PathDetails?)?.notes?.take(2)
                    if (lines != null) {
                        for (line in lines) DetailText("\u00b7 $line")
                    }
                } else {
                    val viewModel = owner as TorteVanViewModel
                    // Each edit is written back through updatePath at this card's own index.
                    PathEditor(item) { viewModel.updatePath(index, it) }
                }
            }
            else -> {
                val constraints = scope as BoxWithConstraintsScope
                val context = owner as Context
                @Suppress("UNCHECKED_CAST")
                val loadPdf = handler as () -> Any?
                val title = extra as String
                // Render width in pixels, kept within 320..1400
                val widthPx = with(LocalDensity.current) { constraints.maxWidth.toPx() }.toInt().coerceIn(320, 1400)
                // The producer restarts when the document or the clamped width changes; e.g. 360dp
                // at density 3 is 1080px, while at density 4.5 it is 1620px, clamped to 1400.
                val pages = produceState<List<Bitmap>?>(null, subject, widthPx) {
                    value = renderPdfPages(context, loadPdf, widthPx, index)
                }.value
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // null is produceState's initial value, so the loading box stays until
                    // renderPdfPages first returns.
                    if (pages == null) {
                        LoadingBox(Modifier.fillMaxWidth(), 420)
                    } else if (pages.isEmpty()) {
                        Text(
                            "The preview couldn't be drawn on this phone. You can still share the PDF.",
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    } else {
                        pages.forEachIndexed { pageIndex, bitmap ->
                            Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color.White)
                                    .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(8.dp))
                                    .semantics {
                                        // Pages are announced from 1, e.g. "Plan, page 1 of 3" for
                                        // the first of three.
                                        contentDescription = "$title, page ${pageIndex + 1} of ${pages.size}"
                                    },
                                contentScale = ContentScale.FillWidth,
                            )
                        }
                    }
                }
            }
        }
    }
}
