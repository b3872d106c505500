package app.home.ui

/** One item the user could pick — an id with its title. */
data class Pick(
    val id: String,
    val title: String,
)
