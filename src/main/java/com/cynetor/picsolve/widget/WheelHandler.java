/*
 * Animation loop for the progress wheel. Each message redraws the wheel and, while it spins,
 * advances progress by spinSpeed, wrapping to 0 above 360, then posts the next message after
 * delayMillis.
 */
package com.cynetor.picsolve.widget;

import android.os.Handler;
import android.os.Message;

final class WheelHandler extends Handler {
	final ProgressWheel wheel;
	
	WheelHandler(ProgressWheel wheel) {
		super();
		this.wheel = wheel;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		wheel.invalidate();
		if (wheel.spinning) {
			wheel.progress += wheel.spinSpeed;
			if (wheel.progress > 360) wheel.progress = 0;
			wheel.handler.sendEmptyMessageDelayed(0, wheel.delayMillis);
		}
	}
}
