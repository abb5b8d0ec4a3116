/*
 * Position, frame and three counters, all set back to zero by reset.
 */
package com.miretor.game.legendofjewelsam;

final class Zombie {
	float x, y;
	int frame, step, timer, phase;
	Zombie(GameRenderer renderer) {
	}
	final void reset() {
		x = y = 0;
		frame = step = timer = phase = 0;
	}
}
