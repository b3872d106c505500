/*
 * Defines sixteen static packed color values, each produced by ColorUtil.color from a fixed
 * literal, plus one gradient built from three of them.
 */
package app.ui.theme;

import collections.ListFactory;

import graphics.BlackColor;
import graphics.ColorUtil;
import graphics.LetterFile;

public abstract class ThemeColors {

    public static final long primary = ColorUtil.color(4279509309L);

    public static final long secondary = ColorUtil.color(4294244091L);

    public static final long tertiary = ColorUtil.color(4279147136L);

    public static final long background = ColorUtil.color(4285353215L);

    public static final long surface = ColorUtil.color(4281108213L);

    public static final long error = ColorUtil.color(4294292273L);

    public static final long outline = ColorUtil.color(4293878609L);

    public static final long onSurface = ColorUtil.color(4293023137L);

    public static final long hint = ColorUtil.color(4284179576L);

    public static final long disabled = ColorUtil.color(4293126128L);

    public static final long divider = ColorUtil.color(4278915616L);

    public static final long success = ColorUtil.color(4279442478L);

    public static final long warning = ColorUtil.color(4279903288L);

    public static final long info = ColorUtil.color(4280693065L);

    public static final long highlight = ColorUtil.color(4293455093L);

    public static final long accent = ColorUtil.color(4288916930L);

    /**
     * Lists tertiary, surface and background in that order. Because static fields initialize top
     * to bottom, this field must stay below those three, or it would read them as 0.
     */
    public static final LetterFile gradient = new LetterFile(
            ListFactory.of(new BlackColor[] {new BlackColor(tertiary), new BlackColor(surface), new BlackColor(background)}),
            0L, 9187343241974906880L, 0);
}
