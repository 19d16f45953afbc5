/*
 * Reports a clicked view with its position and item; serializable for bundles.
 */
package com.calvirix.app.Interface;

import android.view.View;

import java.io.Serializable;

public interface OnItemClickListener extends Serializable {
    void Response(View view, int position, Object object);
}
