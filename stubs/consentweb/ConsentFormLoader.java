// Compile-only stand-in for UMP's consent form loader as the folded library code names it.
package consentweb;

import java.util.concurrent.atomic.AtomicReference;

public class ConsentFormLoader {
    public AtomicReference formReference;
}
