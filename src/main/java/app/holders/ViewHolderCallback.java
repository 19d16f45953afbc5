package app.holders;

/** Library internal: the owner a kind-19 deferred task is posted for. */
public interface ViewHolderCallback {
}
