// Stand-in for the sign-in SDK: there is no account service here, so every sign-in fails.
package com.fdgame.tall_sdk.login;

import android.app.Activity;

public class SdkLogin {

	public void toLogin(Activity activity, LoginCallBack callBack) {
		callBack.loginFail();
	}
}
