package app.money

/** Where the user is in their career, from onboarding: it picks the guided tour's chapters and hubs. */
enum class CareerStage { STUDENT, FIRST_JOB, PRO }
