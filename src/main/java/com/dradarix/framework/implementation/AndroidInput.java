/*
 * Adapts the framework Input interface to a touch handler chosen once at construction:
 * single-touch for Android API levels below 5, multi-touch otherwise. Every touch query, the event
 * list and the clear call are forwarded unchanged to that handler. When AndroidGame.FREE_GAME is
 * set, the vertical scale given to the handler is multiplied by 1.1501, so a scaleY of 0.5 becomes
 * 0.57505.
 */
package com.dradarix.framework.implementation;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.dradarix.framework.Input;

import java.util.List;

public class AndroidInput implements Input {
    TouchHandler touchHandler;

    public AndroidInput(Context context, View view, float scaleX, float scaleY) {
    	float targetCorrectionScale=1.0f;
    	if(AndroidGame.FREE_GAME)targetCorrectionScale=1.1501f;
        // Build.VERSION.SDK holds the API level as a string; parseInt turns, for example, "4" into
        // 4, which selects SingleTouchHandler.
        if (Integer.parseInt(Build.VERSION.SDK) < 5)
            touchHandler = new SingleTouchHandler(view, scaleX, scaleY*targetCorrectionScale);
        else
            touchHandler = new MultiTouchHandler(view, scaleX, scaleY*targetCorrectionScale);
    }
    

    @Override
	public boolean isTouchDown(int pointer) {
        return touchHandler.isTouchDown(pointer);
    }

    
    @Override
	public int getTouchX(int pointer) {
        return touchHandler.getTouchX(pointer);
    }

    
    @Override
	public int getTouchY(int pointer) {
        return touchHandler.getTouchY(pointer);
    }

    
    @Override
	public List<TouchEvent> getTouchEvents() {
        return touchHandler.getTouchEvents();
    }


	@Override
	public void clearTouchEvents() {
		touchHandler.clearTouchEvents();
	}
}
