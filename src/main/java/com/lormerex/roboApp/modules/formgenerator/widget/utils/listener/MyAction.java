/*
 * Callback that form widgets such as CustomSpinner call with a value.
 */
package com.lormerex.roboApp.modules.formgenerator.widget.utils.listener;

public interface MyAction<T> {
	public void doIt(T text);
}
