package com.fentera.key;

/** A key event passed to Module.onKeyUp. */
public class SocoKeyEvent {
}
