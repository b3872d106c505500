package app.offers

import java.time.LocalDate

/** A UI-free offer view the pure engine scores. Composed from the persisted
 *  offer and its latest score in fetchData. */
public data class RankOffer(
  val id: String,
  val company: String,
  val role: String?,
  val currency: String,
  val payPeriod: String,
  val payBasis: String,
  val fixed: Double?,
  val ctcTotal: Double?,
  val variable: Double?,
  val joiningBonus: Double?,
  val workMode: String?,
  val location: String?,
  val noticeDays: Int?,
  val probationMonths: Int?,
  val joiningDate: LocalDate?,
  val benefits: List<String>,
  val eligibility: String,
  val openConcerns: Int,
  val openFindingsTotal: Int,
  val growthSignal: Double?,
  val roleAlignment: Double? = null,
)
