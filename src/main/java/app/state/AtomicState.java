/*
 * Holds one volatile state object that callers swap atomically through the shared STATE_UPDATER,
 * plus a public count, on top of AbstractSharedFlow.
 */
package app.state;

import app.shared.AbstractSharedFlow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicState extends AbstractSharedFlow {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicState.class, Object.class, "_state$volatile");
    public int count;
    private volatile Object _state$volatile;
    
    public AtomicState(Object state) {
        this._state$volatile = state;
    }
}
