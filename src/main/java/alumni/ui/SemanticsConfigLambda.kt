/*
 * Passes its argument, cast to s1.k_2, to s1.u_2.d and returns Unit.
 */
package alumni.ui

object SemanticsConfigLambda : (Any?) -> Any? {
    override fun invoke(portalScope: Any?): Any? {
        s1.u_2.d(portalScope as s1.k_2)
        return Unit
    }

}
