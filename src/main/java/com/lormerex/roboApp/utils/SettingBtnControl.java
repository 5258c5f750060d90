/*
 * Declares an empty class with no fields or methods.
 */
package com.lormerex.roboApp.utils;

public class SettingBtnControl {

}
