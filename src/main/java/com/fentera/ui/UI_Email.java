/*
 * A default panel that draws its class name; back closes it as UI_Panel does.
 */
package com.fentera.ui;

public class UI_Email extends UI_Panel {
}
