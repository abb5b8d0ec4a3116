/*
 * The best score and star count reached on one level.
 */
package com.miretor.game.legendofjewelsam;

final class HighScoreEntry {
	int highScore, stars;
}
