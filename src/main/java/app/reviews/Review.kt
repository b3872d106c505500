/*
 * Immutable value for one review: overall score, ratings keyed by name, optional text sections and
 * reply, plus helpful count and verified and voted flags.
 */
package app.reviews

public data class Review(
  public val id: String,
  public val overall: Int,
  public val ratings: Map<String, Int>,
  public val relation: String,
  public val roleTitle: String?,
  public val location: String?,
  public val pros: String?,
  public val cons: String?,
  public val advice: String?,
  public val recommend: Boolean?,
  public val helpful: Int,
  public val verified: Boolean,
  public val when_: String?,
  public val response: String?,
  public val responseOrg: String?,
  public val voted: Boolean,
)
