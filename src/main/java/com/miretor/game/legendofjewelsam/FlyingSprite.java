/*
 * Position, velocity and animation frame of a moving sprite, all written together by set.
 */
package com.miretor.game.legendofjewelsam;

final class FlyingSprite {
	float x, y, vx, vy;
	int frame;
	final void set(float x, float y, float vx, float vy, int frame) {
		this.x = x;
		this.y = y;
		this.vx = vx;
		this.vy = vy;
		this.frame = frame;
	}
}
