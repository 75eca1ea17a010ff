// Compile-only stand-in for AdMob's AdSharedPreferenceManagerImpl (zzj) as the folded library code names it.
package app.debug;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.Md;

import org.json.JSONObject;

import java.util.Set;

public class AdSharedPreferenceManager {
    public Object lock;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public boolean useHttps;
    public boolean contentUrlOptedOut;
    public String contentUrlHashes;
    public boolean gadIdless;
    public boolean contentVerticalOptedOut;
    public String contentVerticalHashes;
    public int versionCode;
    public Md appSettings;
    public long appLastBackgroundTimeMs;
    public int requestInSessionCount;
    public long firstAdRequestTimeMs;
    public Set<String> neverPoolSlots;
    public String displayCutout;
    public int appMeasurementNpa;
    public int sdAppMeasureNpa;
    public long sdAppMeasureNpaTimestamp;
    public String inspectorInfo;
    public boolean linkedDevice;
    public String linkedAdUnit;
    public String inspectorUiStorage;
    public String tcString;
    public int hasConsentForCookies;
    public JSONObject nativeAdvancedSettings;

    public void onPreferencesLoaded() {
    }
}
