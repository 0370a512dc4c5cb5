package com.fentera.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: runs the app on the host until the main menu, then prints what is on screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() {
		Host.start();
		Host.frames(Integer.getInteger("frames", 60));
		System.out.println("running: " + Host.top().getClass().getName());
		System.out.print(Host.screen());
	}
}
