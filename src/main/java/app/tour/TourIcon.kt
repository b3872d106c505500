package app.tour

/** The icon of a module's tour chapter. */
enum class TourIcon {
    JOBS, GROW, ME, CREDITS, VAULT, RESUMES, OFFERS, APPLICATIONS, VIEWERS,
    ORG_HOME, ORG_TALENT, ORG_UNLOCKED, ORG_HIRING, ORG_TEAM,
}
