package com.MinoNor.clonecamera.ImageEditing.Adapter;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The shadow colour swatches: the same rows as ColorsAdapter under their own listener type.
 */
public class ShadowAdapter extends ColorsAdapter {

    public ShadowAdapter(Activity activity, ArrayList<String> colors) {
        super(activity, colors);
    }

    public void setClickListener(ShadowItemClickListener clickListener) {
        super.setClickListener(clickListener);
    }

    public interface ShadowItemClickListener extends ColorsItemClickListener {
    }
}
