// Stand-in for the SDK's network reply callback.
package com.kryptanium.net;

public interface KTNetRequestListener {
	void onNetRequestComplete(KTNetRequest request, boolean success, Object data, Object error);
}
