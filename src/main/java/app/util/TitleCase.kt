package app.util

/** [app.me.JsonFields.toTitleCase] as the extension the referral list calls: "on_hold" gives "On hold". */
fun String.toTitleCase(): String = app.me.JsonFields.toTitleCase(this)
