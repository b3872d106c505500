package app.idcard

import app.capture.CapturedImage

/**
 * UI state for the ID-verification wizard.
 */
data class WizardUi(
    val me: AssessOverview,
    val step: Int,
    val consent: Boolean,
    val legal: String,
    val dob: String?,
    val nat: String,
    val idType: String,
    val front: CapturedImage?,
    val back: CapturedImage?,
    val noBack: Boolean,
    val selfies: List<CapturedImage>,
    val photo: ByteArray?,
    val photoFromSelfie: Boolean,
    val photoShot: CapturedImage?,
    val busy: String?,
    val error: String?,
    val done: Boolean,
)
