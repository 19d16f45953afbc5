package app.io;

/** Told to reload the user's data, e.g. on a pull to refresh. */
public interface RefreshListener {
    void refreshUserData();
}
