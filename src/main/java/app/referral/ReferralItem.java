package app.referral;

/** The event transport's uploader, as JackpotWinnersDialog's factory hands it to BetRequest. */
public class ReferralItem {
}
