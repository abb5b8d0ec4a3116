/*
 * Holds a bullet's current size, its starting size and its angle.
 */
package com.miretor.game.legendofjewelsam;

final class Bullet {
	float width, height, startWidth, startHeight, angle;
}
