/*
 * Shows a full-screen splash whose background is decoded from the asset game_splash.jpg. A delayed
 * Runnable on the main thread then opens LoadingActtivity and finishes this activity, so Back
 * cannot return to the splash.
 */
package com.dalneza.xylr;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class StatActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LinearLayout ll=new LinearLayout(this);
		
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ll.setLayoutParams(params);
		AssetManager assetManager=getResources().getAssets();
		try {
			// A missing asset is only logged; the delayed hand-off below is still posted, so the
			// app moves on either way.
			InputStream inputStream=assetManager.open("game_splash.jpg");
			ll.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeStream(inputStream)));
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// This has to come before setContentView, otherwise the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(ll);
		
		// Splash screen: move on to the login screen after five seconds
		new Handler().postDelayed(new Runnable() {		
			@Override
			public void run() {
				startActivity(new Intent(StatActivity.this, LoadingActtivity.class));
				// Finishing drops the splash from the back stack, so LoadingActtivity becomes the
				// first screen.
				StatActivity.this.finish();	
			}
		}, 5000);
	}


}
