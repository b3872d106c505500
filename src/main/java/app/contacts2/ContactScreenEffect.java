/*
 * Runs as a coroutine body that hands a new RefreshContactsCoroutine to C_2.C on the stored scope
 * and returns at once. It carries a p9.c_2 scope, the repository and four j0_2 states. create
 * copies all six into a fresh instance bound to the new completion, and invoke chains create and
 * then invokeSuspend.
 */
package app.contacts2;

import A0.j0_2;

import B7.D_2;

import k9.A_2;

import k9.C_2;

import com.fenlelix.onecareer.feature.contacts.ContactsRepository;

/**
 * Launches {@link RefreshContactsCoroutine} in the given scope.
 */
public final class ContactScreenEffect extends H7.j implements Q7.n_2 {

    public final j0_2 companyState;

    public final p9.c_2 scope;

    public final j0_2 nameState;

    public final ContactsRepository repository;  // ContactsRepository

    public final j0_2 notesState;

    public final j0_2 titleState;

    public ContactScreenEffect(
        p9.c_2 scope,
        ContactsRepository repository,
        j0_2 nameState,
        j0_2 titleState,
        j0_2 companyState,
        j0_2 notesState,
        F7.c_2 $completion
    ) {
        super(2, $completion);
        this.scope = scope;
        this.repository = repository;
        this.nameState = nameState;
        this.titleState = titleState;
        this.companyState = companyState;
        this.notesState = notesState;
    }

    @Override
    public F7.c_2 create(Object value, F7.c_2 completion) {
        ContactScreenEffect effect = new ContactScreenEffect(
            this.scope,
            this.repository,
            this.nameState,
            this.titleState,
            this.companyState,
            this.notesState,
            completion
        );
        return effect;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // The first argument must be an A_2 and the second an F7.c_2, or the casts throw
        // ClassCastException; invokeSuspend then starts with D_2.a as its resume value.
        return ((ContactScreenEffect) create((A_2) scope, (F7.c_2) completion)).invokeSuspend(D_2.a);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        G7.a_2 suspended = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b($result);
        p9.c_2 coroutineScope = this.scope;
        // Passes null for both middle arguments and 3 as the last. The new coroutine gets the
        // repository and the four states in name, title, company, notes order, with null as its
        // completion.
        C_2.C(
            coroutineScope,
            null,
            null,
            new RefreshContactsCoroutine(
                this.repository,
                this.nameState,
                this.titleState,
                this.companyState,
                this.notesState,
                null
            ),
            3
        );
        // Returns D_2.a straight away without suspending, whatever the started coroutine later
        // does.
        return D_2.a;
    }
}
