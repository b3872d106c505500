/*
 * A suspend lambda that ignores its scope and calls the peer manager's lookup with the stored
 * lang.
 */
package app.meet

import kotlinx.coroutines.CoroutineScope

class SuspendingLookup(val owner: PeerManager, val lang: String) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.lookup(lang)
    }

}
