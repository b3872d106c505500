package app.dashboard2;

/** Empty implementation of {@link G2.h_2}. */
public final class NoOpFilter implements G2.h_2 {}
