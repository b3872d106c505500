package app.shield

import androidx.compose.runtime.MutableState

/** Turns quiet mode on (kind 0) or off with the domains typed into [domainsText]. */
class QuietSaver(private val vm: ShieldViewModel, private val domainsText: MutableState<String>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // The text is read on each call, so the latest typed domains are saved.
        val domains = domainsText.value
        when (kind) {
            0 -> vm.runBusy("quiet") { vm.saveQuiet(domains, true) }
            else -> vm.runBusy("quiet") { vm.saveQuiet(domains, false) }
        }
    }
}
