// Stand-in for the native game library cocos2dcpp (the C++ game, not in this repo), for Robolectric:
// it implements MainActivity's natives by keeping the game's totals of what was bought.
package com.dalneza.xylr;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

@Implements(MainActivity.class)
public class ShadowMainActivity extends ShadowActivity {
	public static int staminaRefills;
	public static int gold;
	public static int diamonds;

	@Implementation
	protected static void buy5BloodSuccess() {
		staminaRefills++;
	}

	@Implementation
	protected static void buyGoldSuccess(int coinCount) {
		gold += coinCount;
	}

	@Implementation
	protected static void buyMoneySuccess(int moneyCount) {
		diamonds += moneyCount;
	}

	@Resetter
	public static void reset() {
		staminaRefills = 0;
		gold = 0;
		diamonds = 0;
	}
}
