/*
 * Fourteen shared d_2 instances, each built once at class initialization from a content field,
 * false and a distinct integer key, so every reader gets the same object.
 */
package app.records;

import I0.d_2;

/**
 * Composable lambda instances, each wrapping one of the shared content lambdas under a fixed key.
 */
public abstract class ShapeSpecs {
    /**
     * Eight fields, enterSpec to releaseSpec and dropSpec to flingSpec, take their content from
     * AudioRoute.
     */
    public static final d_2 enterSpec = new d_2(AudioRoute.enterSpecContent, false, 588331175);
    public static final d_2 exitSpec = new d_2(AudioRoute.exitSpecContent, false, 1833640190);
    public static final d_2 pressSpec = new d_2(AudioRoute.pressSpecContent, false, 538332345);
    public static final d_2 releaseSpec = new d_2(AudioRoute.releaseSpecContent, false, -1460587971);
    /**
     * hoverSpec, focusSpec, dragSpec, bounceSpec, stretchSpec and reboundSpec take their content
     * from ApiException instead, so moving a field to the other source means changing its first
     * argument.
     */
    public static final d_2 hoverSpec = new d_2(ApiException.hoverSpecContent, false, 942570518);
    public static final d_2 focusSpec = new d_2(ApiException.focusSpecContent, false, -203596151);
    public static final d_2 dragSpec = new d_2(ApiException.dragSpecContent, false, -401638222);
    public static final d_2 dropSpec = new d_2(AudioRoute.dropSpecContent, false, -1578775451);
    public static final d_2 snapSpec = new d_2(AudioRoute.snapSpecContent, false, -1572339965);
    public static final d_2 settleSpec = new d_2(AudioRoute.settleSpecContent, false, -1887387014);
    public static final d_2 flingSpec = new d_2(AudioRoute.flingSpecContent, false, -2037289166);
    public static final d_2 bounceSpec = new d_2(ApiException.bounceSpecContent, false, -1423257685);
    public static final d_2 stretchSpec = new d_2(ApiException.stretchSpecContent, false, -635663838);
    public static final d_2 reboundSpec = new d_2(ApiException.reboundSpecContent, false, -371966813);
}
