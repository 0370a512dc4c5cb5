/*
 * A callback that receives a login result, an openid and a list of session ids.
 */
package com.fentera.util.platform;

import java.util.ArrayList;

public interface ConnectListener {
	void loginNotify(boolean success, String openid, ArrayList<String> sessionid);
}
