/*
 * One ball of a chain: its path index, its colour, and a type that reset sets back to 0, the
 * in-play value.
 */
package com.miretor.game.legendofjewelsam;

final class BallState {
	int position;
	byte color;
	byte type;
	BallState(int position, int color) {
		reset(position, color);
	}
	final void reset(int position, int color) {
		this.position = position;
		this.color = (byte) color;
		type = 0;
	}
}
