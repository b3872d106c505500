package app.ui

/** Campaign summary row. */
data class CampaignLite(
    val id: String,
    val name: String,
    val status: String,
    val delivered: Long,
    val enabledAt: String?,
    val opensAt: String?,
)
