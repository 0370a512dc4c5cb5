/*
 * Declares a panel type that adds nothing to UI_Panel.
 */
package com.fentera.ui;

public class UI_gift_zhuyawen extends UI_Panel {
}
