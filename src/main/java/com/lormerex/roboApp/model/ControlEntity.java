/*
 * Groups the data behind one rendered control: a key value, a web view string, a list of ArrEntity
 * items, a map from key to DataServer lists, and the Android View it was drawn into. It is
 * Serializable for the data but marks the View transient, so a deserialized entity has no view
 * until setControlViews is called again. ArrEntity and its SettingBean are Serializable beans that
 * can also be built straight from a JSON string with Gson, which matches JSON keys to the field
 * names as spelled.
 */
package com.lormerex.roboApp.model;

import android.view.View;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ControlEntity implements Serializable {
	private String KeyValue;
	/**
	 * Transient, so Java serialization skips it and it is null after the entity is read back.
	 */
	private transient View ControlViews;
	private List<ArrEntity> ArrEntity;
	private String WebView;
	/**
	 * Starts null; addToControlData creates it on first use, while setControlData can replace it
	 * or set it back to null.
	 */
	private HashMap<String, List<DataServer>> ControlData;
	
	public void setArrEntity(List<ArrEntity> ArrEntity) {
		this.ArrEntity = ArrEntity;
	}
	public List<ArrEntity> getArrEntity() {
		return ArrEntity;
	}
	
	public void setKeyValue(String KeyValue) {
		this.KeyValue = KeyValue;
	}
	public String getKeyValue() {
		return KeyValue;
	}

	public void setWebView(String WebView) {
		this.WebView = WebView;
	}
	public String getWebView() {
		return WebView;

	}
	

	public void setControlData(HashMap<String, List<DataServer>> ControlData){
		this.ControlData = ControlData;
	}
	/**
	 * Creates the map on the first call; a later call with the same key replaces that key's list
	 * rather than merging into it.
	 */
	public void addToControlData(String keyValue, List<DataServer> data){
		if(ControlData == null){
			ControlData = new HashMap<String, List<DataServer>>();
		}
		ControlData.put(keyValue, data);
	}
	
	public HashMap<String, List<DataServer>> getControlData(){
		return ControlData;
	}
	
	
	/**
	 * Static nested, so it can be serialized and built by Gson without an enclosing ControlEntity.
	 */
	public static class ArrEntity implements Serializable{
		private String Target_Module_ID,Time;
		private String Title;
		private String ID;
		private String Layout_ID;
		private String Scroll;
		private String Target_Action_ID;
		private String Target_Layout_ID;
		private String Api;
		private String SourceData;
		/**
		 * Nested settings object; Gson fills it from the JSON object under the key Setting.
		 */
		private SettingBean Setting;
		

		/**
		 * Parses the whole string with a new Gson; fields with no matching key stay null, and
		 * malformed JSON makes Gson throw.
		 */
		public static ArrEntity objectFromData(String str) {

			return new Gson().fromJson(str, ArrEntity.class);
		}

	
		public void setTarget_Module_ID(String Target_Module_ID){
			this.Target_Module_ID=Target_Module_ID;
		}
		
		public String getTarget_Module_ID(){
			return Target_Module_ID;
		}
		
		public String getTime() {
			return Time;
		}

		public void setTime(String time) {
			Time = time;
		}

		public void setTitle(String Title) {
			this.Title = Title;
		}
		
		public void setID(String ID) {
			this.ID = ID;
		}
		
		public void setLayout_ID(String Layout_ID) {
			this.Layout_ID = Layout_ID;
		}
		
		public String getTitle() {
			return Title;
		}
		
		public String getID() {
			return ID;
		}
		
		public String getLayout_ID() {
			return Layout_ID;
		}
		
		
		public void setTarget_Action_ID(String Target_Action_ID) {
			this.Target_Action_ID = Target_Action_ID;
		}
		
		public void setTarget_Layout_ID(String Target_Layout_ID) {
			this.Target_Layout_ID = Target_Layout_ID;
		}


		public void setApi(String Api) {
			this.Api = Api;
		}
		
		public void setSourceData(String SourceData) {
			this.SourceData = SourceData;
		}
		
		public String getTarget_Action_ID() {
			return Target_Action_ID;
		}
		
		public String getTarget_Layout_ID() {
			return Target_Layout_ID;
		}
		

		
		public String getApi() {
			return Api;
		}
		
		public String getSourceData() {
			return SourceData;
		}

		public String getScroll() {
			return Scroll;
		}

		public void setScroll(String scroll) {
			Scroll = scroll;
		}

		public SettingBean getSetting() {
			return Setting;
		}

		public void setSetting(SettingBean Setting) {
			this.Setting = Setting;
		}
		
		public static class SettingBean implements Serializable{

			private String BgColor;
			private String SelectedColor;
			private String Admin_Del;
			private String User_Del;
			private String User_Edit;
			
			/**
			 * Same Gson approach as ArrEntity.objectFromData, for a settings object on its own.
			 */
			public static SettingBean objectFromData(String str) {

				return new Gson().fromJson(str, SettingBean.class);
			}

			public String getBgColor() {
				return BgColor;
			}

			public void setBgColor(String BgColor) {
				this.BgColor = BgColor;
			}

			public String getSelectedColor() {
				return SelectedColor;
			}

			public void setSelectedColor(String SelectedColor) {
				this.SelectedColor = SelectedColor;
			}

			public String getAdmin_Del() {
				return Admin_Del;
			}

			public void setAdmin_Del(String Admin_Del) {
				this.Admin_Del = Admin_Del;
			}

			public String getUser_Del() {
				return User_Del;
			}

			public void setUser_Del(String User_Del) {
				this.User_Del = User_Del;
			}

			public String getUser_Edit() {
				return User_Edit;
			}

			public void setUser_Edit(String User_Edit) {
				this.User_Edit = User_Edit;
			}
			
		}
	}

	public void setControlViews(View ControlViews) {
		this.ControlViews = ControlViews;
	}

	public View getControlViews() {
		return ControlViews;
	}
}
