// Compile-only stand-in for GMS AppSet ID exception as the folded library code names it.
package appset;

public class AppSetIdException extends Exception {
    public AppSetIdException(String message) {
    }
}
