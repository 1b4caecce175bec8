package com.MinoNor.clonecamera.CustomCamera;

import android.view.ViewGroup;

import com.otaliastudios.cameraview.CameraView;

/**
 * The camera view's settings that ControlView offers: each has a name, a choice of values with
 * their labels, and applies a value to the view.
 */
public enum Control {
    WIDTH("Width"), HEIGHT("Height");

    static final int[] VALUES = {ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 300, 600};
    static final String[] LABELS = {"wrap_content", "match_parent", "300px", "600px"};

    private final String name;

    Control(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int[] getValues() {
        return VALUES;
    }

    public String[] getLabels() {
        return LABELS;
    }

    public int getValue(CameraView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return this == WIDTH ? params.width : params.height;
    }

    public void applyValue(CameraView view, Object value) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (this == WIDTH) params.width = (Integer) value;
        else params.height = (Integer) value;
        view.setLayoutParams(params);
    }
}
