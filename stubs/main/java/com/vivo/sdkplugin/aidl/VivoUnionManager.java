// Stand-in for the vivo union SDK's single payment: unpaid unless a test calls setPaid(true).
package com.vivo.sdkplugin.aidl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bbk.payment.payment.OnVivoSinglePayResultListener;

import java.lang.reflect.Method;

public class VivoUnionManager
{
	private static boolean paid;
	private OnVivoSinglePayResultListener listener;

	public static void setPaid(boolean p)
	{
		paid = p;
	}

	public VivoUnionManager(Context ctx)
	{
	}

	public void singlePaymentInit(Activity activity)
	{
	}

	public void initVivoSinglePayment(Activity activity, OnVivoSinglePayResultListener l)
	{
		listener = l;
	}

	/** Answers through the listener, then hands "pay_info" to the activity's onActivityResult as the pay screen would. */
	public void singlePayment(Activity activity, Bundle order)
	{
		String transNo = order.getString("transNo");
		boolean ok = paid && !TextUtils.isEmpty(transNo) && !TextUtils.isEmpty(order.getString("signature"));
		Bundle r = new Bundle();
		r.putString("transNo", transNo);
		r.putBoolean("pay_result", ok);
		r.putString("result_code", ok ? "9000" : "6001");
		r.putString("pay_msg", ok ? "paid" : "cancelled");
		listener.payResult(transNo, ok, r.getString("result_code"), r.getString("pay_msg"));
		try
		{
			Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
			m.setAccessible(true);
			m.invoke(activity, 0, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().putExtra("pay_info", r));
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
