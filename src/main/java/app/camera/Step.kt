package app.camera

/** One step: its instruction, how many stable frames to hold, and whether it captures. */
data class Step(
    val instruction: GuidanceMessage,
    val stableFrames: Int,
    val capture: Boolean,
)
