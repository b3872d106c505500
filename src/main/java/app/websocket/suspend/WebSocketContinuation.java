/*
 * Carries saved session and state for a suspended k_2.e call; each resume records the input in
 * result and calls k_2.e again with this continuation.
 */
package app.websocket.suspend;

import H7.c_2;

import io.ktor.websocket.w_2;

import app.analytics.k_2;

public final class WebSocketContinuation extends c_2 {
	public w_2 session;
	public int resumeState;
	public Object result;

	public WebSocketContinuation(F7.c_2 completion) {
		super(completion);
	}

	@Override
	public final Object invokeSuspend(Object input) {
		this.result = input;
		// Flag the continuation as resumed before re-entering the suspend function.
		this.resumeState |= Integer.MIN_VALUE;
		return k_2.e(null, null, null, null, this);
	}
}
