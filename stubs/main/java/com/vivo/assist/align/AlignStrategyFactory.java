// Stand-in for the vivo SDK's edge-align strategy factory: AssistView keeps its own align flags, so none is made.
package com.vivo.assist.align;

public class AlignStrategyFactory {
	public static void createAlignStrategy() {
	}
}
