package app.shield

/** Quiet mode settings: whether it is on, the entered domains and the effective ones. */
data class Quiet(
    val enabled: Boolean = false,
    val domains: List<String> = emptyList(),
    val effective: List<String> = emptyList(),
)
