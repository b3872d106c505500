/*
 * A bound, zero-argument property reference. get reads a field from the bound receiver, and kind
 * chooses which field. getter and getDelegate go through the full reflected property, which is
 * built by Reflection.property0.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.PropertyReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KCallable
import kotlin.reflect.KProperty0

/** Bound property reference whose read is selected by [kind]. */
class ReflectedPropertyAdapter(
    bits: Int,
    @JvmField val kind: Int,
    receiver: Class<*>,
    impl: Any?,
    name: String,
    signature: String
) : PropertyReference(impl, receiver, name, signature, bits), KProperty0<Any?> {

    override val getter: KProperty0.Getter<Any?>
        get() = (reflected as KProperty0<Any?>).getter

    override fun getDelegate(): Any? = (reflected as KProperty0<Any?>).getDelegate()

    /**
     * Called by the inherited reflected lookup that getter and getDelegate depend on.
     */
    override fun computeReflected(): KCallable<*> = Reflection.property0(this)

    override fun invoke(): Any? = get()

    public override operator fun get(): Any? =
            when (kind) {
                // The constructor passes impl to PropertyReference as the bound receiver and the
                // Class argument as the owner. So receiver here is impl, not the Class. Any kind
                // of 10 or more reads the layout direction.
                0 -> (receiver as MutableState<*>).value
                1 -> (receiver as la.D_2).c
                2 -> (receiver as la.E_2).a
                3 -> (receiver as la.E_2).b
                4 -> (receiver as la.E_2).d
                5 -> (receiver as la.D_2).b
                6 -> (receiver as la.F_2).b
                7 -> (receiver as la.F_2).c
                8 -> (receiver as la.F_2).d
                9 -> (receiver as la.E_2).e
                else -> (receiver as x1.s_2).getLayoutDirection_2()
            }
}
