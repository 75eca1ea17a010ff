// Stand-in for AdMob's AdError (com.google.android.gms.ads.AdError): code, message, domain.
package F1;

public class a_2 {
    public final int b;
    public final String c;
    public final String d;

    public a_2(int code, String message, String domain) {
        this.b = code;
        this.c = message;
        this.d = domain;
    }

    @Override
    public String toString() {
        return "{ Code: " + b + ", Message: " + c + ", Domain: " + d + " }";
    }
}
