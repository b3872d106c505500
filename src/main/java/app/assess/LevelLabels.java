/*
 * Lookup tables for level display text indexed by level number, plus levelName, which turns a
 * number into its label.
 */
package app.assess;

import java.util.List;

public abstract class LevelLabels {
    public static final List levelNames = collections.ListFactory.listOf(new String[]{"", "Beginner", "Intermediate", "Advanced", "Expert"});
    /**
     * Runs parallel to levelNames: the same index gives the hours text for that level. levelName
     * does not read it.
     */
    public static final List levelHours = collections.ListFactory.listOf(new String[]{"", "about 15", "about 25", "about 35", "about 45"});

    public static String levelName(int level) {
        Object name;
        // Values below 0, and values at or past the list size of 5, fall back to a label built by
        // text.Strings.concat from the number and "Level ". For example, 2 gives "Intermediate",
        // while 9 takes the fallback.
        if (level >= 0) {
            List list = levelNames;
            if (level < list.size()) {
                name = list.get(level);
            } else {
                name = text.Strings.concat(level, "Level ");
            }
        } else {
            name = text.Strings.concat(level, "Level ");
        }
        return (String) name;
    }
}
