/*
 * Draws the feedback form's small hint texts and screenshot icons: eight shared instances differ
 * only in index, and invoke switches on that index to emit one AppText label or one ButtonIconRow
 * icon through the Composer passed as its first argument. The second argument is an integer flags
 * value that, together with the composer's skipping state, decides whether to draw or to jump to
 * the end of the current group. Case 4 also builds the add-photo vector once and stores it in
 * AddPhotoIcons, so later compositions reuse it. Every path returns Unit.
 */
package app.feedback2;

import runtime.Composer;
import runtime.PathBuilder;

import core.Unit;

import graphics.BlackColor;
import graphics.SolidColor;

import vector.IconDefaults;
import vector.ImageVector;
import vector.ImageVectorBuilder;

import app.functional.Function2;
import app.image.AddPhotoIcons;
import app.learn.BlockFormatter;

import util.HashHelper;

import material.AppText;
import material.ButtonIconRow;

/**
 * Implements Function2 so an instance can be handed to ComposableLambda, as HintStyles does, and
 * later called with a Composer and a flags value.
 */
public final class HintTextContent implements Function2 {
    public static final HintTextContent NameHint = new HintTextContent(0);
    public static final HintTextContent RoleHint = new HintTextContent(1);
    public static final HintTextContent ExampleHint = new HintTextContent(2);
    public static final HintTextContent AddScreenshotHint = new HintTextContent(3);
    public static final HintTextContent AddPhotoIcon = new HintTextContent(4);
    public static final HintTextContent RemoveScreenshotHint = new HintTextContent(5);
    public static final HintTextContent ScreenHint = new HintTextContent(6);
    public static final HintTextContent ResumeHint = new HintTextContent(7);
    /**
     * Chooses the branch in invoke: values 0 to 6 each have their own case, and any other value,
     * including 7 and negatives, falls to the default "e.g. Resume studio" text.
     */
    public final int index;

    public HintTextContent(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        // Each case draws one hint or icon; when nothing changed the composer skips the group.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) p1;
                // Drawing is skipped only when the low two bits of the flags equal 2 and the
                // composer is skipping. For example, flags 6 (binary 110) give 2, so a skipping
                // composer jumps to the group end, while flags 0 or 1 force the text to be drawn
                // even if the composer is skipping.
                if ((((Number) p2).intValue() & 3) != 2 || !((Composer) p1).getSkipping()) {
                    AppText.text("Name shown", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    // skipToGroupEnd keeps the composer's group structure intact when nothing is
                    // emitted, so the output from the previous pass stays in place.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !((Composer) p1).getSkipping()) {
                    AppText.text("Role or city (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !((Composer) p1).getSkipping()) {
                    AppText.text("e.g. Data Analyst, Pune", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !((Composer) p1).getSkipping()) {
                    AppText.text("Add a screenshot", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !((Composer) p1).getSkipping()) {
                    // Reads the shared cache first; it stays null until this case has run once in
                    // the process, and the built vector is stored back so later calls skip path
                    // construction.
                    ImageVector icon = AddPhotoIcons.addPhotoAlternate;
                    // The icon is built on first use and cached afterwards.
                    if (icon == null) {
                        // Builds a 24 by 24 icon on a 24 by 24 viewport, so path coordinates map
                        // one to one onto icon units.
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.AddPhotoAlternate", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = IconDefaults.tint;
                        // All three subpaths below are filled with this same solid black brush.
                        SolidColor brush = new SolidColor(BlackColor.color);
                        PathBuilder pathBuilder = HashHelper.pathBuilder(18.0f, 20.0f, 4.0f, 20.0f);
                        pathBuilder.lineTo(4.0f, 6.0f);
                        pathBuilder.horizontalLineToRelative(9.0f);
                        pathBuilder.lineTo(13.0f, 4.0f);
                        pathBuilder.lineTo(4.0f, 4.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.verticalLineToRelative(14.0f);
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.horizontalLineToRelative(14.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.verticalLineToRelative(-9.0f);
                        pathBuilder.horizontalLineToRelative(-2.0f);
                        pathBuilder.verticalLineToRelative(9.0f);
                        pathBuilder.close();
                        // Second subpath: a closed outline through (10.21,16.83), (8.25,14.47),
                        // (5.5,18), (16.5,18) and (12.96,13.29), drawn inside the frame traced
                        // above.
                        pathBuilder.moveTo(10.21f, 16.83f);
                        pathBuilder.lineToRelative(-1.96f, -2.36f);
                        pathBuilder.lineTo(5.5f, 18.0f);
                        pathBuilder.horizontalLineToRelative(11.0f);
                        pathBuilder.lineToRelative(-3.54f, -4.71f);
                        pathBuilder.close();
                        // Third subpath: a plus sign whose arms span x 15 to 23 and y 1 to 9,
                        // centred on (19,5), starting and ending at (20,4).
                        pathBuilder.moveTo(20.0f, 4.0f);
                        pathBuilder.lineTo(20.0f, 1.0f);
                        pathBuilder.horizontalLineToRelative(-2.0f);
                        pathBuilder.verticalLineToRelative(3.0f);
                        pathBuilder.horizontalLineToRelative(-3.0f);
                        pathBuilder.curveToRelative(0.01f, 0.01f, 0.0f, 2.0f, 0.0f, 2.0f);
                        pathBuilder.horizontalLineToRelative(3.0f);
                        pathBuilder.verticalLineToRelative(2.99f);
                        pathBuilder.curveToRelative(0.01f, 0.01f, 2.0f, 0.0f, 2.0f, 0.0f);
                        pathBuilder.lineTo(20.0f, 6.0f);
                        pathBuilder.horizontalLineToRelative(3.0f);
                        pathBuilder.lineTo(23.0f, 4.0f);
                        pathBuilder.horizontalLineToRelative(-3.0f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.M, brush);
                        icon = imageVectorBuilder.build();
                        AddPhotoIcons.addPhotoAlternate = icon;
                    }
                    // Passes no description string, unlike case 5, which labels its close icon
                    // "Remove screenshot".
                    ButtonIconRow.buttonIcon(icon, (String) null, null, 0L, composer5, 48, 12);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !((Composer) p1).getSkipping()) {
                    // The close icon comes from BlockFormatter.closeIcon() on every call rather
                    // than from a cache kept here.
                    ButtonIconRow.buttonIcon(BlockFormatter.closeIcon(), (String) "Remove screenshot", null, 0L, composer6, 48, 12);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !((Composer) p1).getSkipping()) {
                    AppText.text("Which screen? (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            // Reached by index 7 (ResumeHint) and by any index outside 0 to 6.
            default:
                Composer composer8 = (Composer) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !((Composer) p1).getSkipping()) {
                    AppText.text("e.g. Resume studio", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
        }
    }
}
