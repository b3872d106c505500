/*
 * Function reference to ViewParent.getParent, usable wherever a (ViewParent) -> ViewParent? is
 * expected, with one shared INSTANCE. invoke returns null for a parent that has no parent of its
 * own.
 */
package ui.viewparent

import android.view.ViewParent
import kotlin.jvm.internal.FunctionReferenceImpl

public class ParentGetter(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<ViewParent, ViewParent?> {
    override fun invoke(p: ViewParent): ViewParent? {
        return p.parent
    }

    public companion object {
        public val INSTANCE: ParentGetter =
            ParentGetter(1, ViewParent::class.java, "getParent", "getParent()Landroid/view/ViewParent;", 0)
    }
}
