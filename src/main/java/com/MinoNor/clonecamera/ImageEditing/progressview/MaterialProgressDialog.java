/*
 * Builds a title-less, transparent, undimmed dialog holding a spinning wheel once in the
 * constructor, shows it through run() and hides it with ClosePD. Because it is a Thread, callers
 * can start() it, but run() only posts the show to the activity's UI thread, since dialogs must be
 * shown there; a ClosePD that comes before that show cancels it. Exceptions in the constructor are
 * only printed, so pd and wheel may be left null.
 */
package com.MinoNor.clonecamera.ImageEditing.progressview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.MinoNor.clonecamera.R;

// This Class Contains Animated Loading Progress Bar.
@SuppressLint("InflateParams")
public class MaterialProgressDialog extends Thread {

	private Activity act;
	private ProgressWheel wheel;


	private Dialog pd;
	private View view;
	// Set by ClosePD, so a show that run() has not yet made is dropped.
	private volatile boolean closed;

	private String TAG = getClass().getSimpleName();

	// Constructor:
	public MaterialProgressDialog(Activity activity) {
		try {
		act = activity;
		pd = new Dialog(act);
		pd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent background leaves only the inflated layout visible.
		pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pd.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// The back key and outside taps cannot dismiss the loader; setCancelableLoader can relax
		// the first of these afterwards, and ClosePD closes the dialog.
		pd.setCancelable(false);
		pd.setCanceledOnTouchOutside(false);
		view = act.getLayoutInflater().inflate(R.layout.md_progress, null);
		pd.setContentView(view);

		wheel = view.findViewById(R.id.progress_wheel);
		wheel.setSpinSpeed(0.333f);
		wheel.setProgress(0.500f);
		wheel.setBarColor(ContextCompat.getColor(act, R.color.loader));
		}catch (Exception e){
			e.printStackTrace();

		}
	}

	public void setCancelableLoader(boolean isCancable) {
		try {
		if (pd != null) {
			pd.setCancelable(isCancable);
		}
		}catch (Exception e){
			e.printStackTrace();

		}
	}

	public void setLoaderColor(int color) {
		wheel.setBarColor(color);
	}

	@Override
	public void run() {
		super.run();
		// A direct call asks for a new show; on the thread that start() began, a ClosePD that came
		// first still counts.
		if (Thread.currentThread() != this) {
			closed = false;
		}
		try {
			if (act != null) {
				act.runOnUiThread(new Runnable() {

					public void run() {
						if (pd != null && !closed) {
							pd.show();
							wheel.spin();
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ClosePD() {
		closed = true;
		try {
			// Skips dismissing when the dialog was never shown or is already closed.
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
