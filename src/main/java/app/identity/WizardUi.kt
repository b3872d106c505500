package app.identity

import app.camera.ProcessedPhoto
import app.data.load.LoadState

/** State of the identity wizard screen. */
data class WizardUi(
    val me: LoadState,
    val step: Int,
    val consent: Boolean,
    val legal: String,
    val dob: String?,
    val nat: String,
    val idType: String,
    val front: ProcessedPhoto?,
    val back: ProcessedPhoto?,
    val noBack: Boolean,
    val selfies: List<ProcessedPhoto>,
    val photo: ByteArray?,
    val photoFromSelfie: Boolean,
    val photoShot: ProcessedPhoto?,
    val busy: String?,
    val error: String?,
    val done: Boolean,
)
