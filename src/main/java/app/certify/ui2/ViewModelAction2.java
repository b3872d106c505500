/*
 * Runs one CertViewModel operation, chosen by variant, when e() is called. Variants 0 and 1 both
 * call clearSearch, and variant 2 clears the filter by passing null to setFilter. Any other value
 * calls refresh with true.
 */
package app.certify.ui2;

public final class ViewModelAction2 implements F8.a_2 {
    public final int variant;
    public final CertViewModel viewModel;

    public ViewModelAction2(CertViewModel certViewModel, int i) {
        this.variant = i;
        this.viewModel = certViewModel;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                this.viewModel.clearSearch();
                return app.util.coroutine.B_2.a;
            case 1:
                this.viewModel.clearSearch();
                return app.util.coroutine.B_2.a;
            case 2:
                this.viewModel.setFilter(null);
                return app.util.coroutine.B_2.a;
            default:
                this.viewModel.refresh(true);
                return app.util.coroutine.B_2.a;
        }
    }
}
