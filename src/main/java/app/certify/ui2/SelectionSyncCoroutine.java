/*
 * Runs as a coroutine body. invoke builds a fresh copy through create and runs its invokeSuspend
 * at once. That step compares the stored text with the term in the CatalogUi held by the $search
 * state and calls the view model only on a mismatch.
 */
package app.certify.ui2;

// Pushes a new search text to the view model when it differs from the current term.
public final class SelectionSyncCoroutine extends w8.i_2 implements F8.n_2 {
    public final L0.b0_2 $search;
    public final String $text;
    public final CertViewModel $viewModel;

    public SelectionSyncCoroutine(String str, CertViewModel certViewModel, L0.b0_2 mutableState, u8.c_2 continuation) {
        super(2, continuation);
        this.$text = str;
        this.$viewModel = certViewModel;
        this.$search = mutableState;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 continuation) {
        // create copies the three captured values into a new instance, so each run starts from the
        // same inputs.
        return new SelectionSyncCoroutine(this.$text, this.$viewModel, this.$search, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectionSyncCoroutine selectionSyncCoroutine = (SelectionSyncCoroutine) create((Z9.B_2) obj, (u8.c_2) obj2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        // invoke ignores invokeSuspend's return value and always returns app.util.coroutine.B_2.a.
        selectionSyncCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 coroutineSingletons = v8.a_2.COROUTINE_SUSPENDED;
        H4.F6_2.b(obj);
        String str = this.$text;
        // A null text does nothing. With text "java" and term "java" no call is made, while term
        // "jav" leads to setSearchText("java").
        if (str != null && !str.equals(((CatalogUi) this.$search.getValue()).term)) {
            this.$viewModel.setSearchText(str);
        }
        return app.util.coroutine.B_2.a;
    }
}
