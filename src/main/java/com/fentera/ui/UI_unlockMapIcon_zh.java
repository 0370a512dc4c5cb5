package com.fentera.ui;

public class UI_unlockMapIcon_zh extends UI_Panel {
}
