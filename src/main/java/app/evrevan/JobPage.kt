/*
 * Pairs a job with its attachable picks; a failed pick fetch leaves that list empty.
 */
package app.evrevan

data class JobPage(
    val job: JobDetail,
    val resumes: List<Pick>,
    val letters: List<Pick>,
)
