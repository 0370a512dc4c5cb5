/*
 * Declares a UI_Panel subclass that adds no fields or methods.
 */
package com.fentera.ui;

public class UI_customService extends UI_Panel {
}
