/*
 * Loads images into Android views from two sources: drawable resources named by a plain string, or
 * remote URLs fetched through Universal Image Loader (using the shared `ops` options) or Picasso.
 * Each loader method first checks whether the string contains an http or https scheme, and if so
 * routes it to a library, whose callbacks later set the view's background or image.
 * `setStateToDrawable` chains two `getBitmap` calls so that the pressed-state drawable is built
 * only after the normal bitmap has arrived. Bitmaps already held in the memory cache serve as a
 * fallback when a load is cancelled.
 */
package com.lormerex.roboApp.controller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.interfaces.onGetBitmapURLCallBack;
import com.lormerex.roboApp.utils.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoadImageView {

	/**
	 * Display options passed to every `ImageLoader` request made by this class.
	 */
	DisplayImageOptions ops;
	/**
	 * Supplies resources, the package name and the Picasso context.
	 */
	Activity           activity;
	boolean 		   haveRefToCurrentBitmap = false;
	private String     TAG = "loadingImage";
	/**
	 * Keeps a strong reference to each Picasso `Target` until it is called back, since Picasso
	 * holds targets only weakly and an unreferenced one could be collected before the load
	 * finishes.
	 */
	private final Set<Target> pendingTargets = new HashSet<Target>();
	
	public LoadImageView(DisplayImageOptions ops ,Activity activity) {
		this.ops      = ops;
		this.activity = activity;
	}
	
	public void setHaveRefCurrentBitmap(boolean haveRefToCurrentBitmap) {
		this.haveRefToCurrentBitmap = haveRefToCurrentBitmap;
	}
	
	public boolean haveRefCurrentBitmap() {
		return this.haveRefToCurrentBitmap;
	}
	
	//-------------------------Load with ImageLoader interface
	public void loadImageWithCallBack(String pic, final onGetBitmapURLCallBack ongetBitmap){
		
		// An empty or null URL returns at once and the callback never fires.
		if(pic == null || pic.contentEquals("")){
			return;
		}
	
		ImageLoader.getInstance().loadImage(pic, ops, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
				ongetBitmap.ongetBitmap(null);
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View  view, Bitmap loadedImage) {
				ongetBitmap.ongetBitmap(loadedImage);
				
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				ongetBitmap.ongetBitmap(null);
			}
		}
				);
	}
	
	//---------------------------- loading image interface -----------------------------
	
	public void loadImageToView(String imgURL ,View v)
	{
		loadImage(imgURL, v);
	}
	/**
	 * Strings without an http(s) scheme are treated as drawable names and set as the background.
	 * Otherwise the bitmap is fetched with `ImageLoader` and set as the background when it
	 * arrives.
	 */
	public void loadImage(final String pic , final View img ) {

		if(pic == null || pic.contentEquals("")) {
			return;
		}
		
		if(isImgFoundInRes(pic)) {
			int drawableImgName = Utils.getDrawableByName(pic, activity);
			// `getDrawableByName` yields 0 when no drawable matches, in which case the view is
			// left untouched.
			if(drawableImgName != 0)
				img.setBackgroundResource(drawableImgName);
			return;
		}
	
		ImageLoader.getInstance().loadImage(pic, ops, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,
					FailReason failReason) {
			}
			
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onLoadingComplete(String imageUri, View  view, Bitmap loadedImage) {
				if (img != null){
					
					Drawable d = new BitmapDrawable(loadedImage);
					// `setBackground` exists only from API 16, so older devices use the deprecated
					// setter.
					if(Build.VERSION.SDK_INT < 16){
						img.setBackgroundDrawable(d);
			        }else{
			        	img.setBackground(d);
			        }
					
				}
				
			}
			
			@SuppressWarnings("deprecation")
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				checkIfImageInCash(img, pic);
			}
		}
				);
	}
	
	
   /**
    * Sets the Picasso-loaded bitmap as the view's background. A `Target` is used rather than
    * `into(ImageView)` because the destination is a background, not an image.
    */
   public void loadImageToViewWithPicasso(String imgUrl ,final View v){
	   Target target = new Target() {
	       
	       @SuppressWarnings("deprecation")
	       @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
	       public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
	    	   pendingTargets.remove(this);
	    	   Drawable d = new BitmapDrawable(activity.getResources(), bitmap);
	    	   if(Build.VERSION.SDK_INT < 16){
	    		   v.setBackgroundDrawable(d);
	    	   }else{
	    		   v.setBackground(d);
	    	   }
	    	   Log.d("ImageLoading", "loaded");
	       }
	
			@SuppressWarnings("deprecation")
			@Override
	       public void onBitmapFailed(Drawable errorDrawable) {
	    	   pendingTargets.remove(this);
	    	   Log.d("ImageLoading", "FAILED");
	       }
	
			@Override
	       public void onPrepareLoad(Drawable placeHolderDrawable) {
	    	   Log.d("ImageLoading", "Prepare Load");
	       }
	   };
	   // Registered before `into` so that the target is strongly held even if Picasso calls back
	   // synchronously.
	   pendingTargets.add(target);
	   // `NO_CACHE` makes Picasso neither read nor write its memory cache for this request, so
	   // every call fetches again.
	   Picasso.with(activity).load(imgUrl).placeholder(R.drawable.empty_circle).memoryPolicy(MemoryPolicy.NO_CACHE).into(target);
   }
   
   /**
    * Shows the progress bar while Picasso loads into the `ImageView` and hides it on success or
    * error. Resource names bypass both Picasso and the progress bar.
    */
   public void loadImage(String pic, ImageView img,final ProgressBar prog) {
	   
	   	if(pic == null || pic.contentEquals("")) {
			return;
		}
		
		if(isImgFoundInRes(pic)) {
			int drawableImgName = Utils.getDrawableByName(pic, activity);
			if(drawableImgName != 0)
				img.setImageResource(drawableImgName);
			return;
		}	
		
		if(img == null)return;
		if(prog != null) {
			prog.setVisibility(View.VISIBLE);
		}
   
		Picasso.with(activity).load(pic).into(img,new Callback() {
   	     @Override
   	      public void onSuccess() {
   	    	 if(prog != null)
   	    	 	prog.setVisibility(View.GONE);
   	      }
   	
   	      @Override
   	      public void onError() {
   	    	if(prog != null)
   	 	    	 	prog.setVisibility(View.GONE);
   	      }
   	});
   }
   
   
   @SuppressWarnings("deprecation")
public void setStateToDrawable(final View view,final String normalImgURL,final String pressedImgURL) {
	    
	    if(pressedImgURL == null && normalImgURL != null){
	    	loadImageToViewWithPicasso(normalImgURL, view);
	    	return;
	    }else if(pressedImgURL != null && normalImgURL == null) {
	    	loadImageToViewWithPicasso(pressedImgURL, view);
	    	return;
	    }else if(pressedImgURL == null && normalImgURL == null) {
	    	return;
	    }
	    
		//EXTEND LIST DRAWABLE FOR BG
		final StateListDrawable states = new StateListDrawable();

		getBitmap(normalImgURL, new onGetBitmapURLCallBack() {
			
			@Override
			public void ongetBitmap(Bitmap b) {
				
				// An empty state set matches every state, so it is added after the pressed state.
				final Drawable normal = (b!=null && view!=null) ? new BitmapDrawable(b) : null;
					
				// The pressed image is requested only inside the first callback, so the drawable
				// is assembled only after both bitmaps are known.
				getBitmap(pressedImgURL, new onGetBitmapURLCallBack() {
					
					@Override
					@SuppressLint("NewApi")
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					public void ongetBitmap(Bitmap b) {
						
						if(b!=null && view!=null)
						{
							Drawable d = new BitmapDrawable(b);
							if(d!=null){
								// `StateListDrawable` uses the first entry whose state set
								// matches, so a pressed view gets this drawable before the
								// catch-all normal entry is reached.
								states.addState(new int[] { android.R.attr.state_pressed }, d);
								if(normal != null){
									states.addState(new int[] {  }, normal);
								}
								// Reached only when no normal drawable was added. For example, if
								// the normal bitmap is null, every non-pressed state falls through
								// to this wildcard and also shows the pressed image.
								states.addState(StateSet.WILD_CARD, d);
								if(Build.VERSION.SDK_INT < 16){
									view.setBackgroundDrawable(states);
						        }else{
						        	view.setBackground(states);
						        }
							}
						}
					}
				});
			}
		});
		
	}



	/**
	 * Passes the bitmap to the callback only when loading completes. Failed or cancelled loads
	 * make no callback at all.
	 */
	public void getBitmap(final String imgURL, final onGetBitmapURLCallBack ongetBitmap) {
		
		ImageLoader.getInstance().loadImage(imgURL, ops, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(final String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(final String imageUri, View view,FailReason failReason) {
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View  view, Bitmap loadedImage) {
				if(loadedImage != null){
					ongetBitmap.ongetBitmap(loadedImage);
				}else{
					ongetBitmap.ongetBitmap(null);
				}
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		}
				);		
	}

	
	//---------------------------Help Methods--------------------------------------
	private boolean isImgFoundInRes(String imgName) {
		if(imgName.contains("http://") || imgName.contains("https://")){
			return false;
		}
		return true;
	}
	
	//---------------------------Help Methods--------------------------------------
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private Bitmap getBitmapFromCash(final String picURL) {
		// `findCachedBitmapsForImageUri` can return several entries for one URI (one per cached
		// size), and the first one is used.
		MemoryCache memoryCache = ImageLoader.getInstance().getMemoryCache();
		
		List<Bitmap> b =MemoryCacheUtils.findCachedBitmapsForImageUri(picURL, memoryCache);
		
		if(b != null && b.size() >0){
			return b.get(0);
		}
		return null;
	}
	
	//----------------------------------------------------------------
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private boolean checkIfImageInCash(final  View view, String imgURL) {
		Bitmap bitmap = getBitmapFromCash(imgURL);
		boolean check = false;
		if(bitmap != null && view != null)
		{
			Drawable d = new BitmapDrawable(bitmap);
			if(Build.VERSION.SDK_INT < 16){
				view.setBackgroundDrawable(d);
	        }else{
	        	view.setBackground(d);
	        }
			check = true;
		}
		return check;
	}
	
	//----------------------------------------------------------------
	private boolean checkIfImageInCash(final ImageView view, String imgURL) {
		Bitmap bitmap = getBitmapFromCash(imgURL);
		
		if(bitmap == null)
			return false;
		
		view.setImageBitmap(bitmap);
		return true;
	}
	
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public boolean loadImageFromResourceByURL(String imgURL,ImageView  imgView, ProgressBar pb, boolean isMenu){
		boolean check = false;
		if(pb != null){
			pb.setVisibility(View.VISIBLE);
		}
		
		if(imgURL == null){
			return check;
		}
		
		try {
			URL url = new URL(imgURL);
			String path = url.getPath();
			String imageName = path.substring(path.lastIndexOf('/') + 1);
			// strip the file extension, if there is one
			int dotIndex = imageName.lastIndexOf(".");
			if(dotIndex >= 0){
				imageName = imageName.substring(0, dotIndex);
			}
			String resourceName;
			if(isMenu || imageName.contains("layout_")){
				resourceName = imageName;
			}else{
				resourceName = "layout_"+ imageName;
			}
			
			// `getIdentifier` returns 0 when no drawable has that name, which leaves `check`
			// false.
			int resourceID = activity.getResources().getIdentifier(resourceName, "drawable", activity.getPackageName());
			
			if(resourceID != 0){
				try{
					imgView.setImageResource(resourceID);
					check = true;
	            }catch(Exception e){
	            }
			}
			if(pb != null){
				pb.setVisibility(View.GONE);
			}
		} catch (MalformedURLException e) {

			// A malformed URL skips the lookup and also skips hiding the progress bar.
			Log.i(TAG, "error", e);
		}
		return check;
	}
}
