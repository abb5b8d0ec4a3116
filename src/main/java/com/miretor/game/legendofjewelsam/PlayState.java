/*
 * Runs one frame of the game on each draw call. It takes the latest tap, advances the global tick
 * and the per-screen step, then draws and updates the screen that GameData.screen names: 0 splash,
 * 1 menu, 10 waiting to start, 3 live round, 5 paused, 6 level cleared, 7 level failed. show
 * switches screens and restarts step. In a live round the shot flies and is tested against chain
 * A, then chain B. Both chains creep forward every speedFactor frames, and the life fill and the
 * clock decide between failure and completion. Taps arrive on another thread through touch and are
 * handed over under the object's lock.
 */
package com.miretor.game.legendofjewelsam;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/** The screens of the game and the rules of a round, advanced one frame at a time. */
final class PlayState {
	static final float PLAY_Y = -.3f, PAUSE_X = .9f, PAUSE_Y = .85f;
	final GameRenderer r;
	/**
	 * step counts frames since the last show. In a round, every 20th frame counted by counter
	 * takes one off time.
	 */
	int step, rear, currentSize, time, counter;
	int[] favourites = new int[10];
	int[] favouritePathA = new int[10];
	int[] favouritePathB = new int[10];
	/**
	 * Written by touch on the UI thread and read only by draw, both under this object's lock.
	 */
	private boolean tapped;
	private float tapX, tapY, touchX, touchY;
	PlayState(GameRenderer renderer) {
		r = renderer;
	}
	final synchronized void touch(float x, float y) {
		touchX = x;
		touchY = y;
		tapped = true;
	}
	final void draw(GL10 gl) {
		boolean tap;
		// Copying and clearing under the lock means each tap is handled exactly once, with its x
		// and y kept together; two taps before a frame leave only the last.
		synchronized (this) {
			tap = tapped;
			tapped = false;
			tapX = touchX;
			tapY = touchY;
		}
		GameData.tick++;
		step++;
		switch (GameData.screen) {
		case 0:
			r.splashImage.draw(gl, 0, 0);
			// The splash lasts 40 frames.
			if (step >= 40)
				show(1);
			break;
		case 1:
			r.menuBackground.draw(gl, 0, 0);
			r.logoImage.draw(gl, 0, .5f);
			r.play0.draw(gl, 0, PLAY_Y);
			if (tap && r.play0.hit(tapX, tapY, 0, PLAY_Y))
				r.nextLevel();
			break;
		case 10:
			drawScene(gl);
			r.tapStart.draw(gl, 0, 0);
			if (tap) {
				// With 60 ticks of 20 frames each, a round lasts 1200 frames.
				time = 60;
				counter = 0;
				show(3);
			}
			break;
		case 3:
			drawScene(gl);
			r.pauseButton.draw(gl, PAUSE_X, PAUSE_Y);
			if (tap && r.pauseButton.hit(tapX, tapY, PAUSE_X, PAUSE_Y)) {
				show(5);
				// Breaking here keeps a pause tap from also firing a shot or advancing the round.
				break;
			}
			// A shot is fired only while the gun is loaded (speed 0), so taps made during a flight
			// are ignored.
			if (tap && r.shooter.speed == 0)
				fire();
			play();
			break;
		case 5:
			drawScene(gl);
			r.resumeButton.draw(gl, 0, 0);
			if (tap)
				show(3);
			break;
		case 6:
			r.levelCompleted.draw(gl, 0, 0);
			drawNumber(gl, r.score, 0, -.5f);
			if (tap)
				r.nextLevel();
			break;
		case 7:
			r.levelFailed.draw(gl, 0, 0);
			if (tap)
				r.startRound();
			break;
		}
	}
	private void show(int screen) {
		GameData.screen = (byte) screen;
		step = 0;
	}
	private void drawScene(GL10 gl) {
		r.gameBackground.draw(gl, 0, 0);
		r.levelPath.draw(gl, 0, 0);
		r.levelPathB.draw(gl, 0, 0);
		drawChain(gl, r.ballStates, r.pathPoints, r.ballTiles);
		drawChain(gl, r.ballStatesB, r.pathPointsB, r.ballTilesB);
		r.gunFrames[1].draw(gl, 0, 0);
		r.ballTiles[r.shooter.color][0].draw(gl, r.shooter.x, r.shooter.y);
		r.timeImage.draw(gl, -.9f, .9f);
		drawNumber(gl, time, -.75f, .9f);
		drawNumber(gl, r.score, .3f, .9f);
		// For example, a fill of .7 picks the high bar, .5 the middle one and .3 the low one.
		Sprite lifeBar = r.fillAmount > 2 / 3f ? r.lifeBarHigh
				: r.fillAmount > 1 / 3f ? r.lifeBarMid : r.lifeBarLow;
		lifeBar.draw(gl, 0, -.9f);
	}
	private void drawChain(GL10 gl, BallState[] balls, Point[] path, Sprite[][] tiles) {
		for (int i = 0; i < balls.length; i++) {
			BallState b = balls[i];
			// Only in-play balls whose index lies on the path are drawn, and the tick cycles each
			// ball through its 5 tiles.
			if (b.type == 0 && b.position >= 0 && b.position < path.length)
				tiles[b.color][GameData.tick % 5].draw(gl, path[b.position].x, path[b.position].y);
		}
	}
	private void drawNumber(GL10 gl, int n, float x, float y) {
		String digits = Integer.toString(n);
		for (int i = 0; i < digits.length(); i++) {
			Sprite digit = r.fontFrames[digits.charAt(i) - '0'];
			// Digits are laid left to right from x, each one full sprite width (twice the
			// half-width) apart.
			digit.draw(gl, x + i * 2 * digit.width, y);
		}
	}
	/** Fires the loaded ball from the gun toward the tap. */
	private void fire() {
		Shooter s = r.shooter;
		// The shot heads from the gun at the origin toward the tap, moving power/100 GL units per
		// frame. With power 5, a tap at (0, .5) gives vx 0 and vy .05. d is 0 only for a tap on
		// the origin itself, which is skipped.
		float d = (float) Math.sqrt(tapX * tapX + tapY * tapY);
		if (d == 0)
			return;
		s.speed = s.power;
		s.vx = tapX / d * s.power / 100;
		s.vy = tapY / d * s.power / 100;
	}
	private void play() {
		Shooter s = r.shooter;
		if (s.speed != 0) {
			s.x += s.vx;
			s.y += s.vy;
			// Leaving the [-1, 1] box reloads the gun. Chain B is tried only when A takes no hit,
			// so a shot joins at most one chain.
			if (Math.abs(s.x) > 1 || Math.abs(s.y) > 1)
				s.reset();
			else if (!hit(r.ballStates, r.pathPoints))
				hit(r.ballStatesB, r.pathPointsB);
		}
		// speedFactor is truncated to an int divisor, so it must be at least 1. With 3, the chains
		// move on steps 0, 3, 6 and so on.
		if (step % (int) GameData.speedFactor == 0) {
			move(r.ballStates, r.pathPoints);
			move(r.ballStatesB, r.pathPointsB);
		}
		// Failure is checked before the clock, so an empty fill wins over time running out on the
		// same frame.
		if (r.fillAmount <= 0)
			show(7);
		else if (++counter % 20 == 0 && --time <= 0)
			complete();
	}
	private void move(BallState[] balls, Point[] path) {
		for (int i = 0; i < balls.length; i++) {
			BallState b = balls[i];
			if (b.type != 0)
				continue;
			// A ball that reaches or passes the last point, for example 659 + 3 on a 660-point
			// path, leaves play and costs .1 of the fill.
			b.position += GameData.speed;
			if (b.position >= path.length) {
				b.type = 1;
				r.fillAmount -= .1f;
			}
		}
	}
	/** The shot joins the chain in front of the first ball on the path that it touches; a run of 3 or more of its colour is gone. */
	private boolean hit(BallState[] balls, Point[] path) {
		Shooter s = r.shooter;
		for (int k = 0; k < balls.length; k++) {
			BallState b = balls[k];
			// A hit means the shot is within .055 horizontally and .092 vertically of the ball's
			// point.
			if (b.type != 0 || b.position < 0 || b.position >= path.length
					|| Math.abs(path[b.position].x - s.x) >= .055f
					|| Math.abs(path[b.position].y - s.y) >= .092f)
				continue;
			// The last slot is reused for the shot, so the chain keeps its length; the shift drops
			// the ball that was in that slot.
			BallState shot = balls[balls.length - 1];
			System.arraycopy(balls, k, balls, k + 1, balls.length - k - 1);
			balls[k] = shot;
			// The shot goes one spacing ahead of the touched ball, and every ball before k, which
			// lies further along the path, moves on by one spacing to make room.
			shot.reset(b.position + r.ballSpacing, s.color);
			for (int i = 0; i < k; i++)
				balls[i].position += r.ballSpacing;
			int first = k, end = k + 1;
			// Only in-play balls of the shot's colour extend the run. For example, with balls 0
			// and 1 of colour c and a shot of c at index 1, the run is first 0 to end 3: 3 balls
			// for 30 points.
			while (first > 0 && balls[first - 1].type == 0 && balls[first - 1].color == s.color)
				first--;
			while (end < balls.length && balls[end].type == 0 && balls[end].color == s.color)
				end++;
			if (end - first >= 3) {
				for (int i = first; i < end; i++)
					balls[i].type = 1;
				r.score += 10 * (end - first);
			}
			s.reset();
			return true;
		}
		return false;
	}
	private void complete() {
		// highScores is indexed from 0, so level 1 is entry 0.
		HighScoreEntry best = r.highScores[r.level - 1];
		best.highScore = Math.max(best.highScore, r.score);
		// Stars are 1 + floor(fill × 2), capped at 3: a fill of 1 gives 3, .6 gives 2 and .4 gives
		// 1. The best ever result is kept.
		best.stars = Math.max(best.stars, Math.min(3, 1 + (int) (r.fillAmount * 2)));
		r.clearedLevel = Math.max(r.clearedLevel, r.level);
		// The keys carry the zero-based level index, and apply writes them in the background.
		r.context.getSharedPreferences("levelDetail", Context.MODE_PRIVATE).edit()
				.putInt("clearLevel", r.clearedLevel)
				.putInt("mHS" + (r.level - 1), best.highScore)
				.putInt("mST" + (r.level - 1), best.stars).apply();
		r.highScoreValue = Math.max(r.highScoreValue, r.score);
		r.level++;
		r.highestLevel = Math.max(r.highestLevel, r.level);
		GameData.backgroundIndex++;
		show(6);
	}
}
