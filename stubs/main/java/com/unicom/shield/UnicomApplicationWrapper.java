// Stand-in for the China Unicom shield SDK's Application wrapper.
package com.unicom.shield;

public class UnicomApplicationWrapper extends android.app.Application
{
}
