// Stand-in for a vivo pay SDK type (only declared by Payment_ZFB).
package com.bbk.payment;

public class PaymentActionDetailsInit
{
}
