/*
 * Turns one sampled grayscale grid, plus optional face boxes, into quality checks, one user hint
 * and a launched capture step. Most state lives on the shared StabilizeBuffer and carries across
 * calls: the previous grid for motion, the blur warm-up and window scores behind the adaptive
 * threshold, the last checks and the run of consecutive good frames. Each result therefore depends
 * on the frames processed before it. The checks are first turned into a single hint by priority,
 * and then into a readiness flag. That flag, with the hint and every shared reference, goes to
 * CaptureCoroutine inside the given scope.
 */
package app.camera

import A0.j0_2
import android.view.View
import app.analytics.PhotoQualityChecks
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Per-frame capture check.
 *
 * Scores blur, lighting and motion, checks face or document placement for the current mode,
 * feeds the blur baseline, picks the hint to show and launches the capture step.
 */
class FeedbackProcessor(
    private val stabilize: StabilizeBuffer,
    private val scope: CoroutineScope,
    private val lastFeatures: j0_2<FloatArray?>,
    private val controllerRef: AtomicBoolean,
    private val hintText: j0_2<String?>,
    private val sampleProgress: j0_2<Int?>,
    private val captureState: j0_2<Any?>,
    private val overlayView: View,
    private val executor: ExecutorService,
    private val analysisInFlight: j0_2<Boolean>,
    private val onResult: (FloatArray?) -> Unit,
    private val mode: CaptureMode,
    private val controller: CameraController,
    private val lastGray: j0_2<FloatArray?>
) : (FloatMatrix, List<FaceBox>?) -> Unit {
    override fun invoke(
        gradientGrid: FloatMatrix,
        faceBoxes: List<FaceBox>?
    ) {
        // Row-major cells, each holding a 0 to 255 value as filled by ImageAnalyzer.
        val gridW = gradientGrid.width
        val gridH = gradientGrid.height
        val gray = gradientGrid.data
        // The checks follow the buffer's mode, not the constructor's mode; the constructor's mode
        // is only passed on to the capture step.
        val checkMode = stabilize.mode
        // Frame and face-guide regions for the current mode
        val frameRect = PhotoQualityChecks.frameRegions(
            checkMode,
            gridW.toFloat(),
            gridH.toFloat(),
            stabilize.frameConfig
        )
        // The first element drives blur, luma and document checks; the second is the face guide
        // used only in FACE mode, and may be null.
        val frame = frameRect.first
        val insetRect = PhotoQualityChecks.insetRect(frame, 0.05f, gridW.toFloat(), gridH.toFloat())
        // Blur and brightness are measured over the same inset region, so both describe the same
        // area.
        val blurScore = PhotoQualityChecks.blurScore(gray, gridW, gridH, insetRect)

        val luma = PhotoQualityChecks.lumaStats(gray, gridW, gridH, insetRect)

        val lightLevels = PhotoQualityChecks.lightingLevels(luma.meanLuma, luma.highClip, checkMode)

        // Mean absolute difference to the previous frame
        val prevGray = stabilize.previousGray
        // Motion is 0 for the first frame or after a grid size change. Example: two 4-cell grids
        // that differ by 8 in one cell give 8 / 4 = 2.
        val motionVal =
            if (prevGray != null && prevGray.size == gray.size) {
                val len = min(prevGray.size, gray.size)
                if (len == 0) {
                    0f
                } else {
                    var diffSum = 0.0
                    for (i in 0 until len) {
                        diffSum += abs(prevGray[i] - gray[i]).toDouble()
                    }
                    (diffSum / len).toFloat()
                }
            } else {
                0f
            }
        // Stored only after the comparison, so the next frame is measured against this one.
        stabilize.previousGray = gray

        // Blur baseline: 75th percentile of the warm-up scores, then of the recent window
        val baseline = stabilize.blurBaseline
        val warmupScores = baseline.warmupScores
        // Only the first warmupCount scores are collected. When the list fills, the threshold is
        // set once to the 75th percentile. For example, with 8 scores the index is min(7,
        // floor(6.0)) = 6, the seventh smallest.
        if (warmupScores.size < baseline.warmupCount) {
            warmupScores.add(blurScore)
            if (warmupScores.size >= baseline.warmupCount) {
                val sorted = warmupScores.sorted()
                baseline.threshold = sorted[min(sorted.size - 1, floor(sorted.size * 0.75).toInt())]
            }
        }
        val recentScores = baseline.recentScores
        // A sliding window that drops the oldest score once it holds more than windowSize entries.
        recentScores.addLast(blurScore)
        if (recentScores.size > baseline.windowSize) {
            recentScores.removeFirst()
        }
        // This step can only raise the threshold. For example, a current threshold of 40 with a
        // window percentile of 50 gives max(40, 45) = 45. It runs after the warm-up step, so on
        // the frame the warm-up completes, it can raise the value just set.
        if (recentScores.size >= baseline.warmupCount) {
            val current = baseline.threshold
            val sorted = recentScores.toList().sorted()
            baseline.threshold = max(
                current,
                sorted[min(sorted.size - 1, floor(sorted.size * 0.75).toInt())] * 0.9f
            )
        }
        // The floor of 12 applies whenever the threshold is below 24. With a threshold of 40 the
        // base is 20: scores of 20 or more are OK, 15 or more are NEAR, and anything lower is BAD.
        val baseScore = max(12f, baseline.threshold * 0.5f)
        val blurStatus = when {
            blurScore >= baseScore -> ScanLevel.OK
            blurScore >= baseScore * 0.75f -> ScanLevel.NEAR
            else -> ScanLevel.BAD
        }

        var checks: Checks

        if (checkMode == CaptureMode.FACE) {
            // Verify subject alignment
            val primaryFace = if (faceBoxes != null && faceBoxes.isNotEmpty()) {
                // Select the largest detected face for evaluation
                faceBoxes.maxByOrNull { it.w * it.h }
            } else {
                null
            }
            // The face count is null only when no face list was passed in; a failed detection
            // passes an empty list, which gives 0.
            val hasMulti = if (faceBoxes != null) faceBoxes.size else null
            val faceGuide = frameRect.second
            // Placement needs both a face and a guide; without either it stays null.
            val placement =
                if (primaryFace != null && faceGuide != null) {
                    PhotoQualityChecks.facePlacement(primaryFace, faceGuide)
                } else {
                    null
                }

            checks =
                Checks(
                    mode = checkMode,
                    faces = hasMulti,
                    placement = placement,
                    doc = null,
                    lighting = lightLevels.lighting,
                    exposure = lightLevels.exposure,
                    blurStatus = blurStatus,
                    motion = motionVal
                )
        } else {
            // Content coverage inside the document frame
            val frameCoverage =
                frame.let {
                    // Shrinks the frame by 6% on each side (0.06 + 0.88 + 0.06 = 1), keeping the
                    // measured area centered.
                    val fullRect = Rect2(
                        x = it.x + it.w * 0.06f,
                        y = it.y + it.h * 0.06f,
                        w = it.w * 0.88f,
                        h = it.h * 0.88f
                    )
                    PhotoQualityChecks.coverage(gray, gridW, gridH, fullRect)
                }

            // Approximate document content density on the edges of the scanner boundary
            var borderRegions =
                frame.let {
                    // Four bands sit just outside the frame, each 12% of the frame size thick. The
                    // top and bottom bands also span the corners, while the side bands span only
                    // the frame height. After conversion to pixel rects, bands 2 cells or fewer
                    // wide or tall are dropped.
                    val thickV = it.w * 0.12f
                    val thickH = it.h * 0.12f
                    listOf(
                        Rect2(x = it.x - thickV, y = it.y - thickH, w = it.w + thickV * 2, h = thickH),
                        Rect2(x = it.x - thickV, y = it.y + it.h, w = it.w + thickV * 2, h = thickH),
                        Rect2(x = it.x - thickV, y = it.y, w = thickV, h = it.h),
                        Rect2(x = it.x + it.w, y = it.y, w = thickV, h = it.h)
                    )
                }
                    .map { PhotoQualityChecks.toPixelRect(it, gridW, gridH) }
                    .filter { it.w > 2 && it.h > 2 }

            val edgeCovers =
                borderRegions.map {
                    PhotoQualityChecks.coverage(
                        gray,
                        gridW,
                        gridH,
                        Rect2(it.x.toFloat(), it.y.toFloat(), it.w.toFloat(), it.h.toFloat())
                    )
                }
            // If every band was dropped, the leak is 0 and only frame coverage decides.
            val maxLeak = edgeCovers.maxOrNull() ?: 0f

            // Checked in order. Coverage under 0.02 is BAD/EMPTY, and a leak above 1.4 times
            // coverage is BAD/OUTSIDE. Otherwise, a leak above 1.05 times coverage, or coverage
            // under 0.035, gives NEAR. Examples: coverage 0.10 with leak 0.12 gives NEAR/OUTSIDE,
            // and coverage 0.03 with leak 0.01 gives NEAR/EMPTY.
            var placementState: DocumentGeometry?
            if (frameCoverage < 0.02f) {
                placementState = DocumentGeometry(level = ScanLevel.BAD, reason = DocumentPlacement.EMPTY, coverage = frameCoverage, maxLeak = maxLeak)
            } else if (maxLeak > frameCoverage * 1.4f) {
                placementState = DocumentGeometry(level = ScanLevel.BAD, reason = DocumentPlacement.OUTSIDE, coverage = frameCoverage, maxLeak = maxLeak)
            } else if (maxLeak > frameCoverage * 1.05f || frameCoverage < 0.035f) {
                placementState = DocumentGeometry(
                    level = ScanLevel.NEAR,
                    reason = if (maxLeak > frameCoverage * 1.05f) DocumentPlacement.OUTSIDE else DocumentPlacement.EMPTY,
                    coverage = frameCoverage,
                    maxLeak = maxLeak
                )
            } else {
                placementState = DocumentGeometry(level = ScanLevel.OK, reason = DocumentPlacement.OK, coverage = frameCoverage, maxLeak = maxLeak)
            }

            checks =
                Checks(
                    mode = checkMode,
                    faces = null,
                    placement = null,
                    doc = placementState,
                    lighting = lightLevels.lighting,
                    exposure = lightLevels.exposure,
                    blurStatus = blurStatus,
                    motion = motionVal
                )
        }
        // Stored before hint selection, so the raw checks are kept whichever hint wins.
        stabilize.lastChecks = checks

        // Pick the hint: placement first, then lighting, blur and motion
        val isFace = checks.mode == CaptureMode.FACE
        val placementHint: HintMessage? =
            if (isFace) {
                val faces = checks.faces
                val placement = checks.placement
                // Placement is always null when faces is null, so a missing face list lands in
                // this branch.
                if (faces == 0 || (faces == null && placement == null)) {
                    HintMessage("no_face", "Move your face inside the oval", ScanLevel.BAD)
                } else if ((faces ?: 1) > 1) {
                    HintMessage("many", "Only one face, please", ScanLevel.BAD)
                } else if (placement != null) {
                    // Depends on the declaration order of the position enum. Ordinal 0 produces no
                    // placement hint, letting lighting, blur and motion decide.
                    when (placement.position.ordinal) {
                        0 -> null
                        1 -> HintMessage("center", "Move your face inside the oval", placement.level)
                        2 -> HintMessage("closer", "Move closer", placement.level)
                        3 -> HintMessage("back", "Move back a little", placement.level)
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    null
                }
            } else {
                val doc = checks.doc
                // In document mode doc is always set above; the BAD fallback only covers a null
                // doc.
                if (doc == null || doc.reason == DocumentPlacement.EMPTY) {
                    HintMessage("doc_empty", "Place the document inside the frame", doc?.level ?: ScanLevel.BAD)
                } else if (doc.reason == DocumentPlacement.OUTSIDE) {
                    HintMessage("doc_fit", "Fit the whole card inside the frame", doc.level)
                } else {
                    null
                }
            }
        // Placement wins over everything else. Otherwise the first failing check is chosen, in the
        // order lighting, exposure, blur, then motion.
        val msg = placementHint ?: when {
            checks.lighting != ScanLevel.OK ->
                HintMessage("dark", "Too dark \u2014 find more light", checks.lighting)
            checks.exposure != ScanLevel.OK ->
                HintMessage(
                    "glare",
                    if (isFace) "Too bright \u2014 move away from direct light"
                    else "Glare on the card \u2014 tilt it slightly",
                    checks.exposure
                )
            checks.blurStatus != ScanLevel.OK ->
                HintMessage("blur", "Hold still \u2014 image is blurry", checks.blurStatus)
            // Motion is a mean per-cell difference on the 0 to 255 scale.
            checks.motion > 6f ->
                HintMessage("motion", "Hold still", ScanLevel.NEAR)
            else ->
                HintMessage("ok", "Perfect \u2014 hold still", ScanLevel.OK)
        }

        // Placement hints carry the placement's own level, which may be OK. The motion check here
        // is therefore still needed when such a hint wins over the motion branch.
        val isOK = msg.severity == ScanLevel.OK && motionVal <= 6f
        // Any frame that is not OK resets the run to 0.
        val newGoodCount = if (isOK) stabilize.goodFrameCount + 1 else 0
        stabilize.goodFrameCount = newGoodCount
        // This needs 10 consecutive good frames and a finished warm-up. With the analyzer's 120 ms
        // throttle, that takes at least about 1.2 seconds.
        val readyStabilized = newGoodCount >= 10 && warmupScores.size >= baseline.warmupCount

        val hintInfo = HintTracker(msg, newGoodCount, readyStabilized)

        // The features are stored before the launch, so the capture step sees this frame's values.
        val keySampleMatrix = FloatMatrix.resample(gradientGrid)
        lastFeatures.value = keySampleMatrix

        // Hand the result to the capture step
        scope.launch {
            // Runs later inside the scope; invoke returns without waiting for the capture step.
            CaptureCoroutine(
                info = hintInfo,
                controllerRef = controllerRef,
                hintText = hintText,
                sampleProgress = sampleProgress,
                captureState = captureState,
                overlayView = overlayView,
                stabilize = stabilize,
                executor = executor,
                analysisInFlight = analysisInFlight,
                scope = scope,
                onResult = onResult,
                mode = mode,
                controller = controller,
                lastGray = lastGray,
                lastFeatures = lastFeatures
            )
        }
    }
}
