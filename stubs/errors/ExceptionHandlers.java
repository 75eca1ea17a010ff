// Compile-only stand-in for kotlinx.coroutines' CoroutineExceptionHandlerKt.handleCoroutineException as the folded library code names it.
package errors;

public class ExceptionHandlers {
    public static void handle(Object context, Throwable exception) {
    }
}
