/*
 * Exposes ViewParent.getParent as a one-argument function reference shared through INSTANCE.
 */
package viewparent

import android.view.ViewParent
import kotlin.jvm.internal.FunctionReferenceImpl

class ViewParentGetParent(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * The cast makes a null argument or one that is not a ViewParent throw.
     */
    override fun invoke(p1: Any?): Any? = (p1 as ViewParent).parent

    companion object {
        @JvmField
        val INSTANCE = ViewParentGetParent(
            /* arity = */ 1,
            /* owner = */ ViewParent::class.java,
            /* name = */ "getParent",
            /* signature = */ "getParent()Landroid/view/ViewParent;",
            /* flags = */ 0,
        )
    }
}
