/*
 * Suspend helper fetching application detail for appName from repository.
 */
package app.ui

private suspend fun ApplicationDetailViewModel.loadSecondary() =
    repository.getApplicationDetail(appName)
