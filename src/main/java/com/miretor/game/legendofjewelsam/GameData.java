package com.miretor.game.legendofjewelsam;

import android.content.Context;

final class GameData {
	static byte screen, speed, defaultSpeed = 3;
	static int tick, fillScore, backgroundIndex;
	static boolean setValue, backValue;
	static float speedFactor;
	static void init(Context context) {
		// Background kept from the last run; 0 when none was saved.
		backgroundIndex = context.getSharedPreferences("X", Context.MODE_PRIVATE).getInt("bgIndex", 0);
	}
	/** A game saved while playing or paused comes back paused. */
	static void restore(Context context) {
		screen = 5;
	}
}
