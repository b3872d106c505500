package app.resume

/** A job description's keyword under the name the ATS analyzer uses. */
typealias KW = app.resume.editor.AtsKeyword

/** A resume scored against a job description ([ResumeAnalyzer.analyze]): the score out of 100, its parts in percent, the keywords found and missing, and tips. */
data class AtsResult(
    val score: Int,
    val breakdown: Map<String, Int>,
    val keywordsMatched: List<KW>,
    val keywordsMissing: List<KW>,
    val suggestions: List<String>,
)

/** The design with [id] (the catalog's fallback for an unknown one). */
fun templateById(id: String): app.resume.editor.ResumeTemplate = app.resume.editor.TemplateCatalog.findTemplate(id)
