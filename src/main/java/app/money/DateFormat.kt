package app.money

/** The user's date order setting: day/month/year, month/day/year or year-month-day. */
enum class DateFormat { DMY, MDY, YMD }
