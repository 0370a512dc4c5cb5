/*
 * Callback for a payment result, carrying the order it concerns.
 */
package com.fentera.support.pay;

public interface PaymentListener
{
	void payNotify(boolean bSuccess, String order);
}
