package bsp.eclair.sf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

/**
 * The launcher activity shows the splash layout for SPLASH_SCREEN_DISPLAY_TIME ms, then the
 * full-screen GameSurfaceView, and passes resume and pause on to the view.
 */
public class MainActivity extends Activity {
	protected GameSurfaceView mGameSurfaceView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		mGameSurfaceView = new GameSurfaceView(this, this);

		// Without a thresholds file the defaults are written, so the file exists for editing.
		if (mGameSurfaceView.loadLimitData() == false) {
			mGameSurfaceView.saveLimitData();
		}

		new Handler().postDelayed(new Runnable() {
			public void run() {
				setContentView(mGameSurfaceView);
			}
		}, Constants.SPLASH_SCREEN_DISPLAY_TIME);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGameSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mGameSurfaceView.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In touch mode the view has no focus, so its keys come from here.
		return mGameSurfaceView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	public static double distance(int x1, int y1, int x2, int y2) {
		return Math.hypot(x2 - x1, y2 - y1);
	}
}
