/*
 * The ball waiting in the gun, or flying from it. reset parks it at the origin with speed 0, the
 * loaded state, and draws its next colour.
 */
package com.miretor.game.legendofjewelsam;

final class Shooter {
	final GameRenderer renderer;
	float x, y, vx, vy;
	byte color, count, position;
	int speed, overlap, power;
	Shooter(GameRenderer renderer) {
		this.renderer = renderer;
	}
	final void reset() {
		x = y = vx = vy = 0;
		speed = 0;
		short[] types = { renderer.ballType0, renderer.ballType1, renderer.ballType2,
				renderer.ballType3, renderer.ballType4 };
		// ballTypeCount must be from 1 to 5, the size of types. With 3, only ballType0 to
		// ballType2 can come up.
		color = (byte) types[renderer.random.nextInt(renderer.ballTypeCount)];
	}
}
