/*
 * Starts the game on Android with a billing object created in onCreate and handed to RobotJam.
 * Activity results go to that object first, and it is disposed before the activity is torn down.
 */
package com.telritec.robot_jam;

import android.content.Intent;
import android.os.Bundle;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {

	private PlayStoreBilling services;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results the billing object does not claim, or any result when it is absent, reach
		// the default handling.
		if(services == null || !services.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.r = true;
		services = new PlayStoreBilling(this);
		a(new RobotJam(services), config);
	}

	@Override
	public void onDestroy() {
		if(services != null) {
			services.dispose();
		}
		super.onDestroy();
	}
}
