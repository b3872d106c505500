/*
 * Each suspending call passes the owner's repository and appName, with both bound strings, to
 * update.
 */
package app.hiring

class SuspendTwoArgCall(owner: CollegeViewModel, arg0: String, arg1: String) {
    private val owner = owner
    private val arg0 = arg0
    private val arg1 = arg1
    suspend operator fun invoke() {
        update(owner.repository, owner.appName, arg0, arg1)
    }

}
