/*
 * A panel with no behaviour of its own: it draws its class name and closes on back.
 */
package com.fentera.ui;

public class UI_Achievement extends UI_Panel {
}
