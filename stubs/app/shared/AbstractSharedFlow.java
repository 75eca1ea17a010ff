// Compile-only stand-in for kotlinx.coroutines' AbstractSharedFlow, the base of the folded app/state/AtomicState.
package app.shared;

public abstract class AbstractSharedFlow {
}
