// Compile-only stand-in for an unidentified startup-tracing singleton as the folded library code names it.
package app.sticker;

import java.util.concurrent.atomic.AtomicBoolean;

public class StartupTrace {
    public AtomicBoolean firstDrawDone;

    public static StartupTrace getInstance() {
        return null;
    }
}
