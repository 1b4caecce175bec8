/*
 * Lists the entries of the static ExitGoogleActivity.arrayListTmp in a vertical RecyclerView and
 * opens an entry's link with a view intent when it is tapped. The adapter and the click handler
 * read the same static list, so a tapped position maps to the right entry only while that list
 * stays unchanged. With an empty list no adapter is set, so nothing shows and no click can occur.
 */
package com.MinoNor.clonecamera.PlayStore;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.MinoNor.clonecamera.ImageEditing.ItemClickSupport.ItemClickSupport;
import com.MinoNor.clonecamera.PlayStore.Adapter.AppListAdapter;
import com.MinoNor.clonecamera.R;

public class ListAppActivity extends AppCompatActivity {

    RecyclerView recyler_view;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists from API 21 onward; the translucent flag must be cleared and
        // system bar drawing enabled, or the color is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.play_status_bar_color));
        }

        setContentView(R.layout.app_list_play_layout);
        initView();

    }




    private void initView() {

        recyler_view = findViewById(R.id.recyler_view);

        ItemClickSupport.addTo(recyler_view).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {


                    // The adapter position is used directly as an index into the shared list.
                    Uri uri = Uri.parse(ExitGoogleActivity.arrayListTmp.get(position).getLink());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK opens the handling app in its own task rather than on top of this
                    // activity's task.
                    myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                    startActivity(myAppLinkToMarket);
                    }
                    catch (ActivityNotFoundException e) {

                    Toast.makeText(getApplicationContext(), "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
                    }
                    }
                });


        if(ExitGoogleActivity.arrayListTmp.size()>0) {

            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

            AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(), ExitGoogleActivity.arrayListTmp);
            recyler_view.setLayoutManager(layoutManager);
            recyler_view.setItemAnimator(new DefaultItemAnimator());
            recyler_view.setAdapter(appListAdapter);
        }



}



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }





}
