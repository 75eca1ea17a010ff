// Compile-only stand-in for GMS IObjectWrapper as the folded library code names it.
package dynamic;

public class ObjectHandle {
}
