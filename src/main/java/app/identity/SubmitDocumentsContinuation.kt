/*
 * Uploads the captured identity images, builds an analysis payload from the selfies' metadata and
 * embeddings, then either starts a new verification or sends a retake for the existing one. The
 * uploads run one after another, and the ids they return feed the final repository call. State
 * changes go through compare-and-set loops: a progress hint first, then success or a user-facing
 * error. The click action runs only after the repository call returns.
 */
package app.identity

import app.coverletter.ui.LetterClickAction
import app.json.doubleArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

private suspend fun submitDocuments(
    viewModel: IdentityViewModel,
    wizard: WizardUi,
    identityState: IdentityState,
    action: LetterClickAction,
) {
    val repository = viewModel.repository
    val selfies = wizard.selfies
    try {
        val frontUpload = wizard.frontImage
        val uploadedFrontId = frontUpload
            ?.let { repository.uploadImage("ID front", it.jpeg) }
        // The back image is uploaded only when the wizard did not mark it as skipped; otherwise
        // its id stays null.
        val uploadedBackId = wizard.backImage
            .takeIf { !wizard.backSkipped }
            ?.let { repository.uploadImage("ID back", it.jpeg) }

        val livenessIds = ArrayList<String>(selfies.size)
        for (selfie in selfies) {
            // The label number comes from the list size before adding, so three selfies are
            // labelled 1, 2 and 3.
            livenessIds.add(repository.uploadImage("Liveness selfie ${livenessIds.size + 1}", selfie.jpeg))
        }

        val cardPhotoId = wizard.selfie
            ?.let { repository.uploadIdCard(it) }

        // Retries until no other writer changed the state between reading and writing it, so only
        // the hint field is replaced.
        while (true) {
            val current = viewModel.state.value
            val next = current.copy(hint = "Starting the AI check\u2026")
            if (viewModel.state.compareAndSet(current, next)) break
        }

        val shots = selfies.map { Shot.from(it.metadata) }
        // Fewer than three embeddings give no motion score.
        val embeddings = selfies
            .mapNotNull { it.embedding }
            .takeIf { it.size >= 3 }
        // With only two usable embeddings the list becomes null and the score falls back to 0.0.
        val pairwiseDistance = embeddings
            ?.let(SelfieAnalysis::minPairDistance)
            ?: 0.0
        // When the portrait comes from the selfie, the first selfie's metadata serves as the face
        // shot; with no selfies it is null.
        val representativeImage = if (wizard.portraitFromSelfie) {
            selfies.firstOrNull()?.metadata
        } else {
            wizard.portrait?.metadata
        }

        val analysis = SelfieAnalysis.buildVerificationPayload(
            faceShot = Shot.from(representativeImage),
            identityMismatch = wizard.portraitFromSelfie,
            idPhotoShots = shots,
            idCardShot = frontUpload?.let { Shot.from(it.metadata) },
            livenessMotionScore = pairwiseDistance,
        )

        if (!viewModel.isRetake()) {
            val drafted = identityState.basics
            // When locked, a non-empty drafted value other than the text null is used, and
            // otherwise the wizard's entry is used; the next two fields follow the same rule.
            val legalName = viewModel.isLocked()
                .takeIf { it }
                ?.let {
                    (drafted?.get("legal_name") as? JsonPrimitive)
                        ?.contentOrNull
                        ?.takeIf { it.isNotEmpty() && it != "null" }
                }
                ?: wizard.legalName
            val dateOfBirth = viewModel.isLocked()
                .takeIf { it }
                ?.let {
                    (drafted?.get("date_of_birth") as? JsonPrimitive)
                        ?.contentOrNull
                        ?.takeIf { it.isNotEmpty() && it != "null" }
                }
                ?: wizard.dateOfBirth!!
            val nationality = viewModel.isLocked()
                .takeIf { it }
                ?.let {
                    (drafted?.get("nationality") as? JsonPrimitive)
                        ?.contentOrNull
                        ?.takeIf { it.isNotEmpty() && it != "null" }
                }
                ?: wizard.nationality
            repository.startVerification(
                legalName = legalName,
                dateOfBirth = dateOfBirth,
                nationality = nationality,
                idDocumentType = wizard.documentType,
                idFrontImageId = checkNotNull(uploadedFrontId) { "front" },
                idBackImageId = uploadedBackId,
                livenessImageIds = livenessIds,
                idCardImageId = cardPhotoId,
                analysis = analysis,
            )
        } else {
            val data = identityState.verification
            repository.retakeCapture(
                verificationId = (data?.get("id") as? JsonPrimitive)
                    ?.contentOrNull
                    ?.takeIf { it.isNotEmpty() && it != "null" }!!,
                idFrontImageId = uploadedFrontId,
                idBackImageId = uploadedBackId,
                captureBack = doubleArray("retake_steps", data).contains("back"),
                livenessImageIds = livenessIds,
                idCardImageId = cardPhotoId,
                analysis = analysis,
            )
        }

        while (true) {
            val current = viewModel.state.value
            if (viewModel.state.compareAndSet(
                    current,
                    current.copy(hint = null, submitted = true),
                )
            ) {
                break
            }
        }
        action.perform()
    } catch (error: Throwable) {
        // The hint is cleared here too, so a failure does not leave the progress text showing.
        while (true) {
            val current = viewModel.state.value
            if (viewModel.state.compareAndSet(
                    current,
                    current.copy(
                        hint = null,
                        error = IdentityRepository.userMessage(error),
                    ),
                )
            ) {
                break
            }
        }
    }
}
