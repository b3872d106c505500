package app.hiring

/** One step of the conversion strip: how many students reached [stage]. */
data class FunnelStep(val stage: String, val label: String, val reached: Int)
