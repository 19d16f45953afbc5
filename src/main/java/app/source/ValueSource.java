package app.source;

/** A clock of the event transport, as JackpotWinnersDialog's factory hands it to BetRequest. */
public interface ValueSource {
}
