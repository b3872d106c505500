/*
 * Scrolls to the last caption; an empty list does nothing.
 */
package app.meet

internal class ScrollToLastItem(
    private val state: MeetUiState,
    private val listState: FocusHolder,
) {

    internal suspend fun run() {
        if (state.captions.isNotEmpty()) listState.scrollTo(state.captions.size - 1)
    }
}
