// Stand-in for TalkingData's charge reports: recorded in TalkingDataGA.calls.
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency
{
	public static void onChargeRequest(String orderId, String iapId, double amount, String currency, double virtualAmount, String paymentType)
	{
		TalkingDataGA.record("onChargeRequest", orderId, iapId, amount, currency, virtualAmount, paymentType);
	}

	public static void onChargeSuccess(String orderId)
	{
		TalkingDataGA.record("onChargeSuccess", orderId);
	}
}
