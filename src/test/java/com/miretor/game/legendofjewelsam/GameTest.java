/*
 * Robolectric tests that drive the whole game through LaunchGame. They launch the activity and its
 * surface, step frames and tap in GL units, then read the renderer, GameData and the saved
 * preferences. play walks through the splash and the menu into a live round. shoot sets chain A
 * and fires straight up, and centre samples an asset's middle pixel.
 */
package com.miretor.game.legendofjewelsam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public final class GameTest {
	final LaunchGame game = new LaunchGame();
	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	/** Through the splash and the menu into the running round. */
	GameRenderer play() {
		game.launch();
		// 40 frames finish the splash, the first tap hits Play, and the second starts the round.
		game.frames(40);
		game.tap(0, PlayState.PLAY_Y);
		game.tap(0, 0);
		assertEquals(3, GameData.screen);
		return game.start.renderer;
	}
	/** Lays chain A with ball 1 above the gun, balls 0 and 1 of colour c and the rest of colour d, and shoots straight up. */
	void shoot(GameRenderer r, int shot, int c, int d) {
		for (int i = 0; i < r.ballStates.length; i++)
			r.ballStates[i].reset(350 - 22 * i, i < 2 ? c : d);
		r.shooter.color = (byte) shot;
		// A tap at (0, .5) aims straight up from the gun. The 20 frames let the shot land and the
		// gun reload, which the speed check confirms.
		game.tap(0, .5f);
		game.frames(20);
		assertEquals(0, r.shooter.speed);
	}
	/** The colour at the middle of an asset image. */
	static int centre(String asset) throws IOException {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
			Bitmap b = BitmapFactory.decodeStream(in);
			return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		}
	}
	@Test
	public void startLoadsArtPathsAndHighScores() throws IOException {
		prefs("levelDetail").edit().putInt("mHS4", 120).putInt("mST4", 2).commit();
		GameRenderer r = game.launch().renderer;
		assertEquals(22 / 800f, r.ballTiles[7][4].width, 1e-6f);
		assertEquals(20 / 800f, r.fontFrames[9].width, 1e-6f);
		assertEquals(660, r.pathPoints.length);
		assertEquals(-.82f, r.pathPoints[0].x, 1e-5f);
		assertEquals(.5f, r.pathPoints[0].y, 1e-5f);
		assertEquals(-.5f, r.pathPointsB[659].y, 1e-5f);
		assertEquals(100, r.highScores.length);
		assertEquals(120, r.highScores[4].highScore);
		assertEquals(2, r.highScores[4].stars);
		// The centre pixel must be fully opaque; the other checks only require the assets to
		// differ.
		assertEquals(0xff, centre("ball/00.png") >>> 24);
		assertNotEquals(centre("ball/00.png"), centre("ball/10.png"));
		assertNotEquals(centre("gamebg/0.jpg"), centre("play0.png"));
	}
	@Test
	public void menuPlayStartsTheSavedLevel() {
		// Level 7 saved under "X" is the level that Play should start.
		prefs("X").edit().putInt("mLevel", 7).commit();
		GameRenderer r = game.launch().renderer;
		game.frames(40);
		// A tap away from Play leaves the menu showing, with the overlay still visible.
		game.tap(.8f, .8f);
		assertEquals(1, GameData.screen);
		assertEquals(View.VISIBLE, game.start.overlayView.getVisibility());
		game.tap(0, PlayState.PLAY_Y);
		assertEquals(10, GameData.screen);
		assertEquals(7, r.level);
		assertEquals(2, r.pathA);
		assertEquals(2, r.pathB);
		assertEquals(3, r.ballTypeCount);
		assertNotEquals(r.ballType0, r.ballType1);
		assertNotEquals(r.ballType0, r.ballType2);
		assertNotEquals(r.ballType1, r.ballType2);
		game.frames(1);
		assertEquals(View.INVISIBLE, game.start.overlayView.getVisibility());
	}
	@Test
	public void roundShotsEndsOfPathAndFailure() {
		GameRenderer r = play();
		BallState[] a = r.ballStates;
		// A colour-2 shot between two colour-2 balls makes a run of 3 worth 30 points. Balls 0 to
		// 2 go; ball 3 stays.
		shoot(r, 2, 2, 5);
		assertEquals(30, r.score);
		assertEquals(1, a[0].type);
		assertEquals(1, a[1].type);
		assertEquals(1, a[2].type);
		assertEquals(0, a[3].type);

		// With no run, the score stays at 30 and the shot sits at index 1. Ball 0 was pushed one
		// spacing ahead, so it is now 44 past ball 2.
		shoot(r, 2, 5, 5);
		assertEquals(30, r.score);
		assertEquals(2, a[1].color);
		assertEquals(0, a[1].type);
		assertEquals(44, a[0].position - a[2].position);

		// A ball on the last path point leaves within 5 frames and costs .1 of the fill.
		a[0].position = 659;
		game.frames(5);
		assertEquals(1, a[0].type);
		assertEquals(.9f, r.fillAmount, 1e-6f);
		// With .1 left, the next loss fails the round, and tapping the failed screen starts it
		// again with a full fill.
		r.fillAmount = .1f;
		a[1].position = 659;
		game.frames(5);
		assertEquals(7, GameData.screen);
		game.tap(0, 0);
		assertEquals(10, GameData.screen);
		assertEquals(1, r.fillAmount, 0);
	}
	@Test
	public void clockRunningOutCompletesTheLevel() {
		GameRenderer r = play();
		r.score = 40;
		// Time 1 runs out on the 20th frame. The full fill earns 3 stars, saved under index 0.
		r.state.time = 1;
		game.frames(20);
		assertEquals(6, GameData.screen);
		SharedPreferences detail = prefs("levelDetail");
		assertEquals(40, detail.getInt("mHS0", 0));
		assertEquals(3, detail.getInt("mST0", 0));
		assertEquals(1, detail.getInt("clearLevel", 0));
		game.tap(0, 0);
		assertEquals(10, GameData.screen);
		assertEquals(2, r.level);
		assertEquals(2, r.pathB);
	}
	@Test
	public void savedGameComesBackPaused() {
		GameRenderer r = play();
		shoot(r, 2, 2, 5);
		// Pausing the host saves the game, so a fresh launch comes back paused with the same score
		// and balls.
		game.host.pause();
		GameRenderer back = game.launch().renderer;
		assertEquals(5, GameData.screen);
		assertEquals(r.level, back.level);
		assertEquals(30, back.score);
		for (int i = 0; i < r.ballStates.length; i++) {
			assertEquals(r.ballStates[i].position, back.ballStates[i].position);
			assertEquals(r.ballStates[i].type, back.ballStates[i].type);
			assertEquals(r.ballStatesB[i].color, back.ballStatesB[i].color);
		}
		game.tap(0, 0);
		assertEquals(3, GameData.screen);
	}
}
