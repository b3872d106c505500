package app.interview

// Kind 0 starts voice input when it receives true; any other kind returns the
// voice input's dispose action for a DisposableEffect.
private class LifecycleEffect(private val messenger: VoiceInput, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p: Any?): Any = when (kind) {
        0 -> {
            // The argument must be a Boolean. Any other type fails the cast.
            if (p as Boolean) messenger.start()
            Unit
        }
        else -> DisposeAction(0, messenger)
    }
}
