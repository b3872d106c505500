package app.analytics

import app.jobs.DisplayFlags

/**
 * Keys whose flags are neither merged nor contested and that pass [p].
 * A key mapped to no flags throws.
 */
fun Map<String, DisplayFlags?>.filterKeys(p: (String) -> Boolean): ArrayList<String> =
    filter { (_, flags) -> !flags?.merged!! && !flags.contested }.keys.filterTo(ArrayList(), p)
