package alumni.ui

import com.fenlelix.onecareer.feature.campus.AlumniEligible

/** Opts out of the eligible org's alumni directory, clearing batch, branch and flags. */
internal fun optOutOfAlumni(eligible: AlumniEligible): suspend (AlumniApi) -> Unit = { api ->
  api.updateAlumniOptIn(eligible.orgId, false, null, null, false, false, false)
}
