// Compile-only stand-in for AdMob's client utilities (zzf) as the folded library code names it.
package adsutil;

public class ClientUtil {
}
