/*
 * Touch handler contract: it is attached as a View touch listener, reports down state and
 * coordinates for each pointer, and exposes a touch event list with a call to clear it.
 */
package com.dradarix.framework.implementation;

import android.view.View;

import com.dradarix.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {

    public boolean isTouchDown(int pointer);

    public int getTouchX(int pointer);

    public int getTouchY(int pointer);

    public List<Input.TouchEvent> getTouchEvents();
    
    public void clearTouchEvents();
    
}
