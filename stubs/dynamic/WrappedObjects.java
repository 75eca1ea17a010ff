// Compile-only stand-in for GMS ObjectWrapper.unwrap as the folded library code names it.
package dynamic;

public class WrappedObjects {
    public static Object unwrap(ObjectHandle handle) {
        // Gives null in this stub; GMS returns the object the handle wraps.
        return null;
    }
}
