/*
 * Supplies the cleanup for a Compose disposable effect: dispose() picks one of six teardown paths
 * by caseIndex and casts owner, target and observer to the types that path needs. The slots must
 * match the chosen case, or dispose fails with a ClassCastException.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import app.main.ActivityCallback
import kotlin.jvm.internal.Ref

/**
 * Disposable effect result whose cleanup is selected by [caseIndex].
 *
 * @property owner First object the cleanup works on.
 * @property target Second object the cleanup works on.
 * @property observer Third object the cleanup works on.
 */
class DisposableAdapter(
        @JvmField val caseIndex: Int,
        @JvmField val owner: Any?,
        @JvmField val target: Any?,
        @JvmField val observer: Any?
    ) : DisposableEffectResult {

    /**
     * Puts the observer in owner and the lifecycle owner in target, which is the order case 1
     * reads them back in.
     */
    constructor(lifecycleOwner: LifecycleOwner, lifecycleObserver: R2.d_2, effectResult: Ref.ObjectRef<*>) :
        this(1, lifecycleObserver, lifecycleOwner, effectResult)

    override fun dispose() {
        when(caseIndex) {
            0 -> {
                val fn = owner as Function0<*>
                fn()
                val owner = target as LifecycleOwner
                owner.lifecycle.removeObserver(observer as LifecycleObserverAdapter)
            }
            1 -> {
                // The observer is removed first. Then a() runs on whatever the ref holds at
                // dispose time, and a null element skips that call.
                val lifecycleOwner = target as LifecycleOwner
                lifecycleOwner.lifecycle.removeObserver(owner as R2.d_2)
                ((observer as Ref.ObjectRef<*>).element as R2.f_2?)?.a()
            }
            2 -> {
                val map = target as U0.g_2
                val providedValueList = owner as U0.f_2
                // Saved states are written back only when flag b is set. An empty result removes
                // the key instead of storing an empty entry, and observer is dropped from map.b
                // either way.
                if (providedValueList.b) {
                    val savedStates = providedValueList.c.d()
                    if (savedStates.isEmpty()) {
                        map.a.remove(providedValueList.a)
                    } else {
                        map.a[providedValueList.a] = savedStates
                    }
                }
                map.b.remove(observer)
            }
            3 -> {
                val cache: W2.O_2 = owner as X2.n_2
                cache.b().b(target as W2.k_2)
                (observer as V0.s_2<Any?>).remove(target)
            }
            4 -> {
                (owner as V0.s_2<Any?>).remove(target)
                (observer as i0.m_2).d.g(target)
            }
            else -> {
                // Every caseIndex other than 0 to 4 lands here. A null activity skips both calls,
                // and q always runs before r.
                val activity = owner as c.m_2?
                if (activity != null) activity.q(target as ActivityCallback)
                if (activity != null) activity.r(observer as ActivityCallback)
            }
        }
    }
}
