/*
 * Looks up three views of the vertical screen in a root view, assigns them to its fields, and
 * clears them again on unbind. A missing id, or a view of another type, makes
 * findRequiredViewAsType throw with the field name in the message.
 */
package com.calvirix.app._ColorPrediction;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvirix.app.R;

/**
 * The @BindView fields of ColorPrediction_Vertical_Socket, as ButterKnife.bind looks them up.
 */
public class ColorPrediction_Vertical_Socket_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  public ColorPrediction_Vertical_Socket target;

  public ColorPrediction_Vertical_Socket_ViewBinding(ColorPrediction_Vertical_Socket target, View source) {
    this.target = target;
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
    target.spinBtn = Utils.findRequiredViewAsType(source, R.id.spinBtn, "field 'spinBtn'", Button.class);
    target.wheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", ImageView.class);
  }

  @Override
  public final void unbind() {
    ColorPrediction_Vertical_Socket target = this.target;
    // unbind works once only; after that target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the screen goes before its fields are cleared.
    this.target = null;
    target.resultTv = null;
    target.spinBtn = null;
    target.wheel = null;
  }
}
