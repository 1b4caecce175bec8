/*
 * Shows saved pictures full-screen in a swipeable pager that opens at Utils.position, with a
 * banner ad, sharing, deletion and a back button. One ImageView is made per entry in
 * Gallery_GridActivity.listFile, and ImagePagerAdapter decodes each file only while its page is
 * attached. Scrolling rebinds the share and delete buttons to the page under the scroll, and both
 * going back and deleting reopen Gallery_GridActivity and close this screen.
 */
package com.MinoNor.clonecamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DisplayMyImage extends Activity
{
	ViewPager viewpager;
	Context context;
	ImageView imageView,delete,back_gallery,share_gallery;
	protected static Object[] listFile;
	List<ImageView> images;
	String str;
	Gallery_Adapter c;
	String applicationname;
	Gallery_GridActivity cg;
	public static GridView grid;
	AdRequestHandler adhandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_myimage);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		adhandler = new AdRequestHandler(this);
		adhandler.show_banner();
		context=this;
		Gallery_Adapter adapter=new Gallery_Adapter(context);
		images = new ArrayList<ImageView>();

		// Makes one page for each file in Gallery_GridActivity.listFile; a page's picture is decoded
		// only while the pager holds the page. The loop runs for as many entries as a fresh
		// Gallery_Adapter reports.
		for(int i=0;i<adapter.getCount();i++){
		imageView=new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER);  
			  images.add(imageView);
		
		
		applicationname = getResources().getString(R.string.app_name);
		back_gallery = findViewById(R.id.back);
		back_gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
		 
		}
		viewpager = findViewById(R.id.displayimage);
		viewpager.setAdapter(new ImagePagerAdapter(images));
		viewpager.setCurrentItem(Utils.position);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				
			}

			// Fires while a page is dragged and when it settles, with position being the leftmost
			// visible page; the share and delete buttons are rebound on every call, so they act on
			// that page.
			@Override
			public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

				ImageView deleteicon = findViewById(R.id.delete_icon);

				deleteicon.setOnClickListener( new DeleteClickListener(position ));
				
				share_gallery=findViewById(R.id.share_icon);
				share_gallery.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						String appnameString=getResources().getString(R.string.app_name);
						// Shares the picture by its file Uri with type image/jpg through a system
						// chooser titled Share Image.
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT, appnameString);
						Uri screenshotUri = Uri.fromFile(new File(Gallery_GridActivity.listFile[position].toString()));
						sharingIntent.setType("image/jpg");
						sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
						startActivity(Intent.createChooser(sharingIntent, "Share Image"));
					}
				});
				
				
				
			
			}

			// Captures the file path when it is built, so a click deletes the file of the page
			// that was under the scroll when this listener was created.
			class DeleteClickListener implements View.OnClickListener {

				 File fdelete;

				DeleteClickListener(int position) {
					 fdelete = new File(
							Gallery_GridActivity.listFile[position].toString());
				}

				@Override
				@SuppressLint("ShowToast")public void onClick(View v) {

					// Deletes the file, removes the MediaStore row whose DATA column matches its
					// path so gallery apps drop it too, and then reopens the grid; a file that is
					// already gone only shows a toast.
					if (fdelete.exists()) {
						fdelete.delete();
						context.getContentResolver().delete(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								MediaStore.Images.Media.DATA + "=?",
								new String[] { fdelete.getPath() });
						startActivity(new Intent(DisplayMyImage.this,
								Gallery_GridActivity.class));
						finish();
					}
					else
					{
						Toast.makeText(getApplicationContext(), "file not Deleted ", Toast.LENGTH_LONG).show();
					}
				}

			}
			@Override
			public void onPageScrollStateChanged(int state) {

				
			}

		});

	}
	@Override
	public void onBackPressed() {
		
		// Runs the default back handling, then reopens the gallery grid and finishes this screen.
		super.onBackPressed();
		Intent b = new Intent(this,Gallery_GridActivity.class);
		b.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivity(b);
		finish();
		
	}
	class ImagePagerAdapter extends PagerAdapter {
		private List<ImageView> images;
		ImageView imageView;
		public ImagePagerAdapter(List<ImageView> images) {
			this.images = images;
		}
		
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages reuse the ImageViews built in onCreate and do not create new ones. destroyItem
			// removes the same view for that position and lets its picture go.
			imageView =   images.get(position);
			// Decodes the whole file at full size with default options each time the page is
			// attached.
			imageView.setImageBitmap(BitmapFactory.decodeFile(Gallery_GridActivity.listFile[position]
					.toString(), new BitmapFactory.Options()));
			container.addView(imageView);
		      return imageView;
		}
		 
		 private ScaleGestureDetector scaleDetector;
		 
			public boolean onTouchEvent(MotionEvent event) {
				scaleDetector.onTouchEvent(event);
				return true;
			}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Clearing the drawable drops this page's decoded picture so it can be freed while the
			// page is off screen.
			container.removeView(images.get(position));
			images.get(position).setImageDrawable(null);
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself, so an identity comparison matches a
			// page to its view.
			return view == object;
		}
	}
}
