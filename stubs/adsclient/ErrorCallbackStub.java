// Compile-only stand-in for AdMob's AIDL error-callback stub as the folded library code names it.
package adsclient;

public abstract class ErrorCallbackStub {
    public abstract void onError(AdErrorParcel error);
}
