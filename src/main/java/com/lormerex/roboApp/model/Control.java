/*
 * Carries the navigation settings for one screen: module and action IDs, target, base URL, title,
 * layout resources and a set of boolean flags that pick which kind of control to show. It is
 * Parcelable, so it can pass between Android components: writeToParcel flattens a fixed subset of
 * fields and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 * Fields not written there come back with their defaults after a round trip. Everything else is
 * plain getters and setters.
 */
package com.lormerex.roboApp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Control implements Parcelable{
	/**
	 * Static and shared by every instance; neither is written to the parcel.
	 */
	public static String cellmModuleID = "27", cellActionID = "2";
	/**
	 * Of these flags, isControlKeyValue and action_to_action are not parcelled, so they read false
	 * in a rebuilt Control.
	 */
	boolean  isControlKeyValue, isControlWebView, control, isFormGenerator, isSearchControl,
			getDataFromDetails,
			action_to_action,
			isSlideControl;
	boolean isNotifcation = false;
	String additionalPath = null;
	int remineCellResource = 0, firstCellResource, varID;	
	/**
	 * modulebgColor, moduleBGImg, moduleID and varQuery are not parcelled and come back null after
	 * a round trip.
	 */
	String mModuleID, actionID, targetAction, 
			deptID, 
			baseURL, formGeneratorModuleID, modulebgColor, moduleBGImg, title,
			moduleID, 
			varQuery;
	/**
	 * MultipleVarID is parcelled as the last string; fromActionID is not and comes back null.
	 */
	private String MultipleVarID, fromActionID;
	int viewNum, tragetLayoutID;
	
	public boolean isFormGenerator() {
		return isFormGenerator;
	}

	public void setIsFormGenerator(boolean isFormGenerator) {
		this.isFormGenerator = isFormGenerator;
	}

	public void setIsSearchControl(boolean isSearchControl) {
		this.isSearchControl = isSearchControl;
	}
	
	public boolean isSearchControl(){
		return isSearchControl;  
	}
	
	public boolean isSlideControl() {
		return isSlideControl;
	}
	public void setIsSlideControl(boolean isSlideControl) {
		this.isSlideControl = isSlideControl;
	}
	public boolean isGetDataFromDetails() {
		return getDataFromDetails;
	}
	public void setGetDataFromDetails(boolean getDataFromDetails) {
		this.getDataFromDetails = getDataFromDetails;
	}
	public boolean isControlKeyValue() {
		return isControlKeyValue;
	}

	public void setIsControlKeyValue(boolean isControlKeyValue) {
		this.isControlKeyValue = isControlKeyValue;
	}

	public boolean isControlWebView() {
		return isControlWebView;
	}
	public void setIsControlWebView(boolean isControlWebView) {
		this.isControlWebView = isControlWebView;
	}
	public String getFormGeneratorModuleID() {
		return formGeneratorModuleID;
	}
	public void setMultipleVarID(String multipleVarID) {
		MultipleVarID = multipleVarID;
	}
	public String getMultipleVarID() {
		return MultipleVarID;
	}

	public void setAction_to_action(boolean action_to_action) {
		this.action_to_action = action_to_action;
	}
	public boolean getAction_to_action() {
		return this.action_to_action;
	}
	public void setFormGeneratorModuleID(String formGeneratorModuleID) {
		this.formGeneratorModuleID = formGeneratorModuleID;
	}

	public boolean isControl() {
		return control;
	}

	public void setControl(boolean control) {
		this.control = control;
	}

	public String getDeptID() {
		return deptID;
	}

	public void setDeptID(String deptID) {
		this.deptID = deptID;
	}



	public int getVarID() {
		return varID;
	}

	public void setVarID(int varID) {
		this.varID = varID;
	}

	public String getVarQuery() {
		return varQuery;
	}

	public void setVarQuery(String varQuery) {
		this.varQuery = varQuery;
	}

	public void setViewNum(int num){
		this.viewNum=num;
	}
	
	public int getViewNum(){
		return this.viewNum;
	}
	/**
	 * Reads modulebgColor; the accessor name differs from the field.
	 */
	public String getActionColor() {
		return modulebgColor;
	}
	public void setActionColor(String actionColor) {
		this.modulebgColor = actionColor;
	}
	/**
	 * Reads moduleBGImg under a different accessor name.
	 */
	public String getBg() {
		return moduleBGImg;
	}
	public void setBg(String bg) {
		this.moduleBGImg = bg;
	}
	public String getmModuleID() { 
		return mModuleID;
	}

	public void setmModuleID(String mModuleID) {
		this.mModuleID = mModuleID;
	}

		
	public String getModuleID() {
		return moduleID;
	}

	public void setModuleID(String moduleID) {
		this.moduleID = moduleID;
	}

	public String getActionID() {
		return actionID;
	}

	public void setActionID(String actionID) {
		this.actionID = actionID;
	}

	public String getTargetAction() {
		return targetAction;
	}

	public void setTargetAction(String targetAction) {
		this.targetAction = targetAction;
	}

	public String getBaseURL() {
		return baseURL;
	}

	public void setBaseURL(String baseURL) {
		this.baseURL = baseURL;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getFirstCellResource() {
		return firstCellResource;
	}
	public void setFirstCellResource(int firstCellResource) {
		this.firstCellResource = firstCellResource;
	}
	public int getRemineCellResource() {
		return remineCellResource;
	}
	public void setRemineCellResource(int remineCellResource) {
		this.remineCellResource = remineCellResource;
	}

	public boolean isNotifcation() {
		return isNotifcation;
	}

	public void setNotifcation(boolean isNotifcation) {
		this.isNotifcation = isNotifcation;
	}

	public String getAdditionalPath() {
		return additionalPath;
	}

	/**
	 * Stored as given, null included; it is parcelled between viewNum and formGeneratorModuleID.
	 */
	public void setAdditionalPath(String ad){
		this.additionalPath=ad;
	}

	public int getTragetLayoutID() {
		return tragetLayoutID;
	}

	public void setTragetLayoutID(int tragetLayoutID) {
		this.tragetLayoutID = tragetLayoutID;
	}

	@Override
	public int describeContents(){
		// Zero tells Android the parcel holds no file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags){
		dest.writeString(mModuleID);
		dest.writeString(actionID);
		dest.writeString(targetAction);
		dest.writeString(baseURL);
		dest.writeString(title);
		
		dest.writeInt(firstCellResource);
		dest.writeInt(remineCellResource);
		dest.writeInt(viewNum);
		dest.writeString(additionalPath);
		dest.writeString(formGeneratorModuleID);
		
		dest.writeInt(getDataFromDetails?1:0);
		dest.writeInt(control?1:0);
		dest.writeInt(isNotifcation?1:0);
		dest.writeInt(tragetLayoutID);
		dest.writeInt(isFormGenerator?1:0);
		dest.writeInt(isSearchControl?1:0);
		dest.writeInt(isSlideControl?1:0);
		dest.writeInt(isControlWebView?1:0);
		dest.writeString(deptID);
		dest.writeInt(varID);
		dest.writeString(MultipleVarID);

	}
	/**
	 * Android finds this static field by its name CREATOR to rebuild Control objects, and arrays
	 * of them, from a parcel.
	 */
	public static final Parcelable.Creator<Control> CREATOR
			=new Parcelable.Creator<Control>(){
		@Override 
		public Control createFromParcel(Parcel in) {
			return new Control(in);
		}
		@Override 
		public Control[] newArray(int size){
			return new Control[size];
		}
	};
	
	/**
	 * Reads in exactly the order writeToParcel writes: five strings, three ints, two strings,
	 * three flag ints, one int, four flag ints, then a string, an int and a string.
	 */
	public Control(Parcel parc){
		isNotifcation = false;

		mModuleID = parc.readString();
		actionID = parc.readString();
		targetAction = parc.readString();
		baseURL = parc.readString();
		title = parc.readString();
		
		firstCellResource = parc.readInt();
		remineCellResource = parc.readInt();
		viewNum = parc.readInt();
		additionalPath = parc.readString();
		formGeneratorModuleID = parc.readString();
		// A flag is true only when the stored int is exactly 1, matching the 1/0 that
		// writeToParcel writes.
		getDataFromDetails = parc.readInt()==1;
		control = parc.readInt()==1;
		isNotifcation = parc.readInt()==1;
		tragetLayoutID = parc.readInt();
		isFormGenerator = parc.readInt()==1;
		isSearchControl = parc.readInt()==1;
		isSlideControl = parc.readInt()==1;
		isControlWebView = parc.readInt()==1;
		deptID = parc.readString();
		varID = parc.readInt();
		MultipleVarID = parc.readString();
	}
	/**
	 * A new Control starts with no notification, no additional path and a remineCellResource of 0;
	 * other fields keep Java defaults.
	 */
	public Control(){
		isNotifcation = false;
		additionalPath = null;
		remineCellResource = 0;
		
	}

	public void setFromActionID(String fromActionID) {
		this.fromActionID = fromActionID;
	}

	public String getFromActionID() {
		return fromActionID;
	}
}
