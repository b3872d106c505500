package app.ui;

import app.functional.ValueProvider;
import kotlin.Unit;

/**
 * Sets the loading flag of a {@link ProgressViewModel}: kinds 0 and 1 set it,
 * every other kind clears it.
 */
public final class FlagSetterLambda implements ValueProvider {

    public final int kind;

    public final ProgressViewModel viewModel;

    public FlagSetterLambda(final ProgressViewModel viewModel,
                            final int kind) {
        super();
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object provide() {
        switch (kind) {
            // setLoading(bool=true)
            case 0:
            // Kind 0 falls through to this case. Any other value, negatives included, goes to
            // default and clears the flag.
            case 1:
                viewModel.setLoading(true);
                return Unit.INSTANCE;
            default:
                viewModel.setLoading(false);
                return Unit.INSTANCE;
        }
    }
}
