package ads;

/**
 * Told when an app-open ad is done showing (passed to AppOpenFullScreenCallback).
 */
public interface ShowCompleteListener {
}
