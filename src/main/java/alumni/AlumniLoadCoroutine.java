/*
 * Coroutine body that sets a default filter from a list. It runs only when the list has a first
 * entry and the selection read from authState is still null, and then passes that entry's s field
 * as a string to the view model's setFilter. create copies the captured list, view model and state
 * into a fresh instance for the given continuation. invoke builds one that way and runs
 * invokeSuspend at once, returning app.util.coroutine.B_2.a.
 */
package alumni;

import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel;

import java.util.List;

public final class AlumniLoadCoroutine extends w8.i_2 implements F8.n_2 {
    public final List list;
    public final AlumniCampusViewModel alumniState;
    public final L0.b0_2 authState;

    public AlumniLoadCoroutine(List list, AlumniCampusViewModel alumniCampusViewModel, L0.b0_2 mutableState, u8.c_2 continuation) {
        super(2, continuation);
        this.list = list;
        this.alumniState = alumniCampusViewModel;
        this.authState = mutableState;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 continuation) {
        AlumniCampusViewModel owner = this.alumniState;
        L0.b0_2 state = this.authState;
        return new AlumniLoadCoroutine(this.list, owner, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AlumniLoadCoroutine coroutine = (AlumniLoadCoroutine) create((Z9.B_2) obj, (u8.c_2) obj2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Applies the first entry of the list when nothing has been selected yet.
    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 coroutineSingletons = v8.a_2.COROUTINE_SUSPENDED;
        H4.F6_2.b(obj);
        q8.l_2 first = (q8.l_2) r8.m_2.K(this.list);
        // The state value is cast to LetterBody, so authState must hold a LetterBody or the cast
        // throws; a missing first entry or an existing selection leaves the filter as it is.
        if (first != null && ((LetterBody) authState.getValue()).selection == null) {
            String str = (String) first.s;
            alumniState.setFilter(str);
        }
        return app.util.coroutine.B_2.a;
    }
}
