// Compile-only stand-in for AdMob's zzdx (ad request data) as the folded library code names it.
package adclient;

public class AdRequestData {
}
