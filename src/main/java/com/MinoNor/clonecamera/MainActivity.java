/*
 * Runs the app's dashboard screen. It wires buttons to the camera, the gallery, the privacy
 * screen, the rating and store pages, and a popup menu for settings and help. When the device is
 * online at creation, it loads a native ad and fetches a JSON app feed with Volley. That feed
 * fills the static appLists, shown in a horizontal RecyclerView, and the seven static lists of
 * ExitGoogleActivity, which the back button opens when online. Each resume builds a fresh
 * AdRequestHandler, whose interstitial the camera button shows, and onCreate resets counters and
 * screen size in Utils for later screens.
 */
package com.MinoNor.clonecamera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MinoNor.clonecamera.ImageEditing.ItemClickSupport.ItemClickSupport;
import com.MinoNor.clonecamera.ImageEditing.PrivacyActivity;
import com.MinoNor.clonecamera.ImageEditing.Utils.Utility;
import com.MinoNor.clonecamera.PlayStore.Adapter.AppListAdapter;
import com.MinoNor.clonecamera.PlayStore.ExitGoogleActivity;
import com.MinoNor.clonecamera.PlayStore.Model.AppList;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    ImageView btnCamera;
    /**
     * Only sendRequest reads this address; onCreate fetches from APIALL instead.
     */
    public static final String JSON_URL = "http://apps-api.example/android_login_api/Exit_api/dashboard/api.php";
    String intrestialid;
    /**
     * Replaced by a new handler on every onResume, so the camera button always uses the handler
     * from the latest resume.
     */
    AdRequestHandler adhandler;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    private NativeAd nativeAd;

    /**
     * Holds the current instance; it is set in onCreate and cleared in onDestroy.
     */
    public static Activity mainActivity;
    /**
     * Static, so its entries outlive this instance and other classes can reach them. onCreate
     * empties it before refetching, so a recreated dashboard does not list each app twice.
     */
    public static ArrayList<AppList> appLists = new ArrayList<AppList>();
    RecyclerView recyclerView;
    /**
     * These keys are read by showJSONAPIALL; showJSON uses the same names as literals.
     */
    String JSON_ARRAY = "posts";
    String KEY_ID = "id";
    String KEY_NAME = "message";
    String KEY_ICON = "appicon";
    String KEY_LINK = "applink";
    String APIALL = "http://exit-feed.example/API/Exit_Api.php";
    /**
     * Assigned in APIALL and stopped in onDestroy; it stays null when the device was offline at
     * creation.
     */
    RequestQueue feedQueue;
    /**
     * Nine display ratings picked at random for feed entries. "5.0" fills four slots, so each pick
     * returns it with chance 4 in 9, and "4.2" with chance 2 in 9.
     */
    String[] ratings = {"5.0", "4.7", "4.5", "4.2", "5.0", "5.0", "4.2", "4.1", "5.0"};
    Random random = new Random();
    /**
     * Last index drawn by produceNumber, so it matches the string stored in rating.
     */
    int Select = 0;
    /**
     * Runs during field initialisation, after random and ratings above are set; moving this line
     * above either of them would throw at construction.
     */
    String rating = ratings[produceNumber()];
    ImageView rateus, privacy, more;
    RelativeLayout img_menu;
    ImageView btn_myimg;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bg_dash_layout);
        rateus = findViewById(R.id.rateus);
        privacy = findViewById(R.id.policy);
        more = findViewById(R.id.moreapps);
        img_menu = findViewById(R.id.img_menu);
        // The popup is built anew on every tap, anchored to the tapped view.
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPopupMenu(v);
            }
        });
        mainActivity = this;
        recyclerView = findViewById(R.id.recyclerView);
        // Tapping a feed row opens that app's store link.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Position indexes appLists directly, which works because the adapter is built
                // from this same list in the same order.
                Uri uri = Uri.parse(appLists.get(position).getLink());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The link is launched from the application context path, so it goes in a new
                // task.
                myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the link, the user gets a toast and stays on this
                    // screen.
                    Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The native ad is checked with Utility.isOnline and the feed with Utils.isOnline; the two
        // checks are separate, so either load can run without the other.
        if(Utility.isOnline(getApplicationContext()))
        {
            nativeAds();
        }

        if(Utils.isOnline(getApplicationContext()))
        {
            // Without this clear, the static list would keep the entries from an earlier instance
            // and the feed would append duplicates.
            if(appLists.size() > 0)
            {
                appLists.clear();
            }
            APIALL();
        }
        // Asks for camera, storage and network permissions at once each time the dashboard is
        // created.
        Dexter.withActivity(this)
                .withPermissions(
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.INTERNET,
                        android.Manifest.permission.ACCESS_WIFI_STATE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {}
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // A permission refused before is asked for again; an open token would
                        // hold this and every later request.
                        token.continuePermissionRequest();
                    }
                })
                .check();

        rateus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tries the market scheme first, so an installed store app opens this app's own
                // page.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id="+getApplicationContext().getPackageName()));
                goToMarket.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // If no app handles the market scheme, the same page opens in a browser over
                    // the web.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName())));
                }
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,PrivacyActivity.class));
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps"));
                goToMarket.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
                }
            }
        });
        // Hides the status bar and keeps the display awake while the dashboard shows.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Resets the counter, list and back flag held statically in Utils each time the dashboard
        // is created, so later screens start from empty.
        Utils.cnt = 0;
        Utils.cmr_bits  =  new ArrayList<>();
        Utils.isback = false;
        // The display size in pixels is stored in Utils as height and width for other screens to
        // read.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Utils.h = metrics.heightPixels;
        Utils.w = metrics.widthPixels;
        btnCamera = findViewById(R.id.cmr);
        btn_myimg = findViewById(R.id.myimg);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // adhandler is non-null here because onResume, which builds it, always runs before
                // a click can reach this listener.
                adhandler.showInterstitial();
                if(Utility.isOnline(getApplicationContext()))
                {
                }
                Intent i = new Intent(getApplicationContext(),CameraActivityTmp.class);
                // Clears the back flag again just before launch, in case another screen set it
                // after onCreate.
                Utils.isback = false;
                startActivity(i);
            }
        });
        btn_myimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(Utility.isOnline(getApplicationContext()))
                {
                    // The full-screen ad is requested only when online; the gallery opens in
                    // either case.
                    Utility.FbFullAd(getApplicationContext());
                }
                Intent ii = new Intent(getApplicationContext(),Gallery_GridActivity.class);
                startActivity(ii);
            }
        });
    }

    /**
     * Shows the overflow menu from the header view; settings and help slide in, and "more" opens
     * the store's developer page.
     */
    private void loadPopupMenu(final View v)
    {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks the click as handled for every item, including ids that
                // match no case.
                switch (item.getItemId())
                {
                    case R.id.setting_id:
                        startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        break;
                    case R.id.more_id:
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps"));
                        goToMarket.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps")));
                        }
                        break;
                    case R.id.help_id:
                        startActivity(new Intent(getApplicationContext(), HelpScreenActivity.class));
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                        break;
                }
                return true;
            }
        });
        popup.show();
    }
    /**
     * Runs on every return to the screen, so each resume reads the ad id, builds a new handler,
     * requests a fresh interstitial and shows the banner again.
     */
    protected void onResume(){
        super.onResume();
        intrestialid= getResources().getString(R.string.interestial_add);
        adhandler =new AdRequestHandler(intrestialid,this,this);
        adhandler.requestIntrestial_handler(this);
        adhandler.show_banner();
    }

    /**
     * Builds its own request queue, which is not stored in any field. On success the body goes to
     * showJSON; errors are dropped without feedback.
     */
    private void sendRequest()
    {
        Log.d("Tag", JSON_URL);
        StringRequest stringRequest = new StringRequest(JSON_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSON(response);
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

    //this method will parse json data
    private void showJSON(String json)
    {
        // This app's own package name, used to skip its own entry in the feed.
        String str_package = getApplicationContext().getPackageName();
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray posts = jsonObject.getJSONArray("posts");
            for (int i = 0; i < posts.length(); i++)
            {
                JSONObject jo = posts.getJSONObject(i);
                AppList appList = new AppList();
                String str_pack = jo.getString("applink");
                // For example, an entry whose applink equals this package is left out, while any
                // other entry gets a store link built from its applink. The link is the details
                // address plus "id=" and the applink value.
                if(!str_package.equals(str_pack)){
                    appList.setName(jo.getString("message"));
                    appList.setLink("https://play.google.com/store/apps/details?id="+ jo.getString("applink"));
                    appList.setIcon(jo.getString("appicon"));
                    appLists.add(appList);
                }
            }
            // An empty result leaves the list without an adapter, so nothing is shown.
            if(appLists.size() > 0)
            {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
                AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(), appLists);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(appListAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed()
    {
        // Online, back opens the exit screen and finishes this one, so returning from there does
        // not land back here. Offline, back behaves as usual.
        if (Utils.isOnline(getApplicationContext()))
        {
            Intent i = new Intent(getApplicationContext(),ExitGoogleActivity.class);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
        else
        {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (feedQueue != null) {
            feedQueue.stop();
        }
        // Cleared only if the field still points here, so an older instance destroyed after a
        // newer one's onCreate does not wipe the newer reference.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    public int produceNumber()
    {
        // Stores the index in Select as well as returning it; the value is always in
        // 0..ratings.length-1.
        Select = random.nextInt(ratings.length);
        return Select;
    }
    /**
     * Draws a fresh index on each call and leaves Select unchanged. For example, a draw of 1
     * returns "4.7".
     */
    public String pickItem()
    {
        return ratings[random.nextInt(ratings.length)];
    }
    /**
     * Fetches the full feed once; showJSONAPIALL receives the body on the main thread, and errors
     * are dropped.
     */
    private void APIALL()
    {
        StringRequest stringRequest = new StringRequest(APIALL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        showJSONAPIALL(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // Kept so that onDestroy can stop its threads.
        feedQueue = Volley.newRequestQueue(this);
        feedQueue.add(stringRequest);
    }
    private void showJSONAPIALL(String response)
    {
        // Empties all seven exit-screen lists before parsing, so a second fetch replaces their
        // contents rather than appending to them.
        if(ExitGoogleActivity.arrayListApi1.size() > 0){ExitGoogleActivity.arrayListApi1.clear();}
        if(ExitGoogleActivity.arrayListApi2.size() > 0){ExitGoogleActivity.arrayListApi2.clear();}
        if(ExitGoogleActivity.arrayListApi3.size() > 0){ExitGoogleActivity.arrayListApi3.clear();}
        if(ExitGoogleActivity.arrayListApi4.size() > 0){ExitGoogleActivity.arrayListApi4.clear();}
        if(ExitGoogleActivity.arrayListApi5.size() > 0){ExitGoogleActivity.arrayListApi5.clear();}
        if(ExitGoogleActivity.arrayListApi6.size() > 0){ExitGoogleActivity.arrayListApi6.clear();}
        if(ExitGoogleActivity.arrayListApi7.size() > 0){ExitGoogleActivity.arrayListApi7.clear();}
        try
        {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray posts = jsonObject.getJSONArray(JSON_ARRAY);
            for (int i = 0; i < posts.length(); i++)
            {
                AppList appList = new AppList();
                JSONObject jo = posts.getJSONObject(i);

                // The "categary" field picks the destination. Category 1 goes to appLists, and
                // categories 2 to 8 go to arrayListApi1 through arrayListApi7 in order. Any other
                // value adds the entry nowhere.
                String str_category =jo.getString("categary");
                if(str_category.equals("1"))
                {
                    // For example, an entry with category "3", message "X" and applink "a.b"
                    // becomes name "X" with the store link for "a.b". Its icon is the fixed
                    // image-host prefix plus appicon, and it lands in arrayListApi2.
                    appList.setName(jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id="+ jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/"+jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    appLists.add(appList);
                }
                else if(str_category.equals("2"))
                {
                    // The first category-2 entry keeps its appicon value as is; every later one
                    // gets the image-host prefix added.
                    if(ExitGoogleActivity.arrayListApi1.size() <= 0)
                    {
                        appList.setName(jo.getString(KEY_NAME));
                        appList.setLink("https://play.google.com/store/apps/details?id="+ jo.getString(KEY_LINK));
                        appList.setIcon(jo.getString(KEY_ICON));
                        appList.setRate(pickItem());
                        ExitGoogleActivity.arrayListApi1.add(appList);
                    }
                    else{
                        appList.setName(jo.getString(KEY_NAME));
                        appList.setLink("https://play.google.com/store/apps/details?id="+ jo.getString(KEY_LINK));
                        appList.setIcon("https://lh3.googleusercontent.com/"+jo.getString(KEY_ICON));
                        appList.setRate(pickItem());
                        ExitGoogleActivity.arrayListApi1.add(appList);
                    }
                }
                else if(str_category.equals("3"))
                {
                    appList.setName(jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id="+ jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/"+jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    ExitGoogleActivity.arrayListApi2.add(appList);
                }
                else if(str_category.equals("4"))
                {
                    appList.setName(jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id="+ jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/"+jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    ExitGoogleActivity.arrayListApi3.add(appList);
                }
                else if(str_category.equals("5"))
                {
                    appList.setName(jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id="+ jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/"+jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    ExitGoogleActivity.arrayListApi4.add(appList);
                }
                else if(str_category.equals("6"))
                {
                    appList.setName(jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id="+ jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/"+jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    ExitGoogleActivity.arrayListApi5.add(appList);
                }
                else if(str_category.equals("7"))
                {
                    appList.setName(jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id="+ jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/"+jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    ExitGoogleActivity.arrayListApi6.add(appList);
                }
                else if(str_category.equals("8"))
                {
                    appList.setName(jo.getString(KEY_NAME));
                    appList.setLink("https://play.google.com/store/apps/details?id="+ jo.getString(KEY_LINK));
                    appList.setIcon("https://lh3.googleusercontent.com/"+jo.getString(KEY_ICON));
                    appList.setRate(pickItem());
                    ExitGoogleActivity.arrayListApi7.add(appList);
                }
                // This runs inside the loop, so a new adapter is set after every entry once
                // appLists is non-empty. The pass after the last entry shows the full list.
                if(appLists.size() > 0)
                {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
                    AppListAdapter appListAdapter = new AppListAdapter(getApplicationContext(), appLists);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(appListAdapter);
                }
            }
        }
        catch (Exception e)
        {
            // Any error, such as a missing key, stops the parse at that entry; entries already
            // added stay in their lists.
            e.printStackTrace();
        }
    }
    private void nativeAds()
    {
        // Uses the ad placement id held in Utility.fb_nativeAds.
        nativeAd = new NativeAd(this, Utility.fb_nativeAds);
        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Detaches the ad from any view it was registered to before, so it can be bound to
                // the newly inflated layout below.
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }
                // Add the Ad view into the ad container.
                nativeAdContainer = findViewById(R.id.ll_native_ads);
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                // Inflate the Ad view.
                adView = (LinearLayout) inflater.inflate(R.layout.fb_native_layout, nativeAdContainer, false);
                // Each load adds another ad view to the container, and it also adds another
                // AdChoices view.
                nativeAdContainer.addView(adView);
                ImageView nativeAdIcon =  adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The icon is downloaded and set by the library, not on this thread.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                // Display the ad media.
                nativeAdMedia.setNativeAd(nativeAd);
                // Add the AdChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(MainActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button take clicks, though the whole
                // container is registered as the ad's view.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading is asynchronous; the views above are filled only when onAdLoaded fires, and
        // errors leave the container empty.
        nativeAd.loadAd();
    }
}
