/*
 * One function object serves many list and navigation helpers, with `variant` picking the
 * behaviour. Depending on the variant it produces list keys, filter and sort keys, semantics
 * blocks, builder setup, URL query parts and route objects built from string maps. Each branch
 * casts its input to the type it expects and throws `ClassCastException` on anything else.
 */
package app.career

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import app.entries.Entry
import app.help.HelpArticleHit
import app.help.HelpRouteHit
import app.help.helpArticlesBySlug
import app.help.stopWords
import com.fenlelix.onecareer.feature.grow.DigestItem
import com.fenlelix.onecareer.feature.grow.NewsItem
import com.fenlelix.onecareer.feature.grow.TargetRole
import com.fenlelix.onecareer.feature.guide.GuideRoute
import com.fenlelix.onecareer.feature.help.HelpArticleRoute
import com.fenlelix.onecareer.feature.help.HelpRoute
import com.fenlelix.onecareer.feature.evrevan.JobBoardRoute
import com.fenlelix.onecareer.feature.evrevan.JobPostingRoute
import com.fenlelix.onecareer.feature.jobs.common.ReadinessIssue
import io.github.jan.supabase.storage.UploadOptionBuilder
import java.net.URLEncoder

// Shared key, sort, semantics and route functions, selected by variant.
class RouteMapper(private val variant: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (variant) {
            0 -> {
                val entry = o as GrowEntry
                entry.section + entry.id
            }
            1 -> {
                val role = o as TargetRole
                // A missing `roleTermId` falls back to the role name.
                role.roleTermId ?: role.name
            }
            2 -> (o as Finding).id
            // The "r" prefix keeps these keys distinct from the plain ids produced by variant 2
            // for the same finding.
            3 -> "r" + (o as Finding).id
            4 -> {
                val item = o as DigestItem
                "${item.kind}${item.link}${item.title}"
            }
            5 -> (o as NewsItem).id
            6 -> {
                (o as SemanticsPropertyReceiver).heading()
                Unit
            }
            7 -> {
                val role = o as TargetRole
                role.roleTermId ?: role.name
            }
            8 -> {
                (o as SemanticsPropertyReceiver).heading()
                Unit
            }
            9 -> {
                // The map is only cast, and its contents are ignored, so every call gives the same
                // `GuideRoute`.
                o as Map<String, String>
                GuideRoute
            }
            10 -> (o as Entry).id
            11 -> {
                val map = o as Map<String, String>
                val slug = map["slug"]
                // A slug found in `helpArticlesBySlug` opens that article, while an unknown or
                // absent slug falls back to the help route carrying the slug, which may be null.
                if (slug != null && helpArticlesBySlug.containsKey(slug)) {
                    HelpArticleRoute(slug)
                } else {
                    HelpRoute(map["slug"])
                }
            }
            12 -> {
                val map = o as Map<String, String>
                HelpRoute(map["q"], map["topic"])
            }
            // The "r:" and "a:" prefixes stop route hits and article hits with equal identifiers
            // from colliding as keys.
            13 -> "r:" + (o as HelpRouteHit).id
            14 -> "a:" + (o as HelpArticleHit).article.slug
            15 -> (o as HelpArticleHit).article.slug
            16 -> (o as MatchResult).value
            // As a filter predicate, this keeps only tokens that are not stop words.
            17 -> !stopWords.contains(o as String)
            18 -> {
                // Reduces a plural token to its singular form.
                val token = o as String
                // For example, "categories" gives "category", "jobs" gives "job", and "class"
                // stays the same. "ties" (length 4) skips the first rule and becomes "tie", and
                // "bus" stays as it is because of the length check.
                if (token.length > 4 && token.endsWith("ies")) {
                    token.dropLast(3) + "y"
                } else if (token.length > 3 && token.endsWith("s") && !token.endsWith("ss")) {
                    token.dropLast(1)
                } else {
                    token
                }
            }
            19 -> {
                val builder = o as za.h_2
                builder.a = true
                builder.d = true
                builder.n = true
                builder.o = true
                builder.e = false
                builder.p = false
                Unit
            }
            // This returns the same constant whatever the input.
            20 -> 1200L
            21 -> {
                val issue = (o as IndexedValue<*>).value as ReadinessIssue
                // Blockers map to 0, warnings to 1 and everything else to 2, so an ascending sort
                // lists blockers first.
                when (issue.severity) {
                    "blocker" -> 0
                    "warning" -> 1
                    else -> 2
                }
            }
            22 -> {
                val issue = (o as IndexedValue<*>).value as ReadinessIssue
                // Flagged issues sort before unflagged ones.
                if (issue.flagged) 0 else 1
            }
            // This gives the element's position in the original list.
            23 -> (o as IndexedValue<*>).index
            24 -> {
                val (key, value) = o as Map.Entry<String, String>
                // `URLEncoder` encodes a space as "+", which is rewritten to "%20", so "job title"
                // becomes "job%20title". A literal plus is already encoded as "%2B" and is not
                // affected.
                URLEncoder.encode(key, "UTF-8").replace("+", "%20") + "=" +
                    URLEncoder.encode(value, "UTF-8").replace("+", "%20")
            }
            25 -> {
                val builder = o as UploadOptionBuilder
                builder.upsert = false
                builder.contentType = Y7.e_2.b
                Unit
            }
            // This gives two lowercase hex digits, so byte 10 becomes "0a" and byte -1 becomes
            // "ff".
            26 -> String.format("%02x", o as Byte)
            27 -> {
                (o as SemanticsPropertyReceiver).heading()
                Unit
            }
            28 -> {
                val map = o as Map<String, String>
                // Only the exact string "1" for "resp" gives true, and a missing key gives false.
                JobBoardRoute(map["q"], map["kind"], map["mode"], map["grade"], map["resp"] == "1", map["tab"])
            }
            else -> {
                val map = o as Map<String, String>
                // `getValue` throws `NoSuchElementException` when the map has no "id".
                JobPostingRoute(map.getValue("id"))
            }
        }
    }
}
