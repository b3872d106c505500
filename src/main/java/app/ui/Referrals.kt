/*
 * Holds referral counts, a manage flag, open jobs, optional policy text and rows.
 */
package app.ui

import java.util.ArrayList

data class Referrals(
    val total: Int,
    val consented: Int,
    val applied: Int,
    val hired: Int,
    val canManage: Boolean,
    val openJobs: ArrayList<*>,
    val policy: String?,
    val rows: ArrayList<*>,
)
