package app.display

/** Which kind of user the app is shaped for, from the career stage set at onboarding. */
enum class AccountTier { STUDENT, FIRST_JOB, PRO, ADULT, TEEN, TINY_YOUNG }
