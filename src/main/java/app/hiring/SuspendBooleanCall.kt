/*
 * Each suspending call stores the bound string with true on the owner.
 */
package app.hiring

class SuspendBooleanCall(owner: JsonService, arg0: String) {
    private val owner = owner
    private val arg0 = arg0
    suspend operator fun invoke() {
        owner.store(arg0, true)
    }

}
