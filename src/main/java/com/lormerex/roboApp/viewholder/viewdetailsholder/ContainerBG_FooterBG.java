/*
 * Binds one detail item to a view holder that adds a footer with share and favourite buttons, plus
 * a list of key/value cards, on top of what the base container shows. setdata lets the superclass
 * bind first. It then sets the favourite icon and its toggle listener and wires the share button.
 * Finally it builds one CardView per KeyAndValue group into layKeyValue; each card has a title row
 * and a grid of inflated cells whose layout and column count depend on the group's layout ID. When
 * a group allows presses, tapping a cell dispatches on the cell's setting tag to open a map, mail,
 * web page, phone call, document, video, image viewer or sound. A single static MediaPlayer is
 * shared by every instance, and clearData stops, releases and nulls it.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.VideoPlayerActivity;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.dialog.ImageViewer;
import com.lormerex.roboApp.fragment.FragmentViewPdf;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.KeyAndValue;
import com.lormerex.roboApp.model.KeyValueContent;
import com.lormerex.roboApp.modules.pages.dialog.FragmentWebView;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.thefinestartist.ytpa.YouTubePlayerActivity;
import com.thefinestartist.ytpa.enums.Orientation;

import java.util.ArrayList;

public class ContainerBG_FooterBG extends ContainerBG{

	/**
	 * Static, so a newly played sound replaces whatever any holder was playing; clearData nulls it
	 * and getMpInstance creates a fresh one on next use.
	 */
	private static MediaPlayer mp = new MediaPlayer();
	Control mControl;
	LinearLayout layKeyValue;
	View v;
	View footerBG;
	public ImageButton share_btn;
	public ImageButton fav_btn;
	FrameLayout share_btn_bg;
	FrameLayout fav_btn_bg;
	/**
	 * Views are looked up once here; the favourite and share backgrounds may be absent from the
	 * layout, which is why setdata checks them for null.
	 */
	public ContainerBG_FooterBG(Activity activity, View v, Control mControl) {
		super(activity,v,mControl);
		this.v=v;
		this.mControl=mControl;
		footerBG=v.findViewById(R.id.footerBG);
		share_btn=(ImageButton) v.findViewById(R.id.share_btn);
		fav_btn=(ImageButton) v.findViewById(R.id.fav_btn);
		share_btn_bg=(FrameLayout) v.findViewById(R.id.share_btn_bg);
		fav_btn_bg=(FrameLayout) v.findViewById(R.id.fav_btn_bg);
		layKeyValue=(LinearLayout) v.findViewById(R.id.layKeyValue);
	}

	@Override
	public void setdata(final DataServer selectedItem, final LoadImageView loadImgURLToView,final ColorAndImg mColorImg){
		super.setdata(selectedItem,loadImgURLToView,mColorImg);
		// Favourite wiring depends on fav_btn_bg because the click listener calls setPressed on
		// it.
		if(fav_btn_bg!=null){
			setFavData(selectedItem,loadImgURLToView,mColorImg);
			setFavBtnBG(selectedItem,loadImgURLToView,mColorImg);
		}
		if(share_btn_bg!=null){
			setShareBtnBG(selectedItem,loadImgURLToView,mColorImg);
		}
		// Runs for every item; an item with no key/value groups hides the container instead.
		addKeyValueData(selectedItem,loadImgURLToView,mColorImg);
	}
	void setFavData(DataServer selectedItem,LoadImageView loadImgView,ColorAndImg mColorImg){

		// Picks the hover icon for an item already marked favourite, so the icon matches stored
		// state before any tap.
		if(selectedItem.isFav()){
			loadImgView.loadImageToView(mColorImg.getFav_hover_icon(),fav_btn);	
		}
		else{
			loadImgView.loadImageToView(mColorImg.getFav_icon(),fav_btn);
		}
	}
	/**
	 * Not called from setdata in this class.
	 */
	public void setFooterBG(LoadImageView loadImgURLToView,ColorAndImg mColorImg){
		loadImgURLToView.loadImageToView(mColorImg.getFooter_bg(),footerBG);
	}
	public void setShareBtnBG(final DataServer selectedItem,LoadImageView loadImgURLToView,ColorAndImg mColorImg){
		if(share_btn!=null){
			loadImgURLToView.loadImageToView(mColorImg.getShare_icon(),share_btn);
			// The listener captures selectedItem and passes its title, description, share link and
			// picture to the activity's share dialog.
			share_btn
			.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((ParentActivity)activity).
					showShareDialog(selectedItem.getBasicDatas().getTitle(), 
							selectedItem.getBasicDatas().getDes(),
							selectedItem.getBasicDatas().getLink_share(), selectedItem.getBasicDatas().getPic());
				}
			});
		}
	}	
	public void setFavBtnBG(final DataServer selectedItem,final LoadImageView loadImgURLToView,final ColorAndImg mColorImg){
		if(fav_btn!=null){
			fav_btn
			.setOnClickListener((new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tap opens a writable database, flips the in-memory flag, updates the
					// row and icon, then closes it. Module IDs go through Integer.parseInt, so a
					// non-numeric ID throws inside onClick.
					fav_btn_bg.setPressed(true);
					FavProductDB favProductDB=new FavProductDB(activity);
					
					favProductDB=favProductDB.openToWrite();
					if(selectedItem.isFav()){
						selectedItem.setFav(false);
						// The row is identified by the item ID as a string together with both
						// module IDs.
						favProductDB.deleteFromFav(""+selectedItem.getBasicDatas().getID(),
								Integer.parseInt(mControl.getModuleID()),Integer.parseInt(mControl.getmModuleID()));
						loadImgURLToView.loadImageToView(mColorImg.getFav_icon(),fav_btn);
					}
					else{
						selectedItem.setFav(true);
						loadImgURLToView.loadImageToView(mColorImg.getFav_hover_icon(),fav_btn);
						// The insert also stores title, description, picture and base URL next to
						// the item and module IDs.
						favProductDB.insertFav(selectedItem.getBasicDatas().getID(), 
								Integer.parseInt(mControl.getModuleID()),Integer.parseInt(mControl.getmModuleID()),
								selectedItem.getBasicDatas().getTitle(), selectedItem.getBasicDatas().getDes(), 
								selectedItem.getBasicDatas().getPic(), mControl.getBaseURL());
					}
					favProductDB.close();
				}

			}));				
		}
	}


	public void addKeyValueData(DataServer selectedItem, LoadImageView loadImgURLToView,ColorAndImg mColorImg) {
		// One card is added per group, in list order; visibility is not set back to VISIBLE on
		// this path.
		if(selectedItem.getKeyValue()!=null&&selectedItem.getKeyValue().size()>0)
		{
			for (int i=0;i<selectedItem.getKeyValue().size();i++){
				addContent(mColorImg,loadImgURLToView,(KeyAndValue) selectedItem.getKeyValue().get(i));
			}
		}
		else{
			layKeyValue.setVisibility(View.GONE);
		}
	}
	/**
	 * Builds one card: a header row holding the group title in bold 17sp, then the cell grid from
	 * buildRow, and appends it to layKeyValue.
	 */
	private synchronized void addContent(ColorAndImg mColorImg, LoadImageView loadImgURLToView, final KeyAndValue keyAndValue) {


		TableLayout tableLayout=new TableLayout(activity);
		CardView cardView = (CardView) activity.getLayoutInflater().inflate(R.layout.card_view_container, layKeyValue, false);

		TableRow tableRow=new TableRow(activity);
		TableRow.LayoutParams params 
		= new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		tableRow.setLayoutParams(params);
		tableRow.setPadding(10, 10, 10, 10);
		tableRow.setGravity(21);
		ArabicTextView txtTitle=new ArabicTextView(activity);
		txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
		txtTitle.setTypeface(Typeface.DEFAULT_BOLD);

		txtTitle.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
		/**
		 * update color
		 */
		if (colorValidate.validate(((ParentActivity) activity).myApp
				.getSelectedApp().getHeader())) {
			

			tableRow.setBackgroundColor(Color.parseColor(((ParentActivity) activity).myApp
					.getSelectedApp().getHeader()));

		}
		
		if (colorValidate.validate(((ParentActivity) activity).myApp
				.getSelectedApp().getTitle_Color())) {
			txtTitle.setTextColor(Color.parseColor(((ParentActivity) activity).myApp
						.getSelectedApp().getTitle_Color()));

		}
		
		
		txtTitle.setText("" + keyAndValue.getTitle());
		tableRow.addView(txtTitle);
		tableLayout.addView(tableRow);
		// IDs outside 1 to 13 fall through to these defaults: key_value_view_1 with two columns.
		int resource=R.layout.key_value_view_1;
		int col=2;
		if (keyAndValue.getLayoutKeyValueID() == 1) {
			resource=R.layout.key_value_view_1;
			col=2;
		}
		 else if(keyAndValue.getLayoutKeyValueID() == 2) {
			resource=R.layout.fragment_1_2_15;
			col=2;
		}
		else if(keyAndValue.getLayoutKeyValueID() == 3) {
			resource=R.layout.key_value_view_3;
			col=1;
		}
		else if(keyAndValue.getLayoutKeyValueID() == 4) {
			resource=R.layout.key_value_view_4;
			col=1;
		}
		else if(keyAndValue.getLayoutKeyValueID() == 5) {
			resource=R.layout.key_value_view_5;
			col=3;
		}
		else if(keyAndValue.getLayoutKeyValueID() == 6) {
			resource=R.layout.key_value_view_6;
			col=1;
		}
		else if(keyAndValue.getLayoutKeyValueID() == 7) {
			resource=R.layout.key_value_view_7;
			col=2;
		}
		else if(keyAndValue.getLayoutKeyValueID() == 8) {
			resource=R.layout.key_value_view_8;
			col=1;
		}
		else if(keyAndValue.getLayoutKeyValueID() == 9) {
			resource=R.layout.key_value_view_9;
			col=1;
		}
		else if(keyAndValue.getLayoutKeyValueID() == 10) {
			resource=R.layout.key_value_view_10;
			col=1;
		}
		else if(keyAndValue.getLayoutKeyValueID() == 11) {
			resource=R.layout.key_value_view_11;
			col=1;

		}
		else if(keyAndValue.getLayoutKeyValueID() == 12) {
			// ID 12 reuses the layout of ID 11 but lays cells out in two columns instead of one.
			resource=R.layout.key_value_view_11;
			col=2;
			
		}
		else if(keyAndValue.getLayoutKeyValueID() == 13) {
			resource=R.layout.key_value_view_13;
			col=2;
			
		}
		
		// The layout ID is passed on as cellType, because buildRow decides which child views exist
		// and get filled from it.
		buildRow(tableLayout, loadImgURLToView, keyAndValue.getLayoutKeyValueID(),keyAndValue.getKeyValueContentArrayList(),resource,col, keyAndValue.isCellPress());
		cardView.addView(tableLayout);
		layKeyValue.addView(cardView);

	}
	/**
	 * Lays cells out row by row. For example, 5 items with col 2 give ceil(2.5) = 3 rows, and the
	 * last row holds a single cell because inflation stops once colNum reaches the list size. An
	 * empty list gives zero rows.
	 */
	private synchronized void buildRow(TableLayout tableLayout, LoadImageView loadImgURLToView, int cellType, ArrayList<KeyValueContent> keyValueContent, int resource, int col, boolean isCellPressed){
		float row=	(float)keyValueContent.size()/(float)col;
		int howrow=(int)Math.ceil(row);
		int colNum=0;
		for (int i=0;i<howrow;i++){

			TableRow tableRow=new TableRow(activity);

			TableRow.LayoutParams params 
			= new TableRow.LayoutParams(
					TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
			tableRow.setLayoutParams(params);

			for (int j=0;j<col;j++){

				if(colNum!=keyValueContent.size()){

					View view =activity.getLayoutInflater().inflate(resource, tableRow, false);
					// Width 0 with weight 1 makes all cells in a row share its width equally.
					TableRow.LayoutParams params2 
					= new TableRow.LayoutParams(
							0, TableRow.LayoutParams.WRAP_CONTENT,1);
					view.setLayoutParams(params2);
					// Layouts for types 4, 6, 11 and 12 get no image load; every other type must
					// contain an R.id.img ImageView.
					if(cellType!=4&&cellType!=6&&cellType!=11&&cellType!=12){
						ImageView imgView=((ImageView)view.findViewById(R.id.img));

						loadImgURLToView.loadImage(keyValueContent.get(colNum).getPic(), imgView,null);
					}
					// Types 4 and 13 have a side strip that is tinted with the app header colour
					// when that colour validates.
					if (cellType == 4||cellType == 13) {
					TextView txtBlueRect=	  ((TextView)view.findViewById(R.id.blue_side));
					/**
					 * update color
					 */
					if (colorValidate.validate(((ParentActivity) activity).myApp
							.getSelectedApp().getHeader())) {
						txtBlueRect.setBackgroundColor(Color.parseColor(((ParentActivity) activity).myApp
								.getSelectedApp().getHeader()));


					}
					}

					// For types 3, 4 and 9, settings that open content show only the key and hide
					// the value; any other setting, such as mail or mobile, shows "key:" followed
					// by the value.
					if(cellType==3||cellType==4||cellType==9)
					{
						if(keyValueContent.get(colNum).getSetting().equalsIgnoreCase("map")||
								keyValueContent.get(colNum).getSetting().equalsIgnoreCase("website")||
								keyValueContent.get(colNum).getSetting().equalsIgnoreCase("pdf")||
								keyValueContent.get(colNum).getSetting().equalsIgnoreCase("word")||
								keyValueContent.get(colNum).getSetting().equalsIgnoreCase("video")||
								keyValueContent.get(colNum).getSetting().equalsIgnoreCase("sound")||
								keyValueContent.get(colNum).getSetting().equalsIgnoreCase("img")){
							((ArabicTextView) view.findViewById(R.id.key)).setText(keyValueContent.get(colNum).getKey()+"");
							((ArabicTextView) view.findViewById(R.id.value)).setVisibility(View.GONE);

						}
						else{
							((ArabicTextView) view.findViewById(R.id.key)).setText(keyValueContent.get(colNum).getKey()+":");
							((ArabicTextView) view.findViewById(R.id.value)).setText(keyValueContent.get(colNum).getValue()+"");
						}
						
					}

					// All types except 11 and 12 show the content title here.
					if(cellType!=11&&cellType!=12){
						((ArabicTextView) view.findViewById(R.id.title)).setText(keyValueContent.get(colNum).getTitle()+"");
					}


					// Types 5, 6 and 7 get no description. Types 11 and 12 reuse the title and
					// desc views as a key/value pair, with the same action-setting rule as above.
					if(cellType!=5&&cellType!=7&&cellType!=6)
					{
						if(cellType!=11&&cellType!=12){
						((ArabicTextView) view.findViewById(R.id.desc)).setText(keyValueContent.get(colNum).getDes()+"");
					}
					else{
						if(keyValueContent.get(colNum).getSetting().equalsIgnoreCase("map")||
								keyValueContent.get(colNum).getSetting().equalsIgnoreCase("website")||
								keyValueContent.get(colNum).getSetting().equalsIgnoreCase("pdf")||
								keyValueContent.get(colNum).getSetting().equalsIgnoreCase("word")||
								keyValueContent.get(colNum).getSetting().equalsIgnoreCase("video")||
								keyValueContent.get(colNum).getSetting().equalsIgnoreCase("sound")||
								keyValueContent.get(colNum).getSetting().equalsIgnoreCase("img")){
							((ArabicTextView) view.findViewById(R.id.desc)).setVisibility(View.GONE);
							((ArabicTextView) view.findViewById(R.id.title)).setText(keyValueContent.get(colNum).getKey()+"");

						}
						else{
							((ArabicTextView) view.findViewById(R.id.title)).setText(keyValueContent.get(colNum).getKey()+":");
							((ArabicTextView) view.findViewById(R.id.desc)).setText(keyValueContent.get(colNum).getValue()+"");
						}
					}

					}

					// Types 6, 7 and 8 load the content's img into the play button.
					if(cellType==7||cellType==8||cellType==6){
						final ImageButton imgBtn=(ImageButton) view.findViewById(R.id.play_btn);
						loadImgURLToView.loadImage(keyValueContent.get(colNum).getImg(), imgBtn,null);
					}
					// The setting is stored on the cell view and the value on its title view, so
					// the listener reads both from the tapped view rather than from the loop
					// index, which keeps changing.
					view.setTag(keyValueContent.get(colNum).getSetting());
					((ArabicTextView) view.findViewById(R.id.title)).setTag(keyValueContent.get(colNum).getValue());
					// colNum runs across all rows and serves as the flat index into
					// keyValueContent.
					colNum++;
					// Without isCellPressed the cells are display-only.
					if(isCellPressed){
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The tag comparison ignores case, so "MAP" and "map" take the same
							// branch.
							String tag=v.getTag().toString();
							if(tag.equalsIgnoreCase("map")){
								Intent i;
								try {
									// The value is URL-encoded and appended as the destination of a
									// maps URL opened with ACTION_VIEW.
									String openMap = "http://maps.google.com/maps?daddr="+Uri.encode(((ArabicTextView)v.findViewById(R.id.title)).getTag().toString());
									i = new Intent(Intent.ACTION_VIEW, 
											Uri.parse(openMap));
									// Any failure to start the maps activity is printed and
									// otherwise ignored.
									activity.startActivity(i);
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
							else if(tag.equalsIgnoreCase("mail")){
								// The value becomes the mailto address; the selected app's title
								// is used both as the subject and as the chooser title.
								Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
										"mailto",((ArabicTextView)v.findViewById(R.id.title)).getTag().toString(), null));
								emailIntent.putExtra(Intent.EXTRA_SUBJECT, ((MyApplication) activity.getApplication())
										.getSelectedApp().getTitle());
								activity.startActivity(Intent.createChooser(emailIntent, ((MyApplication) activity
										.getApplication()).getSelectedApp().getTitle()));

							}
							else if(tag.equalsIgnoreCase("website")){

								((ParentActivity)activity).replaceCurrentFragment(
										FragmentWebView.getInstance
										(((ArabicTextView)v.findViewById(R.id.title)).getTag().toString(), 
												((ArabicTextView)v.findViewById(R.id.title)).getText().toString(), "25")
												, true,true);
							}
							else if(tag.equalsIgnoreCase("mobile")){
								try {
									// The value is dialled directly with ACTION_CALL. With no
									// activity to handle it, the nophoneclients message is shown;
									// other exceptions are only printed.
									String  phoneNumber=((ArabicTextView)v.findViewById(R.id.title)).getTag().toString();
									Intent intent = new Intent(
											Intent.ACTION_CALL, Uri
											.parse("tel:" + phoneNumber));
									try {
										activity.startActivity(intent);
									} catch (ActivityNotFoundException ex) {
										((ParentActivity)activity).showHandler(activity.getResources().getString(R.string.nophoneclients));
									}

								} catch (Exception e) {

									e.printStackTrace();
								}
							}
							else if(tag.equalsIgnoreCase("pdf")||tag.equalsIgnoreCase("word")){
								// PDF and Word both open in FragmentViewPdf, with the value as the
								// source and the title text as the heading.
								try {
									((ParentActivity)activity).replaceCurrentFragment(
											FragmentViewPdf.getInstance(((ArabicTextView)v.findViewById(R.id.title)).getTag().toString(),
													((ArabicTextView)v.findViewById(R.id.title)).getText().toString(),false)
													, true,true);
								} catch (Exception e) {

									e.printStackTrace();
								}
							}
							else if(tag.equalsIgnoreCase("video")){
								// The value is the link or YouTube ID and the title text is the
								// video title.
								playVideo(((ArabicTextView)v.findViewById(R.id.title)).getTag().toString(),((ArabicTextView)v.findViewById(R.id.title)).getText().toString());
							}
							else if(tag.equalsIgnoreCase("img")){

								// The viewer receives the title text as imgName and the value as
								// imageUrl, and opens with a custom enter animation.
								Intent s = new Intent(activity, ImageViewer.class);
								s.putExtra("imgName",((ArabicTextView)v.findViewById(R.id.title)).getText().toString());
								s.putExtra("imageUrl",((ArabicTextView)v.findViewById(R.id.title)).getTag().toString());
								activity.startActivity(s);
								activity.overridePendingTransition(R.anim.test,0);

							}
							else if(tag.equalsIgnoreCase("sound")){
								// The value is used as the audio data source for the shared
								// player.
								playSong(((ArabicTextView)v.findViewById(R.id.title)).getTag().toString());
							}

						}

					});
				}
					tableRow.addView(view);
				}
			}
			tableLayout.addView(tableRow);
		}
	}




	private static void playVideo(String link,String title){
		// A link containing "http" goes to the app's own player; anything else, including null, is
		// passed to the YouTube player as a video ID.
		if (link!=null&&link.contains("http")) {
			playNotYoutubeVideo(link,title);
		} else {
			playYoutubeVideo(link);
}
}
private static void playNotYoutubeVideo(String link,String title){
	Intent intent = new Intent(activity,	VideoPlayerActivity.class);
	intent.putExtra("videourl", link);
	intent.putExtra("videotitle", title);
	// Both players start with FLAG_ACTIVITY_NEW_TASK.
	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	activity.startActivity(intent);
}
private static void playYoutubeVideo(String link){
	Intent intent = new Intent(activity,YouTubePlayerActivity.class);
	// The extras fix the YouTube player to the default style, portrait only, with the audio UI and
	// error handling enabled.
	intent.putExtra("video_id", link);
	intent.putExtra("player_style",
			YouTubePlayer.PlayerStyle.DEFAULT);
	intent.putExtra("orientation",
			Orientation.ONLY_PORTRAIT);
	intent.putExtra("show_audio_ui", true);
	intent.putExtra("handle_error", true);
	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	activity.startActivity(intent);
}
/**
 * Resets the shared player, sets the new source and prepares it synchronously; a failed prepare is
 * printed and skipped. It returns true once the source is accepted, and false if reset or
 * setDataSource throw.
 */
private static boolean playSong(String path) {
	try {
		getMpInstance().reset();
		mp.setDataSource(path);
		try {
			mp.prepare();
		} catch (Exception e) {

			e.printStackTrace();
		}
		// The listener starts playback in onPrepared on the player passed in.
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){


			@Override
			public void onPrepared(MediaPlayer mp) {

				mp.start();
			}

		})
		;

		return true;
	} catch (Exception e) {
		e.printStackTrace();
		try {
			return false;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	return false;
}
private static MediaPlayer getMpInstance(){
	// mp becomes null after clearData, so the first sound after that creates a new player.
	if(mp==null){
		mp=new MediaPlayer();
	}
	return mp;
}
@Override
public void clearData(){
	super.clearData();
	// Because the player is static, clearing any holder stops sound started from any other holder.
	if(mp!=null){
		mp.stop();
		mp.release();
		mp=null;
	}
	// With layKeyValue nulled, this holder must not be bound again through setdata, which needs
	// the container.
	layKeyValue.removeAllViews();
	layKeyValue=null;
}



}
