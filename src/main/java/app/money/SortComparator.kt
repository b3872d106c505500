package app.money

object SortComparator {
    /** Orders codes by the name [CurrencyInfo.countryNameOf] gives them. */
    val ByCountryNameEnglish: Comparator<String> = Comparator { a, b ->
        val countryA = CurrencyInfo.countryNameOf(a)
        val countryB = CurrencyInfo.countryNameOf(b)
        compareValues(countryA, countryB)
    }

    /** Compare two entries by their text value. */
    val ByItemLabelEnglish: Comparator<q8.r_2> = Comparator { a, b ->
        compareValues(a.Q as String, b.Q as String)
    }

    /**
     * Compare two `(key, name)` entries longest-name-first.
     */
    val ByNameLengthDescending: Comparator<Map.Entry<String, String>> = Comparator { a, b ->
        compareValues(b.value.length, a.value.length)
    }
}
