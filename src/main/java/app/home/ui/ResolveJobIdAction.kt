package app.home.ui

/**
 * Resolves [owner]'s job id against the given search and hands the result to [onResult].
 */
fun resolveJobIdAction(
    owner: JobPageLoader,
    query: String,
    sort: String,
    level: String,
    tags: Set<String>,
    onResult: (String) -> Unit,
): suspend () -> Unit = {
    val id = owner.repository.resolveJobId(owner.jobId, query, sort, level, tags)
    onResult(id)
}
