// Compile-only stand-in for androidx.core's ActivityRecreator reflective methods as the folded library code names it.
package app.tasks;

import java.lang.reflect.Method;

public class ActivityRecreation {
    public static Method stopActivityWithReason;
    public static Method stopActivity;
}
