package app.tasks;

/** Library internal (measurement): the kinds of consent. */
public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE
}
