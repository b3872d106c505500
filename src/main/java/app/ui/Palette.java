/*
 * Holds twelve static composable lambdas, each wrapping a content object from FormLabelContent or
 * ScreenLambdas in a ComposableLambdaImpl with false as the second argument and a fixed integer as
 * the third. All twelve are built once when the class is initialised and are then shared by every
 * caller that reads the fields.
 */
package app.ui;

import app.runtime.lambda.ComposableLambdaImpl;

/**
 * Declared abstract with only static fields, so the values are reached through the class name.
 */
public abstract class Palette {
    /**
     * Uses FormLabelContent.PALETTE_TITLE, a different content object from the one behind
     * Typography.titleStyle despite the shared field name.
     */
    public static final ComposableLambdaImpl titleStyle = new ComposableLambdaImpl(FormLabelContent.PALETTE_TITLE, false, 1622280969);
    public static final ComposableLambdaImpl dateStyle = new ComposableLambdaImpl(ScreenLambdas.DATE, false, 1166281385);
    public static final ComposableLambdaImpl timeStyle = new ComposableLambdaImpl(ScreenLambdas.TIME, false, 1690917041);
    public static final ComposableLambdaImpl valueStyle = new ComposableLambdaImpl(FormLabelContent.VALUE, false, -293313023);
    public static final ComposableLambdaImpl noteStyle = new ComposableLambdaImpl(ScreenLambdas.NOTE, false, -1727243670);
    public static final ComposableLambdaImpl chipStyle = new ComposableLambdaImpl(ScreenLambdas.CHIP, false, -2110383047);
    public static final ComposableLambdaImpl iconStyle = new ComposableLambdaImpl(ScreenLambdas.ICON, false, 1431710352);
    public static final ComposableLambdaImpl badgeStyle = new ComposableLambdaImpl(ScreenLambdas.BADGE, false, -420952213);
    public static final ComposableLambdaImpl sectionStyle = new ComposableLambdaImpl(FormLabelContent.SECTION, false, 309521590);
    public static final ComposableLambdaImpl rowStyle = new ComposableLambdaImpl(ScreenLambdas.ROW, false, -1023771739);
    public static final ComposableLambdaImpl footerStyle = new ComposableLambdaImpl(FormLabelContent.FOOTER, false, -1227454857);
    public static final ComposableLambdaImpl emptyStyle = new ComposableLambdaImpl(ScreenLambdas.EMPTY, false, -804205202);
}
