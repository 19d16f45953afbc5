/*
 * Receives an API call's outcome; ApiRequest puts all text in resp.
 */
package com.calvirix.app.Interface;

import android.os.Bundle;

public interface Callback {
    void Responce(String resp, String error, Bundle bundle);
}
