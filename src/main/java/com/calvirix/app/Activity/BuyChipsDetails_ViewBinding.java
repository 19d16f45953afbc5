/*
 * Binds four views found under a source view into fields of a BuyChipsDetails object and sends
 * clicks on the spin button to its spin method. The constructor does every lookup and fails if a
 * required view is absent; unbind clears the fields and listener, and may run only once.
 */
package com.calvirix.app.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyChipsDetails_ViewBinding implements Unbinder {
  public BuyChipsDetails target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  public View spinView;

  public BuyChipsDetails_ViewBinding(final BuyChipsDetails target, View source) {
    this.target = target;

    View view;
    target.spinBtn = Utils.castView(view = Utils
        .findRequiredView(source, 2131297596, "field 'spinBtn' and method 'spin'"), 2131297596, "field 'spinBtn'", Button.class);
    spinView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run spin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spin();
      }
    });
    target.resultTv = Utils.findRequiredViewAsType(source, 2131297376, "field 'resultTv'", TextView.class);
    target.wheel = Utils.findRequiredViewAsType(source, 2131298071, "field 'wheel'", ImageView.class);
    target.btnDummyPay = Utils.findRequiredViewAsType(source, 2131296413, "field 'btnDummyPay'", TextView.class);
  }

  @Override
  public final void unbind() {
    BuyChipsDetails target = this.target;
    // Because target is nulled right after this check, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinBtn = null;
    target.resultTv = null;
    target.wheel = null;
    target.btnDummyPay = null;

    // Clearing the listener stops the view from keeping the unbound target reachable.
    spinView.setOnClickListener(null);
    spinView = null;
  }
}
