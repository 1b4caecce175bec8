package com.MinoNor.clonecamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.Arrays;

/**
 * The album: a grid of the pictures saved by the clone screen; a tap opens the pager on that one.
 */
public class Gallery_GridActivity extends Activity {
    static File[] listFile;
    GridView grid;

    /** The one folder the clone screen saves into and this screen lists. */
    static File albumFolder(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_grid);
        File[] files = albumFolder(this).listFiles();
        listFile = files == null ? new File[0] : files;
        Arrays.sort(listFile);

        grid = findViewById(R.id.grid);
        grid.setAdapter(new Gallery_Adapter(this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.position = position;
                // The pager starts a new grid on back and after a delete, so this one closes.
                startActivity(new Intent(Gallery_GridActivity.this, DisplayMyImage.class));
                finish();
            }
        });
    }
}
