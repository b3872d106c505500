/*
 * Wraps one call to ReviewWriteLoader.load as a two-parameter suspendable block. create copies the
 * captured scope, the company type state, the write-anonymously state and the repository into a
 * fresh instance with the new completion. invoke does that and runs the body straight away.
 * invokeSuspend calls load once and always returns B_2.a.
 */
package app.review;

import app.forms.ReviewWriteLoader;

import H4.F6_2;

public final class SaveCompanyCoroutine extends w8.i_2 implements F8.n_2 {
    public final ea.c_2 $scope;
    public final L0.b0_2 $companyType$delegate;
    public final ReviewRepository $repository;
    public final L0.b0_2 $writeAnonymously$delegate;

    public SaveCompanyCoroutine(ea.c_2 scope, L0.b0_2 companyTypeState, ReviewRepository repository,
            L0.b0_2 writeAnonymouslyState, u8.c_2 completion) {
        super(2, completion);
        this.$scope = scope;
        this.$companyType$delegate = companyTypeState;
        this.$repository = repository;
        this.$writeAnonymously$delegate = writeAnonymouslyState;
    }

    @Override
    public final u8.c_2 create(Object value, u8.c_2 completion) {
        ReviewRepository repository = this.$repository;
        return new SaveCompanyCoroutine(this.$scope, this.$companyType$delegate, repository,
                this.$writeAnonymously$delegate, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create ignores its first argument, so p1 has no effect; only the completion cast from p2
        // is carried over.
        SaveCompanyCoroutine coroutine = (SaveCompanyCoroutine) this.create(p1, (u8.c_2) p2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        v8.a_2 suspended = v8.a_2.COROUTINE_SUSPENDED;
        F6_2.b(result);
        ReviewRepository repository = this.$repository;
        // The four captured values go to load in constructor order, scope first and the
        // write-anonymously state last.
        ReviewWriteLoader.load(this.$scope, this.$companyType$delegate, repository, this.$writeAnonymously$delegate);
        return app.util.coroutine.B_2.a;
    }
}
