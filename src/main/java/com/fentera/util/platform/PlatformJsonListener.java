/*
 * A callback that receives the requested function name and the JSON reply text.
 */
package com.fentera.util.platform;

public interface PlatformJsonListener {
	void callBack(String function, String jsonResult);
}
