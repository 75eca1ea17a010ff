// Stand-in for AdMob's VideoOptions parcel (built from the video settings).
package adclient;

import adloader.VideoSettings;

public class VideoOptionsParcel {
    public final boolean startMuted;
    public final boolean customControls;
    public final boolean clickToExpand;

    public VideoOptionsParcel(VideoSettings settings) {
        this.startMuted = settings.startMuted;
        this.customControls = settings.customControls;
        this.clickToExpand = settings.clickToExpand;
    }
}
