// Stand-in for Google's UMP ConsentInformation: consent is settled and ads may be requested.
package app.privacy;

public class ConsentStatus {
    /**
     * Always true in this stub, whereas UMP answers from the stored consent status.
     */
    public boolean canRequestAds() {
        return true;
    }
}
