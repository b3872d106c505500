package app.velvidor

import f0.x_2
import k9.A_2

/** Scrolls the list to the request with the given id, if it is present. */
internal class RemoveItemSuspend(
	private val store: LabelStore,
	private val listState: x_2,
	private val id: String,
) : suspend (A_2) -> Unit {
	override suspend fun invoke(scope: A_2) {
		val index = store.requests.indexOfFirst { it.id == id }
		// An absent id gives -1, so nothing scrolls.
		if (index >= 0) {
			// The list position is one past the request's index, e.g. 0 scrolls to 1.
			x_2.f(listState, index + 1)
		}
	}
}
