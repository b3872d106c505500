package assess

/**
 * A skill exam question's kind, by its `qtype` wire value (ExamQuestion.type; the exam screens
 * branch on MCQ, TRUE_FALSE, FILL_BLANK, CODE_OUTPUT and FIND_BUG).
 */
enum class QuestionType(val value: String) {
    MCQ("mcq"),
    TRUE_FALSE("true_false"),
    FILL_BLANK("fill_blank"),
    CODE_OUTPUT("code_output"),
    FIND_BUG("find_bug"),
}
