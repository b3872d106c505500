package alumni.ui

import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel
import com.fenlelix.onecareer.feature.campus.Drive

/** Signs the learner up for [drive]. */
suspend fun registerForDriveJob(campus: CampusInternshipViewModel, drive: Drive): String =
  if (campus.repository.registerForDrive(drive.id)) {
    "Registered (dream offer)."
  } else {
    "Registered for the drive."
  }
