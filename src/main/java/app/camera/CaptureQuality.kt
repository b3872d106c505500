package app.camera

/** Quality snapshot of a capture: how it was taken, the sharpness / light levels, the face checks and the warnings. */
internal data class CaptureQuality(
    val auto: Boolean,
    val source: SelfieSource,
    val sharpness: QualityLevel,
    val light: QualityLevel,
    /** null = no face was scored. */
    val faceCentered: Boolean?,
    val faceCheck: FaceSource,
    val warnings: List<Instruction>,
)
