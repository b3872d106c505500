package app.evrevan

/**
 * A job row on the board.
 */
data class BoardJob(
    val id: String,
    val title: String,
    val orgName: String,
    val verifiedPlus: Boolean,
    val campusDrive: Boolean,
    val employmentType: String?,
    val meta: String,
    val salary: String?,
    val band: String?,
    val companyGrade: Grade?,
    val recruiterGrade: Grade?,
    val applied: Boolean,
    val skills: List<String>,
)
