// Stand-in for the TalkingData account type (only declared by MainActivity).
package com.tendcloud.tenddata;

public class TDGAAccount
{
}
