/*
 * Forwards a debounced click to the screen chosen by type: 0 spins BuyChipsDetails, 1 opens the
 * user ranking on Homepage, 2 spins Spinner_Wheels_Reward, and any other value spins
 * Spinner_Wheels.
 */
package com.calvirix.app.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import app.statement.BaseActivity;

public final class SpinClickListener extends DebouncingOnClickListener {
    public final int type;
    public final Unbinder unbinder;
    public final BaseActivity target;

    public SpinClickListener(Unbinder unbinder, BaseActivity target, int type) {
        this.type = type;
        this.unbinder = unbinder;
        this.target = target;
    }

    /**
     * ButterKnife calls doClick from onClick and drops later clicks until its reset runs on the
     * main thread.
     */
    @Override
    public final void doClick(View view) {
        switch (this.type) {
            case 0:
                ((BuyChipsDetails) this.target).spin(view);
                break;
            case 1:
                ((Homepage) this.target).openUserRanking();
                break;
            case 2:
                ((Spinner_Wheels_Reward) this.target).spin(view);
                break;
            default:
                ((Spinner_Wheels) this.target).spin(view);
                break;
        }
    }
}
