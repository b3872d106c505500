/*
 * Packs four unrelated callbacks into one function object whose untyped slots are cast back per
 * kind: kind 0 builds the hiring-analytics view model, kind 1 turns detected faces into scaled
 * boxes and resumes a waiting coroutine, kind 2 moves a résumé item and notifies, and any other
 * kind selects a section and resets progress. The casts in invoke must match the slot order each
 * constructor call uses.
 */
package app.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.camera.DetectorMode
import app.camera.FaceBox
import app.camera.FloatMatrix
import app.coroutines.DetectedFace
import app.data.remote.AppContainer
import app.resume.ResumeContent
import app.resume.ResumeSection
import kotlinx.coroutines.CancellableContinuation
import java.time.LocalDate
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref.ObjectRef

internal class AnalyticsLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Stores content in the third slot and onDone in the fourth, the order kind 2 reads them in.
     */
    constructor(
        onChange: (Any?) -> Any?,
        section: ResumeSection,
        onDone: () -> Any?,
        content: MutableState<ResumeContent>,
    ) : this(onChange, section, content, onDone, 2)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val today = LocalDate.now()
            // The third state holds a day count as text, so "30" gives a window from 30 days ago
            // through today; text that is not a whole number makes toLong throw.
            val since = today.minusDays((third as MutableState<String>).value.toLong())
            // With a null fourth value the key ends in ":all", for example
            // org:analytics:<id>:30:all, so each range and filter is cached separately.
            TalentProfileViewModel(
                repo = (first as AppContainer).timerRepository,
                cacheKey = "org:analytics:" + (second as InviteOptions).id + ":" + (third as MutableState<String>).value + ":" + ((fourth as MutableState<String?>).value ?: "all"),
                safeCall = ScorecardOptions::parse,
                retryOnNetwork = true,
                fetch = HiringAnalyticsFetch(
                    api = first as AppContainer,
                    org = second as InviteOptions,
                    since = since,
                    until = today,
                    df = fourth as MutableState<String?>,
                ),
            )
        }
        // The mode is set before the continuation resumes, so the resumed caller already sees AI.
        // With a 640-wide bitmap and a 320-wide target the scale is 0.5 and left 100 becomes 50.
        1 -> {
            (first as ObjectRef<DetectorMode>).element = DetectorMode.AI
            (second as CancellableContinuation<Any?>).resume(
                (p1 as List<DetectedFace>).map { face ->
                    val rect = face.boundingBox
                    // Scales bitmap coordinates to the target width.
                    val scale = (fourth as FloatMatrix).width.toFloat() / (third as Bitmap).width
                    FaceBox(
                        rect.left * scale,
                        rect.top * scale,
                        rect.width() * scale,
                        face.boundingBox.height() * scale,
                        null,
                    )
                },
            )
            Unit
        }
        2 -> {
            val moved = (third as MutableState<ResumeContent>).value.moveItem(
                (p1 as Number).toInt(),
                (second as ResumeSection).id,
            )
            (first as (Any?) -> Any?).invoke(moved)
            (fourth as () -> Any?).invoke()
            Unit
        }
        else -> {
            (third as MutableState<String>).value = (first as ResumeSection).id
            setProgress(fourth as MutableFloatState, 0.0f)
            (second as () -> Any?).invoke()
            Unit
        }
    }
}
