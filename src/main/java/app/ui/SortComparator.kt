/*
 * Provides many list orderings behind one Comparator, chosen by kind, and delegate holds whatever
 * that ordering needs. Most kinds ask a delegate comparator first and break ties with a secondary
 * key, often in descending order by comparing b before a. The other kinds rank by a value derived
 * from delegate: an aspect ratio's closeness to a target, a looked-up key, a position in an
 * ordered set, one score factor, or a position in a rank list. Elements of the wrong type for the
 * kind make a cast throw ClassCastException.
 */
package app.ui

import android.util.Rational
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsNode
import app.account.status.JsonFieldReader
import app.account2.LinkRankComparator
import app.calendar.EntryComparator
import app.offers.OfferRankComparator
import app.offers.OfferRow
import app.offers.OffersData
import app.offers.ScoreFactor
import app.offers.ScoreResult
import app.feature.CompiledLink
import app.data.LocalRecord
import app.projects.FeaturedFirstComparator
import app.resume.PrimaryFirstComparator
import app.nav.graph.TopSkillComparator
import app.help.ui.SearchHit
import app.help.ui.SearchHitComparator
import app.sort.KeyLookup
import com.fenlelix.onecareer.feature.journey.VaultDoc
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import kotlinx.serialization.json.JsonObject
import java.time.Instant
import java.util.LinkedHashSet
import java.util.Locale

class SortComparator(
    private val kind: Int,
    private val delegate: Any,
) : Comparator<Any> {

    /**
     * Builds kind 9, whose tie-break treats both elements as SemanticsNode.
     */
    constructor(b: Comparator<*>) : this(
        kind = 9,
        delegate = b,
    )

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any, b: Any): Int {
        return when (kind) {
            // Ties break on joiningDate in ascending order, with a missing date read as "9999", so
            // "2023-05-01" sorts before a missing date.
            0 -> {
                var result = (delegate as PreviewAnnotation)
                    .compare(a as Checkin, b as Checkin)
                if (result == 0) {
                    result = ((a as Checkin).joiningDate ?: "9999").compareTo((b as Checkin).joiningDate ?: "9999")
                }
                result
            }

            1 -> {
                // Newest first: the extracted instants are compared b before a, and because
                // compareValues ranks null lowest, entries with no instant end up last.
                val h: RouteLambda = delegate as RouteLambda
                compareValues(h(b) as Instant?, h(a) as Instant?)
            }

            2 -> {
                var result = (delegate as FeaturedFirstComparator)
                    .compare((a as LocalRecord), (b as LocalRecord))
                // Ties fall back to start_date compared as text in descending order, and a missing
                // date becomes the empty string, so it sorts last.
                if (result == 0) {
                    result = JsonFieldReader.getString("start_date", (b as LocalRecord).value as JsonObject)
                        .orEmpty()
                        .compareTo(JsonFieldReader.getString("start_date", (a as LocalRecord).value as JsonObject).orEmpty())
                }
                result
            }

            3 -> {
                var result = (delegate as PrimaryFirstComparator)
                    .compare(
                        (a as LocalRecord),
                        (b as LocalRecord),
                    )
                // Ties put the most recently updated resume first by comparing the updatedAt
                // strings b before a, and missing values sort last.
                if (result == 0) {
                    result = ((b as LocalRecord).value as ResumeRow).updatedAt.orEmpty()
                        .compareTo(((a as LocalRecord).value as ResumeRow).updatedAt.orEmpty())
                }
                result
            }

            4 -> {
                val base = (delegate as LinkRankComparator)
                    .compare(
                        (a as CompiledLink),
                        (b as CompiledLink),
                    )
                // On a tie, the link with more segments comes first: 3 segments against 1 gives
                // 1.compareTo(3) = -1, so a sorts first.
                if (base == 0) {
                    (b as CompiledLink).segments.size.compareTo((a as CompiledLink).segments.size)
                } else {
                    base
                }
            }

            5 -> {
                // The delegate is another SortComparator, so this ordering chains onto any other
                // kind that accepts JsonObject.
                var result = (delegate as SortComparator)
                    .compare(
                        (a as JsonObject),
                        (b as JsonObject),
                    )
                // Ties sort by name in ascending order, lowercased with Locale.ROOT so case is
                // ignored, and a missing name counts as empty, so it sorts first.
                if (result == 0) {
                    result = (JsonFieldReader.getString("name", a as JsonObject).orEmpty().lowercase(Locale.ROOT))
                        .compareTo(JsonFieldReader.getString("name", b as JsonObject).orEmpty().lowercase(Locale.ROOT))
                }
                result
            }

            6 -> {
                var result = (delegate as TopSkillComparator)
                    .compare(
                        (a as JsonObject),
                        (b as JsonObject),
                    )
                // Ties put the higher level first, and a missing level counts as 0.
                if (result == 0) {
                    result = (JsonFieldReader.getInt("level", b as JsonObject) ?: 0)
                        .compareTo(JsonFieldReader.getInt("level", a as JsonObject) ?: 0)
                }
                result
            }

            7 -> {
                val dimensions: Rational = delegate as Rational
                val inputAR = a as Rational
                val outputAR = b as Rational
                // Closeness is the smaller ratio divided by the larger one, so for positive values
                // it lies in (0, 1] and equals 1 on an exact match. With a 16:9 target (about
                // 1.778), 2:1 scores 1.778 / 2 ≈ 0.889 and 4:3 scores 1.333 / 1.778 = 0.75, so 2:1
                // sorts first.
                val inputDiff = inputAR.floatValue()
                    .let { iAr ->
                        dimensions.let { dAr ->
                            if (iAr > dAr.floatValue()) {
                                dAr.floatValue() / iAr
                            } else {
                                iAr / dAr.floatValue()
                            }
                        }
                    }
                val outputDiff = outputAR.floatValue()
                    .let { oAr ->
                        dimensions.let { dAr ->
                            if (oAr > dAr.floatValue()) {
                                dAr.floatValue() / oAr
                            } else {
                                oAr / dAr.floatValue()
                            }
                        }
                    }

                // Return comparison result based on which is closer to real ratio
                return outputDiff.compareTo(inputDiff)
            }

            8 -> {
                val base = (delegate as EntryComparator)
                    .compare(
                        (a as Map.Entry<*, *>),
                        (b as Map.Entry<*, *>),
                    )
                // Ties sort by key in ascending order with null keys first, and the keys must be
                // comparable with each other at runtime.
                if (base == 0) {
                    compareValues(
                        (a as Map.Entry<*, *>).key as Comparable<*>?,
                        (b as Map.Entry<*, *>).key as Comparable<*>?,
                    )
                } else {
                    base
                }
            }

            9 -> {
                val h: Comparator<Any> = delegate as Comparator<Any>
                val base = (h)
                    .compare(a, b)
                // Ties fall back to the Z order of the two nodes' layout nodes.
                if (base == 0) {
                    LayoutNode.ZComparator
                        .compare((a as SemanticsNode).layoutNode, (b as SemanticsNode).layoutNode)
                } else {
                    base
                }
            }

            10 -> {
                val base = (delegate as SortComparator)
                    .compare((a as SemanticsNode), (b as SemanticsNode))
                // Ties put the smaller semantics id first.
                if (base == 0) {
                    ((a as SemanticsNode)).id
                        .compareTo((b as SemanticsNode).id)
                } else {
                    base
                }
            }

            11 -> {
                val base = (delegate as SearchHitComparator)
                    .compare(
                        (a as SearchHit),
                        (b as SearchHit),
                    )
                // Ties sort by article title in ascending order, with a null title first.
                if (base == 0) {
                    compareValues((a as SearchHit).article.title, (b as SearchHit).article.title)
                } else {
                    base
                }
            }

            // Orders by the key looked up for each number, and values are converted with toLong
            // first, so 2.9 is looked up as 2.
            12 -> {
                compareValues(
                    (delegate as KeyLookup).keyFor((a as Number).toLong()),
                    (delegate as KeyLookup).keyFor((b as Number).toLong()),
                )
            }

            13 -> {
                // Orders by where each doc id sits in the set's iteration order, and an id missing
                // from the set gets index -1, so it sorts before every present one.
                val res = delegate as LinkedHashSet<*>
                (res.indexOf((a as VaultDoc).id))
                    .compareTo(res.indexOf((b as VaultDoc).id))
            }

            14 -> {
                val factor = delegate as ScoreFactor
                // Puts the highest low value for the chosen factor first, and getValue throws
                // NoSuchElementException when a result lacks that factor.
                val b1 = (b as ScoreResult).criteria.getValue(factor)
                val a1 = (a as ScoreResult).criteria.getValue(factor)
                compareValues(b1.low, a1.low)
            }

            15 -> {
                val base = (delegate as OfferRankComparator)
                    .compare(
                        (a as ScoreResult),
                        (b as ScoreResult),
                    )
                // Ties put the higher low value first.
                if (base == 0) {
                    (b as ScoreResult).low
                        .compareTo((a as ScoreResult).low)
                } else {
                    base
                }
            }

            else -> {
                val structuredRank = (delegate as OffersData).rank
                val aId = a as OfferRow
                val bId = b as OfferRow

                // Rows follow their offer's position in rank.scores, and an unlisted offer gets
                // 99, so it follows offers at positions 0 to 98.
                val aIndex = structuredRank.scores.indexOfFirst {
                    it.scoreId == aId.offer.id
                }.takeIf { it >= 0 } ?: 99
                val bIndex = structuredRank.scores.indexOfFirst {
                    it.scoreId == bId.offer.id
                }.takeIf { it >= 0 } ?: 99

                aIndex.compareTo(bIndex)
            }
        }
    }
}
