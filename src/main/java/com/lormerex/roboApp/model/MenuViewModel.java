/*
 * Declares an empty class with no fields or methods.
 */
package com.lormerex.roboApp.model;

public class MenuViewModel {
}
