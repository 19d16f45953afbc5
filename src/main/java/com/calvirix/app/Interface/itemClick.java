/*
 * Passes back a chosen value together with response and error text.
 */
package com.calvirix.app.Interface;

public interface itemClick {
    void OnDailyClick(String value, String resp, String error);

}
