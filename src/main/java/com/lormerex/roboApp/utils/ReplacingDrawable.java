/*
 * Image and color helpers for views. Most of the work is in static methods: images are fetched
 * over HTTP on the calling thread and decoded with BitmapFactory, then either wrapped as
 * drawables, clipped to a circle for an ImageView, or set as a view background. ReplacingColors
 * instead sets a TextView color from an Action's color maps. The instance only stores its
 * constructor arguments.
 */
package com.lormerex.roboApp.utils;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lormerex.roboApp.model.Action;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ReplacingDrawable {
	ArrayList<View> v;
	String mModule_id;
	Action action;
	Activity activity;
	View view;
	ActionBar actionBar;
	Context mContext;
	private static int desireWidth;
	private static int desireHeight;
	String url;
	String name;
	public ReplacingDrawable(View v, Activity activity, Action action,
			String mModule_id, String url,String name) {
		super();
		this.mModule_id = mModule_id;
		this.action = action;
		this.activity = activity;
		this.view = v;
		this.url=url;
		this.name=name;
		intial(v);
	}

	@SuppressLint("NewApi")
	public void intial(View v) {

	}

	/*** Loads a drawable from the given url, or null on failure **/

	public static Drawable LoadImageFromWebOperations(String url,Context c,String name) {
		Drawable drawable = null;
		try {
			// Any exception from opening or decoding is caught here, which is how the method
			// yields null.
			drawable = Drawable.createFromStream(
					(InputStream) new URL(url).getContent(), "src name");
			
		} catch (Exception e) {
		} 
		return drawable;
	}
	
	
	
	

	/****** Downloads the image at the url into a BitmapDrawable ********/

	@SuppressLint("NewApi")
	public static Drawable drawableFromUrl(String url,Context c,String name) throws IOException {
		// This thread policy change stays in force for the calling thread after the method
		// returns.
		if (Build.VERSION.SDK_INT > 9) {// allow network access on the calling thread
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		Log.d("name ... ", name);
		Log.d("url", url);
		Bitmap x;
	
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		try {
			connection.connect();
			InputStream input = connection.getInputStream();
			try {
				x = BitmapFactory.decodeStream(input);
			} finally {
				input.close();
			}
		} finally {
			connection.disconnect();
		}
		Bitmap resizedbitmap;
		if (x != null) {
			// Scaling to the bitmap's own width and height keeps its size unchanged.
			resizedbitmap = Bitmap.createScaledBitmap(x, x.getWidth(),
					x.getHeight(), true); // use it to resize if it have an
											// problem with size
		} else {
		// On a failed decode a toast is shown and the returned drawable wraps no bitmap rather
		// than being null, so callers must check getBitmap().
		Toast.makeText(c, "cannot loading images in drawableFromUrl method"	,Toast.LENGTH_LONG).show();
			resizedbitmap = null;
		}
		return new BitmapDrawable(resizedbitmap);
	}

	/***
	 * Sets the text color of the first or remaining cell from the action's
	 * color map
	 **/

	public static void ReplacingColors(TextView txt, Action action,
			String osFistOrRemeining, String mModule_id, String WhichTxtView) {
		// The color map value is prefixed with "#" before parsing, so "FF0000" becomes "#FF0000";
		// a missing or malformed value makes parsing throw, and any other cell kind leaves the
		// color as it was.
		if (osFistOrRemeining.equals("First_Cell")) {
			txt.setTextColor(Color.parseColor("#".concat(action
					.getFirst_Cell_Color().get(WhichTxtView))));
		} else if (osFistOrRemeining.equals("Remaining_Cell")) {
			txt.setTextColor(Color.parseColor("#".concat(action
					.getRemaining_Cell_Color().get(WhichTxtView))));
		}

	}


	// this function should use a Thread to downloading the image
	@SuppressLint("NewApi")
	public static void downloadClipImge(final ImageView img, String url,
			Context c,int defultDrawable) {
		if (Build.VERSION.SDK_INT > 9) {// allow network access on the calling thread
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		try {
			URL u = new URL(url);
			URLConnection conn = u.openConnection();

			// The length comes from one connection, while the bytes are read from a separate
			// stream opened by openStream.
			int contentLength = conn.getContentLength();
			DataInputStream stream = new DataInputStream(u.openStream());
			try {

			// An unknown length (-1) skips decoding, and so does a failed decode, leaving the
			// ImageView unchanged; only an IOException shows the default drawable.
			if (contentLength != -1) {
				Bitmap decoded = BitmapFactory.decodeStream(stream);
				Bitmap bit = decoded != null ? getclip(decoded) : null;
				
				
				if (bit != null) {
					img.setImageBitmap(bit);
				}

			}
			} finally {
				stream.close();
			}
		} catch (IOException e) {

			img.setImageDrawable(img.getResources().getDrawable(defultDrawable));
		}
		return;
	}

	/***
	 * Clips the bitmap to a circle.
	 */
	public static Bitmap getclip(Bitmap bitmap) {
		Log.d("bitmap.getWidth() >> ", bitmap.getWidth()+ "bitmap.getHeight()"+" .> "+bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		// The circle's radius is half the width, centred in the bitmap, so a 200x100 image gets a
		// 100-radius circle that the 100-pixel height cuts off at top and bottom.
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
		bitmap.getWidth() / 2, paint);
		// SRC_IN keeps bitmap pixels only where the circle was drawn; everything else stays
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/***
	 * Downloads the selected and unselected images and sets the unselected
	 * one as the view's background
	 **/

	public static void ButtonDrawable(View v, String selected, String unselected,Context c) {
	Drawable pause_drwable=null,play_drwable=null;
		try {
			pause_drwable = drawableFromUrl(selected,c,"selected_drwable");
		} catch (IOException e1) {
			
			e1.printStackTrace();
		}
		try {
			play_drwable = drawableFromUrl(unselected,c,"unselected_drwable");
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		// If either download fails or decodes to nothing, the view's background is left untouched.
		if (pause_drwable == null || play_drwable == null) {
			return;
		}
		Bitmap pbitmap=((BitmapDrawable) pause_drwable).getBitmap();
	    Bitmap playbitmap=((BitmapDrawable) play_drwable).getBitmap();
		if (pbitmap == null || playbitmap == null) {
			return;
		}
	     Drawable d_p=new BitmapDrawable(c.getResources(), Bitmap.createScaledBitmap(pbitmap, pbitmap.getWidth(),pbitmap.getHeight(), true));
	     Drawable d_play=new BitmapDrawable(c.getResources(), Bitmap.createScaledBitmap(playbitmap, playbitmap.getWidth(),playbitmap.getHeight(), true));
		
		StateListDrawable states = new StateListDrawable();
	
	     states.addState(new int[] { android.R.attr.state_pressed },d_p );
	     states.addState(new int[] {android.R.attr.state_activated}, d_play);
	     // The background set below is a new copy of the unselected bitmap, built from the
	     // context's resources.
	     Drawable d_states=new BitmapDrawable(c.getResources(), Bitmap.createScaledBitmap(playbitmap, playbitmap.getWidth(),playbitmap.getHeight(), true));
	
	     v.setBackgroundDrawable(d_states);
	     
	}
}
