/*
 * Holds a particle's frame, which is -1 until reset gives it another.
 */
package com.miretor.game.legendofjewelsam;

final class Particle {
	int frame = -1;
	final void reset(int frame) {
		this.frame = frame;
	}
}
