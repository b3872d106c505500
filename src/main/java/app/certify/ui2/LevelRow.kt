package app.certify.ui2

import com.fenlelix.onecareer.feature.certify.ProgramCard

/** Строка уровня: карточки программ pro и precision. */
internal data class LevelRow(val level: Int, val pro: ProgramCard?, val precision: ProgramCard?)
