// Stand-in for the China Mobile / China Unicom billing SDKs: no pay code fails, else unpaid unless a test calls setPaid(true).
package com.fentera.standin;

public class CarrierBilling
{
	public interface Callback
	{
		void result(boolean paid);
	}

	private static boolean paid;

	public static void setPaid(boolean p)
	{
		paid = p;
	}

	public static void pay(String payCode, Callback cb)
	{
		cb.result(payCode != null && paid);
	}
}
