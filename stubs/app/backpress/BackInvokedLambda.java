// Compile-only stand-in for androidx.activity's back-event lambdas (onBackStarted / onBackProgressed) as the folded library code names it.
package app.backpress;

public class BackInvokedLambda {
    public BackInvokedLambda(OnBackPressedDispatcher dispatcher, int kind) {
    }
}
