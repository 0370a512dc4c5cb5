package com.fentera.technology;

import android.app.Activity;

import com.fentera.support.pay.PaymentListener;

/** China Unicom billing: item id -> pay code, billed like Payment10086. */
public class Payment10010
{
	private Activity activity;

	public Payment10010(Activity activity)
	{
		this.activity = activity;
	}

	public void pay(int id, String order, PaymentListener listener, String playerid)
	{
		Payment10086.bill(activity, id >= 1 && id <= 12 ? "U" + (100 + id) : id == 200 ? "U113" : null, order, listener);
	}
}
