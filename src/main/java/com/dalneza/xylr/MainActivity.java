/*
 * Hosts the Cocos2d-x game and connects it to a payment SDK and a lifecycle SDK. The game side
 * calls the public static methods (buyBlood, buyGold, buyMoney, bloodFull). Each of them, like
 * onBackPressed, posts a Message with a what code to the static handler, which shows one of four
 * AlertDialog builders prepared in onCreate. A purchase goes through SdkPay.toPay with a pay code,
 * and paySuccess maps the returned payid back to an amount for the native buy*Success functions.
 * The builderIsShowing flag is set before each show and cleared by every dismiss listener, so two
 * dialogs never stack.
 */
package com.dalneza.xylr;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fdgame.tall_sdk.activitylifecycle.ActivityLifeCycleSdk;
import com.fdgame.tall_sdk.activitylifecycle.SdkInitCallBack;
import com.fdgame.tall_sdk.pay.PayCallBack;
import com.fdgame.tall_sdk.pay.SdkPay;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

@SuppressLint("NewApi")
public class MainActivity extends Cocos2dxActivity{
	
	static{
		// Loads the native library when the class is initialised, before any native method such as
		// buyGoldSuccess can be called; without it those calls fail with UnsatisfiedLinkError.
		System.loadLibrary("cocos2dcpp");
	}
	
	private ActivityLifeCycleSdk mActivityLifeCycleSdk;
	
	private SdkPay mSdkPay;
	
	/**
	 * Pay codes sent to SdkPay.toPay; paySuccess compares the payid it receives against these with
	 * equals, so every value must stay unique.
	 */
	static final String Paycode_buy5Blood="1";
	static final String Paycode_buy10Gold="2";
	static final String Paycode_buy2040Gold="3";
	static final String Paycode_buy4160Gold="4";
	static final String Paycode_buy6360Gold="5";
	static final String Paycode_buy8640Gold="6";
	static final String Paycode_buy11000Gold="7";
	static final String Paycode_buy17250Gold="8";
	static final String Paycode_buy24000Gold="9";
	static final String Paycode_buy1Money="10";
	static final String Paycode_buy204Money="11";
	static final String Paycode_buy416Money="12";
	static final String Paycode_buy636Money="13";
	static final String Paycode_buy864Money="14";
	static final String Paycode_buy1100Money="15";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivityLifeCycleSdk=new ActivityLifeCycleSdk();
		mSdkPay=new SdkPay();
		
	  // Each builder is created once and reused: every handler request calls show(), which creates
	  // a new dialog from the same builder.
	  exitBuilder=new Builder(this);
	  exitBuilder.setTitle("是否确定退出游戏？");
	  OnClickListener onClickYesListener=new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// System.exit ends the whole process, native game included, rather than only finishing
			// this activity.
			System.exit(0);
		}
	};
	
	exitBuilder.setOnDismissListener(new OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Either button closes the dialog and fires this listener, so clearing the flag here
			// lets the handler open the next dialog.
			builderIsShowing=false;
		}
	});
	
	exitBuilder.setPositiveButton("确定", onClickYesListener);
	exitBuilder.setNegativeButton("取消", null);
	
	  bloodBuilder=new Builder(this);
	  bloodBuilder.setTitle("2元恢复满体力");
	  
	  OnClickListener onClickBuyBloodListener=new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only the success path credits the player, through the native buy5BloodSuccess;
			// payFail is empty, so the game side receives no call on failure.
			mSdkPay.toPay(MainActivity.this, new PayCallBack() {		
				@Override
				public void paySuccess(String payid) {
			
					 buy5BloodSuccess();
				}
				
				@Override
				public void payFail(String payid) {
			
					
				}
			}, Paycode_buy5Blood);
		}
	};
	
	bloodBuilder.setOnDismissListener(new OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
			builderIsShowing=false;
		}
	});
	
	bloodBuilder.setPositiveButton("购买", onClickBuyBloodListener);
	bloodBuilder.setNegativeButton("取消", null);
	  
	  coinBuilder=new Builder(this);
	  coinBuilder.setTitle("请您选择购买的金币套餐");
	  
	      String coins[]=new String[]{
				  "0.01元    增加10金币",
				  "2元         增加2040金币",
				  "4元         增加4160金币",
				  "6元         增加6360金币",
				  "8元         增加8640金币",
				  "10元       增加11000金币",
		          "15元       增加17250金币",
		          "20元       增加24000金币"};
	  
			// The initially checked row is 0, matching the handler resetting select to 0 before
			// each show, so pressing Buy without touching the list picks the first package.
			coinBuilder.setSingleChoiceItems(coins, 0, new OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which is the 0-based row index; the Buy handler maps it to a pay code, for
					// example row 3 gives Paycode_buy6360Gold ("5").
					select=which;
				}
			});
			
			coinBuilder.setPositiveButton("购  买", new OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				    System.out.println(select);
					
				 String paycode="";
							
				if (select==0) {
					// The cheapest package may only be bought once
					if (gold10) {
						 paycode=Paycode_buy10Gold;
					}else {  
					   Toast.makeText(MainActivity.this, "该商品只能购买一次", Toast.LENGTH_SHORT).show();
					   return;
					}
				}
				else if (select==1) {
					paycode=Paycode_buy2040Gold;
				}
				else if (select==2) {
					paycode=Paycode_buy4160Gold;
				}else  if (select==3) {
					paycode=Paycode_buy6360Gold;
				}else   if (select==4) {
					paycode=Paycode_buy8640Gold;
				}else   if (select==5) {
					paycode=Paycode_buy11000Gold;
				}else   if (select==6) {
					paycode=Paycode_buy17250Gold;
				}else   if (select==7) {
					paycode=Paycode_buy24000Gold;
				}
					mSdkPay.toPay(MainActivity.this, new PayCallBack() {
						
						@Override
						public void payFail(String payid) {
						
							
						}
						
						@Override
						public void paySuccess(String payid) {
							// The amount follows the payid the SDK reports, not the local paycode;
							// for example payid "4" credits 4160 gold, and an unrecognised payid
							// credits nothing.
							if (payid.equals(Paycode_buy10Gold)) {
								buyGoldSuccess(10);
							}else if (payid.equals(Paycode_buy2040Gold)) {
								buyGoldSuccess(2040);
							}else if (payid.equals(Paycode_buy4160Gold)) {
								buyGoldSuccess(4160);
							}else if (payid.equals(Paycode_buy6360Gold)) {
								buyGoldSuccess(6360);
							}else if (payid.equals(Paycode_buy8640Gold)) {
								buyGoldSuccess(8640);
							}else if (payid.equals(Paycode_buy11000Gold)) {
								buyGoldSuccess(11000);
							}else if (payid.equals(Paycode_buy17250Gold)) {
								buyGoldSuccess(17250);
							}else if (payid.equals(Paycode_buy24000Gold)) {
								buyGoldSuccess(24000);
							}
							
						}
					}, paycode);
				}
			});
			
			coinBuilder.setNegativeButton("取  消", null);
			
		coinBuilder.setOnDismissListener(new OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						builderIsShowing=false;					
					}
				});
		
		 moneyBuilder=new Builder(this);
		 moneyBuilder.setTitle("请您选择购买的钻石套餐");
		 
		 String moneys[]=new String[]{
				 "0.01元      增加1个钻石",
				 "2元           增加204个钻石",
				 "4元           增加416个钻石",
				 "6元           增加636个钻石",
				 "8元           增加864个钻石",
				 "10元         增加1100个钻石"};
		 
		 // This dialog shares the static select field with the gold dialog; the handler resets it
		 // to 0 before showing either one.
		 moneyBuilder.setSingleChoiceItems(moneys, 0, new OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					select=which;
				}
			});
			
		 moneyBuilder.setPositiveButton("购  买", new OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String paycode="";
					if (select==0) {
						// The cheapest package may only be bought once
						if (money1) {
							paycode=Paycode_buy1Money;
						}else {
						    Toast.makeText(MainActivity.this, "该商品只能购买一次", Toast.LENGTH_SHORT).show();
						    return;
						}
					}else if (select==1) {
						paycode=Paycode_buy204Money;
					}else if (select==2) {
						paycode=Paycode_buy416Money;
					}else if (select==3) {
						paycode=Paycode_buy636Money;
					}else if (select==4) {
						paycode=Paycode_buy864Money;
					}else if (select==5) {
						paycode=Paycode_buy1100Money;
					}
					
					mSdkPay.toPay(MainActivity.this, new PayCallBack() {
						
						@Override
						public void paySuccess(String payid) {
							
							// For example payid "12" credits 416 diamonds through the native
							// buyMoneySuccess.
							if (payid.equals(Paycode_buy1Money)) {
								buyMoneySuccess(1);
							}else if (payid.equals(Paycode_buy204Money)) {
								buyMoneySuccess(204);
							}else if (payid.equals(Paycode_buy416Money)) {
								buyMoneySuccess(416);
							}else if (payid.equals(Paycode_buy636Money)) {
								buyMoneySuccess(636);
							}else if (payid.equals(Paycode_buy864Money)) {
								buyMoneySuccess(864);
							}else if (payid.equals(Paycode_buy1100Money)) {
								buyMoneySuccess(1100);
							}
						}
						
						@Override
						public void payFail(String payid) {
							
						}
					}, paycode);
				}
			});
			
		 moneyBuilder.setNegativeButton("取  消", null);
			
		 moneyBuilder.setOnDismissListener(new OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface dialog) {
							builderIsShowing=false;					
						}
					});
	  
	// Shows the dialogs requested by the native game code on the UI thread
	handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			// Codes: 0 exit confirmation, 1 health purchase, 2 gold list, 3 diamond list, 4
			// full-health toast. Only the dialog cases check and set builderIsShowing; the toast
			// is shown regardless.
			switch (msg.what) {
			case 0:
				if (!builderIsShowing) {
					builderIsShowing=true;
					exitBuilder.show();
				}
				break;
			case 1:
				if (!builderIsShowing) {
					builderIsShowing=true;
					bloodBuilder.show();
				}
				break;
			case 2:
				if (!builderIsShowing) {
					builderIsShowing=true;
					
					// select is reset to 0 so that it matches the dialog's initially checked row,
					// since it may still hold a row from an earlier dialog.
					select=0;
				    coinBuilder.show();
				} 
				break;
			case 3:
				if (!builderIsShowing) {
					builderIsShowing=true;
					
					select=0;
				    moneyBuilder.show();
				} 
				break;
            case 4:
            	
            	Toast.makeText(MainActivity.this, "体力已满，无需购买。", Toast.LENGTH_SHORT).show();
            	break;
            
			}
			
		}
	};
		

		 // Both init callbacks are empty, so startup continues the same whether SDK init succeeds
		 // or fails.
		 mActivityLifeCycleSdk.activityLifeCycle_onCreate(this, new SdkInitCallBack() {
			
			@Override
			public void initSuccess() {
				
			}
			
			@Override
			public void initFail() {
				
			}
		});	
		 
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Each lifecycle override calls super first and then forwards the same event to
		// mActivityLifeCycleSdk, which keeps the SDK in step with the activity.
		mActivityLifeCycleSdk.activityLifeCycle_onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mActivityLifeCycleSdk.activityLifeCycle_onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mActivityLifeCycleSdk.activityLifeCycle_onPause();
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		mActivityLifeCycleSdk.activityLifeCycle_onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mActivityLifeCycleSdk.activityLifeCycle_onDestp();
	}
	
	AlertDialog.Builder exitBuilder ;
	AlertDialog.Builder bloodBuilder ;
	AlertDialog.Builder coinBuilder ;
	AlertDialog.Builder moneyBuilder ;
	boolean builderIsShowing;
    /**
     * handler stays null until onCreate assigns it; the static entry points below dereference it,
     * so they may only be called after onCreate has run.
     */
    private static Handler handler ;
    /**
     * Row index of the package last chosen in the gold or diamond list; the Buy buttons read it to
     * pick a pay code.
     */
    static int select=0;
    private static Context context;
    
    public void dismissProgressDialog() {
		
	}
    public static native void buy5BloodSuccess();
    public static native void buyGoldSuccess(int coinCount);
	public static native void buyMoneySuccess(int moneyCount);
	
	/**
	 * Written by buyGold and buyMoney just before their dialog is requested; true means the
	 * once-only cheapest package may still be bought.
	 */
	static boolean gold10=false;
	static boolean gold100=false;
	
	static boolean money1=false;
	static boolean money10=false;
	
    public static void buyBlood(){
    	Message msg = Message.obtain();
    	msg.what = 1;
    	handler.sendMessage(msg);
    }
    /**
     * b10 becomes gold10, which decides whether row 0 of the gold list can be bought, and b100 is
     * stored in gold100.
     */
    public static void buyGold(boolean b10,boolean b100){
    	gold10=b10;
    	gold100=b100;
    	Message msg = Message.obtain();
    	msg.what = 2;
    	handler.sendMessage(msg);
    }
    public static void buyMoney(boolean b1,boolean b10){
    	money1=b1;
    	money10=b10;
    	Message msg = Message.obtain();
    	msg.what = 3;
    	handler.sendMessage(msg);
    }
    public static void bloodFull(){
    	Message msg = Message.obtain();
    	msg.what = 4;
    	handler.sendMessage(msg);
    }
    /**
     * Back does not finish the activity; it posts code 0 so the handler shows the exit
     * confirmation, and only that dialog's positive button ends the app.
     */
    @Override
    public void onBackPressed() {
    	Message msg = Message.obtain();
    	msg.what = 0;
    	handler.sendMessage(msg);
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Asks for a 5-6-5 RGB surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
    	// buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
  
}
