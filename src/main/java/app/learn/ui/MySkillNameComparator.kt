/*
 * Orders skills by term name, lowercasing both names before the shared collator compares them. A
 * skill whose term is null throws NullPointerException during sorting.
 */
package app.learn.ui

import app.campaigns.StringCollator
import com.fenlelix.onecareer.feature.learn.MySkill
import java.util.Comparator

class MySkillNameComparator : Comparator<MySkill> {
    override fun compare(o1: MySkill, o2: MySkill): Int {
        val n1 = o1.term!!.name.lowercase()
        val n2 = o2.term!!.name.lowercase()
        return StringCollator.compareNames(n1, n2)
    }
}
