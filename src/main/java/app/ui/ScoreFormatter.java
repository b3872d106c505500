/*
 * Turns score codes and millisecond durations into display text and holds a table of labels for
 * seventeen flag codes. scoreLabel maps known score words to three phrases and humanizes anything
 * else, while formatDuration renders minutes and seconds, adding an hours field from one hour up.
 */
package app.ui;

import app.ui3.RangeCoercionsKt;
import base.Pair2;
import collections.MapUtils;
import java.util.Arrays;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class ScoreFormatter {

    public static final ScoreFormatter INSTANCE = new ScoreFormatter();
    /**
     * Declared as Object, so callers must cast it before using it as a map from code to label.
     */
    public static final Object flagLabels;

    static {
        flagLabels = MapUtils.mapOfPairs(new Pair2[]{new Pair2("tab_hidden", "Tab hidden"), new Pair2("window_blur", "Left the window"), new Pair2("fullscreen_exit", "Exited full screen"), new Pair2("multi_display", "Second display"), new Pair2("copy", "Copied text"), new Pair2("paste", "Pasted text"), new Pair2("camera_off", "Camera off"), new Pair2("camera_covered", "Camera covered"), new Pair2("face_absent", "Face not visible"), new Pair2("multi_face", "More than one face"), new Pair2("noise", "Background noise"), new Pair2("other_voice", "Another voice"), new Pair2("whisper", "Whispering"), new Pair2("second_voice", "Second voice"), new Pair2("network_drop", "Network dropped"), new Pair2("phase", "Section change"), new Pair2("capability", "Device check")});
    }

    /**
     * Matching is exact and case-sensitive: null gives Not scored, while HIGH or any unlisted code
     * goes to ValueFormatter.humanize.
     */
    public static String scoreLabel(String str) {
        return str == null ? "Not scored" : (Intrinsics.areEqual(str, "clean") || Intrinsics.areEqual(str, "low")) ? "Looks fine" : (Intrinsics.areEqual(str, "serious") || Intrinsics.areEqual(str, "high")) ? "Needs review" : (Intrinsics.areEqual(str, "review") || Intrinsics.areEqual(str, "medium")) ? "Worth a look" : ValueFormatter.humanize(str);
    }

    /**
     * A null duration counts as zero; whole seconds come from truncating division, so 3725000
     * gives 1:02:05 and 59999 gives 0:59, and the hours field is not padded, so 100 hours gives
     * 100:00:00.
     */
    public static String formatDuration(Long l) {
        long j = 60;
        long seconds = RangeCoercionsKt.atLeast((l != null ? l.longValue() : 0L) / 1000, 0L);
        if (seconds >= 3600) {
            Locale locale = Locale.ROOT;
            Object[] objArr = {Long.valueOf(seconds / 3600), Long.valueOf((seconds % 3600) / j), Long.valueOf(seconds % j)};
            String str = String.format(locale, "%d:%02d:%02d", Arrays.copyOf(objArr, objArr.length));
            return str;
        }
        Locale shortLocale = Locale.ROOT;
        Object[] shortParts = {Long.valueOf(seconds / j), Long.valueOf(seconds % j)};
        String shortFormat = String.format(shortLocale, "%d:%02d", Arrays.copyOf(shortParts, shortParts.length));
        return shortFormat;
    }
}
