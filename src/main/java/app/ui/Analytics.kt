/*
 * Carries one set of hiring metrics as a Kotlin data class, which gives value equality, copy and
 * toString over every field.
 */
package app.ui

import app.ui.CxStat

/**
 * Every Double field and both CxStat fields are nullable, so readers must handle null. val fixes
 * each reference, but the ArrayList contents can still change in place.
 */
data class Analytics(
    val applications: Int,
    val funnel: ArrayList<Sc>,
    val timeInStage: List<Sc>,
    val sources: ArrayList<Src>,
    val interviewers: ArrayList<Iv>,
    val orgMeanRating: Double?,
    val offers: Int,
    val offersAccepted: Int,
    val offerAcceptance: Double?,
    val timeToHireDays: Double?,
    val hiresMeasured: Int,
    val assessmentInterviewR: Double?,
    val cxAssessment: CxStat?,
    val cxInterview: CxStat?,
    val jd: ArrayList<Jd>,
    val note: String?,
)
