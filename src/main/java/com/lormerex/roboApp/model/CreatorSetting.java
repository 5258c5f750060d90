/*
 * Holds app-wide creator settings: string entries for Admob, Setting_App and Analysis, plus nested
 * objects for colours, language and module. All these types are Serializable; the three inner
 * classes are not static, so each instance keeps a reference to a CreatorSetting and serialization
 * writes that enclosing object too.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

public class CreatorSetting implements Serializable {

	private String Admob;
	private String Setting_App;
	private CreatorCalor Color;
	private CreatorLng Lang;
	private CreatorModule Module_ID;
	private String Analysis;
	public String getAdmob() {
		return Admob;
	}
	public void setAdmob(String admob) {
		Admob = admob;
	}
	public String getSetting_App() {
		return Setting_App;
	}
	public void setSetting_App(String setting_App) {
		Setting_App = setting_App;
	}
	public CreatorCalor getColor() {
		return Color;
	}
	public void setColor(CreatorCalor color) {
		Color = color;
	}
	public CreatorLng getLang() {
		return Lang;
	}
	public void setLang(CreatorLng lang) {
		Lang = lang;
	}
	public CreatorModule getModule_ID() {
		return Module_ID;
	}
	public void setModule_ID(CreatorModule module_ID) {
		Module_ID = module_ID;
	}
	public String getAnalysis() {
		return Analysis;
	}
	public void setAnalysis(String analysis) {
		Analysis = analysis;
	}
	/**
	 * Holds two colour strings, H1 and H2.
	 */
	class CreatorCalor implements Serializable {
		private String H1;
		private String H2;
		public String getH1() {
			return H1;
		}
		public void setH1(String h1) {
			H1 = h1;
		}
		public String getH2() {
			return H2;
		}
		public void setH2(String h2) {
			H2 = h2;
		}
		
	}

	
	class CreatorLng implements Serializable {
		private String Title;

		public String getTitle() {
			return Title;
		}

		/**
		 * Despite its name, this sets Title.
		 */
		public void setH1(String title) {
			Title = title;
		}
		
	}
	
	class CreatorModule implements Serializable {
		private String Module_User_ID;

		public String getModule_User_ID() {
			return Module_User_ID;
		}

		/**
		 * Sets Module_User_ID; the method name is spelled settModule_User_ID.
		 */
		public void settModule_User_ID(String moduleUserID) {
			Module_User_ID = moduleUserID;
		}
	}

	
	
}
