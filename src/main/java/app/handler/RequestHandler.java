package app.handler;

/** The event transport's scheduler, as JackpotWinnersDialog's factory hands it to BetRequest. */
public interface RequestHandler {
}
