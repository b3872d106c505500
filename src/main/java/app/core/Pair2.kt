package app.core

/** A pair of values as Java data tables build them (app/shield/ChecklistData: region to items). */
class Pair2(@JvmField val first: Any?, @JvmField val second: Any?)
