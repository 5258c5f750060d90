/*
 * Shows one image in a TouchImageView page, configured from arguments packed by the static
 * factory. onCreateView picks one of two layouts by the click flag and keeps the inflated view for
 * reuse. onActivityCreated runs initView only after a fresh inflation; initView reads the
 * arguments back, attaches the tap handler and starts a Picasso load. When clicking is enabled, a
 * tap opens ImageDialog with the image list, name and position taken from the arguments.
 */
package com.lormerex.roboApp.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.interfaces.ParentImg_Video;
import com.lormerex.roboApp.view.custom.TouchImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageViewPager extends Fragment{
	public TouchImageView imgView;
	String imgName; int imgPos;
	View v;
	String img = "";
	int screenWidth;
	int screenHeight;
	ArrayList<String> imgs = new ArrayList<String>();
	boolean enableclick;
	boolean isInflated = false;
	boolean enableDownLoadBtn = false;
	/**
	 * Stores every setting in the Bundle under fixed keys that onCreateView, initView and the tap
	 * handler read back. The image list goes in as a Serializable under "list" and is handed to
	 * ImageDialog unchanged.
	 */
	public static ImageViewPager getIntance(String img, ArrayList<ParentImg_Video> imgs, boolean enable,int pos, String name, boolean enableDownLoadBtn){
		ImageViewPager frag = new ImageViewPager();
		Bundle b = new Bundle();
		b.putSerializable("img", img);
		b.putBoolean("enableclick", enable);
		b.putSerializable("list", imgs);
		b.putString("imgname", name);
		b.putInt("imgPos", pos);
		b.putBoolean("enableDownLoadBtn", enableDownLoadBtn);
		frag.setArguments(b);
		return frag;
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is cached across onCreateView calls. On reuse it must be detached from its old
		// parent, because adding a view that still has a parent throws IllegalStateException.
		// isInflated then turns false, so the listener and image from the first setup are kept.
		if(v == null){
			if(getArguments().getBoolean("enableclick"))
				v = inflater.inflate(R.layout.fragment_img1, container, false);
			else{
				// Non-clickable pages fit the whole picture inside the view with CENTER_INSIDE.
				v = inflater.inflate(R.layout.fragment_img, container, false);
				TouchImageView img = (TouchImageView)v.findViewById(R.id.imgView1);
				img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
			isInflated = true;
		}else{
			if(v.getParent() != null){
				((ViewGroup)v.getParent()).removeView(v);
			}
			isInflated = false;
		}	
		return v;
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(isInflated)
			initView();
		
	}
	/**
	 * Fills screenWidth and screenHeight with the display size in pixels. It needs an attached
	 * activity and must run before the Picasso resize that uses screenWidth.
	 */
	void getScreenWidthAndHeigth(){
		Display display =  getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
		screenHeight = size.y;
	}
	void initView(){
		getScreenWidthAndHeigth();
		imgView = (TouchImageView) v.findViewById(R.id.imgView1);
		img = getArguments().getString("img");
		imgs = getArguments().getStringArrayList("imgs");
		imgName = getArguments().getString("imgname");
		enableclick = getArguments().getBoolean("enableclick");
		imgPos = getArguments().getInt("imgPos");
		enableDownLoadBtn = getArguments().getBoolean("enableDownLoadBtn");
		imgView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(enableclick){
					// The dialog's list comes from the "list" argument and its position from the
					// "imgPos" argument, not from the fields set in initView.
					Intent s = new Intent(getActivity(), ImageDialog.class);
					Bundle b = new Bundle();
					b.putSerializable("imageUrl", getArguments().getSerializable("list"));
					s.putExtra("bundle", b);
					b.putString("imgName", imgName);
					b.putInt("imgpos", getArguments().getInt("imgPos"));
					startActivity(s);
					// R.anim.test is the enter animation, and 0 means no exit animation for this
					// activity.
					getActivity().overridePendingTransition(R.anim.test, 0);
				}
			}
		});
		// An image is loaded only when the address is non-empty: at its own size on clickable
		// pages, otherwise resized to a square of the screen width, e.g. 1080 x 1080 on a
		// 1080-pixel-wide display.
		if(enableclick && img!=null && !img.isEmpty()){
			Picasso.with(getActivity()).load(img).into((TouchImageView)v.findViewById(R.id.imgView1));
		}else	if(img!=null && !img.isEmpty()){
			Picasso.with(getActivity()).load(img).resize(screenWidth, screenWidth).into((TouchImageView)v.findViewById(R.id.imgView1));
		}
		
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	/**
	 * Scales dp by the display density and rounds; for example, 10 dp at density 2.75 gives 27.5,
	 * which rounds to 28 px.
	 */
	private int dpToPx(int dp) {
		float density = getActivity().getApplicationContext().getResources().getDisplayMetrics().density;
		return Math.round((float) dp * density);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}
}
