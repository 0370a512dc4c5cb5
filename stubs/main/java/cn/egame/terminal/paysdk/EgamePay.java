// Stand-in for the China Telecom Egame pay SDK: no tool alias fails, else cancel unless a test calls setPaid(true).
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay
{
	private static boolean paid;

	public static void setPaid(boolean p)
	{
		paid = p;
	}

	public static void init(Activity activity)
	{
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener l)
	{
		String alias = params.get("toolsAlias");
		if (alias == null || alias.isEmpty())
			l.payFailed(params, -1);
		else if (paid)
			l.paySuccess(params);
		else
			l.payCancel(params);
	}
}
