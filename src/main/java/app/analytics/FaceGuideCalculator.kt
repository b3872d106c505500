package app.analytics

import app.camera.CaptureMode
import app.camera.CaptureQuality
import app.camera.Checks
import app.camera.DocShape
import app.camera.FaceBox
import app.camera.FaceCheck
import app.camera.FaceGuide
import app.camera.FacePlacement
import app.camera.FaceStatus
import app.camera.IntRect
import app.camera.LightState
import app.camera.LumaStats
import app.camera.Oval
import app.camera.QualityLevel
import app.camera.Rect2
import app.camera.SelfieSource
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * On-device image checks: face placement, blur (variance of Laplacian),
 * lighting (mean luma + clip fraction) and document edge density.
 */
object FaceGuideCalculator {

    // ───────────────────────── geometry ─────────────────────────

    /** Picks the on-screen frame per mode; face mode also gets an oval guide. */
    fun computeFrame(mode: CaptureMode, vw: Float, vh: Float, shape: DocShape): FaceGuide {
        if (mode == CaptureMode.FACE) {
            // oval box taller than wide (width = 0.75 of height)
            val h = min(vh * 0.78f, vw * 0.62f * (4f / 3f))
            // Height is capped so the oval's width (0.75 × height) never exceeds 62% of the view
            // width. For example, a 1080×1920 view gives h = min(1497.6, 892.8) = 892.8, so rx =
            // 334.8 and the oval is 669.6 wide.
            val ovalRy = h / 2f; val ovalRx = h * 0.75f / 2f
            // The centre sits at 47% of the view height, slightly above the middle.
            val cx = vw / 2f;    val cy = vh * 0.47f
            return FaceGuide(Rect2(cx - ovalRx, cy - ovalRy, ovalRx * 2f, ovalRy * 2f), Oval(cx, cy, ovalRx, ovalRy))
        }
        // Width-to-height ratio: CARD gives a landscape frame, every other shape a portrait one.
        val aspect = if (shape == DocShape.CARD) 1.5851852f else 0.7070707f
        // Start from a height cap of 86% of the view, then derive the width from the aspect ratio.
        var dh = vh * 0.86f; var dw = dh * aspect
        val fitW = min(vw * 0.86f, dw)
        val fitH = fitW / aspect
        // fit to the width cap unless that would exceed the height cap
        if (!(fitH > dh)) { dh = fitH; dw = fitW }
        return FaceGuide(Rect2((vw - dw) / 2f, (vh - dh) / 2f, dw, dh), null)
    }

    // ───────────────────────── helpers ──────────────────────────

    /** Integer pixel rect of [r] clamped to a [w] x [h] image; a missing rect covers the whole image. */
    fun clampRect(r: Rect2?, w: Int, h: Int): IntRect {
        if (r == null) return IntRect(0, 0, w, h)
        // floor and ceil keep partly covered edge pixels inside the rect.
        val l = max(0, floor(r.x).toInt()); val t = max(0, floor(r.y).toInt())
        val rr = min(w, ceil(r.x + r.w).toInt()); val b = min(h, ceil(r.y + r.h).toInt())
        // A rect lying entirely outside the image yields zero width or height, never a negative
        // one.
        return IntRect(l, t, max(0, rr - l), max(0, b - t))
    }

    // ──────────────────── image analysis ────────────────────

    fun laplacianVariance(fine: FloatArray, w: Int, h: Int, band: Rect2): Float {
        val b = clampRect(band, w, h)
        // A 1-pixel border is skipped so the four neighbour reads at i±1 and i±w stay inside the
        // row-major w×h array.
        val x0 = max(1, b.left); val y0 = max(1, b.top); val x1 = min(w - 1, b.left + b.width); val y1 = min(h - 1, b.top + b.height)
        var sum = 0.0; var sq = 0.0; var n = 0
        for (y in y0 until y1) for (x in x0 until x1) {
            val i = y * w + x
            // 4-neighbour Laplacian: a flat area gives 0, and sharp detail gives large values of
            // either sign.
            val lap = (fine[i - 1] + fine[i + 1] + fine[i - w] + fine[i + w] - 4f * fine[i]).toDouble()
            sum += lap; sq += lap * lap; n++
        }
        // An empty region reports 0, the same value as a completely flat image.
        if (n == 0) return 0f
        // Variance computed as E[x²] − mean², accumulated in double.
        val mean = sum / n; return (sq / n - mean * mean).toFloat()
    }

    fun classifyExposure(meanLuma: Float, clipFrac: Float, mode: CaptureMode): LightState {
        val dark = when { meanLuma < 55f -> QualityLevel.BAD; meanLuma < 75f -> QualityLevel.NEAR; else -> QualityLevel.OK }
        // Documents tolerate half the clipped fraction faces do; NEAR starts at half of the BAD
        // limit (2% or 4%).
        val cf = if (mode == CaptureMode.DOCUMENT) 0.04f else 0.08f
        val glare = when { clipFrac > cf || meanLuma > 225f -> QualityLevel.BAD
            clipFrac > cf / 2 || meanLuma > 205f -> QualityLevel.NEAR; else -> QualityLevel.OK }
        return LightState(dark, glare)
    }

    /** Mean luma plus the fractions of near-white and near-black pixels inside [r]. */
    fun regionStats(fine: FloatArray, w: Int, h: Int, r: Rect2): LumaStats {
        val b = clampRect(r, w, h); var sum = 0.0
        var clip = 0; var dark = 0; var n = 0
        for (y in b.top until b.top + b.height) for (x in b.left until b.left + b.width) {
            // Bounds are inclusive, and a pixel counts as clipped or dark, never both.
            val v = fine[y * w + x]; sum += v; n++; if (v >= 250f) clip++ else if (v <= 8f) dark++ }
        if (n == 0) return LumaStats(0f, 0f, 0f)
        return LumaStats(mean = (sum / n).toFloat(), clipFrac = clip / n.toFloat(), darkFrac = dark / n.toFloat())
    }

    /** Fraction of pixels whose summed horizontal and vertical gradient exceeds 30 (document edge density). */
    fun edgeDensity(fine: FloatArray, w: Int, h: Int, band: Rect2): Float {
        val b = clampRect(band, w, h)
        val x0 = max(1, b.left); val y0 = max(1, b.top); val x1 = min(w - 1, b.left + b.width); val y1 = min(h - 1, b.top + b.height)
        var edges = 0; var total = 0
        for (y in y0 until y1) for (x in x0 until x1) {
            val i = y * w + x
            val gx = fine[i + 1] - fine[i - 1]; val gy = fine[i + w] - fine[i - w]
            // L1 gradient from central differences spanning two pixels; the count covers every
            // interior pixel, edge or not.
            if (abs(gx) + abs(gy) > 30f) edges++; total++
        }
        return if (total == 0) 0f else edges.toFloat() / total
    }

    /** Expands [r] by [grow] of its size on each side, clamped to [w] x [h]. */
    fun expandRect(r: Rect2, grow: Float, w: Float, h: Float): Rect2 {
        val x0 = max(0f, r.x - r.w * grow); val y0 = max(0f, r.y - r.h * grow)
        // Each side grows by grow × size, so a 100-wide rect with grow 0.1 becomes 120 wide before
        // clamping.
        val x1 = min(w, r.w * (1 + grow) + r.x); val y1 = min(h, r.h * (1 + grow) + r.y)
        return Rect2(x0, y0, x1 - x0, y1 - y0)
    }

    /** OFF_CENTER beyond 12% of guide size; size band 0.45–0.80 of guide → OK,
     *  else TOO_SMALL / TOO_BIG. */
    fun evaluateOval(r: FaceBox, o: Oval): FacePlacement {
        val fcx = r.x + r.w / 2f; val fcy = r.y + r.h / 2f
        // Offset is measured in guide diameters, and the worse axis wins. With rx = 334.8, 12%
        // means about 80 px.
        val off = max( abs(fcx - o.cx) / (2f * o.rx), abs(fcy - o.cy) / (2f * o.ry) )
        val sizeFrac = r.h / (2f * o.ry)             // face height vs guide height
        // Centring is checked first, so an off-centre face never reports a size problem. NEAR
        // bands are 0.12–0.20, 0.38–0.45 and 0.80–0.88.
        if (off >= 0.12f) return FacePlacement(FaceStatus.OFF_CENTER, if (off < 0.20f) QualityLevel.NEAR else QualityLevel.BAD, off, sizeFrac)
        if (sizeFrac < 0.45f) return FacePlacement(FaceStatus.TOO_SMALL, if (sizeFrac >= 0.38f) QualityLevel.NEAR else QualityLevel.BAD, off, sizeFrac)
        if (sizeFrac > 0.80f) return FacePlacement(FaceStatus.TOO_BIG, if (sizeFrac <= 0.88f) QualityLevel.NEAR else QualityLevel.BAD, off, sizeFrac)
        return FacePlacement(FaceStatus.OK, QualityLevel.OK, off, sizeFrac)
    }

    /** Collects the check results into a quality summary and user-facing issues; FaceCheck.NONE skips the face checks. */
    fun buildFeedback(c: Checks, verify: FaceCheck, ready: Boolean, source: SelfieSource): CaptureQuality {
        val issues = mutableListOf<String>()
        // The light level is the worse of dark and glare; sharpness only adds an issue.
        val level = when {
            c.dark == QualityLevel.BAD || c.glare == QualityLevel.BAD -> QualityLevel.BAD
            c.dark == QualityLevel.NEAR || c.glare == QualityLevel.NEAR -> QualityLevel.NEAR
            else -> QualityLevel.OK
        }
        if (c.dark != QualityLevel.OK) issues.add("The photo looks dark.")
        if (c.glare != QualityLevel.OK) issues.add(if (c.mode == CaptureMode.FACE) "Part of the photo is very bright." else "There may be glare on the document.")
        if (c.sharp != QualityLevel.OK) issues.add("The photo may be blurry.")
        var faceOverall: Boolean? = null
        if (c.mode == CaptureMode.FACE) {
            if (verify != FaceCheck.NONE) {
                val n = c.faces; val p = c.placement
                // An unknown face count (null) is treated as one face.
                faceOverall = p != null && p.status == FaceStatus.OK && (n ?: 1) == 1
                if (n == 0 || p == null) issues.add("We couldn't find a face.")
                else if ((n ?: 1) > 1) issues.add("More than one face is visible.")
                else if (p.status != FaceStatus.OK) issues.add("The face isn't centred or is too near/far.")
            }
        } else if (c.doc != null && c.doc.level != QualityLevel.OK) issues.add("The document may not be fully inside the frame.")
        // ok comes only from ready, not from the computed level or the issues.
        return CaptureQuality(ok = ready, source = source, sharp = c.sharp, light = level,
            face = faceOverall, verify = verify, issues = issues)
    }
}
