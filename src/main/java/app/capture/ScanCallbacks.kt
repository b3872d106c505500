package app.capture

import T5.a_2
import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewmodel.CreationExtras
import app.hiring.AnalyticsParser
import app.hiring.CachedJsonViewModel
import app.hiring.FetchHiringAnalytics
import app.hiring.OrgSummary
import app.jobs.ui.setAnimatedValue
import app.hiring.AnalyticsRepository
import app.resume.editor.ResumeContent
import app.resume.editor.ResumeSection
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Marks the analysis as AI based, scales the detected face bounds from bitmap
 * coordinates to the preview width and resumes the waiting detection.
 */
internal fun faceDetectionHandler(
    analysisStateRef: Ref.ObjectRef<AnalysisState>,
    continuation: CancellableContinuation<List<FaceBox>>,
    bitmap: Bitmap,
    previewSize: PreviewSize,
): (List<a_2>) -> Unit = { faces ->
    analysisStateRef.element = AnalysisState.AI
    val boxes = faces.map { face ->
        val r = face.a
        // Both axes use this width ratio. For example, a preview 1080 wide over a bitmap 2160 wide
        // gives 0.5, so a face at left 400 and 300 tall maps to left 200 and 150 tall.
        val scale = previewSize.width.toFloat() / bitmap.width
        FaceBox(r.left * scale, r.top * scale, r.width() * scale, face.a.height() * scale, null)
    }
    continuation.resumeWith(Result.success(boxes))
}

/** Creates the view model that loads the organisation analytics for the chosen period and filter. */
internal fun orgAnalyticsViewModelFactory(
    repository: AnalyticsRepository,
    org: OrgSummary,
    daysRef: MutableState<String>,
    filterRef: MutableState<String?>,
): CreationExtras.() -> CachedJsonViewModel = {
    val today = LocalDate.now()
    val from = today.minusDays(daysRef.value.toLong())
    val cache = repository.cache()
    val key = "org:analytics:${org.id}:${daysRef.value}:${filterRef.value ?: "all"}"
    CachedJsonViewModel(
        cache,
        key,
        AnalyticsParser::parse,
        true,
        FetchHiringAnalytics(repository, org, from, today, filterRef),
    )
}

/** Moves [section] to the chosen position, publishes the new content and closes the picker. */
internal fun sectionMoveHandler(
    onContentChange: (ResumeContent) -> Unit,
    section: ResumeSection,
    onDismiss: () -> Unit,
    contentRef: MutableState<ResumeContent>,
): (Int) -> Unit = { index ->
    val updated = contentRef.value.moveSection(index, section.id)
    onContentChange(updated)
    onDismiss()
}

/** Selects [section], resets the drag offset and notifies the caller. */
internal fun sectionTapHandler(
    section: ResumeSection,
    onDone: () -> Unit,
    selectedIdRef: MutableState<String?>,
    dragOffsetRef: MutableFloatState,
): (Offset) -> Unit = {
    selectedIdRef.value = section.id
    setAnimatedValue(dragOffsetRef, 0f)
    onDone()
}
