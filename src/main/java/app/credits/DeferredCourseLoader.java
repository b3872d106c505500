/*
 * Supplies the owner's credits summary on demand: e() reads owner.repository and owner.userId at
 * each call and passes true to getCreditsSummary when mode is 0, false otherwise.
 */
package app.credits;

import Q7.a_2;

public final class DeferredCourseLoader implements a_2 {
    public final int mode;
    public final BillingViewModel owner;

    public DeferredCourseLoader(BillingViewModel owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object e() {
        switch (mode) {
            case 0: {
                BillingViewModel viewModel = owner;
                return viewModel.repository.getCreditsSummary(viewModel.userId, true);
            }
            // Every mode except 0, negatives included, takes this false branch.
            default: {
                BillingViewModel viewModel = owner;
                return viewModel.repository.getCreditsSummary(viewModel.userId, false);
            }
        }
    }
}
