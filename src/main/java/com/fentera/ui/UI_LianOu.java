package com.fentera.ui;

public class UI_LianOu extends UI_Panel {
}
