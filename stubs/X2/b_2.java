// Compile-only stand-in for UMP's OnConsentFormLoadFailureListener as the folded library code names it.
package X2;

import L1.C0_2;

public interface b_2 {
    void f(C0_2 formError);
}
