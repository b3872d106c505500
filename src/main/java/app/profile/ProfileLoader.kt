package app.profile

/** Loads the profile data through [PortfolioRepository.loadThemes]. */
suspend fun loadProfile(repository: PortfolioRepository): Any? = repository.loadThemes()
