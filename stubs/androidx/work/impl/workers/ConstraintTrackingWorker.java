// Compile-only stand-in for WorkManager's ConstraintTrackingWorker as the folded library code names it.
package androidx.work.impl.workers;

import futures.PendingFuture;

public class ConstraintTrackingWorker {
    public Object mLock;
    public boolean mAreConstraintsUnmet;
    public Future mFuture;

    public static class Future {
        public void set(Object value) {
        }

        public void setFuture(PendingFuture future) {
        }
    }
}
