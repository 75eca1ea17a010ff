// Compile-only stand-in for AdMob's AdErrorParcel as the folded library code names it.
package adsclient;

public class AdErrorParcel {
    public String message;
}
