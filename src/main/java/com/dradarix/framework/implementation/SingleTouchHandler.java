package com.dradarix.framework.implementation;

import android.view.View;

/**
 * Follows the first finger only, as on devices without multi-touch; other fingers are ignored.
 */
public class SingleTouchHandler extends MultiTouchHandler {

    public SingleTouchHandler(View view, float scaleX, float scaleY) {
        super(view, scaleX, scaleY, 1);
    }
}
