// Stand-in for the vivo pay SDK's pay screen (only declared by Payment_ZFB).
package com.bbk.payment;

public class PaymentActivity extends android.app.Activity
{
}
