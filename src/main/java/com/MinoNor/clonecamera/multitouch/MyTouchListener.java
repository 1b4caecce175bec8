/*
 * Lets a touch handler hand a view and its MotionEvent to an implementer.
 */
package com.MinoNor.clonecamera.multitouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Interface definition for a callback to be invoked when a touch event.
 */
public interface MyTouchListener {

    void callback(View view, MotionEvent event);
}
