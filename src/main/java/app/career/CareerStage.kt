package app.career

/** The account's career stage: the shell's [app.display.AccountTier] under the name the Today screen compares with. */
typealias CareerStage = app.display.AccountTier
