// Stand-in for the billing SDK's callback.
package com.fdgame.tall_sdk.pay;

public interface PayCallBack {
	void paySuccess(String payid);

	void payFail(String payid);
}
