/*
 * Holds a module's settings as strings plus two maps of Action keyed by integer. Actions is
 * created up front and filled through addAction. layouts stays null until the first addLayout
 * call. Both lookups return null for unknown layout keys, while action lookups fall back to a
 * default key.
 */
package com.lormerex.roboApp.model;

import java.util.HashMap;

public class Module{
	private final static long serialVersionUID = 4654897646l;

	private String module_ID;
	private String Title;
	private String BG;
	private String Base_Url;
	private String Color;
	private String Main_Module_ID;
	private String Login;
	HashMap<Integer, Action> layouts;
	boolean Action_To_Action;

	HashMap<Integer, Action> Actions=new HashMap<Integer, Action>();

	public boolean isGetDataFromDetails() {
		return Action_To_Action;
	}

	/**
	 * Setter for the flag that isGetDataFromDetails returns.
	 */
	public void isgetDataFromDetails(boolean action_To_Action) {
		Action_To_Action = action_To_Action;
	}
	public void setModuleID(String module_ID)
	{
		this.module_ID = module_ID;
	}
	
	public String getModuleID() {
		return module_ID;
	}

	public String getBG() {
		return BG;
	}

	public void setBG(String bG) {
		BG = bG;
	}

	public String getBase_Url() {
		return Base_Url;
	}

	/**
	 * Ignores null or blank input and keeps the previous value; for example "  " leaves Base_Url
	 * unchanged.
	 */
	public void setBase_Url(String base_Url) {
		if (base_Url != null && base_Url.trim().length() > 0)
			Base_Url = base_Url;
	}

	public String getColor() {
		return Color;
	}

	public void setColor(String color) {
		Color = color;
	}
	/**
	 * Empties only Actions; layouts and the string settings are untouched.
	 */
	public void clearData()
	{
		Actions.clear();
	}

	public HashMap<Integer, Action> getLayouts() {
		return layouts;
	}

	public void setLayouts(HashMap<Integer, Action> layouts) {
		this.layouts = layouts;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getMain_Module_ID() {
		return Main_Module_ID;
	}

	public void setMain_Module_ID(String main_Module_ID) {
		Main_Module_ID = main_Module_ID;
	}

	public String getLogin() {
		return Login;
	}

	public void setLogin(String login) {
		Login = login;
	}

	/**
	 * Null values are skipped so the map never holds null; an existing key is overwritten.
	 */
	public void addAction(Integer key, Action value) {
		if (value != null)
			Actions.put(key, value);
	}

	/**
	 * layouts is created here on first use, so getLayouts returns null until a layout is added.
	 */
	public void addLayout(Integer key, Action value) {
		if (layouts == null)
			layouts = new HashMap<Integer, Action>();

		if (value != null)
			layouts.put(key, value);
	}

	public Module() {

	}

	// Falls back to action "2" when the requested action is unknown
	public Action getActionByActionID(String ActionID) {
		// parseInt throws NumberFormatException for a non-numeric or null ID. When "5" is not a
		// key, Actions.get(2) is returned, which is null if key 2 is also absent.
		return Actions.containsKey(Integer.parseInt(ActionID)) ? Actions
				.get(Integer.parseInt(ActionID)) : Actions.get(Integer
				.parseInt("2"));
	}

	/**
	 * Returns null both when no layout was ever added and when the key is missing.
	 */
	public Action getLayoutByLayoutID(Integer ActionID) {
		return (layouts != null && layouts.containsKey(ActionID)) ? layouts
				.get(ActionID) : null;
	}

}
