/*
 * Scores how well a resume matches a job description and returns an AtsResult with a 0–100 score,
 * a per-factor breakdown, matched and missing keywords, and text suggestions. analyze flattens the
 * visible resume content into text and runs it and the job text through countKeywords, which uses
 * normalizeText, the term sets and the synonym map, so both sides share one vocabulary. Job
 * keywords are weighted and capped at 30, and their resume coverage is blended with structure,
 * impact, verb and length ratios. The object holds only fixed word lists and keeps no state
 * between calls.
 */
package app.resume

import app.resume.editor.ResumeContent
import app.resume.editor.ResumeSection
import app.resume.editor.SectionKind
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Stateless holder of word lists and scoring helpers; every function's result depends only on its
 * arguments and these immutable collections.
 */
object ResumeAnalyzer {

    /**
     * Lowercases, drops apostrophes, turns every other disallowed character into a space, then
     * collapses and trims whitespace, e.g. "Don't use C++!" becomes "dont use c++".
     */
    fun normalizeText(s: String): String {
        var t = s.lowercase()
        t = t.replace(Regex("[\u2019']"), "") // strip apostrophes (don't -> dont)
        // Keeping + # . / and - lets c++, c#, next.js and ci/cd survive intact so they can hit the
        // synonym map and term sets.
        t = t.replace(Regex("[^a-z0-9+#./\\s-]"), " ") // keep letters/digits and tech symbols
        t = t.replace(Regex("\\s+"), " ")
        return t.trim()
    }

    // Tech terms: weighted higher and never stemmed
    val techTerms: Set<String> = setOf(
        "javascript","typescript","react","next.js","vue","angular","svelte","node","python","java","kotlin","swift","go","rust","cpp","csharp","php","ruby","scala","dart","flutter",
        "sql","postgresql","mysql","mongodb","redis","elasticsearch","kafka","graphql","rest","grpc","docker","kubernetes","terraform","ansible","linux","git","cicd","jenkins",
        "azure","supabase","firebase","tailwind","css","html","figma","pandas","numpy","pytorch","tensorflow","tableau","powerpoint","statistics","accounting","finance","auditing",
        "taxation","gst","sap","tally","salesforce","hubspot","crm","marketing","seo","sem","copywriting","sales","negotiation","recruitment","payroll",
        "agile","scrum","jira","leadership","communication","operations","logistics",
        "selenium","cypress","playwright","networking","cybersecurity","autocad","solidworks","matlab","nursing","pharmacy","teaching","research"
    )

    /**
     * Counted as whole phrases before single tokens, and treated as tech terms when weighting job
     * keywords.
     */
    val multiWordTerms: List<String> = listOf(
        "machine learning","deep learning","artificial intelligence","natural language processing","data analysis","data science","amazon web services","google cloud",
        "user experience","user interface","power bi","microsoft excel","content writing","customer service","human resources","project management","product management",
        "stakeholder management","supply chain","quality assurance","rest api","system design","unit testing","problem solving","public speaking","financial modeling",
        "data structures","computer science","cloud computing","mobile development","web development"
    )

    /**
     * Checked against the normalized first word of each bullet to compute the verb ratio.
     */
    val actionVerbs: Set<String> = setOf(
        "led","built","designed","developed","launched","delivered","improved","increased","reduced","cut","grew","created","implemented","automated","managed","owned","drove",
        "shipped","scaled","optimised","optimized","migrated","architected","mentored","trained","negotiated","won","achieved","streamlined","analysed","analyzed","resolved",
        "established","coordinated","organised","organized","founded","spearheaded","accelerated","saved","generated","secured","redesigned","refactored","integrated"
    )

    // Common English stop words to ignore for keyword extraction
    val stopWords: Set<String> = setOf(
        "a","an","and","are","as","at","be","but","by","for","from","has","have","he","i","if","in","into","is","it","its","of","on","or","our","she","that","the","their","them","they","this","to","was","we","were","will","with","you","your",
        "about","above","after","again","all","also","am","any","because","been","before","being","below","between","both","can","could","did","do","does","doing","down","during","each","few","further","had","having","here","how","just","more","most","must","no","nor","not","now","only","other","out","over","own","same","should","so","some","such","than","then","there","these","those","through","too","under","until","up","very","what","when","where","which","while","who","whom","why","would","yourself","etc","using","use","used","work","working","team","strong","good","ability","able","experience","years","year","plus","including","include","across","within","new","role","job","candidate","candidates","looking","responsibilities","requirements","preferred","required","skills","knowledge","understanding","excellent"
    )

    // Basic synonyms/aliases to normalize common variations
    val synonyms: Map<String, String> = mapOf(
        "js" to "javascript",
        "ts" to "typescript",
        "reactjs" to "react",
        "react.js" to "react",
        "nodejs" to "node",
        "node.js" to "node",
        "py" to "python",
        "golang" to "go",
        "k8s" to "kubernetes",
        "postgres" to "postgresql",
        "psql" to "postgresql",
        "ml" to "machine learning",
        "ai" to "artificial intelligence",
        "nlp" to "natural language processing",
        "aws" to "amazon web services",
        "gcp" to "google cloud",
        "c++" to "cpp",
        "c#" to "csharp",
        "ci/cd" to "cicd",
        "ux" to "user experience",
        "ui" to "user interface",
        "qa" to "quality assurance",
        "hr" to "human resources",
        "pm" to "project management",
        "sql" to "sql", // keep
        "excel" to "microsoft excel",
        "ppt" to "powerpoint"
    )

    /**
     * Splits on whitespace before normalizing, so "Led," yields "led"; a blank string yields ""
     * and never matches a verb.
     */
    fun firstWordNormalized(s: String): String =
        s.trim().split("\\s+".toRegex()).firstOrNull()?.let { normalizeText(it) } ?: ""

    /**
     * Rounds half up to a whole percent, e.g. 0.666 gives 67.
     */
    fun toPercent(value: Double): Int = (value * 100).roundToInt()

    // A section counts as present when it has items or non-blank text
    fun hasSection(sections: List<ResumeSection>, kind: SectionKind): Boolean {
        // Hidden sections are filtered out by the caller, not here.
        return sections.any { s ->
            s.kind == kind && (s.items.isNotEmpty() || s.text.isNotBlank())
        }
    }

    /**
     * The map keeps insertion order: phrase counts first, then tokens in first-seen order, which
     * decides tie order after the stable weight sort in analyze.
     */
    fun countKeywords(raw: String): LinkedHashMap<String, Int> {
        val text = normalizeText(raw)
        val counts = LinkedHashMap<String, Int>()

        // First, count multi-word terms using word-boundary regex
        for (phrase in multiWordTerms) {
            // Escapes . and + in the phrase, allows a trailing "s" for plurals, and anchors on
            // word boundaries so a phrase is not matched inside a longer word.
            val pattern = "\\b" + "[.+]".toRegex().replace(phrase) { "\\" + it.value } + "s?\\b"
            val regex = Regex(pattern)
            // Padding with spaces gives the boundaries a non-word neighbour at both ends; phrase
            // words are still counted again as single tokens below.
            val hits = regex.findAll(" $text ").count()
            if (hits > 0) counts[phrase] = (counts[phrase] ?: 0) + hits
        }

        // Extract candidate tokens; keep +#./- inside tokens (e.g., next.js, c++)
        val tokens = normalizeText(text).split(" ")
            .map { it.replace("^[./-]+|[./-]+$".toRegex(), "") }
            .filter { it.length > 1 && it !in stopWords }
            .map { w ->
                synonyms[w] ?: run {
                    // Only words that are not synonyms are stemmed; synonym targets are used as
                    // given, so "ml" counts under "machine learning".
                    var base = w
                    // Very light stemming: collapse trailing 's' (except for ss/us words and tech terms)
                    if (base.length > 4 && base.endsWith("ies")) {
                        // "companies" becomes "company"; this branch does not exempt tech terms.
                        base = base.dropLast(3) + "y"
                    } else if (base.length > 4 && base.endsWith("s") && !base.endsWith("ss") && !base.endsWith("us") && base !in techTerms) {
                        // "tools" becomes "tool", while "class", "status" and tech terms stay
                        // unchanged; words of four letters or fewer are never stemmed.
                        base = base.dropLast(1)
                    }
                    base
                }
            }

        // Each stop-word-free token of two or more characters adds one to its count.
        for (t in tokens) counts[t] = (counts[t] ?: 0) + 1
        return counts
    }

    /**
     * Both texts go through countKeywords, so a resume term matches a job term only after the same
     * normalization, synonyms and stemming.
     */
    fun analyze(resume: ResumeContent, jdText: String): AtsResult {
        // Build resume keyword map from resume content
        val resumeTextPieces = buildList {
            add(resume.basics.name)
            add(resume.basics.headline)
            resume.sections.filter { !it.hidden }.forEach { s ->
                add(s.title)
                // Item title, subtitle and location are joined with " · ", which normalizeText
                // later turns into a space.
                if (!s.text.isNullOrBlank()) add(s.text)
                s.items.forEach { it ->
                    add(listOf(it.title, it.subtitle, it.location).filter { t -> t.isNotBlank() }.joinToString(" · "))
                    addAll(it.bullets)
                    if (it.tags.isNotEmpty()) add(it.tags.joinToString(", "))
                }
            }
        }
        // Blank pieces, such as an empty headline, are dropped so they add no empty lines or
        // words.
        val resumeText = resumeTextPieces.filter { it.isNotBlank() }.joinToString("\n")
        val resumeCounts: Map<String, Int> = countKeywords(resumeText)

        // Required/Nice-to-have parsing from JD heuristically
        val jdLines = jdText.split("(?<=[.!?\\n])\\s+".toRegex())
        // The job text is split after . ! ? or a newline followed by whitespace; a sentence lands
        // in the required or nice segment if it contains a trigger phrase, and can land in both.
        val requiredSegment = jdLines.filter { it.contains(Regex("\\b(must|required|requirement|mandatory|need to|should have|minimum)\\b", RegexOption.IGNORE_CASE)) }.joinToString(" ")
        val niceSegment = jdLines.filter { it.contains(Regex("\\b(nice to have|preferred|bonus|plus|good to have)\\b", RegexOption.IGNORE_CASE)) }.joinToString(" ")

        // Counted on the whole text; the two segment counts only decide the required flag and
        // multipliers.
        val jdCounts = countKeywords(jdText)
        val requiredCounts = countKeywords(requiredSegment)
        val niceCounts = countKeywords(niceSegment)

        // Build keyword list from JD with TF-like weights, skip low-signal numerics and very rare items
        val keywords = jdCounts.mapNotNull { (term, raw) ->
            val isTech = techTerms.contains(term) || term in multiWordTerms
            // Skip very rare, short and numeric-only terms unless tech
            val numericOnly = term.all { it.isDigit() }
            // A non-tech term must appear at least twice and have three or more characters.
            val veryRare = raw < 2 || term.length < 3
            if (!isTech && (numericOnly || veryRare)) return@mapNotNull null
            // log2(1+count): kotlin seen 3 times gives 2.0, times 3 for tech gives 6.0, times 1.6
            // if required gives 9.6.
            val base = ln(1.0 + raw.toDouble()) / ln(2.0) // dampened frequency
            val techBoost = if (isTech) 3.0 else 1.0
            var weight = base * techBoost
            // A term also found in nice-to-have sentences is never flagged required and gets the
            // 0.8 multiplier instead.
            val required = requiredCounts.containsKey(term) && !niceCounts.containsKey(term)
            if (required) weight *= 1.6
            if (niceCounts.containsKey(term)) weight *= 0.8
            // round for display
            val rounded = (weight * 100.0).roundToInt() / 100.0
            KW(term, rounded, required, isTech)
        }.sortedByDescending { it.weight }.take(30)

        // With no keywords the total falls back to 1.0, so coverage is 0 instead of a division by
        // zero.
        val total = (keywords.sumOf { it.weight }).takeIf { it > 0 } ?: 1.0
        // Presence alone counts as a match; how often the term appears in the resume does not
        // matter.
        val matched = keywords.filter { k -> resumeCounts.containsKey(k.term) }
        val missing = keywords.filter { k -> !resumeCounts.containsKey(k.term) }

        // Coverage is weight-based, so missing one heavy tech term lowers it more than missing a
        // light term.
        val keywordCoverage = matched.sumOf { it.weight } / total

        val requiredList = keywords.filter { it.required }
        // Each required keyword counts equally; with none flagged, required coverage repeats
        // keyword coverage.
        val requiredCoverage = if (requiredList.isNotEmpty()) {
            val hit = requiredList.count { resumeCounts.containsKey(it.term) }
            hit.toDouble() / requiredList.size
        } else keywordCoverage

        // Structure: presence of core sections
        val sections = resume.sections.filter { !it.hidden }
        // Six checks, each worth a sixth; e.g. four true gives about 0.67.
        val structureTargets = listOf(
            resume.basics.name.isNotEmpty(),
            (resume.basics.email.isNotEmpty() || resume.basics.phone.isNotEmpty()),
            hasSection(sections, SectionKind.SUMMARY),
            hasSection(sections, SectionKind.EXPERIENCE) || hasSection(sections, SectionKind.PROJECTS),
            hasSection(sections, SectionKind.EDUCATION),
            hasSection(sections, SectionKind.SKILLS)
        )
        // Experience and projects share one check, so either one satisfies it.
        val structureScore = structureTargets.count { it }.toDouble() / structureTargets.size

        // Impact: share of bullets with numbers/metrics
        val bullets = sections.flatMap { s -> s.items.flatMap { it.bullets } }
        val nonEmptyBullets = bullets.filter { it.isNotBlank() }
        // Any digit anywhere in a bullet counts as a metric.
        val impactRatio = if (nonEmptyBullets.isEmpty()) 0.0 else nonEmptyBullets.count { b -> b.any { ch -> ch.isDigit() } }.toDouble() / nonEmptyBullets.size
        val verbRatio = if (nonEmptyBullets.isEmpty()) 0.0 else nonEmptyBullets.count { b -> firstWordNormalized(b) in actionVerbs }.toDouble() / nonEmptyBullets.size

        // Length score based on word count (target 150-1100)
        val wordCount = resumeText.split("\\s+".toRegex()).size
        // Below 150 words the score rises linearly (75 words gives 0.5); above 1100 it falls by
        // 1/900 per word (1550 gives 0.5) and reaches 0 at 2000.
        val lengthScore = when {
            wordCount < 150 -> wordCount / 150.0
            wordCount > 1100 -> max(0.0, 1.0 - ((wordCount - 1100) / 900.0))
            else -> 1.0
        }

        // Overall score blend
        val overall = (
            0.45 * keywordCoverage +
            0.20 * requiredCoverage +
            0.12 * structureScore +
            0.10 * impactRatio +
            0.06 * verbRatio +
            0.07 * lengthScore
            ) * 100.0
        // The blend weights sum to 1.0, so each ratio in 0..1 keeps the result within 0..100
        // before the final clamp.
        val score = overall.roundToInt()

        // Suggestions
        val tips = mutableListOf<String>()
        if (missing.isNotEmpty()) {
            // Missing keywords keep the weight-descending order, so these are the six heaviest
            // gaps.
            tips += "Add these if you genuinely have them: ${missing.take(6).map { it.term }.joinToString(", ")}."
        }
        // The thresholds mirror the ratios above, so a tip appears exactly when its factor is
        // below target.
        if (impactRatio < 0.5) tips += "Put numbers in at least half of your bullet points."
        if (verbRatio < 0.6) tips += "Start more bullets with action verbs."
        if (!hasSection(sections, SectionKind.SUMMARY)) tips += "Add a 2–3 line summary aimed at this job."
        if (!hasSection(sections, SectionKind.SKILLS)) tips += "Add a Skills section; ATS systems look for it."
        if (wordCount > 1100) tips += "Trim to 1–2 pages; keep the most relevant roles."

        // Breakdown values are whole percents of each factor alone, not their weighted share of
        // the score.
        return AtsResult(
            score = score.coerceIn(0, 100),
            breakdown = mapOf(
                "keywords" to toPercent(keywordCoverage),
                "required" to toPercent(requiredCoverage),
                "structure" to toPercent(structureScore),
                "impact" to toPercent(impactRatio),
                "verbs" to toPercent(verbRatio),
                "length" to toPercent(lengthScore)
            ),
            keywordsMatched = matched,
            keywordsMissing = missing,
            suggestions = tips
        )
    }
}
