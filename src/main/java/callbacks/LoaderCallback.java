package callbacks;

import ads.ShowCompleteListener;

/**
 * The app-open ad's show listener that MyApplication passes (mode 8); it has nothing to do when
 * the ad is done.
 */
public final class LoaderCallback implements ShowCompleteListener {

    public LoaderCallback(int mode) {
    }
}
