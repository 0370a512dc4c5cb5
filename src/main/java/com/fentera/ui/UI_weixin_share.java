/*
 * Declares a UI_Panel subclass with no members of its own.
 */
package com.fentera.ui;

public class UI_weixin_share extends UI_Panel {
}
