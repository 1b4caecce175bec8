/*
 * Lets the user trace an object on each captured frame so the cut-outs can be used on the next
 * screen. Frames come from the shared Utils.cmr_bits list and appear in a horizontal list; frame 0
 * is shown read-only, while frames 1 to 5 are resized into the crop area, stored in
 * Utils.tmpBitmap and Utils.realBitmap, and get a new FreeCropView in rl_main.
 * onWindowFocusChanged sizes that area and opens the last frame once. Done copies each crop into
 * Utils.cutbit1 to cutbit5 and opens Display_image if any is set; back clears the shared frames.
 */
package com.MinoNor.clonecamera;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MinoNor.clonecamera.ImageEditing.Utils.Utility;
import com.MinoNor.clonecamera.SharePref.DAO;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SecondImage extends Activity
{
    /**
     * Crop views for frame positions 1 to 5 in order; each stays null until its frame is tapped or
     * opened by default, and done reads only the non-null ones.
     */
    public FreeCropView fcv1;
    public FreeCropView fcv2;
    public FreeCropView fcv3;
    public FreeCropView fcv4;
    public  FreeCropView fcv5;

    FrameLayout rl_main;
    LinearLayout l_bottom, l_top,l_txt,main_Lay;
    ImageView done;
    TextView text;
    ImageView back;
    ViewTreeObserver observer,observer2;
    /**
     * Size of the crop area, set in onWindowFocusChanged; both are 0 before the first focus
     * change.
     */
    int l_W,l_H;
    int screenWidth,screenHeight;
    int th,bh,txth;
    /**
     * Makes the default crop view appear only once per activity instance.
     */
    boolean defaultShown;
    /**
     * Set in onResume, which always runs before the user can press done.
     */
    AdRequestHandler adhandler;

    ImageView first_img;
    HorizontalListView cameraImg_List;
    public  static Activity secondImageActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_second_image);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Kept in a static so other screens can reach this activity, until onDestroy clears it.
        secondImageActivity = SecondImage.this;
        // A new selection starts with no cut-outs left from an earlier clone.
        Utils.cutbit1 = Utils.cutbit2 = Utils.cutbit3 = Utils.cutbit4 = Utils.cutbit5 = null;

        DisplayMetrics dm = getApplicationContext().getResources()
                .getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The screen size is also published in Utils.h and Utils.w for other screens.
        Utils.h = screenHeight;
        Utils.w = screenWidth;

        rl_main = findViewById(R.id.fl);
        l_bottom = findViewById(R.id.botm_lay);
        l_top = findViewById(R.id.top_lay);
        l_txt = findViewById(R.id.text_lay);
        main_Lay = findViewById(R.id.mainlay);
        done = findViewById(R.id.iv_done);
        text = findViewById(R.id.text1);
        back = findViewById(R.id.backbb);

        RelativeLayout rl_ads=findViewById(R.id.rl_ads);
        if(Utility.isOnline(getApplicationContext()))
        {
            Utility.loaddBannerAd(getApplicationContext(),rl_ads);
        }

        LinearLayout banner_container=findViewById(R.id.banner_container);
        if(Utility.isOnline(getApplicationContext()))
        {
          Utility.fbBanner(getApplicationContext(),banner_container);
        }

        // When the stored help setting reads On, the help screen opens over this one; coming back
        // triggers onWindowFocusChanged again.
        if (DAO.getHelpScreen(getApplicationContext()).equals("On")) {
            Intent i = new Intent(getApplicationContext(), HelpScreenActivity.class);
            startActivity(i);
        }


        first_img = findViewById(R.id.iv_firstimg);
        cameraImg_List = findViewById(R.id.img_list);

        // The adapter shows Utils.cmr_bits, so a list position is also the index of its frame.
        CustomAdapter adapter = new CustomAdapter(getApplicationContext(), Utils.cmr_bits);
        cameraImg_List.setAdapter(adapter);

        cameraImg_List
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int pos, long id) {

                        // Frame 0 replaces everything in rl_main with first_img; the crop views
                        // leave the layout but stay in their fields, so done still collects what
                        // was drawn on them.
                        if (pos == 0) {
                            text.setText("This is base image is not editable");
                            Bitmap bit = Utils.BITMAP_RESIZER(
                                    Utils.cmr_bits.get(pos), l_W,
                                    l_H);

                            rl_main.removeAllViews();
                            first_img.setImageBitmap(bit);
                            rl_main.addView(first_img);
                        } else if (pos == 1) {

                            // Each tap resizes the frame to l_W by l_H and sets the shared bitmaps
                            // before building the view. Earlier views are not removed, and tapping
                            // the same position again replaces the field, so only the newest view
                            // for that frame counts at done. Positions above 5 do nothing.
                            Bitmap bit = Utils.BITMAP_RESIZER(
                                    Utils.cmr_bits.get(pos), l_W,
                                    l_H);
                            Utils.tmpBitmap = bit;
                            Utils.realBitmap = bit;
                            text.setText("Start drawing to select object.");

                            fcv1 = new FreeCropView(
                                    getApplicationContext());
                            rl_main.addView(fcv1);
                        } else if (pos == 2) {

                            Bitmap bit = Utils.BITMAP_RESIZER(
                                    Utils.cmr_bits.get(pos), l_W,
                                    l_H);
                            Utils.tmpBitmap = bit;
                            Utils.realBitmap = bit;

                            text.setText("Start drawing to select object.");
                            fcv2 = new FreeCropView(
                                    getApplicationContext());

                            rl_main.addView(fcv2);
                        } else if (pos == 3) {


                            Bitmap bit = Utils.BITMAP_RESIZER(
                                    Utils.cmr_bits.get(pos), l_W,
                                    l_H);
                            Utils.tmpBitmap = bit;
                            Utils.realBitmap = bit;

                            text.setText("Start drawing to select object.");
                            fcv3 = new FreeCropView(
                                    getApplicationContext());

                            rl_main.addView(fcv3);

                        } else if (pos == 4) {
                            Bitmap bit = Utils.BITMAP_RESIZER(
                                    Utils.cmr_bits.get(pos), l_W,
                                    l_H);
                            Utils.tmpBitmap = bit;
                            Utils.realBitmap = bit;

                            text.setText("Start drawing to select object.");

                            fcv4 = new FreeCropView(
                                    getApplicationContext());

                            rl_main.addView(fcv4);


                        } else if (pos == 5) {
                            Bitmap bit = Utils.BITMAP_RESIZER(
                                    Utils.cmr_bits.get(pos), l_W,
                                    l_H);
                            Utils.tmpBitmap = bit;
                            Utils.realBitmap = bit;

                            text.setText("Start drawing to select object.");

                            fcv5 = new FreeCropView(
                                    getApplicationContext());

                            rl_main.addView(fcv5);


                        }
                    }
                });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial requested in onResume is shown here before the crops are
                // gathered, whether or not anything was drawn.
                adhandler.showInterstitial();
                // Each crop view that exists hands its result to the matching shared cutbit slot;
                // slots whose view was never built stay empty.
                if(fcv1 != null)
                {
                    Utils.cutbit1 = fcv1.getCropedBitmap();
                }
                if(fcv2 != null)
                {
                    Utils.cutbit2 = fcv2.getCropedBitmap();
                }
                if(fcv3 != null)
                {
                    Utils.cutbit3 = fcv3.getCropedBitmap();
                }
                if(fcv4 != null)
                {
                    Utils.cutbit4 = fcv4.getCropedBitmap();
                }
                if(fcv5 != null)
                {
                    Utils.cutbit5 = fcv5.getCropedBitmap();
                }

                // The slots were cleared in onCreate, so the toast appears only when no crop view
                // gave a non-null bitmap.
                if (Utils.cutbit1 == null && Utils.cutbit2 == null&&Utils.cutbit3 == null && Utils.cutbit4 == null&&Utils.cutbit5 == null) {
                    Toast.makeText(getApplicationContext(),
                            "Please draw object!", Toast.LENGTH_LONG)
                            .show();
                } else {
                    if(Utility.isOnline(getApplicationContext()))
                    {
                        Utility.fullScreenAdGgl(getApplicationContext());
                    }
                    Intent i = new Intent(getApplicationContext(),
                            Display_image.class);
                    startActivity(i);
                }
            }
        });

    }
    String intrestialid;
    @Override
    protected void onResume() {
        super.onResume();
        // A new handler is built and an interstitial requested on every resume, so returning from
        // another screen loads a fresh ad.
        intrestialid=getResources().getString(R.string.interestial_add);
        adhandler=new AdRequestHandler(intrestialid,this,SecondImage.this);
       adhandler.requestIntrestial_handler(SecondImage.this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Bar heights are read here because the layout has been measured by the time the window
        // gets focus. Example: a 1920-pixel screen with a 150 top bar, a 200 bottom bar and an 80
        // text bar gives a crop area of full width by 1490.
        bh = l_bottom.getHeight();
        txth = l_txt.getHeight();
        th = l_top.getHeight();

        l_W = screenWidth;
        l_H = (screenHeight - (th + bh + txth));
        rl_main.setLayoutParams(new LinearLayout.LayoutParams(l_W, l_H));

        // Runs on every focus change, including coming back from the help screen; the default crop
        // view is added on the first one only, so a later one keeps what was drawn on it.
        if (!Utils.isback && !defaultShown) {
            defaultShown = true;
            Bitmap bit = null;
            if(l_H == -265)
            {
                l_H = 265;
            }
            // The default frame is the last one in cmr_bits; with three frames possi is 2 and the
            // view goes into fcv2. With a single frame possi is 0, so the view is shown but held
            // by no field, and done does not collect it.
            int possi = Utils.cmr_bits.size() - 1;

            bit = Utils
                    .BITMAP_RESIZER(Utils.cmr_bits.get(possi), l_W,
                            l_H);
            Utils.tmpBitmap = bit;
            Utils.realBitmap = bit;
            // The default frame goes into the crop view of its own position, as a tap on it would.
            FreeCropView fcv = new FreeCropView(getApplicationContext());
            if (possi == 1) fcv1 = fcv;
            else if (possi == 2) fcv2 = fcv;
            else if (possi == 3) fcv3 = fcv;
            else if (possi == 4) fcv4 = fcv;
            else if (possi == 5) fcv5 = fcv;

            rl_main.addView(fcv);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this instance, so destroying an
        // older instance does not drop a newer one.
        if (secondImageActivity == this) {
            secondImageActivity = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // isback stops onWindowFocusChanged from opening a default crop view, and clearing
        // cmr_bits and resetting Utils.cnt drops this session's frames.
        Utils.isback = true;
        Utils.cmr_bits.clear();
        Utils.cnt = 0;
        finish();
    }
}
