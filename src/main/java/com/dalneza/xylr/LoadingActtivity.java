/*
 * Builds a full-screen start screen entirely in code: a RelativeLayout whose background is decoded
 * from the asset banghao.png, with a start image pinned bottom-centre. Tapping that image hands
 * control to SdkLogin.toLogin, and both of its callbacks lead into gotoGame. gotoGame launches
 * MainActivity and finishes this activity, so Back never returns here. One SdkLogin instance is
 * created in onCreate and reused for every tap.
 */
package com.dalneza.xylr;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fdgame.tall_sdk.login.LoginCallBack;
import com.fdgame.tall_sdk.login.SdkLogin;
import com.caltevo.ppgj0818.R;

import java.io.IOException;
import java.io.InputStream;

public class LoadingActtivity extends Activity{
	
	private SdkLogin mSdkLogin;
	private double scaleHeight;
	private double scaleWidth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mSdkLogin=new SdkLogin();
		RelativeLayout layout=new RelativeLayout(this);
		
		AssetManager assetManager=getResources().getAssets();
		try {
			// If the asset cannot be opened, open throws IOException and the layout keeps its
			// default background, but the start image is still added below, so the screen stays
			// usable.
			InputStream inputStream=assetManager.open("banghao.png");
			
			layout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeStream(inputStream)));
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ImageView btn_startGame=new ImageView(this);
		btn_startGame.setImageResource(R.drawable.startgame);
		
		btn_startGame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
			
				// The game starts whether the login succeeds or not
				mSdkLogin.toLogin(LoadingActtivity.this, new LoginCallBack() {
					
					@Override
					public void loginSuccess() {
							gotoGame();
						
					}
					
					@Override
					public void loginFail() {
							gotoGame();
						
					}
				});
				
				
			}
		});
		
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// bottomMargin is in raw pixels, not dp, so the visible gap above the bottom edge changes
		// with screen density.
		layoutParams.bottomMargin=100;
		
		layout.addView(btn_startGame,layoutParams);
		
		// requestWindowFeature has to run before setContentView, otherwise Android throws, so both
		// window calls must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(layout);

	}
	private void gotoGame(){
		startActivity(new Intent(this, MainActivity.class));
		// Finishing removes this screen from the back stack, so Back from the game cannot land on
		// the login screen again.
		this.finish();
	}

}
