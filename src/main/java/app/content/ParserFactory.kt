/*
 * Supplies a fresh AnalysisReport on each call, with FACTORY as a shared instance.
 */
package app.content

class ParserFactory : () -> AnalysisReport {
    override fun invoke(): AnalysisReport {
        return AnalysisReport()
    }

    companion object {
        val FACTORY = ParserFactory()
    }
}
