/*
 * Groups an action id, a parse tag and a map of Cell objects by integer key. addCell skips null
 * cells, and getCell returns null for an unknown key.
 */
package com.lormerex.roboApp.model;

import java.util.HashMap;

public class ModuleAction 
{
	int actionID;
	String parseTag;
	HashMap<Integer, Cell> cells= new HashMap<>();

	public String getParseTag() {
		return parseTag;
	}

	public void setParseTag(String parseTag) {
		this.parseTag = parseTag;
	}

	public int getActionID() {
		return actionID;
	}

	public void setActionID(int actionID) {
		this.actionID = actionID;
	}

	public HashMap<Integer, Cell> getCells() {
		return cells;
	}

	/**
	 * Replaces the map itself; passing null makes addCell and getCell throw.
	 */
	public void setCells(HashMap<Integer, Cell> cells) {
		this.cells = cells;
	}

	public void addCell(Integer key, Cell cell)
	{
		if (cell != null)
			cells.put(key, cell);
	}

	public Cell getCell(Integer key)
	{
		return cells.containsKey(key) ? cells.get(key) : null;
	}

}
