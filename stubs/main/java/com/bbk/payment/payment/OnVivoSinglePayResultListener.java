// Stand-in for the vivo pay SDK's result callback.
package com.bbk.payment.payment;

public interface OnVivoSinglePayResultListener
{
	/** result_code "9000" = paid, "6001" = cancelled. */
	void payResult(String transNo, boolean pay_result, String result_code, String pay_msg);
}
