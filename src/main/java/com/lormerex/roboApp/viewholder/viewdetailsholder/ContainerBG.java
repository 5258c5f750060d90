/*
 * Builds the comment section of a detail screen inside a given view. setdata stores the item,
 * image loader and skin, and paints the container background from the selected module. setComments
 * stores the comment list and layout type, and addCommentsData then adds one card per comment plus
 * a send row. The send row posts text through the hosting ParentActivity and, on success, appends
 * a locally built comment card. The activity and colour validator are static and shared by every
 * instance, so the last constructor call wins and clearData affects them all. setdata must run
 * before addCommentsData because the send row and cards use the loader and skin it stores.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.model.BasicData;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.MyAction;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicEditText;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContainerBG {
	LoadImageView loadImgView;
	ColorAndImg mColorImg;
	ColorAndImg mColorImgForComments;

	/**
	 * Every method here dereferences this without a null check, and it is overwritten by each new
	 * instance and nulled by clearData.
	 */
	public static Activity activity;
	private final LinearLayout layComments;
	private TableLayout tableLayout;
	/**
	 * Created in each constructor; the static setTextColor relies on it, so at least one instance
	 * must have been built first.
	 */
	static ColorValidation colorValidate;
	public View container;
	Control commentControl;
	/**
	 * 3 puts the send row before the comments, 2 puts it after them, and any other value adds no
	 * send row.
	 */
	int type;
	/**
	 * Holds the caller's list reference, so comments appended after a successful send also appear
	 * in the caller's list.
	 */
	List<DataServer> comments;
	/**
	 * Its BasicData ID is the product ID sent with each new comment, so setdata must run before
	 * the send button is pressed.
	 */
	private DataServer item;

	public ContainerBG(final Activity activity, View view, Control mControl) {
		this.container = view.findViewById(R.id.container);
		colorValidate = new ColorValidation();
		ContainerBG.activity = activity;
		// Final, so every card and send row built by this instance goes into this one
		// LinearLayout, in the order they are added.
		layComments =( (LinearLayout) view.findViewById(R.id.comment_layout));
	}

	public void zoomIn(int textSize) {
	}

	public void zoomOut(int textSize) {
	}

	/**
	 * Only stores its arguments; nothing is drawn until addCommentsData runs.
	 */
	public void setComments(List<DataServer> comments, int type, ColorAndImg mColorImg, Control control) {
		this.comments = comments;
		this.type = type;
		this.mColorImgForComments = mColorImg;
		commentControl = control;
	}

	public void addCommentsData() {

		// type 3 shows the send row above the comments, type 2 below them
		if (type == 3)
			addSendRow();
		// Adds cards in list order, each in its own CardView, skinned with mColorImg from setdata.
		for (int i = 0; i < comments.size(); i++) {
			addCommentsContent(mColorImg, loadImgView, comments.get(i));

		}
		if (type == 2)
			addSendRow();

	}

	/**
	 * Inflates send_layout into a one-row TableLayout, skins its background, text box and button
	 * through loadImgView, and wires the button to sendComment.
	 */
	private void addSendRow() {
		TableLayout tableLayout = new TableLayout(activity);

		int resourceId = R.layout.send_layout;
		TableRow row = new TableRow(activity);
		TableRow.LayoutParams tableLayoutparam = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(tableLayoutparam);
		View view = activity.getLayoutInflater().inflate(resourceId, row, false);

		final  ImageView sendImg = (ImageView) view.findViewById(R.id.sendBtn);
		final ArabicEditText msgET = (ArabicEditText) view.findViewById(R.id.msg_edt);

		loadImgView.loadImage(mColorImg.getSendContainer(), view.findViewById(R.id.msgBG));
		loadImgView.loadImage(mColorImg.getSendtxtbox(), view.findViewById(R.id.msg_edt));
		loadImgView.loadImage(mColorImg.getMshBtnPressed(), sendImg);
		// A width of 0 with weight 1.0 makes the inflated view stretch across the whole row.
		view.setLayoutParams(new TableRow.LayoutParams(
				0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f));

		row.addView(view);

		tableLayout.addView(row);
		layComments.addView(tableLayout);
		sendImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendComment(msgET);
			}
		});

	}

	private void sendComment(final ArabicEditText msgET) {
		final String comment = msgET.getText().toString();
		// Blank input shows the noComment message; for example "  " trims to length 0 and is
		// rejected.
		if (comment != null && comment.trim().length() >= 1) {
			((ParentActivity) activity).hideKeyboard();

			// Exceptions from the module lookup, from URLEncoder.encode and any runtime exception
			// are caught together here and only printed, so the user sees nothing.
			try {
				// A module login flag of "1" needs a signed-in user, "0" posts without one, and
				// any other value sends nothing.
				if (((ParentActivity) activity).myApp
						.getSelectedModuleByModuleID(((ParentActivity) activity).currentModuleId).getLogin()
						.contentEquals("1")) {

					// With no user ID, the needLoginFirst message is shown and no request is made.
					if (((ParentActivity) activity).myApp.getUserID() != null) {
						// Send the comment to the server and append it to the list

						((ParentActivity) activity).doRequest(1,
								((ParentActivity) activity).serverConenctionHandler.doReviewToProduct(commentControl.getBaseURL(),
										commentControl.getModuleID(), item.getBasicDatas().getID(),
										URLEncoder.encode(comment, "UTF-8")),
								new MyAction() {

									@Override
									public String hasAwarning(String response) {
										return null;
									}

									@Override
									public void NoIntenrnet(boolean showMsg) {

									}

									@Override
									public void doIt(String response) {

										try {
											JSONObject tempJson = new JSONObject(response);
											// Stat 1 means success: the input is cleared, the
											// server Msg is shown and the comment is drawn
											// locally. Any other Stat only shows Msg. A missing
											// key throws JSONException, which is caught below.
											if (tempJson.getInt("Stat") == 1) {
												msgET.setText("");
												((ParentActivity) activity)
														.showHandler(tempJson.getString("Msg"));

												// The local comment carries the typed text, the
												// current time in milliseconds, the user name as
												// title and the user photo, or a default image when
												// there is none.
												BasicData tempComment = new BasicData();
												tempComment.setDes("" + comment);
												tempComment.setDateTime(System.currentTimeMillis());
												// Checked again at response time. A user who signed
												// out meanwhile gets the default picture and the
												// visitor title.
												if (((ParentActivity) activity).myApp.getUserID() != null) {
													if (((ParentActivity) activity).myApp.getUserName() != null) {
														tempComment.setTitle(
																"" + ((ParentActivity) activity).myApp.getUserName());
													}
													if (((ParentActivity) activity).myApp.getUserPhoto() != null) {
														tempComment.setPic(
																((ParentActivity) activity).myApp.getUserPhoto());
													}	else {
														tempComment.setPic("http://media.example/user_img/noprofile.jpg");
													}
												} else {
													tempComment.setPic("http://media.example/user_img/noprofile.jpg");
													tempComment.setTitle(activity.getResources().getString(R.string.vistor));
												}

												DataServer tempCommentObj = new DataServer();
												tempCommentObj.setBasicDatas(tempComment);
												// The new card goes to the end of layComments. With
												// type 3 it lands under the existing comments; with
												// type 2 it lands below the send row.
												comments.add(tempCommentObj);

												addCommentsContent(mColorImgForComments, loadImgView, tempCommentObj);

											} else {
												((ParentActivity) activity)
														.showHandler(tempJson.getString("Msg"));
											}

										} catch (JSONException e) {
											e.printStackTrace();
										}

									}
								});

					} else {
						((ParentActivity) activity).showHandler(activity.getString(R.string.needLoginFirst));
					}

				} else if (((ParentActivity) activity).myApp
						.getSelectedModuleByModuleID(((ParentActivity) activity).currentModuleId).getLogin()
						.contentEquals("0")) {
					// Send the comment to the server and append it to the list

					((ParentActivity) activity).doRequest(1,
							((ParentActivity) activity).serverConenctionHandler.doReviewToProduct(commentControl.getBaseURL(),
									commentControl.getModuleID(), item.getBasicDatas().getID(),
									URLEncoder.encode(comment, "UTF-8")),
							new MyAction() {

								@Override
								public String hasAwarning(String response) {
									return null;
								}

								@Override
								public void NoIntenrnet(boolean showMsg) {

								}

								@Override
								public void doIt(String response) {

									try {
										JSONObject tempJson = new JSONObject(response);
										if (tempJson.getInt("Stat") == 1) {
											msgET.setText("");
											((ParentActivity) activity)
													.showHandler(tempJson.getString("Msg"));

											// Same success handling as the login-required branch
											// above.
											BasicData tempComment = new BasicData();
											tempComment.setDes("" + comment);
											tempComment.setDateTime(System.currentTimeMillis());
											if (((ParentActivity) activity).myApp.getUserID() != null) {
												if (((ParentActivity) activity).myApp.getUserName() != null) {
													tempComment.setTitle(
															"" + ((ParentActivity) activity).myApp.getUserName());
												}
												if (((ParentActivity) activity).myApp.getUserPhoto() != null) {
													tempComment.setPic(
															((ParentActivity) activity).myApp.getUserPhoto());
												} else {
													tempComment.setPic("http://media.example/user_img/noprofile.jpg");
												}
											} else {
												tempComment.setPic("http://media.example/user_img/noprofile.jpg");
												tempComment.setTitle(activity.getResources().getString(R.string.vistor));
											}

											DataServer tempCommentObj = new DataServer();
											tempCommentObj.setBasicDatas(tempComment);
											comments.add(tempCommentObj);

											addCommentsContent(mColorImgForComments, loadImgView, tempCommentObj);

										} else {
											((ParentActivity) activity)
													.showHandler(tempJson.getString("Msg"));
										}

									} catch (JSONException e) {
										e.printStackTrace();
									}

								}
							});

				}
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception ex) {

				}
			}
		} else {
			((ParentActivity) activity).showHandler(activity.getResources().getString(R.string.noComment));
		}
	}

	/**
	 * Wraps a fresh single-row TableLayout in an inflated card_view_container and appends it. The
	 * tableLayout field is replaced each time, so it refers only to the last card's table.
	 */
	private void addCommentsContent(ColorAndImg mColorImg, LoadImageView loadImgURLToView, DataServer keyAndValue) {
		tableLayout = new TableLayout(activity);
		int commentResourceLayout = R.layout.fragment_list_75;

			buildRow(tableLayout, loadImgURLToView, keyAndValue, commentResourceLayout);

		CardView cardView = (CardView) activity.getLayoutInflater()
				.inflate(R.layout.card_view_container, layComments, false);
		cardView.addView(tableLayout);
		layComments.addView(cardView);

	}

	/**
	 * Fills one fragment_list_75 row with the picture, title, user name, description and relative
	 * time. It is synchronized on this instance.
	 */
	private synchronized void buildRow(TableLayout tableLayout, LoadImageView loadImgURLToView,
			DataServer keyValueContent, int resource) {
		TableRow row = new TableRow(activity);
		TableRow.LayoutParams tableLayoutparam = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(tableLayoutparam);
		View view = activity.getLayoutInflater().inflate(resource, row, false);

		view.setLayoutParams(new TableRow.LayoutParams(
				0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f));

        ImageView img = (ImageView) view.findViewById(R.id.img);

        // The picture URL comes from BasicData and is loaded into the img view, with null passed
        // as the third argument.
        loadImgURLToView.loadImage(keyValueContent.getBasicDatas().getPic(), img, null);

		ArabicTextView titleKeyValue = (ArabicTextView) view.findViewById(R.id.title);
		titleKeyValue.setText("" + keyValueContent.getBasicDatas().getTitle());
		ArabicTextView userName = (ArabicTextView) view.findViewById(R.id.user_name);
		// No user, or a user with a null title, hides the name. An empty title shows the visitor
		// string instead.
		if (keyValueContent.getAdvancedDatas().getUser() != null
				&& keyValueContent.getAdvancedDatas().getUser().getTitle() != null) {
			if (!keyValueContent.getAdvancedDatas().getUser().getTitle().isEmpty()) {
				userName.setText("" + keyValueContent.getAdvancedDatas().getUser().getTitle());
			} else {
				userName.setText(activity.getString(R.string.vistor));
			}
		} else {
			userName.setVisibility(View.GONE);
		}

		ArabicTextView descKeyValue = (ArabicTextView) view.findViewById(R.id.desc);
		descKeyValue.setText("" + keyValueContent.getBasicDatas().getDes());
		ArabicTextView time = (ArabicTextView) view.findViewById(R.id.time);
		// getTimeAgo is evaluated twice. A null result makes the time view INVISIBLE, which unlike
		// GONE keeps its space in the layout.
		if (Utils.getTimeAgo(activity, keyValueContent.getBasicDatas().getDateTime()) != null) {
			time.setText(Utils.getTimeAgo(activity, keyValueContent.getBasicDatas().getDateTime()));

		} else {
			time.setVisibility(View.INVISIBLE);

		}
		// Attaches the setting data to the row view and the raw title to the title view as tags.
		view.setTag(keyValueContent.getSettingDatas());
		titleKeyValue.setTag(keyValueContent.getBasicDatas().getTitle());

		row.addView(view);

		tableLayout.addView(row);
	}

	/**
	 * Stores the item, loader and skin for later sends and cards, then styles the container from
	 * the module currently selected in the activity.
	 */
	public void setdata(final DataServer item, final LoadImageView loadImgView, final ColorAndImg mColorImg) {
		this.loadImgView = loadImgView;
		this.mColorImg = mColorImg;
		this.item = item;
		try {
			final com.lormerex.roboApp.model.Module selectedModule = ((ParentActivity) activity).myApp.getSelectedModuleByModuleID(((ParentActivity) activity).currentModuleId);
			String bg = selectedModule.getBG();
			String color = selectedModule.getColor();
			// A non-empty background image takes precedence. For example, bg "" with a colour set
			// falls through to the colour branch, and an invalid colour leaves the background
			// unchanged.
			if (bg != null && !bg.isEmpty()) {
				loadImgView.loadImageToView(bg, container);

			} else if(color != null && !color.isEmpty()){
				ColorValidation colorValidation = new ColorValidation();
				if (colorValidation.validate(color))
					container.setBackgroundColor(Color.parseColor(color));
			}
		} catch (ActionNotFoundException e1) {
		// A missing module is only logged, and the container keeps its existing background.
		Log.e("FRAGMENTLIST", "error", e1);
		}

	}

	/**
	 * A null or invalid colour string leaves the text colour as it was; Color.parseColor runs only
	 * after validation passes.
	 */
	public static void setTextColor(ArabicTextView textView, String hexiColor) {
		if (hexiColor != null) {
			if (colorValidate.validate(hexiColor))
				textView.setTextColor(Color.parseColor(hexiColor));
		}
	}

	/**
	 * Clears the static activity and validator for all instances, plus this instance's container;
	 * layComments and the stored data are left as they are.
	 */
	public void clearData() {
		activity = null;
		colorValidate = null;
		container = null;

	}

}
