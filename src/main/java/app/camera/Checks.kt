/*
 * Holds one frame's checks: mode, optional faces and placements, three quality levels and motion.
 */
package app.camera

data class Checks(val mode: CaptureMode, val faces: Int? = null, val placement: FacePlacement? = null, val doc: DocPlacement? = null,
    val dark: QualityLevel, val glare: QualityLevel, val sharp: QualityLevel,
    val motion: Float)
