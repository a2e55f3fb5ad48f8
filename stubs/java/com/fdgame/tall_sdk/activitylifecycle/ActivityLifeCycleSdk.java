// Stand-in for the SDK's lifecycle hooks: there is no SDK service here, so init fails
// and the lifecycle calls have nothing to tell.
package com.fdgame.tall_sdk.activitylifecycle;

import android.app.Activity;

public class ActivityLifeCycleSdk {

	public void activityLifeCycle_onCreate(Activity activity, SdkInitCallBack callBack) {
		callBack.initFail();
	}

	public void activityLifeCycle_onStart() {
	}

	public void activityLifeCycle_onResume() {
	}

	public void activityLifeCycle_onPause() {
	}

	public void activityLifeCycle_onStop() {
	}

	public void activityLifeCycle_onDestp() {
	}
}
