/*
 * Holds one result row as a value whose equality, hash and text form are all built from the same
 * seventeen constructor fields in declaration order. A null field adds 0 to the hash, and two
 * nulls compare equal. Because of this, rows that are equal also hash alike in sets and map keys.
 */
package app.ui

class ResultRow(
    val id: String,
    val name: String,
    val city: String?,
    val country: String?,
    val state: String,
    val scorePct: Double?,
    val percentile: Double?,
    val integrityBand: String?,
    val warnings: Int,
    val flags: ArrayList<Any?>,
    val trustScore: Double?,
    val reviewStatus: String?,
    val decision: String?,
    val pendingItems: Int,
    val matchScore: Int?,
    val applicationId: String?,
    val cursor: kotlinx.serialization.json.b_2?
) {
    override fun equals(other: Any?): Boolean {
        // The same instance is equal at once, with no field comparisons.
        if (this === other) {
            return true
        }
        // Null and any other type give false.
        if (other !is ResultRow) {
            return false
        }
        val row = other
        // Fields are checked in declaration order, and the first mismatch returns false.
        if (this.id != row.id) {
            return false
        }
        if (this.name != row.name) {
            return false
        }
        if (this.city != row.city) {
            return false
        }
        if (this.country != row.country) {
            return false
        }
        if (this.state != row.state) {
            return false
        }
        // For the nullable Double fields, a null and a number differ, while two nulls match.
        if (this.scorePct != row.scorePct) {
            return false
        }
        if (this.percentile != row.percentile) {
            return false
        }
        if (this.integrityBand != row.integrityBand) {
            return false
        }
        if (this.warnings != row.warnings) {
            return false
        }
        // ArrayList equality compares elements in order, so distinct list objects with the same
        // contents match.
        if (this.flags != row.flags) {
            return false
        }
        if (this.trustScore != row.trustScore) {
            return false
        }
        if (this.reviewStatus != row.reviewStatus) {
            return false
        }
        if (this.decision != row.decision) {
            return false
        }
        if (this.pendingItems != row.pendingItems) {
            return false
        }
        if (this.matchScore != row.matchScore) {
            return false
        }
        if (this.applicationId != row.applicationId) {
            return false
        }
        if (this.cursor != row.cursor) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each step adds a field's hash and then multiplies by 31, wrapping silently on Int
        // overflow. So id's hash h counts as h·31^16. If every other hash were 0 and cursor's were
        // 5, the result would be h·31^16 + 5.
        var result = id.hashCode() * 31
        result = (result + name.hashCode()) * 31
        // A null field contributes 0 but still takes part in the multiplication.
        result = (result + if (city == null) 0 else city.hashCode()) * 31
        result = (result + if (country == null) 0 else country.hashCode()) * 31
        result = (result + state.hashCode()) * 31
        result = (result + if (scorePct == null) 0 else scorePct.hashCode()) * 31
        result = (result + if (percentile == null) 0 else percentile.hashCode()) * 31
        result = (result + if (integrityBand == null) 0 else integrityBand.hashCode()) * 31
        result = (result + warnings.hashCode()) * 31
        // flags hashes by its contents, so changing the list after the row is stored in a hash set
        // or map changes the row's hash.
        result = (result + flags.hashCode()) * 31
        result = (result + if (trustScore == null) 0 else trustScore.hashCode()) * 31
        result = (result + if (reviewStatus == null) 0 else reviewStatus.hashCode()) * 31
        result = (result + if (decision == null) 0 else decision.hashCode()) * 31
        result = (result + pendingItems.hashCode()) * 31
        result = (result + if (matchScore == null) 0 else matchScore.hashCode()) * 31
        result = (result + if (applicationId == null) 0 else applicationId.hashCode()) * 31
        // The last field is added without a final multiply.
        return result + if (cursor == null) 0 else cursor.hashCode()
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        // Produces text such as "ResultRow(id=r1, name=A, city=null, …, cursor=null)", with every
        // field in declaration order.
        stringBuilder.append("ResultRow(id=")
        stringBuilder.append(this.id)
        stringBuilder.append(", name=")
        stringBuilder.append(this.name)
        stringBuilder.append(", city=")
        // A null field appends the text "null".
        stringBuilder.append(this.city)
        stringBuilder.append(", country=")
        stringBuilder.append(this.country)
        stringBuilder.append(", state=")
        stringBuilder.append(this.state)
        stringBuilder.append(", scorePct=")
        stringBuilder.append(this.scorePct)
        stringBuilder.append(", percentile=")
        stringBuilder.append(this.percentile)
        stringBuilder.append(", integrityBand=")
        stringBuilder.append(this.integrityBand)
        stringBuilder.append(", warnings=")
        stringBuilder.append(this.warnings)
        stringBuilder.append(", flags=")
        stringBuilder.append(this.flags)
        stringBuilder.append(", trustScore=")
        stringBuilder.append(this.trustScore)
        stringBuilder.append(", reviewStatus=")
        stringBuilder.append(this.reviewStatus)
        stringBuilder.append(", decision=")
        stringBuilder.append(this.decision)
        stringBuilder.append(", pendingItems=")
        stringBuilder.append(this.pendingItems)
        stringBuilder.append(", matchScore=")
        stringBuilder.append(this.matchScore)
        stringBuilder.append(", applicationId=")
        stringBuilder.append(this.applicationId)
        stringBuilder.append(", cursor=")
        stringBuilder.append(this.cursor)
        stringBuilder.append(")")
        return stringBuilder.toString()
    }

}
