package app.ui

// An open job posting, identified by id, with its title.
data class OpenJob(val id: String, val title: String)
