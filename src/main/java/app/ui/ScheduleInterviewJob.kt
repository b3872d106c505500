/*
 * Schedules an interview for the candidate row through the repository, passing sender kind and
 * message.
 */
package app.ui

private suspend fun scheduleInterviewJob(
	service: PipelineViewModel,
	senderKind: String,
	message: String,
	row: CandidateRow,
) {
	service.repository.scheduleInterview(
		recordsPkId = row.id,
		senderKind = senderKind,
		message = message
	)
}
