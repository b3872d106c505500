package alumni.ui

import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel
import com.fenlelix.onecareer.feature.campus.DriveRegistration

/** Sets the learner's signal on [registration]'s drive. */
suspend fun setRegistrationFlagJob(campus: CampusInternshipViewModel, registration: DriveRegistration): String? {
  // This passes accept = true, and clearRegistrationFlagJob passes false for the same id.
  campus.repository.respondPlacementOffer(registration.id, accept = true)
  return null
}
