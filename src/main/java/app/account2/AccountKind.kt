package app.account2

/** The kind of account chosen at sign-up; [value] is what the server stores. */
enum class AccountKind(val value: String) {
    PERSONAL("personal"),
    ORG("org"),
}
