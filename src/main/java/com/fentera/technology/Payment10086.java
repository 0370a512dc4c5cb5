package com.fentera.technology;

import android.app.Activity;

import com.fentera.standin.CarrierBilling;
import com.fentera.support.pay.PaymentListener;

/** China Mobile (G+) billing: item id -> pay code, billed by the carrier SDK (stand-in: CarrierBilling). */
public class Payment10086
{
	private Activity activity;

	public Payment10086(Activity activity)
	{
		this.activity = activity;
	}

	public void pay(int id, String order, PaymentListener listener, String playerid)
	{
		bill(activity, id >= 1 && id <= 12 ? String.format("%03d", id) : id == 200 ? "013" : null, order, listener);
	}

	/** Bills code (null: the item has none) on the UI thread, then clears Payment.bPay and notifies. */
	static void bill(Activity activity, final String code, final String order, final PaymentListener listener)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				CarrierBilling.pay(code, new CarrierBilling.Callback()
				{
					@Override
					public void result(boolean paid)
					{
						Payment.bPay = false;
						listener.payNotify(paid, order);
					}
				});
			}
		});
	}
}
