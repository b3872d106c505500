/*
 * Defines a suspend block that asks an AppDetailLoader to reload. invoke creates a fresh copy
 * bound to the new completion and runs its body once. The body passes the incoming value to
 * F6_2.b, then calls reload and returns B_2.a directly.
 */
package feature.applications.ui;

import H4.F6_2;

public final class RefreshCoroutine extends w8.i_2 implements F8.n_2 {
    public final AppDetailLoader $vm;

    public RefreshCoroutine(AppDetailLoader appDetailLoader, u8.c_2 completion) {
        super(2, completion);
        this.$vm = appDetailLoader;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 completion) {
        return new RefreshCoroutine(this.$vm, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RefreshCoroutine job = (RefreshCoroutine) create((Z9.B_2) obj, (u8.c_2) obj2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 suspended = v8.a_2.COROUTINE_SUSPENDED;
        F6_2.b(obj);
        // reload takes no continuation, so the body finishes in a single pass.
        this.$vm.reload();
        return app.util.coroutine.B_2.a;
    }
}
