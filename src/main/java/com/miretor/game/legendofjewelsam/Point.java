/*
 * A mutable x, y pair; the ball paths are arrays of these.
 */
package com.miretor.game.legendofjewelsam;

final class Point {
	float x, y;
	Point(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
