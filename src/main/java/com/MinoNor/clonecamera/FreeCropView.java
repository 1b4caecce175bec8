/*
 * Reads its two bitmaps from Utils once, in the constructor, so Utils must hold them before the
 * view is built. tmpBitmap is what the user sees and draws on, and realBitmap is what gets cut.
 * The Path is shared by the touch handler, onDraw and getCropedBitmap. The outline is stored in
 * view coordinates and applied as is to realBitmap at 0,0, so the crop only matches what was seen
 * when both bitmaps line up at the same scale.
 */
package com.MinoNor.clonecamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the frame held in Utils.tmpBitmap / Utils.realBitmap when built and lets the finger draw a
 * closed freehand outline on it; getCropedBitmap keeps only what lies inside that outline.
 */
public class FreeCropView extends View {
    /**
     * tmpBitmap is drawn on screen; realBitmap is the source of the cut.
     */
    Bitmap tmpBitmap, realBitmap;
    Path path = new Path();
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FreeCropView(Context context) {
        super(context);
        tmpBitmap = Utils.tmpBitmap;
        realBitmap = Utils.realBitmap;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setColor(Color.YELLOW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(tmpBitmap, 0, 0, null);
        canvas.drawPath(path, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch throws away the earlier outline and starts a fresh one, so only
                // the last stroke is cut.
                path.reset();
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // Closing joins the lift point back to the start, so an open stroke still encloses
                // an area.
                path.close();
                break;
        }
        invalidate();
        // Returning true keeps MOVE and UP events coming after DOWN.
        return true;
    }

    public Bitmap getCropedBitmap() {
        if (path.isEmpty()) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(realBitmap.getWidth(), realBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The default Paint style is fill, so the closed outline is painted as a solid opaque
        // shape. Everything outside it stays transparent.
        canvas.drawPath(path, paint);
        // SRC_IN keeps realBitmap's pixels only where the shape made the canvas opaque. The result
        // is the picture inside the outline on a transparent background.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(realBitmap, 0, 0, paint);
        return out;
    }
}
