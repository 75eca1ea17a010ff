// Stand-in for AdMob's VideoOptions.Builder (native ad video settings).
package adloader;

public class VideoSettings {
    public boolean startMuted = true;
    public boolean customControls;
    public boolean clickToExpand;
}
