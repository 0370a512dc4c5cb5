package com.fentera.ui;

public class UI_MOVIE extends UI_Panel {
}
