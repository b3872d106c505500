/*
 * Orders skills by term name without regard to case, lowercasing with Locale.ROOT; each term must
 * be non-null.
 */
package app.learn.rpc

import com.fenlelix.onecareer.feature.learn.MySkill
import java.util.Comparator
import java.util.Locale

class MySkillTermComparator : Comparator<MySkill> {
    override fun compare(
        o1: MySkill,
        o2: MySkill
    ) = compareValues(
        o1.term!!.name.lowercase(Locale.ROOT),
        o2.term!!.name.lowercase(Locale.ROOT)
    )
}
