/*
 * Builds a view model from the stored session and status. Kind 0 gives a PortalViewModel over a
 * JobRepository, and any other kind gives a CoverLetterViewModel over an OrgApi. The argument p is
 * ignored.
 */
package app.ui

import app.data.remote.AppContainer

class ViewModelFactoryLambda(
    val clientProvider: AppContainer,
    val session: InviteOptions,
    val status: String,
    val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(p: Any): Any = when (kind) {
        0 -> PortalViewModel(JobRepository(clientProvider.getPracticeRepository()), session, status)
        else -> CoverLetterViewModel(OrgApi(clientProvider.getPracticeRepository()), session.id, status)
    }
}
