package app.referral;

/** The event transport's work initializer, as JackpotWinnersDialog's factory hands it to BetRequest. */
public class DeleteConfirmListener {
}
