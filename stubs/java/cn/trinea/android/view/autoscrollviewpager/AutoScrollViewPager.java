/*
 * Stand-in (stubs/) for the auto-scroll view pager library, which is not served for AndroidX here: a ViewPager
 * that moves to the next page every interval, with the called members only.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private double scrollDurationFactor = 1.0;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), scrollDurationFactor <= 1.0);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        removeCallbacks(next);
        scrolling = true;
        postDelayed(next, interval);
    }

    public void stopAutoScroll() {
        scrolling = false;
        removeCallbacks(next);
    }

    public void setInterval(long interval) {
        this.interval = interval;
        if (scrolling) {
            startAutoScroll();
        }
    }

    /** A factor above 1 slows the page change down; here it only chooses between a smooth and a direct move. */
    public void setScrollDurationFactor(double factor) {
        this.scrollDurationFactor = factor;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
