/*
 * A default panel with no behaviour of its own beyond UI_Panel's.
 */
package com.fentera.ui;

public class UI_FriendList extends UI_Panel {
}
