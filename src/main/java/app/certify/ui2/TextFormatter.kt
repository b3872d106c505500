package app.certify.ui2

import app.money.DateFormat
import app.money.DateUtils
import app.assess.ui.formatDate

/** Formats a date string for display per [settings]: mode 0 via [formatDate], otherwise with the month name written out, falling back to the input. */
class TextFormatter(val settings: DateFormat, val mode: Int) : Function1<String, String> {
    /**
     * Every mode other than 0 takes the month-name path. A value that does not parse is returned
     * unchanged.
     */
    override fun invoke(value: String): String = when (mode) {
        0 -> formatDate(value, settings)
        else -> DateUtils.parseLocalDate(value)?.let { DateUtils.formatDateWithMonthName(it, settings, longMonth = true) } ?: value
    }
}
