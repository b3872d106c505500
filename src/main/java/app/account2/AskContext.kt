package app.account2

/**
 * Client route context for an Ask request: the page the member is on and what is visible there.
 */
data class AskContext(
    val route: String = "/app",
    val page: String = "Home",
    val context: String? = null,
    val contextType: String? = null,
    val contextId: String? = null,
    val visibleModules: List<String> = emptyList(),
)
