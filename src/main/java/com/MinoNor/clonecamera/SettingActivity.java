/*
 * Loads the three stored values into the two switches and the radio group, and only then attaches
 * the listeners, so filling in the widgets never writes anything back. From then on each listener
 * stores its widget's new state through DAO. Vibrate is stored as a boolean, the help screen as
 * the text "On" or "Off", and the capture count as the integer read from the chosen button's
 * label.
 */
package com.MinoNor.clonecamera;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.MinoNor.clonecamera.SharePref.DAO;

/**
 * Shows and changes the three stored settings: vibrate on capture, photos per clone (2 to 6) and
 * whether the help screen opens on the select screen. Each change is stored at once.
 */
public class SettingActivity extends Activity {
    Switch sw_vibrate, sw_help;
    RadioGroup rg_capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        sw_vibrate = findViewById(R.id.sw_vibrate);
        sw_help = findViewById(R.id.sw_help);
        rg_capture = findViewById(R.id.rg_capture);

        sw_vibrate.setChecked(DAO.getVibrate(getApplicationContext()));
        // Any stored text other than "On", including "Off", leaves the switch off.
        sw_help.setChecked(DAO.getHelpScreen(getApplicationContext()).equals("On"));
        // The radio buttons read "2" to "6" in order, so the stored count picks its button by text.
        for (int i = 0; i < rg_capture.getChildCount(); i++) {
            RadioButton rb = (RadioButton) rg_capture.getChildAt(i);
            // When no label matches the stored count, no button is checked.
            if (rb.getText().toString().equals(String.valueOf(DAO.getCapture(getApplicationContext())))) {
                // No group listener is set yet, so this check stores nothing.
                rg_capture.check(rb.getId());
            }
        }

        sw_vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DAO.setVibrate(getApplicationContext(), isChecked);
            }
        });
        sw_help.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DAO.setHelpScreen(getApplicationContext(), isChecked ? "On" : "Off");
            }
        });
        rg_capture.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = findViewById(checkedId);
                // The label must be a plain integer for parseInt; the label "4" stores 4.
                DAO.setCapture(getApplicationContext(), Integer.parseInt(rb.getText().toString()));
            }
        });
        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing needs saving on the way out, since every change was stored when it was
                // made.
                finish();
            }
        });
    }
}
