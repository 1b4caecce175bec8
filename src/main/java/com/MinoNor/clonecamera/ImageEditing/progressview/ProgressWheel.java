/*
 * Draws a round-capped arc whose sweep is progress times 360 degrees. While spinning, each draw
 * advances the start angle by the elapsed time and schedules the next frame, so the turning rate
 * does not depend on the frame rate.
 */
package com.MinoNor.clonecamera.ImageEditing.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

// An arc of setProgress's share of the circle that turns setSpinSpeed times a second once spin() is called.
public class ProgressWheel extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float spinSpeed = 0.5f;
	private float progress = 0.25f;
	private float angle;
	private boolean spinning;
	private long lastTime;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Four density-independent pixels, converted to this screen's pixels.
		paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
		paint.setColor(Color.BLACK);
	}

	public void setSpinSpeed(float spinSpeed) {
		this.spinSpeed = spinSpeed;
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	public void setBarColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void spin() {
		spinning = true;
		// Restarting the clock here keeps the first frame from adding all the time since lastTime
		// was last set.
		lastTime = SystemClock.uptimeMillis();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (spinning) {
			long now = SystemClock.uptimeMillis();
			// At speed 0.5 and a 16 ms frame this adds 0.5 × 360 × 16 / 1000 = 2.88 degrees,
			// wrapped below 360.
			angle = (angle + spinSpeed * 360f * (now - lastTime) / 1000f) % 360f;
			lastTime = now;
			postInvalidateOnAnimation();
		}
		// Insetting by the stroke width keeps the stroke, which straddles the oval's edge, inside
		// the view.
		float inset = paint.getStrokeWidth();
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		// Subtracting 90 puts angle 0 at the top; progress 0.25 sweeps 90 degrees clockwise.
		canvas.drawArc(oval, angle - 90, progress * 360f, false, paint);
	}
}
