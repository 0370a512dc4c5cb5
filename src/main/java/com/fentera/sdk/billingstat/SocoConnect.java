/*
 * Looks up which payment channel a game should use for the device's mobile operator. init derives
 * an operator number from the SIM subscriber ID, builds a GET query from the game ID, channel ID
 * and that number, and passes it to HttpConnect. The asynchronous reply is parsed as JSON and
 * delivered to the StatListener held in a static field. Every listener call carries the operator
 * number, so the listener can choose a fallback when the lookup fails.
 */
package com.fentera.sdk.billingstat;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SocoConnect
{
    /**
     * Set only by setDebugMode and never cleared. When true, requests and replies are logged, and
     * listeners get the server message or raw text instead of the generic ERROR string.
     */
    private static boolean m_bIsDebugMode = false;
    /**
     * The base address can be overridden through the soco.payTypeUrl JVM system property, which is
     * read once when the class loads.
     */
    private static final String SERVER_URL = System.getProperty("soco.payTypeUrl", "http://203.0.113.10:8080/manager/payTypeQuery.action");
    private static final String ERROR = "网络连接失败";

    /**
     * Both fields are shared by init and its reply callback. A second init before the first reply
     * arrives replaces the listener that the first reply is delivered to.
     */
    private static int m_operatorID = 0;
    private static StatListener m_listener = null;
    public static void init(Activity activity, String gameid, String channelid, StatListener listener)
    {
        m_operatorID = getOperatorID(activity);
        m_listener = listener;

        // Null or empty IDs fail at once and no request is sent. In this failure call the operator
        // number fills both the payType slot and the operatorID slot.
        if(gameid == null || channelid == null || gameid.equals("") || channelid.equals(""))
        {
            m_listener.payNotify(false, m_operatorID, m_operatorID, "error of gameid or channelid");
            return;
        }

        if(m_bIsDebugMode)
            Log.d("SocoConnect", "<SocoConnect> URL: " + SERVER_URL + "?gameId=" + gameid + "&channelId=" + channelid + "&smsId=" + m_operatorID);
        // Values are appended as given. For example, gameid "192", channelid "A1" and operator 3
        // produce the query ?gameId=192&channelId=A1&smsId=3.
        HttpConnect.connect(activity, SERVER_URL + "?gameId=" + gameid + "&channelId=" + channelid + "&smsId=" + m_operatorID, null, new ConnectListener()
        {
            @Override
            public void notify(boolean bSuccess, String info)
            {
                // Stays 0 on every failure path, so listeners receive payType 0 whenever bSuccess
                // is false.
                int payType = 0;
                if(bSuccess)
                {
                    try
                    {
                        JSONObject jsonobj = new JSONObject(info);
                        // Only a reply whose code field is 100 counts as success. Any other code
                        // goes to the else branch. A missing code or payType field, or malformed
                        // JSON, throws and lands in the catch.
                        if(jsonobj.getInt("code") == 100)
                        {
                            payType = jsonobj.getInt("payType");
                            if(m_bIsDebugMode)
                                Log.d("SocoConnect", "<SocoConnect> payType: " + payType);
                            m_listener.payNotify(true, payType, m_operatorID, info);
                        }
                        else
                        {
                            if(m_bIsDebugMode)
                            {
                                Log.d("SocoConnect", "<SocoConnect> ERROR: " + jsonobj.getString("msg"));
                                m_listener.payNotify(false, payType, m_operatorID, jsonobj.getString("msg"));
                            }
                            else
                                m_listener.payNotify(false, payType, m_operatorID, ERROR);
                        }
                    }
                    catch (JSONException e)
                    {
                        if(m_bIsDebugMode)
                        {
                            Log.d("SocoConnect", "<SocoConnect> JSON FORMAT ERROR: " + info);
                            m_listener.payNotify(false, payType, m_operatorID, info);
                        }
                        else
                            m_listener.payNotify(false, payType, m_operatorID, ERROR);
                    }
                }
                else
                {
                    if(m_bIsDebugMode)
                    {
                        Log.d("SocoConnect", "<SocoConnect> Connect ERROR: " + info);
                        m_listener.payNotify(false, payType, m_operatorID, info);
                    }
                    else
                        m_listener.payNotify(false, payType, m_operatorID, ERROR);
                }
            }
        });
    }

    public static void setDebugMode()
    {
        m_bIsDebugMode = true;
    }

    /**
     * Maps the subscriber ID's leading digits to an operator number: 3, 2 or 1 for the three
     * prefix groups below, and 4 when the ID is null or matches none of them. Reading the
     * subscriber ID needs the READ_PHONE_STATE permission.
     */
    private static int getOperatorID(Context context)
    {
        int ret = 4;
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telManager.getSubscriberId();

        if(imsi != null)
        {
            if(imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007"))
                ret = 3;//中国移动
            else if(imsi.startsWith("46001") || imsi.startsWith("46006"))
                ret = 2;//中国联通
            else if(imsi.startsWith("46003") || imsi.startsWith("46005"))
                ret = 1;//中国电信
        }

        return ret;
    }
}
