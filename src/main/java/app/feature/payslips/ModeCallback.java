/*
 * Runs one of two actions on a string value. Both build a task from repository, state,
 * secondState, value and target and hand it with scope to Z9.D_2.B. kind 0, set by the first
 * constructor, writes value into state and then builds SharingViewModel. kind 1, set by the second
 * constructor, leaves state unchanged and builds ChipComposables. Apart from the kind each fixes,
 * the two constructors differ only in parameter order.
 */
package app.feature.payslips;

import H0.k6_2;

public final class ModeCallback implements F8.a_2 {
    public final DocumentRepository target;
    public final ea.c_2 scope;

    public final String value;
    public final L0.b0_2 state;
    public final k6_2 repository;


    public final L0.b0_2 secondState;
    public final int kind;

    public ModeCallback(String value, ea.c_2 scope, L0.b0_2 state, DocumentRepository target, L0.b0_2 secondState, k6_2 repository) {
        this.kind = 0;
        this.value = value;
        this.scope = scope;
        this.state = state;
        this.target = target;
        this.secondState = secondState;
        this.repository = repository;
    }

    public ModeCallback(ea.c_2 scope, k6_2 repository, String value, L0.b0_2 state, DocumentRepository target, L0.b0_2 secondState) {
        this.kind = 1;
        this.scope = scope;
        this.repository = repository;
        this.value = value;
        this.state = state;
        this.target = target;
        this.secondState = secondState;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0:
                {
                    L0.b0_2 stateHolder = state;
                    String text = value;
                    // The write happens before the task is built, so state already holds text when
                    // SharingViewModel receives that same state object.
                    stateHolder.setValue(text);
                    k6_2 host = repository;
                    DocumentRepository documentRepo = target;
                    L0.b0_2 sameState = state;
                    L0.b0_2 second = secondState;
                    // Arguments go in the order host, state, secondState, text, null, target, the
                    // same order ChipComposables receives in kind 1.
                    SharingViewModel sharing = new SharingViewModel(host, sameState, second, text, null, documentRepo);
                    Z9.D_2.B(scope, null, null, sharing, 3);
                    return app.util.coroutine.B_2.a;
                }
            default:
                {
                    String text = value;
                    L0.b0_2 second = secondState;
                    k6_2 host = repository;
                    L0.b0_2 stateHolder = state;
                    DocumentRepository documentRepo = target;
                    // Unlike kind 0, state is passed without first being set to value.
                    ChipComposables chips = new ChipComposables(host, stateHolder, second, text, null, documentRepo);
                    Z9.D_2.B(scope, null, null, chips, 3);
                    return app.util.coroutine.B_2.a;
                }
        }
    }
}
