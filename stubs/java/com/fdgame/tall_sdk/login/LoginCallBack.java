// Stand-in for the sign-in SDK's callback.
package com.fdgame.tall_sdk.login;

public interface LoginCallBack {
	void loginSuccess();

	void loginFail();
}
