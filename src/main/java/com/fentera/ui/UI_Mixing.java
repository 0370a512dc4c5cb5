/*
 * A default panel: it draws its class name and handles back.
 */
package com.fentera.ui;

public class UI_Mixing extends UI_Panel {
}
