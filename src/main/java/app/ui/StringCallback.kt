/*
 * Forwards each string to owner.updateState as StringBlock, with tag 2 for kind 0 and 3 otherwise.
 */
package app.ui

internal class StringCallback(private val owner: InterviewSetupViewModel, private val kind: Int) : (String) -> Unit { override fun invoke(p1: String) { when (kind) { 0 -> owner.updateState(StringBlock(p1, 2)) else -> owner.updateState(StringBlock(p1, 3)) } } }
