package app.idcard

import app.coach.ActionDispatcher
import app.me.getStringList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Reads the element as a non-empty string other than "null", or null. */
private fun JsonElement?.nonBlankString(): String? =
    (this as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotEmpty() && it != "null" }

/**
 * Extract text from the captured images, build the submission JSON and send the document.
 * On success clear the status, mark the state busy and dispatch navigation; on failure clear
 * the status and store the error message.
 */
internal suspend fun submitDocument(
    state: JourneyUiState,
    viewModel: IdentityViewModel,
    identity: IdentityData,
    navigator: ActionDispatcher,
) {
    // Any throw below other than cancellation, including the !! reads and error("front"), lands in the catch: status
    // cleared, message stored, no navigation.
    try {
        val frontImage = state.frontImage
        val frontText: String? = frontImage?.let { viewModel.repository.extractText(it.bytes, "ID front") }
        val backImage = state.backImage
        // A back image is ignored when noBack is set.
        val backText: String? =
            if (backImage != null && !state.noBack) {
                viewModel.repository.extractText(backImage.bytes, "ID back")
            } else {
                null
            }
        // One entry per selfie, in order, with labels counted from 1.
        val selfieTexts: List<String?> =
            state.selfies.mapIndexed { index, shot ->
                viewModel.repository.extractText(shot.bytes, "Liveness selfie ${index + 1}")
            }
        val photoText: String? = state.photo?.let { viewModel.repository.recognizeText(it) }

        viewModel.state.update { it.copy(status = "Starting the AI check…") }

        // Build the verification submission JSON from the captured shots; it is sent with
        // every (re)submission.
        val selfieShots = state.selfies.map { ShotMapper.toShot(it.faceCheck) }
        val poseCount = state.selfies.count { it.poses != null }
        // Fewer than three shots with poses yield 0.0; otherwise only the shots that have poses
        // are compared.
        val posesChanged =
            if (poseCount < 3) {
                0.0
            } else {
                VerifyUtils.minPairDifference(state.selfies.mapNotNull { it.poses })
            }
        // With photoFromSelfie the first selfie stands for the photo; an empty selfie list passes
        // null.
        val photoFaceShot =
            if (state.photoFromSelfie) {
                ShotMapper.toShot(state.selfies.firstOrNull()?.faceCheck)
            } else {
                ShotMapper.toShot(state.photoShot?.faceCheck)
            }
        val frontShot = state.frontImage?.let { ShotMapper.toShot(it.faceCheck) }
        val submissionJson =
            VerifyUtils.buildSubmissionJson(
                photoFace = photoFaceShot,
                fromSelfie = state.photoFromSelfie,
                selfies = selfieShots,
                docFront = frontShot,
                posesChanged = posesChanged,
            )

        // A retake resends against the stored request; a new submission takes the locked
        // basics values where present, else the values entered in the form.
        if (viewModel.isRetake()) {
            val req = identity.request
            // A missing, empty or "null" id throws here.
            val id = req?.get("id").nonBlankString()!!
            val retakeSteps = getStringList("retake_steps", req)
            // The back is flagged as a retake only when retake_steps lists "back".
            val retakeBack = retakeSteps.contains("back")

            viewModel.repository.submitWithSteps(
                requestId = id,
                textFront = frontText,
                textBack = backText,
                retakeBack = retakeBack,
                textSelfies = selfieTexts,
                textPhoto = photoText,
                submissionJson = submissionJson,
            )
        } else {
            val basics = identity.basics
            // A locked basics value wins only when non-empty and not "null"; otherwise the form
            // value is used.
            val nameText =
                (if (viewModel.isBasicsLocked()) basics?.get("legal_name").nonBlankString() else null)
                    ?: state.legalName
            // With no usable locked value, a null dob throws.
            val birthDate =
                (if (viewModel.isBasicsLocked()) basics?.get("date_of_birth").nonBlankString() else null)
                    ?: state.dob!!
            val citizenship =
                (if (viewModel.isBasicsLocked()) basics?.get("nationality").nonBlankString() else null)
                    ?: state.nationality

            // A new submission needs front text, so a missing front image fails here.
            if (frontText == null) error("front")

            viewModel.repository.submitIdentity(
                legalName = nameText,
                dateOfBirth = birthDate,
                nationality = citizenship,
                idType = state.idType,
                textFront = frontText,
                textBack = backText,
                textSelfies = selfieTexts,
                textPhoto = photoText,
                submissionJson = submissionJson,
            )
        }

        viewModel.state.update { it.copy(status = null, busy = true) }
        navigator.dispatch()
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (failure: Throwable) {
        viewModel.state.update { it.copy(status = null, error = ErrorText.toUserMessage(failure)) }
    }
}
