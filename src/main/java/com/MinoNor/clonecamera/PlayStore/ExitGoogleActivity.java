/*
 * Shows up to seven horizontal rows of apps, each row fed by one of the static lists arrayListApi1
 * to arrayListApi7, and offers a rate-this-app dialog when Back is pressed. onCreate inflates the
 * layout and calls initView, which wires the seven "more" labels and, when the device is online,
 * calls bindRows to bind every list that already holds items. Each ApiN method fetches a JSON feed
 * with Volley and hands the body to its showJSONAPIN parser, which fills the matching list and
 * binds its row. showJSONAPIALL parses one combined feed and routes each entry to a list by its
 * category. The lists and arrayListTmp are static, so they outlive this activity, and
 * ListAppActivity can read the list chosen by a "more" label.
 */
package com.MinoNor.clonecamera.PlayStore;

import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MinoNor.clonecamera.PlayStore.Adapter.AppListAdapter;
import com.MinoNor.clonecamera.PlayStore.Model.AppList;
import com.MinoNor.clonecamera.R;
import com.MinoNor.clonecamera.Utils;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rows and their data are linked only by number: list N, recyler_view_N, txt_more_N and feed
 * APIN belong together, so a new row needs all four plus its own ApiN, showJSONAPIN and branch in
 * bindRows.
 */
public class ExitGoogleActivity extends AppCompatActivity {


    /**
     * These are the seven horizontal rows from exit_layout, assigned in initView; each stays
     * without an adapter until its list has at least one item.
     */
    RecyclerView recyler_view_1, recyler_view_2, recyler_view_3, recyler_view_4, recyler_view_5, recyler_view_6, recyler_view_7;

    /**
     * Each label opens ListAppActivity for its row; the first has no numeric suffix, while the
     * rest run from 2 to 7.
     */
    TextView txt_more, txt_more_2, txt_more_3, txt_more_4, txt_more_5, txt_more_6, txt_more_7;
    /**
     * APIN is the single-row feed read by ApiN; APIALL is the combined feed's URL, which nothing
     * here reads.
     */
    String  API1 = "http://exit-feed.example/android_login_api/Exit_api/API1/api.php",
            API2 = "http://exit-feed.example/android_login_api/Exit_api/API2/api.php",
            API3 = "http://exit-feed.example/android_login_api/Exit_api/API3/api.php",
            API4 = "http://exit-feed.example/android_login_api/Exit_api/API4/api.php",
            API5 = "http://exit-feed.example/android_login_api/Exit_api/API5/api.php",
            API6 = "http://exit-feed.example/android_login_api/Exit_api/API6/api.php",
            API7 = "http://exit-feed.example/android_login_api/Exit_api/API7/api.php",
            APIALL="http://catalog-feed.example/API/All_Api.php";

    /**
     * Key names read from each feed entry; every parser calls getString with them, so an entry
     * missing any of these keys throws JSONException and ends that parse.
     */
    String JSON_ARRAY = "posts",
            KEY_ID = "id",
            KEY_NAME = "message",
            KEY_ICON = "appicon",
            KEY_LINK = "applink";

    /**
     * Static lists that keep their contents across instances of this activity and are never
     * cleared here, so each parse appends to whatever is already present. arrayListTmp is the
     * hand-off list that a "more" label fills just before it starts ListAppActivity.
     */
    public static ArrayList<AppList>    arrayListApi1 = new ArrayList<>(),
                                        arrayListApi2 = new ArrayList<>(),
                                        arrayListApi3 = new ArrayList<>(),
                                        arrayListApi4 = new ArrayList<>(),
                                        arrayListApi5 = new ArrayList<>(),
                                        arrayListApi6 = new ArrayList<>(),
                                        arrayListApi7 = new ArrayList<>(),
                                        arrayListTmp = new ArrayList<>();


    /**
     * Rating strings that pickItem draws from; values repeat, so "5.0" has four chances in nine of
     * being picked.
     */
    String ratings[] = new String[]{
            "5.0",
            "4.7",
            "4.5",
            "4.2",
            "5.0",
            "5.0",
            "4.2",
            "4.1",
            "5.0"};

    /**
     * A single generator is shared by produceNumber and pickItem, so the two draw from the same
     * sequence.
     */
    Random mRandom = new Random();
    /**
     * Holds the index most recently returned by produceNumber; pickItem does not update it.
     */
    int Select=0;

    /**
     * Draws an index from 0 to ratings.length - 1 (0 to 8 for nine entries), stores it in Select
     * and returns it.
     */
    public int produceNumber() {
        Select = mRandom.nextInt(ratings.length);
        return Select;
    }


    /**
     * Returns a random rating string; for example, if nextInt(9) yields 3, the result is "4.2".
     * Each parser calls it once per entry, so entries get independent ratings.
     */
    public String pickItem(){
        return  ratings[mRandom.nextInt(ratings.length)];
    }

    /**
     * Evaluated during construction, after ratings and mRandom are initialised above it; declaring
     * it before them would index a null array and throw NullPointerException.
     */
    String rating = ratings[produceNumber()];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status-bar colouring through Window needs API 21 or later, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag is cleared and the system-bar drawing flag added because
            // setStatusBarColor has no effect unless both are set that way.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.play_status_bar_color));
        }
        // The layout must be set before initView, since every findViewById there reads from it;
        // calling them earlier would return null.
        setContentView(R.layout.exit_layout);

        initView();
    }

    /**
     * Looks up the rows and labels, attaches a click listener to each label, then binds the rows
     * only when Utils.isOnline reports a connection; when offline, every row stays unbound even if
     * its list has items.
     */
    private void initView() {
        recyler_view_1 = findViewById(R.id.recyler_view_1);
        recyler_view_2 = findViewById(R.id.recyler_view_2);
        recyler_view_3 = findViewById(R.id.recyler_view_3);
        recyler_view_4 = findViewById(R.id.recyler_view_4);
        recyler_view_5 = findViewById(R.id.recyler_view_5);
        recyler_view_6 = findViewById(R.id.recyler_view_6);
        recyler_view_7 = findViewById(R.id.recyler_view_7);

        txt_more      =  findViewById(R.id.txt_more);
        txt_more_2    =  findViewById(R.id.txt_more_2);
        txt_more_3    =  findViewById(R.id.txt_more_3);
        txt_more_4    =  findViewById(R.id.txt_more_4);
        txt_more_5    =  findViewById(R.id.txt_more_5);
        txt_more_6    =  findViewById(R.id.txt_more_6);
        txt_more_7    =  findViewById(R.id.txt_more_7);

        // Each listener copies its row's list into arrayListTmp before starting ListAppActivity.
        // Clearing first stops entries from an earlier tap mixing in, and copying rather than
        // sharing keeps the source list unchanged.
        txt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If arrayListApi1 is still empty, arrayListTmp ends up empty and ListAppActivity
                // still opens.
                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi1);
                startActivity(new Intent(ExitGoogleActivity.this,ListAppActivity.class));
            }
        });

        // Same copy-then-launch pattern, fed from arrayListApi2.
        txt_more_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi2);
                startActivity(new Intent(ExitGoogleActivity.this,ListAppActivity.class));
            }
        });

        // Same copy-then-launch pattern, fed from arrayListApi3.
        txt_more_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi3);
                startActivity(new Intent(ExitGoogleActivity.this,ListAppActivity.class));
            }
        });

        // Same copy-then-launch pattern, fed from arrayListApi4.
        txt_more_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi4);
                startActivity(new Intent(ExitGoogleActivity.this,ListAppActivity.class));
            }
        });

        // Same copy-then-launch pattern, fed from arrayListApi5.
        txt_more_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi5);
                startActivity(new Intent(ExitGoogleActivity.this,ListAppActivity.class));
            }
        });

        // Same copy-then-launch pattern, fed from arrayListApi6.
        txt_more_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi6);
                startActivity(new Intent(ExitGoogleActivity.this,ListAppActivity.class));
            }
        });

        // Same copy-then-launch pattern, fed from arrayListApi7.
        txt_more_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrayListTmp.clear();
                arrayListTmp.addAll(arrayListApi7);
                startActivity(new Intent(ExitGoogleActivity.this,ListAppActivity.class));
            }
        });

        if (Utils.isOnline(getApplicationContext())) {
            // This binds only lists that earlier code has already filled; this call itself makes
            // no network request.
            bindRows();
        }
    }

    /**
     * Issues a GET to API7 and passes the body to showJSONAPI7; the error listener is empty, so a
     * failed request leaves the row as it was.
     */
    private void Api7(){
        StringRequest stringRequest = new StringRequest(API7,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers responses on the main thread, which lets the parser
                        // attach adapters to the RecyclerView directly.
                        showJSONAPI7(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        // A new RequestQueue is created on every call instead of reusing a shared one, so each
        // ApiN call has its own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Expects an object whose "posts" array holds entries with message, applink and appicon; each
     * becomes an AppList appended to arrayListApi7, and the row is bound if the list is non-empty.
     */
    private void showJSONAPI7(String response){
            AppList appList ;

            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
                for(int i=0;i<posts.length();i++){
                    appList = new AppList();
                    JSONObject jo = posts.getJSONObject(i);

                    appList.setName (jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));
                    // Unlike showJSONAPIALL, this stores the icon value as given, without any host
                    // prefix.
                    appList.setIcon(jo.getString(KEY_ICON));
                    // The rating is not in the feed; it is a random pick from ratings.
                    appList.setRate(pickItem());
                    arrayListApi7.add(appList);
                }

                // Because the list is appended to and never cleared, the check also passes when
                // only earlier data is present, and a repeated response adds the same entries
                // again.
                if (arrayListApi7.size() > 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

                    // The adapter receives the static list itself, so later changes to
                    // arrayListApi7 are seen by it only after a new adapter is set or it is
                    // notified.
                    AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi7);
                    recyler_view_7.setLayoutManager(layoutManager);
                    recyler_view_7.setItemAnimator(new DefaultItemAnimator());
                    recyler_view_7.setAdapter(appListAdapter);
                }
            } catch (JSONException e) {
                // A malformed body or a missing key stops the loop at that entry; entries parsed
                // before it remain in the list but the row is not bound in this call.
                e.printStackTrace();
            }
    }


    /**
     * Same request flow as Api7, targeting API6 and handing off to showJSONAPI6.
     */
    private void Api6(){
        StringRequest stringRequest = new StringRequest(API6,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSONAPI6(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Same parsing and binding as showJSONAPI7, filling arrayListApi6 and recyler_view_6.
     */
    private void showJSONAPI6(String response){
        AppList appList ;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for(int i=0;i<posts.length();i++){
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName (jo.getString(KEY_NAME));
                appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));
                appList.setIcon(jo.getString(KEY_ICON));
                appList.setRate(pickItem());
                arrayListApi6.add(appList);
            }

            if (arrayListApi6.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

                AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi6);
                recyler_view_6.setLayoutManager(layoutManager);
                recyler_view_6.setItemAnimator(new DefaultItemAnimator());
                recyler_view_6.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request flow, targeting API5 and handing off to showJSONAPI5.
     */
    private void Api5(){
        StringRequest stringRequest = new StringRequest(API5,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSONAPI5(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Same parsing and binding, filling arrayListApi5 and recyler_view_5.
     */
    private void showJSONAPI5(String response){
        AppList appList;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for(int i=0;i<posts.length();i++){
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName (jo.getString(KEY_NAME));
                appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));
                appList.setIcon(jo.getString(KEY_ICON));
                appList.setRate(pickItem());
                arrayListApi5.add(appList);
            }

            if (arrayListApi5.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

                AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi5);
                recyler_view_5.setLayoutManager(layoutManager);
                recyler_view_5.setItemAnimator(new DefaultItemAnimator());
                recyler_view_5.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request flow, targeting API4 and handing off to showJSONAPI4.
     */
    private void Api4(){
        StringRequest stringRequest = new StringRequest(API4,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSONAPI4(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Same parsing and binding, filling arrayListApi4 and recyler_view_4.
     */
    private void showJSONAPI4(String response){
        AppList appList ;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for(int i=0;i<posts.length();i++){
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName (jo.getString(KEY_NAME));
                appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));
                appList.setIcon(jo.getString(KEY_ICON));
                appList.setRate(pickItem());
                arrayListApi4.add(appList);
            }

            if (arrayListApi4.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

                AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi4);
                recyler_view_4.setLayoutManager(layoutManager);
                recyler_view_4.setItemAnimator(new DefaultItemAnimator());
                recyler_view_4.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request flow, targeting API3 and handing off to showJSONAPI3.
     */
    private void Api3(){
        StringRequest stringRequest = new StringRequest(API3,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSONAPI3(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Same parsing and binding, filling arrayListApi3 and recyler_view_3.
     */
    private void showJSONAPI3(String response){
        AppList appList ;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for(int i=0;i<posts.length();i++){
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName (jo.getString(KEY_NAME));
                appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));

                appList.setIcon(jo.getString(KEY_ICON));
                appList.setRate(pickItem());
                arrayListApi3.add(appList);
            }

            if (arrayListApi3.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

                AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi3);
                recyler_view_3.setLayoutManager(layoutManager);
                recyler_view_3.setItemAnimator(new DefaultItemAnimator());
                recyler_view_3.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request flow, targeting API2 and handing off to showJSONAPI2.
     */
    private void Api2(){
        StringRequest stringRequest = new StringRequest(API2,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSONAPI2(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Same parsing and binding, filling arrayListApi2 and recyler_view_2.
     */
    private void showJSONAPI2(String response){
        AppList appList ;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for(int i=0;i<posts.length();i++){
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName (jo.getString(KEY_NAME));
                appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));
                appList.setIcon(jo.getString(KEY_ICON));
                appList.setRate(pickItem());
                arrayListApi2.add(appList);
            }

            if (arrayListApi2.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

                AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi2);
                recyler_view_2.setLayoutManager(layoutManager);
                recyler_view_2.setItemAnimator(new DefaultItemAnimator());
                recyler_view_2.setAdapter(appListAdapter);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request flow, targeting API1 and handing off to showJSONAPI1.
     */
    private void Api1(){
        StringRequest stringRequest = new StringRequest(API1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSONAPI1(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Same parsing and binding, filling arrayListApi1 and recyler_view_1.
     */
    private void showJSONAPI1(String response){
        AppList appList;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for(int i=0;i<posts.length();i++){
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                appList.setName(jo.getString(KEY_NAME));
                appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));

                appList.setIcon(jo.getString(KEY_ICON));
                appList.setRate(pickItem());
                arrayListApi1.add(appList);
            }
            if (arrayListApi1.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);
                AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi1);
                recyler_view_1.setLayoutManager(layoutManager);
                recyler_view_1.setItemAnimator(new DefaultItemAnimator());
                recyler_view_1.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // Binds every list that already holds apps to its horizontal row.
    private void bindRows() {
        // Each row gets its own new LinearLayoutManager, because a layout manager can be attached
        // to only one RecyclerView at a time; an empty list leaves its row untouched.
        if (arrayListApi1.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

            AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(), arrayListApi1);
            recyler_view_1.setLayoutManager(layoutManager);
            recyler_view_1.setItemAnimator(new DefaultItemAnimator());
            recyler_view_1.setAdapter(appListAdapter);
        }

        if (arrayListApi2.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

            AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi2);
            recyler_view_2.setLayoutManager(layoutManager);
            recyler_view_2.setItemAnimator(new DefaultItemAnimator());
            recyler_view_2.setAdapter(appListAdapter);
        }

        if (arrayListApi3.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

            AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi3);
            recyler_view_3.setLayoutManager(layoutManager);
            recyler_view_3.setItemAnimator(new DefaultItemAnimator());
            recyler_view_3.setAdapter(appListAdapter);
        }

        if (arrayListApi4.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

            AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi4);
            recyler_view_4.setLayoutManager(layoutManager);
            recyler_view_4.setItemAnimator(new DefaultItemAnimator());
            recyler_view_4.setAdapter(appListAdapter);
        }

        if (arrayListApi5.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

            AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi5);
            recyler_view_5.setLayoutManager(layoutManager);
            recyler_view_5.setItemAnimator(new DefaultItemAnimator());
            recyler_view_5.setAdapter(appListAdapter);
        }

        if (arrayListApi6.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

            AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi6);
            recyler_view_6.setLayoutManager(layoutManager);
            recyler_view_6.setItemAnimator(new DefaultItemAnimator());
            recyler_view_6.setAdapter(appListAdapter);
        }
        if (arrayListApi7.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(ExitGoogleActivity.this, LinearLayoutManager.HORIZONTAL, false);

            AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(),arrayListApi7);
            recyler_view_7.setLayoutManager(layoutManager);
            recyler_view_7.setItemAnimator(new DefaultItemAnimator());
            recyler_view_7.setAdapter(appListAdapter);
        }

    }

    /**
     * Parses one combined feed and sorts entries into the seven lists by their category value. It
     * only fills the lists and binds no rows, so bindRows or a similar step has to run afterwards
     * for the rows to show the new items.
     */
    private void showJSONAPIALL(String response) {
        AppList appList;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for (int i = 0; i < posts.length(); i++) {
                appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);
                // The key is read literally as "categary"; an entry without it throws and ends the
                // whole parse, leaving entries already routed in their lists.
                String str_category = jo.getString("categary");

                // Categories are compared as strings, so "1" routes to arrayListApi1 but a numeric
                // 1 in the JSON, which getString returns as "1", also matches. Any value outside
                // "1" to "7" is skipped, and its AppList is discarded.
                if (str_category.equals("1")) {
                    appList.setName(jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/" + jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    arrayListApi1.add(appList);
                } else if (str_category.equals("2")) {
                    appList.setName (jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/" + jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    arrayListApi2.add(appList);

                } else if (str_category.equals("3")) {
                    appList.setName (jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/" + jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    arrayListApi3.add(appList);

                }else if (str_category.equals("4")) {
                    appList.setName (jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/" +jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    arrayListApi4.add(appList);

                } else if (str_category.equals("5")) {
                    appList.setName (jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/" +jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    arrayListApi5.add(appList);

                } else if (str_category.equals("6")) {
                    appList.setName (jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/" +jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    arrayListApi6.add(appList);

                } else if (str_category.equals("7")) {
                    appList.setName (jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id=" + jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/" +jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    arrayListApi7.add(appList);

                }

            }
        } catch (JSONException e) {
            // Stack traces are the only trace of a failed parse; the user sees no message.
            e.printStackTrace();
        }

    }

    /**
     * Back never closes the activity directly; it always shows the dialog, and only the dialog's
     * decline action finishes the activity.
     */
    @Override
    public void onBackPressed() {
        backDialog();
    }

    /**
     * Builds a title-less dialog from back_dialog_layout; its two actions either close this
     * activity or send the user to this app's store page.
     */
    private void backDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.back_dialog_layout);

        TextView txt_no_thanks =  dialog.findViewById(R.id.txt_no_thanks);
        txt_no_thanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so it is not left attached to a window
                // that is being destroyed.
                dialog.dismiss();
                finish();
            }
        });

        RelativeLayout rl_yes =  dialog.findViewById(R.id.rl_yes);
        rl_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The market: scheme targets this app's own package, so the user lands on the
                // listing of the running app.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // ActivityNotFoundException is thrown when no installed app handles market: links,
                // and it is caught so the tap shows a toast instead of crashing.
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // The activity stays open after this path, since only the decline action calls
                    // finish.
                    Toast.makeText(ExitGoogleActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

}
