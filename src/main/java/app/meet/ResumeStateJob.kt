/*
 * A suspend lambda that ignores its scope and only calls resetBanner on the view model.
 */
package app.meet

import kotlinx.coroutines.CoroutineScope

class ResumeStateJob(val owner: MeetViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.resetBanner()
    }

}
