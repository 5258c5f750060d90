/*
 * Checked exception carrying a message; toString returns that message alone, with no class-name
 * prefix.
 */
package com.lormerex.roboApp.exceptions;

public class CellNotFoundException extends Exception{
    
    String exception;
    public CellNotFoundException(String exception) {
        super(exception);
        this.exception=exception;
    }

    @Override
    public String toString() {
        return exception;
    }
}
