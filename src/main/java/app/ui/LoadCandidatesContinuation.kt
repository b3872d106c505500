package app.ui

// Suspending call that loads data for the view model's stored id.
class LoadCandidatesContinuation(@JvmField val viewModel: OrgCompareViewModel) : suspend () -> Any?{
    override suspend operator fun invoke(): Any? {
        // orgId is read on each call, not captured when this object is constructed.
        return this.viewModel.owner.getMyInterviews(this.viewModel.orgId)
    }
}
