/*
 * Records how one capture was taken and whether its measured quality passed, built from an
 * optional CaptureQuality.
 */
package app.identity

import app.camera.CaptureQuality
import app.camera.QualityLevel
import app.camera.SelfieSource

data class Shot(
    val source: SelfieSource,
    val auto: Boolean,
    val ok: Boolean,
    val faceCheck: String,
) {
    companion object {
        /**
         * A null quality is treated as an upload with no measurements, so it is marked failed with
         * an empty face check. Otherwise the shot passes only with OK sharpness, exposure that is
         * not BAD, and eyes not reported closed; a null eye reading still passes.
         */
        fun create(quality: CaptureQuality?): Shot {
            if (quality == null) {
                return Shot(SelfieSource.UPLOAD, false, false, "")
            }
            return Shot(
                source = quality.source,
                auto = quality.auto,
                ok = quality.sharpness == QualityLevel.OK && quality.exposure != QualityLevel.BAD && quality.eyesOpen != false,
                faceCheck = quality.faceCheck.name.lowercase(),
            )
        }
    }
}
