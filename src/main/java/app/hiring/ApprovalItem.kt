package app.hiring

/** One offer-approval card. */
data class ApprovalItem(
  val appId: String,
  val candidate: String,
  val job: String,
  val jobId: String?,
  val proposer: String,
  val myTurn: Boolean,
  val ctc: Double?,
  val currency: String,
  val joining: String?,
  val respondBy: String?,
  val note: String?,
  val version: Int?,
  val approvers: ArrayList<String>,
  val policy: String?,
)
