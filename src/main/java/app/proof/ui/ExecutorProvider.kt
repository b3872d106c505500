/*
 * Each of the four shared instances fixes a type from 0 to 3. h maps that type to a qualifier
 * class, takes the Executor the container holds under that qualifier and Executor, and returns it
 * after D_2.q.
 */
package app.proof.ui

import Z9.D_2
import java.util.concurrent.Executor
import k5.r_2

// Resolves the executor registered under the selected qualifier and wraps it as a dispatcher.
class ExecutorProvider(val type: Int) : k5.e_2 {
    override fun h(container: A3.f_2): Any {
        val executor = when (type) {
            0 -> D_2.q(container.m(r_2(j5.a_2::class.java, Executor::class.java)) as Executor)
            1 -> D_2.q(container.m(r_2(j5.c_2::class.java, Executor::class.java)) as Executor)
            2 -> D_2.q(container.m(r_2(j5.b_2::class.java, Executor::class.java)) as Executor)
            else -> D_2.q(container.m(r_2(j5.d_2::class.java, Executor::class.java)) as Executor)
        }
        return executor
    }

    companion object {
        @JvmField
        val defaultExecutor = ExecutorProvider(0)

        @JvmField
        val blockingExecutor = ExecutorProvider(1)

        @JvmField
        val ioExecutor = ExecutorProvider(2)

        @JvmField
        val lightweightExecutor = ExecutorProvider(3)
    }
}
