/*
 * A default panel that shows its class name and closes on back.
 */
package com.fentera.ui;

public class UI_FightChallenge extends UI_Panel {
}
