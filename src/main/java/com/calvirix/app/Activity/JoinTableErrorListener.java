/*
 * Reports any failure of the private-table join request with a fixed toast on the Homepage;
 * nothing else on the screen changes.
 */
package com.calvirix.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.game.timer.AppUtils;

/** The join request failed: the user is told so. */
public final class JoinTableErrorListener implements Response.ErrorListener {
    public final Homepage homepage;

    public JoinTableErrorListener(Homepage homepage) {
        this.homepage = homepage;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showToast(homepage, "Could not join the table");
    }
}
