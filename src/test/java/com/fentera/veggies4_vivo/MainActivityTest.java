/*
 * Checks MainActivity's device helpers on one started activity: copy() trims text before putting
 * it on the clipboard, isNetworkAvailable follows the shadow connectivity manager's active
 * network, and TalkingDataGA hears lifecycle calls only while Config.bTongji is true.
 */
package com.fentera.veggies4_vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fentera.host.Host;
import com.fentera.technology.Config;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void deviceHelpers() throws Exception
	{
		MainActivity a = Host.start();
		// The padded text with a trailing newline lands on the clipboard as code 42.
		MainActivity.copy("  code 42 \n", a);
		assertEquals("code 42", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.setActiveNetworkInfo(null);
		assertFalse(a.isNetworkAvailable(a));
		cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		assertTrue(a.isNetworkAvailable(a));
		TalkingDataGA.calls.clear();
		// With bTongji false the first pause and resume leave no record. With it true they log
		// onPause and onResume, and onStart logs init with the app id and the vivo channel.
		Config.bTongji = false;
		a.onPause();
		a.onResume();
		Config.bTongji = true;
		a.onPause();
		a.onResume();
		a.onStart();
		assertEquals("[onPause MainActivity, onResume MainActivity, init MainActivity YOUR_TALKINGDATA_APP_ID vivo]", TalkingDataGA.calls.toString());
	}
}
