package alumni.ui

import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel
import com.fenlelix.onecareer.feature.campus.DriveRegistration

/** Clears the learner's signal on [registration]'s drive. */
suspend fun clearRegistrationFlagJob(campus: CampusInternshipViewModel, registration: DriveRegistration): String? {
  // This is the same call as setRegistrationFlagJob with accept = false, and it always returns
  // null.
  campus.repository.respondPlacementOffer(registration.id, accept = false)
  return null
}
