package alumni.ui

import com.fenlelix.onecareer.feature.campus.AlumniEligible

/** Opts in to the eligible org's alumni directory with the given batch, branch and flags. */
internal fun updateAlumniEligibility(
  eligible: AlumniEligible,
  batch: Int?,
  branch: String?,
  consented: Boolean,
  showEmployer: Boolean,
  shareEmail: Boolean,
): suspend (AlumniApi) -> Unit = { api ->
  api.updateAlumniOptIn(eligible.orgId, true, batch, branch, consented, showEmployer, shareEmail)
}
