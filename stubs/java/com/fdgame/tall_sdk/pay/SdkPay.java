// Stand-in for the billing SDK: there is no billing service here, so every payment is unpaid.
package com.fdgame.tall_sdk.pay;

import android.app.Activity;

public class SdkPay {

	public void toPay(Activity activity, PayCallBack callBack, String paycode) {
		callBack.payFail(paycode);
	}
}
