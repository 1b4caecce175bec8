/*
 * Builds one horizontal row: a TextView with the control's name, then a drop-down Spinner filled
 * from the control's labels. Values and labels are read by the same index, so a spinner position
 * picks both the value and the label given to the Callback. The field selected holds the accepted
 * index and is compared with each new pick. onCameraOpened moves both selected and the spinner to
 * the value the camera view already has, and is meant to be called once the view exists.
 */
package com.MinoNor.clonecamera;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.MinoNor.clonecamera.CustomCamera.Control;
import com.otaliastudios.cameraview.CameraView;

/**
 * One row of the camera's control panel: the control's name and a spinner of its values. A choice
 * goes to the Callback; when the callback refuses it, the spinner goes back to the old value.
 */
public class ControlView extends LinearLayout {

    public interface Callback {
        boolean onValueChanged(Control control, Object value, String name);
    }

    private final Control control;
    private final Spinner spinner;
    /**
     * Index of the last accepted value. It starts at 0, so a selection of position 0 made before
     * any other choice never reaches the callback.
     */
    private int selected;

    public ControlView(Context context, final Control control, final Callback callback) {
        super(context);
        this.control = control;
        setOrientation(HORIZONTAL);
        TextView title = new TextView(context);
        title.setText(control.getName());
        addView(title);
        spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, control.getLabels()));
        addView(spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Re-picking the accepted index returns here. This includes the
                // setSelection(selected) below, so undoing a refused pick does not call the
                // callback a second time.
                if (position == selected) return;
                if (callback.onValueChanged(control, control.getValues()[position], control.getLabels()[position])) {
                    selected = position;
                } else {
                    spinner.setSelection(selected);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Matches the view's current width or height against the control's values. With no match,
     * selected and the spinner are left unchanged; if a value appeared twice, the last match would
     * win.
     */
    public void onCameraOpened(CameraView camera) {
        int[] values = control.getValues();
        int current = control.getValue(camera);
        for (int i = 0; i < values.length; i++) {
            if (values[i] == current) {
                selected = i;
                spinner.setSelection(i);
            }
        }
    }
}
