package app.consent;

import android.content.Context;

import app.privacy.ConsentStatus;

/**
 * The app's consent manager: one instance per process, holding the consent information that
 * every ad request checks first (canRequestAds()).
 */
public final class ConsentManager {
    private static ConsentManager instance;
    public final ConsentStatus consentInformation;

    private ConsentManager(Context context) {
        this.consentInformation = new ConsentStatus();
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }
}
