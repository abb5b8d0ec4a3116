package com.miretor.game.legendofjewelsam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Stand-in for the host's part that Robolectric cannot play: starts Start, hands its renderer the StubGL surface
 * (800x480), taps the screen as a player would and prints the game after each step.
 * Run it with: mvn -q test -Dtest=LaunchGame
 */
@RunWith(RobolectricTestRunner.class)
public final class LaunchGame {
	final StubGL stub = new StubGL();
	ActivityController<Start> host;
	Start start;
	/** Draws n frames, as the GL thread would, then lets the UI thread catch up. */
	final void frames(int n) {
		for (int i = 0; i < n; i++)
			start.renderer.onDrawFrame(stub.gl);
		shadowOf(Looper.getMainLooper()).idle();
	}
	/** Taps the point (x, y) in GL units, through the activity as the screen would. */
	final void tap(float x, float y) {
		float px = (x + 1) / 2 * start.glView.getWidth(), py = (1 - y) / 2 * start.glView.getHeight();
		start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, px, py, 0));
		frames(1);
	}
	final void print(String step) {
		GameRenderer r = start.renderer;
		System.out.printf("%-22s screen %2d  level %d  score %3d  life %.1f  time %2d  quads %d%n", step,
				GameData.screen, r.level, r.score, r.fillAmount, r.state.time, stub.quads.size());
	}
	/** Starts the game as the host would: the activity, then its surface. */
	final Start launch() {
		host = Robolectric.buildActivity(Start.class).setup();
		start = host.get();
		// GLSurfaceView would make these calls on its own GL thread; here the test thread makes
		// them.
		start.renderer.onSurfaceCreated(stub.gl, null);
		start.renderer.onSurfaceChanged(stub.gl, 800, 480);
		return start;
	}
	@Test
	public void play() {
		launch();
		frames(1);
		print("splash");
		frames(40);
		print("menu");
		tap(0, PlayState.PLAY_Y);
		print("Play");
		tap(0, 0);
		print("Tap to start");
		for (int shot = 1; shot <= 4; shot++) {
			GameRenderer r = start.renderer;
			Point aim = r.pathPoints[Math.max(0, r.ballStates[0].position) + 20];
			tap(aim.x, aim.y);
			frames(40);
			print("shot " + shot);
		}
	}
}
