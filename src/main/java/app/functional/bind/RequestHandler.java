package app.functional.bind;

/**
 * Maps a Request to a RewardsMainViewModel through a single method.
 */
public interface RequestHandler {
    RewardsMainViewModel handle(Request request);
}
