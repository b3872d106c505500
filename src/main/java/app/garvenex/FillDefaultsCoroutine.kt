/*
 * Prefills the job title and company fields from stored job info when a job id is given, without
 * overwriting anything the user has already typed.
 */
package app.garvenex

import androidx.compose.runtime.MutableState
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore

private suspend fun fillDefaultsCoroutine(jobId: String?, repository: CoverLetterStore, jobTitleState: MutableState<String>, companyState: MutableState<String>) {
    if (jobId == null) return
    val jobInfo = repository.loadJobInfo(jobId)
    if (jobInfo != null) {
        val title = jobInfo.first
        val company = jobInfo.second
        if (jobTitleState.value.isBlank()) jobTitleState.value = title
        if (companyState.value.isBlank()) companyState.value = (company)
    }
}
