// Stand-in for the device's EGL and render-thread clock: libgdx's AndroidGraphics under Robolectric.
package com.fentera.host;

import com.badlogic.gdx.backends.android.AndroidApplicationBase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@RealObject
	private Object real;

	/** The device has OpenGL ES 2.0. */
	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	/** The render thread runs at a steady 60 frames a second. */
	@Implementation
	public float getDeltaTime() {
		return 1 / 60f;
	}

	/** Pausing and ending need no hand-shake with a render thread: the host plays that thread itself. */
	@Implementation
	protected void pause() {
		if (ReflectionHelpers.<Boolean>getField(real, "running")) {
			ReflectionHelpers.setField(real, "running", false);
			ReflectionHelpers.<AndroidApplicationBase>getField(real, "app").getApplicationListener().pause();
		}
	}

	@Implementation
	protected void destroy() {
		pause();
		ReflectionHelpers.<AndroidApplicationBase>getField(real, "app").getApplicationListener().dispose();
	}
}
