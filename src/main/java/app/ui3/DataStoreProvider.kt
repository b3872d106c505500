package app.ui3

import android.content.Context

object DataStoreProvider {
    /**
     * Creates the shared instance's initialization future once, under the instance's lock, and
     * returns it transformed by a step bound to [context].
     */
    fun getDataStore(context: Context): G.b_2 {
        val instance = Q.d_2.g
        val initialization: L1.l_2 = synchronized(instance.a) {
            // Built only on the first call. Later callers reuse the stored future, so their
            // context never reaches this step.
            instance.b ?: n4.g5_2.a(A.g_2(instance, 7, B.v_2(context))).also { instance.b = it }
        }
        val configure = M2.r_2(context, 1)
        val mapper = B.C_2(14, configure)
        val executor = app.analytics.F3_2.a()
        return G.k_2.f(initialization, A.f_2(18, mapper), executor)
    }
}
