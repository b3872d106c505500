/*
 * Names skill levels 1 to 4 from one static map, and falls back for any other level.
 */
package app.learn.ui;

import java.util.Map;

import app.collections.A_2;

public abstract class SkillLevels {
    public static final Object levelNames = A_2.f(new q8.l_2[] {
            new q8.l_2(1, "Beginner"),
            new q8.l_2(2, "Working"),
            new q8.l_2(3, "Strong"),
            new q8.l_2(4, "Expert") });

    public static String levelLabel(int level) {
        String name = (String) ((Map) levelNames).get(level);
        // A level with no name, such as 0 or 5, gets null from the map, so the label comes from
        // a_2.i with "Level " and that number.
        return name == null ? io.github.jan.supabase.realtime.a_2.i("Level ", level) : name;
    }
}
