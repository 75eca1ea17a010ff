// Compile-only stand-in for androidx.core's ActivityRecreator reflective fields as the folded library code names it.
package app.tasks;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RecreateHelper {
    public static Method relaunchMethod;
    public static Method stopMethod;
    public static Method stopMethodAlt;
    public static Field tokenField;
    public static Field mainThreadField;
    public static Handler mainHandler;
}
