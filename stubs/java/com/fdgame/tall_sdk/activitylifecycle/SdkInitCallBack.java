// Stand-in for the SDK's init callback.
package com.fdgame.tall_sdk.activitylifecycle;

public interface SdkInitCallBack {
	void initSuccess();

	void initFail();
}
