/*
 * Serializable message record that is built from a JSON response by parse and then read through
 * plain getters and setters.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Message implements Serializable {

	private static final long serialVersionUID = 1L;
	boolean read;
	int type;
	String img;
	String img2;
	int fromUserID;
	String fromUser;
	int parentID;
	int toUserID;
	String userSend;

	public boolean isRead() {
		return read;
	}
	public void setRead(boolean read) {
		this.read = read;
	}
	public int getParentID() {
		return parentID;
	}
	public void setParentID(int parentID) {
		this.parentID = parentID;
	}
	public int getToUserID() {
		return toUserID;
	}
	public void setToUserID(int toUserID) {
		this.toUserID = toUserID;
	}
	public String getUserSend() {
		return userSend;
	}
	public void setUserSend(String userSend) {
		this.userSend = userSend;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getImg2() {
		return img2;
	}
	public void setImg2(String img2) {
		this.img2 = img2;
	}
	public String getFromUser() {
		return fromUser;
	}
	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}
	public int getFromUserID() {
		return fromUserID;
	}
	public void setFromUserID(int fromUserID) {
		this.fromUserID = fromUserID;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Returns null when root has no "Message" key. Otherwise each field is set only when its key
	 * is present, so absent keys leave null, 0 or false. Read becomes true only for the int 1, and
	 * any other number gives false. A present value that getInt or getString cannot convert makes
	 * the call throw JSONException. For example, {"Message":{"Read":1,"Type":3}} yields read true,
	 * type 3, both image strings null and all user IDs 0.
	 */
	public static Message parse(JSONObject root) throws JSONException {
		if (!root.has("Message"))
			return null;

		JSONObject reference = root.getJSONObject("Message");

		Message tempMessage = new Message();

		if (reference.has("Read")) tempMessage.setRead((reference.getInt("Read") == 1) ? true : false);
		if (reference.has("Parent_ID")) tempMessage.setParentID(reference.getInt("Parent_ID"));
		if (reference.has("To_User_ID")) tempMessage.setToUserID(reference.getInt("To_User_ID"));
		if (reference.has("User_Send")) tempMessage.setUserSend(reference.getString("User_Send"));

		if (reference.has("Img")) tempMessage.setImg(reference.getString("Img"));
		if (reference.has("Img2")) tempMessage.setImg2(reference.getString("Img2"));
		if (reference.has("From_User")) tempMessage.setFromUser(reference.getString("From_User"));
		if (reference.has("From_User_ID")) tempMessage.setFromUserID(reference.getInt("From_User_ID"));
		if (reference.has("Type")) tempMessage.setType(reference.getInt("Type"));

		return tempMessage;
	}
}
