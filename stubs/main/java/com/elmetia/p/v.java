// Stand-in for the SDK's data item.
package com.elmetia.p;

public class v {
}
