/*
 * Executor whose behaviour is fixed by the constructor used. Mode 0 passes each task to a delegate
 * executor. When the delegate throws a RuntimeException, it cancels the signal if the held task is
 * canceled, or otherwise stores the exception in the result, and then rethrows it. Modes 1 and 2
 * keep a FIFO deque of wrapped tasks. execute enqueues a task and calls runNext only when no task
 * is current, and runNext polls the next task and hands it on.
 */
package app.exec

import cancellation.TokenHolder
import sequencing.SerialTask
import tasks.CancelSignal
import tasks.TaskResult
import tasks.TaskState
import wrappers.ChainedTask
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class SerialExecutor private constructor(val mode: Int) : Executor {
    constructor(executor: Executor, holder: TokenHolder, signal: CancelSignal, result: TaskResult) : this(0) {

        this.delegate = executor
        this.queue = holder
        this.current = signal
        this.lock = result
    }
    constructor(executor: Executor) : this(1) {
        this.delegate = executor
        this.queue = ArrayDeque<Runnable>()
        this.lock = Any()
    }
    constructor(service: ExecutorService) : this(2) {
        this.queue = service
        this.delegate = ArrayDeque<Runnable>()
        this.lock = Any()
    }

    /**
     * The fields are untyped and their roles depend on the mode. In mode 0, delegate is the
     * executor, queue the token holder, current the cancel signal and lock the task result. In
     * mode 1, delegate is the executor and queue the deque. In mode 2, delegate is the deque and
     * queue the service.
     */
    var delegate: Any? = null
    var queue: Any? = null
    var lock: Any? = null
    var current: Any? = null

    fun runNext() {
        when (mode) {
            1 -> {
                // Polling an empty deque sets current to null, which lets the next execute call
                // start dispatching again.
                synchronized(lock!!) {
                    val task = (queue as java.util.ArrayDeque<Runnable>).poll()
                    current = task
                    task?.let {
                        (delegate as Executor).execute(task)
                    }
                    Unit
                }
            }
            else -> {
                val task = (delegate as java.util.ArrayDeque<Runnable>).poll()
                current = task
                task?.let {
                    (queue as ExecutorService).execute(task)
                }
            }
        }
    }

    override fun execute(runnable: Runnable) {
        when (mode) {
            0 -> {
                val executor = delegate as Executor
                try {
                    return executor.execute(runnable)
                } catch (e: RuntimeException) {
                    // Whether the held task is canceled decides between cancelling and recording
                    // the failure. In both cases the exception still reaches the caller.
                    if (((queue as TokenHolder).task as TaskState).isCanceled()) {
                        (current as CancelSignal).cancel()
                    } else {
                        (lock as TaskResult).setException(e)
                    }
                    throw e
                }
            }
            1 -> {
                synchronized(lock!!) {
                    val tasks = queue as java.util.ArrayDeque<Runnable>

                    // The deque holds the runnable wrapped together with this executor, not the
                    // raw runnable.
                    tasks.offer(ChainedTask(runnable, 15, this))

                    if (current == null) {
                        runNext()
                        Unit
                    }
                    else {
                        Unit
                    }
                }
            }
            else -> synchronized(lock!!) {
                (delegate as ArrayDeque<Runnable>).add(SerialTask(this, runnable))
                // In mode 2 as well, dispatch starts only when current is null, meaning nothing
                // has been handed on yet or the last poll found the deque empty.
                if (current == null) {
                    runNext()
                }
            }
        }
    }
}
