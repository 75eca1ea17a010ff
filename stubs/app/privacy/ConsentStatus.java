// Stand-in for Google's UMP ConsentInformation (also s2.M_2, consent., common., core.,
// consentstate.ConsentStatus): consent is settled and ads may be requested.
package app.privacy;

public class ConsentStatus {
    public boolean canRequestAds() {
        return true;
    }
}
