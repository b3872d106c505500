/*
 * Callback bound to one QuizViewModel whose invoke runs one of two view model calls, picked by the
 * kind fixed at construction, and returns Unit; any nonzero kind, 1 or -1 alike, takes the second
 * call.
 */
package app.certify.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final QuizViewModel viewModel;
    public final int kind;  // 0 = refresh(), otherwise setEvaluating(false)

    public ViewModelAction(QuizViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            viewModel.refresh();
        } else {
            viewModel.setEvaluating(false);
        }
        return Unit.INSTANCE;
    }
}
