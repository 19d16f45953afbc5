package app.analytics;

import D2.S0_2;

/**
 * Adds nothing to S0_2; concrete subclasses must supply every method.
 */
public abstract class AbstractAnalyticsService implements S0_2 {}
