package com.dradarix.framework;

import java.util.List;

/**
 * Touches in game coordinates: the events since the last call, and the state of each pointer.
 */
public interface Input {

    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;

        public int type;
        public int x, y;
        public int pointer;
    }

    public boolean isTouchDown(int pointer);

    public int getTouchX(int pointer);

    public int getTouchY(int pointer);

    public List<TouchEvent> getTouchEvents();

    public void clearTouchEvents();
}
