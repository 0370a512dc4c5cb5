// Example: an Activity that shows the vivo floating assist button (AssistWindowManager with its AssistView).
package com.vivo.assist.example;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.assist.AssistWindowManager;

public class AssistExample extends Activity {
	private AssistWindowManager assist;

	protected void onCreate(Bundle state) {
		super.onCreate(state);
		assist = new AssistWindowManager(this);
	}

	protected void onDestroy() {
		assist.remove();
		super.onDestroy();
	}
}
