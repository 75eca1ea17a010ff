// Compile-only stand-in for androidx.activity's back lambdas (onBackInvoked / onBackCancelled) as the folded library code names it.
package app.backpress;

public class BackInvokedLambdaTwo {
    public BackInvokedLambdaTwo(OnBackPressedDispatcher dispatcher, int kind) {
    }
}
