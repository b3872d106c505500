/*
 * Asks the view model's repository to move the given item's stage, passing the label and secondary
 * text unchanged.
 */
package app.hiring

private class SyncJob(
private val service: StageMoveViewModel,
private val label: String,
private val secondary: String,
) {
internal suspend fun run(item: StageItem){
	var kind = service
	var repository = kind.repository
	var outcomeLabel = label
	var progressObserved = secondary
	repository.moveStage(item.id, outcomeLabel, progressObserved)
}
}
