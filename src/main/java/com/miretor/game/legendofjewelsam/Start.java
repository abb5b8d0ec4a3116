/*
 * Builds the activity's view: a GLSurfaceView driven by GameRenderer, with a 50-pixel View over
 * its bottom edge. Pause and resume are passed on to the surface, and pausing also saves the
 * renderer's preferences.
 */
package com.miretor.game.legendofjewelsam;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** The launcher: the game's surface, with the overlay strip that the menu shows at the bottom. */
public final class Start extends Activity {
	GameRenderer renderer;
	GLSurfaceView glView;
	View overlayView;
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		renderer = new GameRenderer(this);
		glView = new GLSurfaceView(this);
		// Keeps the textures made by Sprite valid across a pause.
		glView.setPreserveEGLContextOnPause(true);
		glView.setRenderer(renderer);
		overlayView = new View(this);
		FrameLayout layout = new FrameLayout(this);
		layout.addView(glView);
		layout.addView(overlayView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, 50, Gravity.BOTTOM));
		setContentView(layout);
	}
	@Override
	protected final void onPause() {
		super.onPause();
		glView.onPause();
		renderer.savePreferences();
	}
	@Override
	protected final void onResume() {
		super.onResume();
		glView.onResume();
	}
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Maps pixels to GL units with y flipped. On an 800x480 view, the point (600, 120) becomes
		// (.5, .5). Only touch-downs count as taps.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			renderer.state.touch(2 * event.getX() / glView.getWidth() - 1,
					1 - 2 * event.getY() / glView.getHeight());
		return true;
	}
}
