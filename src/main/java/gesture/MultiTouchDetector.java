/*
 * Follows a pair of pointers across MotionEvents and reports two-finger gestures to a
 * TouchObserver. onTouchEvent chooses which pointer ids to track. When a second pointer goes down,
 * it stores a copy of the event as prevEvent, fills spans, focus and pressure through
 * updateStateByEvent, calls onBegin and marks the gesture in progress. Later moves recompute that
 * state against the stored prevEvent and call onTransform, whose listener reads getScaleFactor and
 * the public fields. reset recycles held events and clears the ids; invalid makes onTouchEvent
 * ignore events until the next ACTION_DOWN.
 */
package gesture;

import android.view.MotionEvent;
import android.view.View;

import ui.TouchObserver;

public final class MultiTouchDetector {
    /**
     * Sum of both tracked pointers' pressures in the current event; compared with prevPressure
     * before each transform is reported.
     */
    public float currPressure;
    /**
     * Cache used by getScaleFactor for the length of (prevSpanX, prevSpanY); -1 means not yet
     * computed since the last update.
     */
    public float currSpan;
    /**
     * X and Y offset from pointer 1 to pointer 2 in the current event.
     */
    public float currSpanX;
    public float currSpanY;
    public MotionEvent currEvent;
    public float focusX;
    public float focusY;
    /**
     * Offset from pointer 1 to pointer 2, zeroed at the start of each update;
     * RotationScaleListener normalizes it in place through Vector.angleBetween.
     */
    public final Vector focusDelta;
    /**
     * True between onBegin and the next reset; StickerTouchListener reads it to suppress
     * single-finger dragging.
     */
    public boolean inProgress;
    public final TouchObserver listener;
    /**
     * Whether pointerId1 is being followed as a lone pointer; also decides which old id survives
     * when a third pointer goes down.
     */
    public boolean firstPointerActive;
    /**
     * Ids of the two tracked pointers, -1 when none.
     */
    public int pointerId1;
    public int pointerId2;
    public float prevPressure;
    /**
     * Cache used by getScaleFactor for the length of (currSpanX, currSpanY); -1 means not yet
     * computed.
     */
    public float prevSpan;
    public float prevSpanX;
    public float prevSpanY;
    /**
     * Cached result of getScaleFactor; -1 until computed after each update.
     */
    public float scaleFactor;
    /**
     * Copy of the event at which the current gesture began or was re-based; move events leave it
     * unchanged, so spans and pressure are compared against it.
     */
    public MotionEvent prevEvent;
    /**
     * Set when a tracked pointer is absent from prevEvent or the current event; blocks all
     * handling until ACTION_DOWN resets it.
     */
    public boolean invalid;
    public MultiTouchDetector(TouchObserver transformListener) {
        this.listener = transformListener;
        this.focusDelta = new Vector();
    }

    /**
     * Returns the first pointer index that is neither excludedIndex nor the index of pointerId, or
     * -1 if there is none. With three pointers, pointerId at index 0 and excludedIndex 2, it
     * returns 1; passing -1 excludes nothing extra.
     */
    public static int findNewPointerIndex(int pointerId, int excludedIndex, MotionEvent motionEvent) {
        int pointerCount = motionEvent.getPointerCount();
        int findPointerIndex = motionEvent.findPointerIndex(pointerId);
        for (int index = 0; index < pointerCount; index++) {
            if (index != excludedIndex && index != findPointerIndex) {
                return index;
            }
        }
        return -1;
    }

    public final float getScaleFactor() {
        // Computed once per update: the length of the current span divided by the length of the
        // previous span. Example: a previous span of (60, 80) has length 100 and a current span of
        // (90, 120) has length 150, giving 1.5. A zero-length previous span makes the float
        // division give infinity or NaN.
        if (this.scaleFactor == -1.0f) {
            float firstSpan = this.prevSpan;
            if (firstSpan == -1.0f) {
                float spanX = this.currSpanX;
                float spanY = this.currSpanY;
                firstSpan = (float) Math.sqrt(spanY * spanY + spanX * spanX);
                this.prevSpan = firstSpan;
            }
            float secondSpan = this.currSpan;
            if (secondSpan == -1.0f) {
                float spanX = this.prevSpanX;
                float spanY = this.prevSpanY;
                secondSpan = (float) Math.sqrt(spanY * spanY + spanX * spanX);
                this.currSpan = secondSpan;
            }
            this.scaleFactor = firstSpan / secondSpan;
        }
        return this.scaleFactor;
    }

    public final void onTouchEvent(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // A new first touch starts from a clean state, which also clears invalid so the detector
        // can work again.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            reset();
        }
        if (!this.invalid) {
            boolean wasInProgress = this.inProgress;
            TouchObserver transformListener = this.listener;
            int stopGesture = 0;
            // Idle branch: the first pointer down is only remembered; a gesture begins when a
            // second pointer lands.
            if (!wasInProgress) {
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    this.pointerId1 = motionEvent.getPointerId(0);
                    this.firstPointerActive = true;
                    return;
                }
                if (actionMasked == MotionEvent.ACTION_UP) {
                    reset();
                    return;
                }
                if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    // Recycle any held copy before replacing it, so pooled MotionEvents are
                    // returned.
                    MotionEvent oldEvent = this.prevEvent;
                    if (oldEvent != null) {
                        oldEvent.recycle();
                    }
                    this.prevEvent = MotionEvent.obtain(motionEvent);
                    int newIndex = motionEvent.getActionIndex();
                    int oldIndex = motionEvent.findPointerIndex(this.pointerId1);
                    this.pointerId2 = motionEvent.getPointerId(newIndex);
                    // If pointer 1 is gone or is the pointer that just went down, adopt another
                    // present pointer so the two ids differ.
                    if (oldIndex < 0 || oldIndex == newIndex) {
                        this.pointerId1 = motionEvent.getPointerId(findNewPointerIndex(this.pointerId2, -1, motionEvent));
                    }
                    this.firstPointerActive = false;
                    updateStateByEvent(motionEvent);
                    transformListener.onBegin(this);
                    this.inProgress = true;
                    return;
                }
            } else {
                // Active branch: ACTION_UP and ACTION_CANCEL end the gesture, and a further
                // pointer down restarts it.
                if (actionMasked == MotionEvent.ACTION_UP) {
                    reset();
                    return;
                }
                if (actionMasked != MotionEvent.ACTION_MOVE) {
                    if (actionMasked == MotionEvent.ACTION_CANCEL) {
                        reset();
                        return;
                    }
                    if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                        // Read the ids before reset sets them to -1; reset leaves
                        // firstPointerActive alone, so it still picks which old id stays as
                        // pointer 1 beside the new pointer.
                        int oldPointerId1 = this.pointerId1;
                        int oldPointerId2 = this.pointerId2;
                        reset();
                        this.prevEvent = MotionEvent.obtain(motionEvent);
                        this.pointerId1 = !this.firstPointerActive ? oldPointerId2 : oldPointerId1;
                        this.pointerId2 = motionEvent.getPointerId(motionEvent.getActionIndex());
                        this.firstPointerActive = false;
                        if (motionEvent.findPointerIndex(this.pointerId1) < 0 || this.pointerId1 == this.pointerId2) {
                            this.pointerId1 = motionEvent.getPointerId(findNewPointerIndex(this.pointerId2, -1, motionEvent));
                        }
                        updateStateByEvent(motionEvent);
                        transformListener.onBegin(this);
                        this.inProgress = true;
                        return;
                    }
                    // A lift with more than two pointers down swaps in a remaining pointer for
                    // whichever tracked one went up and re-bases the gesture; with two or fewer,
                    // or no replacement, the gesture stops.
                    if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                        int pointerCount = motionEvent.getPointerCount();
                        int actionIndex = motionEvent.getActionIndex();
                        int pointerId = motionEvent.getPointerId(actionIndex);
                        if (pointerCount > 2) {
                            if (pointerId == this.pointerId1) {
                                int newIndex = findNewPointerIndex(this.pointerId2, actionIndex, motionEvent);
                                if (newIndex >= 0) {
                                    this.pointerId1 = motionEvent.getPointerId(newIndex);
                                    this.firstPointerActive = true;
                                    this.prevEvent = MotionEvent.obtain(motionEvent);
                                    updateStateByEvent(motionEvent);
                                    transformListener.onBegin(this);
                                    this.inProgress = true;
                                } else {
                                    stopGesture = 1;
                                }
                            } else if (pointerId == this.pointerId2) {
                                int newIndex2 = findNewPointerIndex(this.pointerId1, actionIndex, motionEvent);
                                if (newIndex2 >= 0) {
                                    this.pointerId2 = motionEvent.getPointerId(newIndex2);
                                    this.firstPointerActive = false;
                                    this.prevEvent = MotionEvent.obtain(motionEvent);
                                    updateStateByEvent(motionEvent);
                                    transformListener.onBegin(this);
                                    this.inProgress = true;
                                } else {
                                    stopGesture = 1;
                                }
                            }
                            this.prevEvent.recycle();
                            this.prevEvent = MotionEvent.obtain(motionEvent);
                            updateStateByEvent(motionEvent);
                        } else {
                            stopGesture = 1;
                        }
                        if (stopGesture != 0) {
                            // Only one tracked pointer remains; end the gesture and keep following it
                            updateStateByEvent(motionEvent);
                            // The survivor is the tracked id that did not go up, and focus moves
                            // to its position.
                            int remainingPointerId = this.pointerId1;
                            if (pointerId == remainingPointerId) {
                                remainingPointerId = this.pointerId2;
                            }
                            int remainingIndex = motionEvent.findPointerIndex(remainingPointerId);
                            this.focusX = motionEvent.getX(remainingIndex);
                            this.focusY = motionEvent.getY(remainingIndex);
                            reset();
                            // reset cleared the ids, so the survivor is reassigned afterwards as
                            // the lone followed pointer.
                            this.pointerId1 = remainingPointerId;
                            this.firstPointerActive = true;
                            return;
                        }
                    }
                } else {
                    // Move: recompute state, then report a transform only while the summed
                    // pressure stays above 67% of its value at prevEvent; for example, 0.6 now
                    // against 1.0 gives 0.6 and the move is not reported.
                    updateStateByEvent(motionEvent);
                    float pressureRatio = this.currPressure / this.prevPressure;
                    if (pressureRatio > 0.67f) {
                        transformListener.onTransform(view, this);
                    }
                }
            }
        }
    }

    /**
     * Recycles and drops both held events and clears the ids, the in-progress flag and invalid;
     * spans, focus and firstPointerActive keep their values.
     */
    public final void reset() {
        MotionEvent previousEvent = this.prevEvent;
        if (previousEvent != null) {
            previousEvent.recycle();
            this.prevEvent = null;
        }
        MotionEvent currentEvent = this.currEvent;
        if (currentEvent != null) {
            currentEvent.recycle();
            this.currEvent = null;
        }
        this.inProgress = false;
        this.pointerId1 = -1;
        this.pointerId2 = -1;
        this.invalid = false;
    }

    /**
     * Stores a copy of the event as currEvent, clears the cached spans and scale, then reads both
     * tracked pointers in prevEvent and in the new event, so prevEvent must already be set. If any
     * of the four indices is missing, the detector is marked invalid, focusDelta stays zero and
     * the other fields keep their old values.
     */
    public final void updateStateByEvent(MotionEvent motionEvent) {
        MotionEvent oldEvent = this.currEvent;
        if (oldEvent != null) {
            oldEvent.recycle();
        }
        this.currEvent = MotionEvent.obtain(motionEvent);
        this.prevSpan = -1.0f;
        this.currSpan = -1.0f;
        this.scaleFactor = -1.0f;
        Vector vector = this.focusDelta;
        vector.set(0.0f, 0.0f);
        MotionEvent previous = this.prevEvent;
        int prevIndex1 = previous.findPointerIndex(this.pointerId1);
        int prevIndex2 = previous.findPointerIndex(this.pointerId2);
        int currIndex1 = motionEvent.findPointerIndex(this.pointerId1);
        int currIndex2 = motionEvent.findPointerIndex(this.pointerId2);
        if (prevIndex1 >= 0 && prevIndex2 >= 0 && currIndex1 >= 0 && currIndex2 >= 0) {
            float prevX1 = previous.getX(prevIndex1);
            float prevY1 = previous.getY(prevIndex1);
            float prevX2 = previous.getX(prevIndex2);
            float prevY2 = previous.getY(prevIndex2);
            float currX1 = motionEvent.getX(currIndex1);
            float currY1 = motionEvent.getY(currIndex1);
            float currX2 = motionEvent.getX(currIndex2);
            float currY2 = motionEvent.getY(currIndex2);
            float spanX = currX2 - currX1;
            float spanY = currY2 - currY1;
            vector.set(spanX, spanY);
            this.prevSpanX = prevX2 - prevX1;
            this.prevSpanY = prevY2 - prevY1;
            this.currSpanX = spanX;
            this.currSpanY = spanY;
            // Focus is the midpoint of the two current pointers: x positions 100 and 300 give
            // focusX 200.
            this.focusX = (spanX * 0.5f) + currX1;
            this.focusY = (spanY * 0.5f) + currY1;
            motionEvent.getEventTime();
            previous.getEventTime();
            // Pressures of both pointers are summed, for the current and the previous event, for
            // the ratio check in onTouchEvent.
            float pressure = motionEvent.getPressure(currIndex1);
            this.currPressure = motionEvent.getPressure(currIndex2) + pressure;
            float prevPressure1 = previous.getPressure(prevIndex1);
            this.prevPressure = previous.getPressure(prevIndex2) + prevPressure1;
            return;
        }
        this.invalid = true;
    }
}
