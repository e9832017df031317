/*
 * Tracks touches on a view in game coordinates. It registers itself as the view's touch listener.
 * onTouch updates a per-pointer down flag and position and queues a TouchEvent for each finger
 * that goes down or up, while readers query that state and drain the queue. Every method is
 * synchronized on the handler, so reads never see a half-applied event. Pointer ids at or above
 * maxPointers are ignored.
 */
package com.dradarix.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.dradarix.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows every finger by its pointer id; positions are scaled from view to game coordinates.
 */
public class MultiTouchHandler implements TouchHandler {
    private static final int MAX_POINTERS = 10;

    /**
     * Must not exceed MAX_POINTERS, since the arrays are that long; SingleTouchHandler passes 1.
     */
    private final int maxPointers;
    private final boolean[] isTouched = new boolean[MAX_POINTERS];
    private final int[] touchX = new int[MAX_POINTERS];
    private final int[] touchY = new int[MAX_POINTERS];
    private List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
    private final float scaleX;
    private final float scaleY;

    public MultiTouchHandler(View view, float scaleX, float scaleY) {
        this(view, scaleX, scaleY, MAX_POINTERS);
    }

    /**
     * Package-private so a subclass can lower the pointer limit.
     */
    MultiTouchHandler(View view, float scaleX, float scaleY, int maxPointers) {
        this.maxPointers = maxPointers;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        view.setOnTouchListener(this);
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        for (int i = 0; i < event.getPointerCount(); i++) {
            int pointer = event.getPointerId(i);
            if (pointer >= maxPointers)
                continue;
            // Positions are stored for every tracked finger on each event, moves included. The
            // cast truncates, so view x 100 at scale 2 gives 200.
            touchX[pointer] = (int) (event.getX(i) * scaleX);
            touchY[pointer] = (int) (event.getY(i) * scaleY);
            // Only the finger that went down or up makes an event; the others have just moved.
            if (action != MotionEvent.ACTION_CANCEL
                    && (action == MotionEvent.ACTION_MOVE || i != event.getActionIndex()))
                continue;
            TouchEvent touchEvent = new TouchEvent();
            touchEvent.pointer = pointer;
            touchEvent.x = touchX[pointer];
            touchEvent.y = touchY[pointer];
            // On ACTION_CANCEL the filter lets every tracked finger through, so each gets a
            // TOUCH_UP. Any action other than the two downs counts as a release.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                touchEvent.type = TouchEvent.TOUCH_DOWN;
                isTouched[pointer] = true;
            } else {
                touchEvent.type = TouchEvent.TOUCH_UP;
                isTouched[pointer] = false;
            }
            touchEventsBuffer.add(touchEvent);
        }
        // Returning true consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public synchronized boolean isTouchDown(int pointer) {
        // Out-of-range pointers read as not touched rather than throwing.
        return pointer >= 0 && pointer < maxPointers && isTouched[pointer];
    }

    @Override
    public synchronized int getTouchX(int pointer) {
        // Out-of-range pointers give 0.
        return pointer >= 0 && pointer < maxPointers ? touchX[pointer] : 0;
    }

    @Override
    public synchronized int getTouchY(int pointer) {
        return pointer >= 0 && pointer < maxPointers ? touchY[pointer] : 0;
    }

    /**
     * Each event is handed out once: the list holds what came since the previous call.
     */
    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> touchEvents = touchEventsBuffer;
        // Swapping in a fresh list hands the caller the old one outright. The caller can iterate
        // it outside the lock while new touches go to the new list.
        touchEventsBuffer = new ArrayList<TouchEvent>();
        return touchEvents;
    }

    @Override
    public synchronized void clearTouchEvents() {
        // Drops events not yet fetched; the down flags and positions stay as they are.
        touchEventsBuffer.clear();
    }
}
