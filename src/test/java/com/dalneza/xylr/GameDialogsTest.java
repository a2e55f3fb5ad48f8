/*
 * Tests that call MainActivity's static purchase and prompt methods, find the AlertDialog each one
 * opens, pick a list item and press a button, then check what reached the game through
 * ShadowMainActivity's static totals or the latest toast. The billing stub always reports failure,
 * so only tests configured with PaidSdkPay reach the success path. Every check idles the main
 * looper first, because dialogs and toasts appear only once posted work has run. The exact totals
 * asserted assume those counters start each test at zero.
 */
package com.dalneza.xylr;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.fdgame.tall_sdk.pay.PayCallBack;
import com.fdgame.tall_sdk.pay.SdkPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameDialogsTest {

	/** Billing set to paid, for these tests alone. */
	@Implements(SdkPay.class)
	public static class PaidSdkPay {
		/**
		 * Calls paySuccess at once with the same code, so the game's success path finishes inside
		 * the button click that asked to pay.
		 */
		@Implementation
		protected void toPay(Activity activity, PayCallBack callBack, String paycode) {
			callBack.paySuccess(paycode);
		}
	}

	private MainActivity game;

	@Before
	public void openGame() {
		// A fresh activity per test, already created, started and resumed, so the static dialog
		// methods have a screen to show on.
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Only the latest alert dialog is examined, so when two were asked for, this tells which one
	 * actually came up; a wrong title fails the test.
	 */
	private static AlertDialog shown(String title) {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	/**
	 * Idling after the click lets the dialog close and any payment result run before the test
	 * reads the totals.
	 */
	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	private static void buy(String title, int item) {
		AlertDialog dialog = shown(title);
		shadowOf(dialog).clickOnItem(item);
		press(dialog, BUTTON_POSITIVE);
	}

	private static void assertOnlyOnce() {
		assertEquals("该商品只能购买一次", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidStaminaReachesNothing() {
		MainActivity.buyBlood();
		press(shown("2元恢复满体力"), BUTTON_POSITIVE);
		// The stub SdkPay answers with payFail, so nothing is added.
		assertEquals(0, ShadowMainActivity.staminaRefills);
	}

	@Test
	@Config(shadows = PaidSdkPay.class)
	public void paidStaminaReachesGame() {
		MainActivity.buyBlood();
		press(shown("2元恢复满体力"), BUTTON_POSITIVE);
		assertEquals(1, ShadowMainActivity.staminaRefills);
	}

	@Test
	@Config(shadows = PaidSdkPay.class)
	public void goldPackagesReachGameAndCheapestOnlyWhenAllowed() {
		MainActivity.buyGold(false, false);
		buy("请您选择购买的金币套餐", 0);
		// With false as first argument, item 0 is refused with this toast and no gold is added.
		assertOnlyOnce();
		assertEquals(0, ShadowMainActivity.gold);

		MainActivity.buyGold(true, false);
		buy("请您选择购买的金币套餐", 0);
		MainActivity.buyGold(false, false);
		buy("请您选择购买的金币套餐", 7);
		// Item 0, now allowed, adds 10 and item 7 adds 24000.
		assertEquals(10 + 24000, ShadowMainActivity.gold);
	}

	@Test
	@Config(shadows = PaidSdkPay.class)
	public void diamondPackagesReachGameAndCheapestOnlyWhenAllowed() {
		MainActivity.buyMoney(false, false);
		buy("请您选择购买的钻石套餐", 0);
		assertOnlyOnce();
		assertEquals(0, ShadowMainActivity.diamonds);

		MainActivity.buyMoney(true, false);
		buy("请您选择购买的钻石套餐", 0);
		MainActivity.buyMoney(false, false);
		buy("请您选择购买的钻石套餐", 5);
		// Item 0 adds 1 and item 5 adds 1100 diamonds.
		assertEquals(1 + 1100, ShadowMainActivity.diamonds);
	}

	@Test
	public void staminaFullShowsToast() {
		MainActivity.bloodFull();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("体力已满，无需购买。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyAsksBeforeExit() {
		game.onBackPressed();
		press(shown("是否确定退出游戏？"), BUTTON_NEGATIVE);
	}

	@Test
	public void oneDialogAtATimeUntilDismissed() {
		MainActivity.buyBlood();
		MainActivity.buyGold(true, true);
		// The gold request made while the stamina dialog was open did not replace it; once that
		// dialog is dismissed, a new request does open.
		AlertDialog blood = shown("2元恢复满体力");
		press(blood, BUTTON_NEGATIVE);

		MainActivity.buyGold(true, true);
		shown("请您选择购买的金币套餐");
	}
}
