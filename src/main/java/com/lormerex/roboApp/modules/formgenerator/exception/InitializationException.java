/*
 * A checked exception with a fixed message, thrown by the form widgets when AppCreator reports it
 * is not initialized.
 */
package com.lormerex.roboApp.modules.formgenerator.exception;

public class InitializationException extends Exception{

	private static final long serialVersionUID = 1L;

	public InitializationException(){
        super("You missed AppCreator.init methode!");
    }
}
