package app.bet;

import app.handler.RequestHandler;
import app.referral.DeleteConfirmListener;
import app.referral.ReferralItem;
import app.source.ValueSource;

/** The event transport's runtime, made from its two clocks, scheduler, uploader and initializer. */
public class BetRequest {
    public final ValueSource eventClock;
    public final ValueSource uptimeClock;
    public final RequestHandler scheduler;
    public final ReferralItem uploader;
    public final DeleteConfirmListener initializer;

    public BetRequest(ValueSource eventClock, ValueSource uptimeClock, RequestHandler scheduler, ReferralItem uploader, DeleteConfirmListener initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
