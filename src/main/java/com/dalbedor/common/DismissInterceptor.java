/*
 * Consulted by AnimatedPopupWindow.dismiss, and a true answer stops the window from closing.
 */
package com.dalbedor.common;

public interface DismissInterceptor {
	boolean shouldInterceptDismiss();
	//在满足要求的情况下拦截dismiss行为
	void interceptDismiss();
}
