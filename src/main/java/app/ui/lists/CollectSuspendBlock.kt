package app.ui.lists

import H0.W2_2

/** Suspend body that hands [downstream] to [mapped]. */
class CollectSuspendBlock(
    @JvmField val mapped: W2_2,
    @JvmField val downstream: o0.i_2,
) : suspend (Z9.B_2) -> Unit {
    /**
     * scope is not used; every call passes the same downstream to mapped.a.
     */
    override suspend fun invoke(scope: Z9.B_2) {
        mapped.a(downstream)
    }
}
