/*
 * Callback pair for the start and end of a progress, each given an int.
 */
package app.ui;

public interface ProgressListener {

    void onProgressStart(int max);

    void onProgressEnd(int progress);


}
