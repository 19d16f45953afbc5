package app.analytics;

import D2.MeasurementBackend;

/**
 * Adds nothing to MeasurementBackend; concrete subclasses must supply every method.
 */
public abstract class AbstractAnalyticsService implements MeasurementBackend {}
