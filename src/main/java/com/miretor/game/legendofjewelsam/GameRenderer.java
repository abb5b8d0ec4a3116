/*
 * Drives an Android OpenGL ES game: it loads every sprite from the app's assets when constructed,
 * then builds each level's two ball tracks by walking colour-coded path bitmaps and converting
 * their pixels to GL coordinates. nextLevel picks the track images from the level number, and
 * startRound sets the per-level difficulty and refills both 200-ball chains with randomly chosen
 * distinct ball types. The session state is written to the "X" preferences file in savePreferences
 * and read back with matching keys in loadPreferences. Each frame is drawn by PlayState, and the
 * renderer shows or hides the activity's overlay view and caps the frame rate.
 */
package com.miretor.game.legendofjewelsam;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Its package-private fields are the shared game state; Shooter, Zombie and PlayState each get
 * this renderer in their constructors, and loadAssets, startRound and loadPreferences fill those
 * fields.
 */
public final class GameRenderer implements GLSurfaceView.Renderer {
	Sprite starsBackground;
	Sprite barImage;
	Sprite bgCover;
	Sprite splashImage;
	Sprite redBar;
	Sprite congratulation;
	Sprite lifeBarLow;
	Sprite lifeBarMid;
	Sprite lifeBarHigh;
	Sprite[] fontFrames;
	Sprite[] fontFramesB;
	Sprite barSeek;
	Sprite privacyPolicy0;
	Sprite privacyPolicy1;
	Sprite menuBackground;
	Sprite gameBackground2;
	Sprite[] sliceBlastFrames;
	Sprite gunPoint;
	Sprite timeImage;
	Sprite lifeBar2;
	public Sprite favouriteOn;
	Sprite tapStart;
	Sprite greenBar;
	Sprite favouriteButton;
	Sprite[] loadingFrames;
	Sprite[] endAFrames;
	Sprite[] endBFrames;
	Sprite[] gun2Frames;
	Sprite starsOverlay;
	Sprite[] blastFrames, gunFrames;
	Sprite[][] ballTiles;
	Sprite[][] ballTilesB;
	Sprite[][] blockTiles;
	int loadStep = 0;
	Random random = new Random();
	public int highScoreValue;
	boolean isRunning = true;
	Sprite[] starFrames;
	Sprite resumeButton;
	Sprite gameBackground;
	int score;
	int ballTypeCount = 1;
	Sprite[] flameFrames;
	Sprite placeholderImage;
	Sprite help0, moreHelp;
	Sprite aboutUs0, moreAboutUs;
	Sprite[] levelStarFrames;
	Sprite levelCompleted, levelFailed;
	Sprite[] levelLockFrames;
	Sprite[] backButtons, menuButtons, menuButtonsB, hudFrames;
	Sprite exit0;
	Sprite closeSelected;
	Sprite soundOff0;
	Sprite soundOff1;
	Sprite soundOn0;
	Sprite soundOn1;
	Sprite highScore0;
	Sprite highScore1;
	Sprite playSelected;
	Sprite play0;
	int difficulty = 1;
	Sprite pauseButton;
	int hitCount = 0;
	int frameCount = 0;
	Sprite pauseButtonOn;
	Sprite logoImage;
	Sprite levelPath;
	Sprite levelPathB;
	int level = 1;
	int highestLevel = 1;
	Bitmap pathBitmap;
	/**
	 * Track A as GL-space points, one per path pixel in walk order, rebuilt by loadPathA; its
	 * length equals the number of coloured pixels on the walk.
	 */
	Point[] pathPoints;
	/**
	 * Chain of 200 balls for track A; startRound resets their positions to 0, -22, -44 and so on,
	 * and savePreferences stores them by index.
	 */
	BallState[] ballStates;
	Bitmap pathBitmapB;
	Point[] pathPointsB;
	/**
	 * File numbers of the two track images; nextLevel sets each to 1..5 from the level number.
	 */
	int pathA = 1, pathB = 1;
	BallState[] ballStatesB;
	/**
	 * Distinct ball types for the round; startRound always picks the first two, and picks
	 * ballType2..ballType4 only when ballTypeCount is at least 3, 4 or 5.
	 */
	short ballType0;
	short ballType1;
	short ballType2;
	short ballType3;
	short ballType4;
	short currentBallType;
	short pickedBallType;
	/**
	 * Time the previous frame ended, used by onDrawFrame to pace frames to at least 50 ms each.
	 */
	long lastFrameTime = System.currentTimeMillis();
	Particle[] effects;
	FlyingSprite[] flyingSprites;
	FlyingSprite[] smallSprites;
	Shooter shooter;
	Zombie mover = new Zombie(this);
	Bullet[] bullets;
	float fillOffset = -0.1f, fillMax = 1.3f, fillAmount = 1;
	boolean isLoaded, hintShown;
	final PlayState state;
	Context context;
	Start activity;
	HighScoreEntry[] highScores;
	int totalStarsA, totalStarsB, totalStarsC;
	int clearedLevel;
	/**
	 * Distance between neighbouring balls in a chain: ball i starts at position i * -22.
	 */
	final int ballSpacing = 22;
	/**
	 * Posts visibility changes for the activity's overlay view, so the change runs on the Looper
	 * thread the handler was built on rather than on the GL render thread; the message's what
	 * field carries the View visibility constant.
	 */
	private Handler hideHandler = new Handler() {
		@Override
		public final void handleMessage(Message m) {
			activity.overlayView.setVisibility(m.what);
		}
	};
	/**
	 * Static, so it is shared across instances; values 1..4 select the "Path A".."Path D" asset
	 * folders in loadPathA and loadPathB.
	 */
	static int currentPath = 1;
	private Handler showHandler = new Handler() {
		@Override
		public final void handleMessage(Message m) {
			activity.overlayView.setVisibility(m.what);
		}
	};
	/**
	 * shooter must exist before loadAssets, because resetSprites, updateLevelSpeed and
	 * loadPreferences all use it; the cast means the context has to be the Start activity or
	 * construction fails with ClassCastException.
	 */
	public GameRenderer(Context ctx) {
		shooter = new Shooter(this);
		context = ctx;
		activity = (Start) context;
		state = new PlayState(this);
		loadAssets();
	}
	/**
	 * Maps an x in an 800-wide virtual screen to GL space -1..1: x = 0 gives -1, x = 400 gives 0,
	 * x = 800 gives 1.
	 */
	private static float toGlX(float x) {
		return (x / 800f - .5f) * 2;
	}
	/**
	 * Sizes the sprite as a fraction of an 800×480 virtual screen, so a 400×240 bitmap becomes
	 * 0.5×0.5; if anything throws, the error is logged and null is returned.
	 */
	private static Sprite createSprite(Bitmap bitmap) {
		Sprite sprite = null;
		try {
			sprite = new Sprite(bitmap.getWidth() / 800f,
					bitmap.getHeight() / 480f);
			sprite.loadTexture(bitmap);
		} catch (Exception e) {
			Log.e("YOUR_APP_LOG_TAG", "I got an error", e);
		}
		return sprite;
	}
	/**
	 * Maps a y in a 480-high virtual screen to GL space with the axis flipped: y = 0 gives 1, y =
	 * 240 gives 0, y = 480 gives -1.
	 */
	private static float toGlY(float y) {
		return (y / 480f - .5f) * -2;
	}
	/**
	 * Counts the pixels on the path drawn in the bitmap; loadPathA uses the count to size
	 * pathPoints before walking the same pixels again to fill it.
	 */
	private static int countPathPoints(Bitmap bm) {
		int x = 0, y = 0, rv = 0;
		// The path starts at the first non-transparent pixel in column 0, scanning downward from
		// the top.
		while (y < bm.getHeight() && bm.getPixel(x, y) == 0)
			y++;
		// Follow the path: each pixel's colour encodes the step to the next pixel
		while (x <= bm.getWidth() && y <= bm.getHeight()) {
			int pix = bm.getPixel(x, y);
			// A fully transparent pixel (value 0) ends the path.
			if (pix == 0)
				break;
			int r = (pix >> 16) & 0xff;
			int g = (pix >> 8) & 0xff;
			int b = pix & 0xff;
			// Counting happens before the move, so the last coloured pixel before a transparent
			// one is included.
			rv++;
			// Each channel is tested only for zero or non-zero and alpha is ignored, so any shade
			// works: black steps right, blue down, green left, cyan up, red down-right, yellow
			// up-right, magenta down-left, white up-left. For example, pixel 0xFF800000 counts as
			// red and moves to (x+1, y+1).
			if (pix == Color.BLACK || r == 0 && g == 0 && b == 0)
				x++;
			else if (pix == Color.BLUE || r == 0 && g == 0 && b != 0)
				y++;
			else if (pix == Color.GREEN || r == 0 && g != 0 && b == 0)
				x--;
			else if (pix == Color.CYAN || r == 0 && g != 0 && b != 0)
				y--;
			else if (pix == Color.RED || r != 0 && g == 0 && b == 0) {
				x++;
				y++;
			} else if (pix == Color.YELLOW || r != 0 && g != 0 && b == 0) {
				x++;
				y--;
			} else if (pix == Color.MAGENTA || r != 0 && g == 0 && b != 0) {
				x--;
				y++;
			} else if (pix == Color.WHITE || r != 0 && g != 0 && b != 0) {
				x--;
				y--;
			} else {
				break;
			}
		}
		return rv;
	}
	/**
	 * Divides both sides by 480, so the sprite keeps the bitmap's aspect ratio; a 240×240 bitmap
	 * gives 0.5×0.5. A missing asset makes openBitmap return null, getWidth throws, and the
	 * exception is swallowed, so null is returned.
	 */
	private Sprite loadScaledSprite(String filePath) {
		Bitmap bitmap = openBitmap(filePath);
		Sprite sprite = null;
		try {
			sprite = new Sprite(bitmap.getWidth() / 480f,
					bitmap.getHeight() / 480f);
			sprite.loadTexture(bitmap);
		} catch (Exception e) {
		}
		return sprite;
	}
	/**
	 * Uses the same pixel walk as countPathPoints; loadPathB uses it to size pathPointsB.
	 */
	private static int countPathPointsAlt(Bitmap bm) {
		int x = 0, y = 0, rv = 0;
		while (y < bm.getHeight() && bm.getPixel(x, y) == 0)
			y++;
		while (x <= bm.getWidth() && y <= bm.getHeight()) {
			int pix = bm.getPixel(x, y);
			if (pix == 0)
				break;
			int r = (pix >> 16) & 0xff;
			int g = (pix >> 8) & 0xff;
			int b = pix & 0xff;
			rv++;
			if (pix == Color.BLACK || r == 0 && g == 0 && b == 0)
				x++;
			else if (pix == Color.BLUE || r == 0 && g == 0 && b != 0)
				y++;
			else if (pix == Color.GREEN || r == 0 && g != 0 && b == 0)
				x--;
			else if (pix == Color.CYAN || r == 0 && g != 0 && b != 0)
				y--;
			else if (pix == Color.RED || r != 0 && g == 0 && b == 0) {
				x++;
				y++;
			} else if (pix == Color.YELLOW || r != 0 && g != 0 && b == 0) {
				x++;
				y--;
			} else if (pix == Color.MAGENTA || r != 0 && g == 0 && b != 0) {
				x--;
				y++;
			} else if (pix == Color.WHITE || r != 0 && g != 0 && b != 0) {
				x--;
				y--;
			} else {
				break;
			}
		}
		return rv;
	}
	/**
	 * Stretches the texture to a 1×1 sprite whatever the bitmap's size; it is used for full-screen
	 * backgrounds and the HUD image.
	 */
	private Sprite loadUnitSprite(String filePath) {
		Bitmap bitmap = openBitmap(filePath);
		Sprite sprite = null;
		try {
			sprite = new Sprite(1, 1);
			sprite.loadTexture(bitmap);
		} catch (Exception e) {
		}
		return sprite;
	}
	/**
	 * Uses a fixed size of 52/1250 × 80/1280 whatever the bitmap's dimensions; it returns null if
	 * the asset fails to load.
	 */
	private Sprite loadTileSprite(String filePath) {
		Bitmap bitmap = openBitmap(filePath);
		Sprite sprite = null;
		try {
			sprite = new Sprite(52 / 1250f, 80 / 1280f);
			sprite.loadTexture(bitmap);
		} catch (Exception e) {
		}
		return sprite;
	}
	/**
	 * Everything is loaded in a single try block, so the first exception that escapes stops all
	 * later loading, and the fields after that point stay null.
	 */
	private void loadAssets() {
		// Runs first because the game background's path below depends on GameData.backgroundIndex.
		GameData.init(context);
		try {
			starsBackground = loadSprite("stars.png");
			barImage = loadSprite("Bar.png");
			bgCover = loadSprite("bgcover.png");
			splashImage = loadSprite("splashh.jpg");
			privacyPolicy0 = loadSprite("PrivacyPolicy0.png");
			privacyPolicy1 = loadSprite("PrivacyPolicy1.png");
			lifeBarHigh = loadSprite("lifebar004.png");
			lifeBarMid = loadSprite("lifebar002.png");
			lifeBarLow = loadSprite("lifebar001.png");
			congratulation = loadSprite("congratulation.png");
			redBar = loadSprite("redbar.png");
			barSeek = loadSprite("barseek - Copy.png");
			menuBackground = loadSprite("menubg.jpg");
			gunPoint = loadSprite("gunPoint.png");
			timeImage = loadSprite("time.png");
			lifeBar2 = loadSprite("lifebar2.png");
			tapStart = loadSprite("TapStart.png");
			greenBar = loadSprite("greenbar.png");
			favouriteButton = loadSprite("fvrt.png");
			favouriteOn = loadSprite("Favon.png");
			// Taking the index modulo 3 keeps it within the background files 0.jpg..2.jpg for any
			// non-negative index.
			gameBackground = loadUnitSprite("gamebg/" + (GameData.backgroundIndex % 3) + ".jpg");
			gameBackground2 = loadSprite("gamebg/1.jpg");
			hudFrames = new Sprite[1];
			logoImage = loadSprite("logo.png");
			menuButtons = new Sprite[10];
			menuButtonsB = new Sprite[4];
			for (int i = 0; i < menuButtons.length; i++) {
				menuButtons[i] = loadSprite("BUTTON/a" + i + ".png");
			}
			for (int i = 0; i < menuButtonsB.length; i++) {
				menuButtonsB[i] = loadSprite("BUTTON/b" + i + ".png");
			}
			flameFrames = new Sprite[8];
			for (int i = 0; i < flameFrames.length; i++) {
				flameFrames[i] = loadSprite("flame" + i + ".png");
			}
			pauseButton = loadSprite("pouse.png");
			pauseButtonOn = loadSprite("pouse2.png");
			exit0 = loadSprite("exit0.png");
			closeSelected = loadSprite("closese.png");
			soundOff0 = loadSprite("soundoff0.png");
			soundOff1 = loadSprite("soundoff1.png");
			soundOn0 = loadSprite("soundon0.png");
			soundOn1 = loadSprite("soundon1.png");
			highScore0 = loadSprite("highscore0.png");
			highScore1 = loadSprite("highscore1.png");
			playSelected = loadSprite("playse.png");
			play0 = loadSprite("play0.png");
			help0 = loadSprite("help0.png");
			moreHelp = loadSprite("mhelp.png");
			aboutUs0 = loadSprite("aboutus0.png");
			moreAboutUs = loadSprite("maboutus.png");
			levelCompleted = loadSprite("levecompleted.jpg");
			levelFailed = loadSprite("levelfailed.jpg");
			resumeButton = loadSprite("resume.png");
			backButtons = new Sprite[2];
			backButtons[0] = loadSprite("back.png");
			backButtons[1] = loadSprite("backse.png");
			levelLockFrames = new Sprite[2];
			levelLockFrames[0] = loadSprite("levellock.png");
			levelLockFrames[1] = loadSprite("levelse.png");
			levelStarFrames = new Sprite[2];
			levelStarFrames[0] = loadSprite("levelstar.png");
			levelStarFrames[1] = loadSprite("levelstar1.png");
			blastFrames = new Sprite[5];
			for (int i = 0; i < blastFrames.length; i++) {
				blastFrames[i] = loadSprite("blast/" + i + ".png");
			}
			starsOverlay = loadSprite("stars.png");
			loadingFrames = new Sprite[3];
			loadingFrames[0] = loadSprite("loading.png");
			loadingFrames[1] = loadSprite("loading1.png");
			loadingFrames[2] = loadSprite("loading2.png");
			// Eight rows by five columns, read from files "ball/" plus the row digit and the
			// column digit, so row 3 column 1 is ball/31.png.
			ballTiles = new Sprite[8][5];
			for (int i = 0; i < ballTiles.length; i++) {
				for (int k = 0; k < ballTiles[i].length; k++) {
					ballTiles[i][k] = loadSprite("ball/" + i + k + ".png");
				}
			}
			ballTilesB = new Sprite[8][5];
			for (int i = 0; i < ballTilesB.length; i++) {
				for (int k = 0; k < ballTiles[i].length; k++) {
					ballTilesB[i][k] = loadSprite("ball/" + i + k + ".png");
				}
			}
			// Row i loads from folder i + 6, so the rows use folders 6 through 14, with frames
			// 0..4 in each.
			blockTiles = new Sprite[9][5];
			for (int i = 0; i < blockTiles.length; i++) {
				for (int k = 0; k < blockTiles[i].length; k++) {
					if (i < 9) {
						blockTiles[i][k] = loadTileSprite(i + 6 + "/" + k
								+ ".png");
					} else {
						blockTiles[i][k] = loadBigTileSprite(i + 6 + "/" + k
								+ ".png");
					}
				}
			}
			// Three strips, each cut into six equal-width frames, are stored one after another:
			// the first strip fills 0..5, the second 6..11, the third 12..17.
			sliceBlastFrames = new Sprite[3 * 6];
			Bitmap sb = openBitmap("sliceblast0.png");
			int j = 0;
			for (int i = 0; i < 6; i++) {
				// The left edge is computed as (j * width) / 6 in integer math, so a 600 px strip
				// gives frames at x = 0, 100, ... 500, each 100 px wide.
				sliceBlastFrames[i] = createSprite(Bitmap.createBitmap(sb, j
						* sb.getWidth() / 6, 0, sb.getWidth() / 6, sb
						.getHeight(), null, true));
				j++;
			}
			sb = openBitmap("sliceblast1.png");
			j = 0;
			for (int i = 6; i < 12; i++) {
				sliceBlastFrames[i] = createSprite(Bitmap.createBitmap(sb, j
						* sb.getWidth() / 6, 0, sb.getWidth() / 6, sb
						.getHeight(), null, true));
				j++;
			}
			sb = openBitmap("sliceblast2.png");
			j = 0;
			for (int i = 12; i < 18; i++) {
				sliceBlastFrames[i] = createSprite(Bitmap.createBitmap(sb, j
						* sb.getWidth() / 6, 0, sb.getWidth() / 6, sb
						.getHeight(), null, true));
				j++;
			}
			// The same image is loaded twice at the square 480-based scale (entries 0 and 2) and
			// once at the 800×480 scale (entry 1).
			gunFrames = new Sprite[3];
			gunFrames[0] = loadScaledSprite("gun.png");
			gunFrames[1] = loadSprite("gun.png");
			gunFrames[2] = loadScaledSprite("gun.png");
			endAFrames = new Sprite[5];
			endAFrames[0] = loadSprite("EndA1.png");
			endAFrames[1] = loadSprite("EndA2.png");
			endAFrames[2] = loadSprite("EndA3.png");
			endAFrames[3] = loadSprite("EndA4.png");
			endAFrames[4] = loadSprite("EndA5.png");
			gun2Frames = new Sprite[5];
			gun2Frames[0] = loadSprite("gun2 1.png");
			gun2Frames[1] = loadSprite("gun2 2.png");
			gun2Frames[2] = loadSprite("gun2 3.png");
			gun2Frames[3] = loadSprite("gun2 4.png");
			gun2Frames[4] = loadSprite("gun2 5.png");
			endBFrames = new Sprite[5];
			endBFrames[0] = loadSprite("EndB1.png");
			endBFrames[1] = loadSprite("EndB2.png");
			endBFrames[2] = loadSprite("EndB3.png");
			endBFrames[3] = loadSprite("EndB4.png");
			endBFrames[4] = loadSprite("EndB5.png");
			loadFontFrames();
			loadFontFramesB();
			// These starting positions (0, -10, -20 …) and random types 0..7 are temporary;
			// startRound or loadPreferences replaces them.
			ballStates = new BallState[200];
			for (int i = 0; i < ballStates.length; i++) {
				ballStates[i] = new BallState(i * -10,
						Math.abs(random.nextInt() % 8));

			}
			ballStatesB = new BallState[200];
			for (int i = 0; i < ballStatesB.length; i++) {
				ballStatesB[i] = new BallState(i * -10,
						Math.abs(random.nextInt() % 8));
			}
			effects = new Particle[120];
			for (int i = 0; i < effects.length; i++)
				effects[i] = new Particle();
			flyingSprites = new FlyingSprite[200];
			for (int i = 0; i < flyingSprites.length; i++)
				flyingSprites[i] = new FlyingSprite();
			smallSprites = new FlyingSprite[10];
			for (int i = 0; i < smallSprites.length; i++)
				smallSprites[i] = new FlyingSprite();
			bullets = new Bullet[6];
			for (int i = 0; i < bullets.length; i++)
				bullets[i] = new Bullet();
			// High-score and star data come from the separate "levelDetail" file, not from the "X"
			// file used by loadPreferences and savePreferences, and missing keys read as 0.
			SharedPreferences pref = context.getSharedPreferences("levelDetail",Context.MODE_PRIVATE);
			clearedLevel = pref.getInt("clearLevel", 0);
			highScores = new HighScoreEntry[100];
			for (int i = 0; i < highScores.length; i++) {
				highScores[i] = new HighScoreEntry();
				highScores[i].highScore = pref.getInt("mHS" + i, 0);
				highScores[i].stars = pref.getInt("mST" + i, 0);
			}
			// Screen 0 is only the default; loadPreferences, called afterwards, may replace it
			// with the saved screen.
			GameData.screen = 0;
			// Must come after the bullets and smallSprites arrays are filled, since it writes into
			// their elements.
			resetSprites();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even if asset loading threw, so saved state is still restored in that case.
		loadPreferences();
	}
	/**
	 * Fixed size of 104/1250 × 123/1000, about twice the width of a loadTileSprite sprite.
	 */
	private Sprite loadBigTileSprite(String filePath) {
		Bitmap bitmap = openBitmap(filePath);
		Sprite sprite = null;
		try {
			sprite = new Sprite(104 / 1250f, 123 / 1000f);
			sprite.loadTexture(bitmap);
		} catch (Exception e) {
		}
		return sprite;
	}
	/**
	 * Spaces the six bullets 60° apart (0, 60, … 300) at the same base size, and parks every small
	 * sprite at (-100, -100).
	 */
	private void resetSprites() {
		for (int i = 0; i < bullets.length; i++) {
			Bullet b = bullets[i];
			b.width = .2f;
			b.height = .36f;
			b.startWidth = .2f;
			b.startHeight = .36f;
			b.angle = i * 60f;
		}
		for (int i = 0; i < smallSprites.length; i++) {
			smallSprites[i].set(-100, -100, 0, 0, 0);
		}
	}
	/**
	 * Returns 0..7; Math.random() is below 1, so 8 itself is never produced.
	 */
	private static int randomBallType() {
		return (int) (Math.random() * 8f);
	}
	/**
	 * The stream is closed by try-with-resources; any failure, such as a missing asset or a decode
	 * error, gives null, and callers must handle that.
	 */
	private Bitmap openBitmap(String assetPath) {
		try (InputStream in = context.getAssets().open(assetPath)) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception ioe) {
		}
		return null;
	}
	/**
	 * Sets the per-level ball-type count, shooter power and GameData.speedFactor; the factor falls
	 * from 5 at levels 1–2 down to 1. For example, level 12 gives 3 types, power 7 and factor 2.5.
	 */
	private void updateLevelSpeed() {
		float speedFactor;
		switch (level) {
		case 1:
		case 2:
			ballTypeCount = 2;
			shooter.power = 3;
			speedFactor = 5;
			break;
		case 3:
		case 4:
		case 5:
			ballTypeCount = 2;
			shooter.power = 4;
			speedFactor = 4.5f;
			break;
		case 6:
		case 7:
		case 8:
			ballTypeCount = 3;
			shooter.power = 5;
			speedFactor = 3.5f;
			break;
		case 9:
		case 10:
			ballTypeCount = 3;
			shooter.power = 6;
			speedFactor = 3;
			break;
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			ballTypeCount = 3;
			shooter.power = 7;
			speedFactor = 2.5f;
			break;
		case 16:
		case 17:
			ballTypeCount = 4;
			shooter.power = 7;
			speedFactor = 2;
			break;
		case 18:
		case 19:
		case 20:
			ballTypeCount = 4;
			shooter.power = 8;
			speedFactor = 1.5f;
			break;
		// Every level above 20, and any level of 0 or below, gets the hardest settings.
		default:
			ballTypeCount = 5;
			shooter.power = 9;
			speedFactor = 1;
		}
		GameData.speedFactor = speedFactor;
	}
	/**
	 * Cuts anistar.png into 16 equal vertical slices; a 1600 px strip gives 100 px frames.
	 */
	private void loadStarFrames() {
		starFrames = new Sprite[16];
		Bitmap sb = openBitmap("anistar.png");
		for (int i = 0; i < starFrames.length; i++) {
			starFrames[i] = createSprite(Bitmap.createBitmap(sb, i
					* sb.getWidth() / starFrames.length, 0, sb.getWidth()
					/ starFrames.length, sb.getHeight(), null, true));
		}
	}
	/**
	 * Also reloads the star frames, then cuts fontstrip.png into ten equal-width frames the same
	 * way.
	 */
	private void loadFontFrames() {
		loadStarFrames();
		fontFrames = new Sprite[10];
		Bitmap sb = openBitmap("fontstrip.png");
		for (int i = 0; i < fontFrames.length; i++) {
			fontFrames[i] = createSprite(Bitmap.createBitmap(sb, i
					* sb.getWidth() / fontFrames.length, 0,
					sb.getWidth() / fontFrames.length, sb.getHeight(), null,
					true));
		}
	}
	private void loadFontFramesB() {
		loadStarFrames();
		fontFramesB = new Sprite[10];
		Bitmap sb = openBitmap("fontstrioppppppp.png");
		for (int i = 0; i < fontFramesB.length; i++) {
			fontFramesB[i] = createSprite(Bitmap.createBitmap(sb, i
					* sb.getWidth() / fontFrames.length, 0,
					sb.getWidth() / fontFrames.length, sb.getHeight(), null,
					true));
		}
	}
	/**
	 * Also reloads the game background and the HUD image, so a change to GameData.backgroundIndex
	 * takes effect on the next level load.
	 */
	private void loadPathA() {
		gameBackground = loadUnitSprite("gamebg/" + (GameData.backgroundIndex % 3) + ".jpg");
		hudFrames[0] = loadUnitSprite("1.png");
		// Each currentPath value picks a folder for both the visible track image and the path
		// bitmap; any value outside 1..4 leaves the previous level's images in place.
		if (currentPath == 1) {
			levelPath = loadSprite("levels/level/Path A/Path aa/" + pathA
					+ ".png");
			pathBitmap = openBitmap("levels/path/Path A/Path aa/" + pathA
					+ ".png");
		}
		if (currentPath == 2) {
			levelPath = loadSprite("levels/level/Path B/Path aa/" + pathA
					+ ".png");
			pathBitmap = openBitmap("levels/path/Path B/Path aa/" + pathA
					+ ".png");
		}
		if (currentPath == 3) {
			levelPath = loadSprite("levels/level/Path C/Path aa/" + pathA
					+ ".png");
			pathBitmap = openBitmap("levels/path/Path C/Path aa/" + pathA
					+ ".png");
		}
		if (currentPath == 4) {
			levelPath = loadSprite("levels/level/Path D/Path aa/" + pathA
					+ ".png");
			pathBitmap = openBitmap("levels/path/Path D/Path aa/" + pathA
					+ ".png");
		}
		// First pass counts the pixels to size the array; the second pass repeats the identical
		// walk, so every slot is filled in order.
		pathPoints = new Point[countPathPoints(pathBitmap)];
		int x = 0, y = 0, i = 0;
		while (y < pathBitmap.getHeight() && pathBitmap.getPixel(x, y) == 0)
			y++;
		while (i < pathPoints.length && x <= pathBitmap.getWidth()
				&& y <= pathBitmap.getHeight()) {
			int pix = pathBitmap.getPixel(x, y);
			if (pix == 0)
				break;
			int r = (pix >> 16) & 0xff;
			int g = (pix >> 8) & 0xff;
			int b = pix & 0xff;
			// Each pixel becomes a GL point shifted right by 0.18 in x; the y value is not
			// shifted.
			pathPoints[i++] = new Point(toGlX(x) + 0.18f, toGlY(y));
			if (pix == Color.BLACK || r == 0 && g == 0 && b == 0)
				x++;
			else if (pix == Color.BLUE || r == 0 && g == 0 && b != 0)
				y++;
			else if (pix == Color.GREEN || r == 0 && g != 0 && b == 0)
				x--;
			else if (pix == Color.CYAN || r == 0 && g != 0 && b != 0)
				y--;
			else if (pix == Color.RED || r != 0 && g == 0 && b == 0) {
				x++;
				y++;
			} else if (pix == Color.YELLOW || r != 0 && g != 0 && b == 0) {
				x++;
				y--;
			} else if (pix == Color.MAGENTA || r != 0 && g == 0 && b != 0) {
				x--;
				y++;
			} else if (pix == Color.WHITE || r != 0 && g != 0 && b != 0) {
				x--;
				y--;
			} else {
				break;
			}
		}
	}
	/**
	 * Same as loadPathA but for the second track ("Path bb" folders), filling levelPathB,
	 * pathBitmapB and pathPointsB.
	 */
	private void loadPathB() {
		if (currentPath == 1) {
			levelPathB = loadSprite("levels/level/Path A/Path bb/" + pathB
					+ ".png");
			pathBitmapB = openBitmap("levels/path/Path A/Path bb/" + pathB
					+ ".png");
		}
		if (currentPath == 2) {
			levelPathB = loadSprite("levels/level/Path B/Path bb/" + pathB
					+ ".png");
			pathBitmapB = openBitmap("levels/path/Path B/Path bb/" + pathB
					+ ".png");
		}
		if (currentPath == 3) {
			levelPathB = loadSprite("levels/level/Path C/Path bb/" + pathB
					+ ".png");
			pathBitmapB = openBitmap("levels/path/Path C/Path bb/" + pathB
					+ ".png");
		}
		if (currentPath == 4) {
			levelPathB = loadSprite("levels/level/Path D/Path bb/" + pathB
					+ ".png");
			pathBitmapB = openBitmap("levels/path/Path D/Path bb/" + pathB
					+ ".png");
		}
		// Sized by the same pixel walk that the loop below repeats.
		pathPointsB = new Point[countPathPointsAlt(pathBitmapB)];
		int x = 0, y = 0, i = 0;
		while (y < pathBitmapB.getHeight() && pathBitmapB.getPixel(x, y) == 0)
			y++;
		while (i < pathPointsB.length && x <= pathBitmapB.getWidth()
				&& y <= pathBitmapB.getHeight()) {
			int pix = pathBitmapB.getPixel(x, y);
			if (pix == 0)
				break;
			int r = (pix >> 16) & 0xff;
			int g = (pix >> 8) & 0xff;
			int b = pix & 0xff;
			pathPointsB[i++] = new Point(toGlX(x) + 0.18f, toGlY(y));
			if (pix == Color.BLACK || r == 0 && g == 0 && b == 0)
				x++;
			else if (pix == Color.BLUE || r == 0 && g == 0 && b != 0)
				y++;
			else if (pix == Color.GREEN || r == 0 && g != 0 && b == 0)
				x--;
			else if (pix == Color.CYAN || r == 0 && g != 0 && b != 0)
				y--;
			else if (pix == Color.RED || r != 0 && g == 0 && b == 0) {
				x++;
				y++;
			} else if (pix == Color.YELLOW || r != 0 && g != 0 && b == 0) {
				x++;
				y--;
			} else if (pix == Color.MAGENTA || r != 0 && g == 0 && b != 0) {
				x--;
				y++;
			} else if (pix == Color.WHITE || r != 0 && g != 0 && b != 0) {
				x--;
				y--;
			} else {
				break;
			}
		}
	}
	/**
	 * The standard loader: scales by 800×480 like createSprite, logs any failure and returns null.
	 */
	final Sprite loadSprite(String filepath) {
		Bitmap bitmap = openBitmap(filepath);
		Sprite sprite = null;
		try {
			sprite = new Sprite(bitmap.getWidth() / 800f,
					bitmap.getHeight() / 480f);
			sprite.loadTexture(bitmap);
		} catch (Exception e) {
			Log.e("YOUR_APP_LOG_TAG", "I got an error", e);
		}
		return sprite;
	}
	/**
	 * Picks the two track images from the level, loads both tracks, then starts a new round, in
	 * that order.
	 */
	final void nextLevel() {
		// Clamps out-of-range values to 1; every level of 0 or above then matches one of the
		// branches below and overwrites them.
		if (pathA <= 0 || pathA >= 9)
			pathA = 1;
		if (pathB <= 0 || pathB >= 9)
			pathB = 1;
		// With r = level % 25, treated as 25 when r is 0, pathA = (r - 1) / 5 + 1 and pathB = (r -
		// 1) % 5 + 1; level 27 gives r = 2, so pathA 1, pathB 2, and level 50 gives 5, 5.
		if (level % 25 == 1) {
			pathA = 1;
			pathB = 1;
		}
		if (level % 25 == 2) {
			pathA = 1;
			pathB = 2;
		}
		if (level % 25 == 3) {
			pathA = 1;
			pathB = 3;
		}
		if (level % 25 == 4) {
			pathA = 1;
			pathB = 4;
		}
		if (level % 25 == 5) {
			pathA = 1;
			pathB = 5;
		}
		if (level % 25 == 6) {
			pathA = 2;
			pathB = 1;
		}
		if (level % 25 == 7) {
			pathA = 2;
			pathB = 2;
		}
		if (level % 25 == 8) {
			pathA = 2;
			pathB = 3;
		}
		if (level % 25 == 9) {
			pathA = 2;
			pathB = 4;
		}
		if (level % 25 == 10) {
			pathA = 2;
			pathB = 5;
		}
		if (level % 25 == 11) {
			pathA = 3;
			pathB = 1;
		}
		if (level % 25 == 12) {
			pathA = 3;
			pathB = 2;
		}
		if (level % 25 == 13) {
			pathA = 3;
			pathB = 3;
		}
		if (level % 25 == 14) {
			pathA = 3;
			pathB = 4;
		}
		if (level % 25 == 15) {
			pathA = 3;
			pathB = 5;
		}
		if (level % 25 == 16) {
			pathA = 4;
			pathB = 1;
		}
		if (level % 25 == 17) {
			pathA = 4;
			pathB = 2;
		}
		if (level % 25 == 18) {
			pathA = 4;
			pathB = 3;
		}
		if (level % 25 == 19) {
			pathA = 4;
			pathB = 4;
		}
		if (level % 25 == 20) {
			pathA = 4;
			pathB = 5;
		}
		if (level % 25 == 21) {
			pathA = 5;
			pathB = 1;
		}
		if (level % 25 == 22) {
			pathA = 5;
			pathB = 2;
		}
		if (level % 25 == 23) {
			pathA = 5;
			pathB = 3;
		}
		if (level % 25 == 24) {
			pathA = 5;
			pathB = 4;
		}
		if (level % 25 == 0) {
			pathA = 5;
			pathB = 5;
		}
		// The tracks must be loaded before startRound, which then switches to the play screen.
		loadPathA();
		loadPathB();
		startRound();
	}
	/**
	 * Resets the whole round: difficulty, ball types, both chains, effects, shooter, mover, score
	 * and speed.
	 */
	final void startRound() {
		// Runs first so ballTypeCount is at least 2 before it is used as a modulus below.
		updateLevelSpeed();
		state.step = 0;
		// Rejection sampling from the eight types; it always ends because at most five distinct
		// values are needed out of eight.
		ballType0 = (short) randomBallType();
		pickedBallType = (short) randomBallType();
		while (pickedBallType == ballType0)
			pickedBallType = (short) randomBallType();
		ballType1 = pickedBallType;
		if (ballTypeCount >= 3) {
			pickedBallType = (short) randomBallType();
			while (pickedBallType == ballType0 || pickedBallType == ballType1)
				pickedBallType = (short) randomBallType();
			ballType2 = pickedBallType;
		}
		if (ballTypeCount >= 4) {
			pickedBallType = (short) randomBallType();
			while (pickedBallType == ballType0 || pickedBallType == ballType1
					|| pickedBallType == ballType2)
				pickedBallType = (short) randomBallType();
			ballType3 = pickedBallType;
		}
		if (ballTypeCount >= 5) {
			pickedBallType = (short) randomBallType();
			while (pickedBallType == ballType0 || pickedBallType == ballType1
					|| pickedBallType == ballType2
					|| pickedBallType == ballType3)
				pickedBallType = (short) randomBallType();
			ballType4 = pickedBallType;
		}
		Log.e("dad", ballType0 + " " + ballType1 + " " + ballType2 + " "
				+ ballType3 + " " + ballType4 + " ");
		// Math.abs of nextInt() % ballTypeCount gives a slot 0..ballTypeCount-1, which maps to one
		// of the round's chosen types.
		for (int i = 0; i < ballStates.length; i++) {
			byte type = (byte) Math.abs(random.nextInt() % ballTypeCount);
			if (type == 0)
				currentBallType = ballType0;
			if (type == 1)
				currentBallType = ballType1;
			if (type == 2)
				currentBallType = ballType2;
			if (type == 3)
				currentBallType = ballType3;
			if (type == 4)
				currentBallType = ballType4;
			// Ball i starts at i * -22, so ball 0 is at 0 and ball 3 is at -66.
			ballStates[i].reset(i * -ballSpacing, currentBallType);
		}
		for (int i = 0; i < ballStatesB.length; i++) {
			byte type = (byte) Math.abs(random.nextInt() % ballTypeCount);
			if (type == 0)
				currentBallType = ballType0;
			if (type == 1)
				currentBallType = ballType1;
			if (type == 2)
				currentBallType = ballType2;
			if (type == 3)
				currentBallType = ballType3;
			if (type == 4)
				currentBallType = ballType4;
			ballStatesB[i].reset(i * -ballSpacing, currentBallType);
		}
		// Resets every effect with -1 and parks every flying sprite at (100, 100) with zero
		// values.
		for (int i = 0; i < effects.length; i++)
			effects[i].reset(-1);
		for (int i = 0; i < flyingSprites.length; i++)
			flyingSprites[i].set(100, 100, 0, 0, 0);
		shooter.reset();
		GameData.speed = GameData.defaultSpeed;
		fillAmount = 1;
		mover.reset();
		score = 0;
		// Screen 10 is set last, after all state is ready.
		GameData.screen = 10;
		state.step = 0;
	}
	/**
	 * Restores the session saved by savePreferences; each key falls back to the field's current
	 * value, except mLevel, which falls back to 1.
	 */
	final void loadPreferences() {
		GameData.tick = 0;
		GameData.tick = 0;
		SharedPreferences pref = context.getSharedPreferences("X",
				Context.MODE_PRIVATE);
		{
			ballTypeCount = pref.getInt("noBall", ballTypeCount);
			ballType0 = (short) pref.getInt("bno0", ballType0);
			ballType1 = (short) pref.getInt("bno1", ballType1);
			ballType2 = (short) pref.getInt("bno2", ballType2);
			ballType3 = (short) pref.getInt("bno3", ballType3);
			ballType4 = (short) pref.getInt("bno4", ballType4);
			// All three star totals read the same single "TotalStars" key.
			totalStarsA = pref.getInt("TotalStars", totalStarsA);
			totalStarsB = pref.getInt("TotalStars", totalStarsB);
			totalStarsC = pref.getInt("TotalStars", totalStarsC);
			highestLevel = pref.getInt("HightlevelPlayed", highestLevel);
			state.rear = pref.getInt("rear", state.rear);
			state.currentSize = pref.getInt("currentSize", state.currentSize);
			GameData.fillScore = pref.getInt("M.incFillScorevalue", GameData.fillScore);
			state.time = pref.getInt("root.Gettime", state.time);
			state.counter = pref.getInt("root.Counter", state.counter);
			GameData.screen = (byte) pref.getInt("screen", GameData.screen);
			GameData.setValue = pref.getBoolean("setValue", GameData.setValue);
			GameData.backValue = pref.getBoolean("BackValue", GameData.backValue);
			GameData.screen = (byte) pref.getInt("screen", GameData.screen);
			GameData.setValue = pref.getBoolean("setValue", GameData.setValue);
			level = pref.getInt("mLevel", 1);
			GameData.speed = (byte) pref.getInt("Speed", GameData.speed);
			fillAmount = pref.getFloat("fillBar", fillAmount);
			score = pref.getInt("mScore", score);
			highScoreValue = pref.getInt("mHighScore", highScoreValue);
			pathA = pref.getInt("selectpathA", pathA);
			pathB = pref.getInt("selectpathB", pathB);
			// Assumes favouritePathA and favouritePathB are at least as long as favourites.
			for (int i = 0; i < state.favourites.length; i++) {
				state.favourites[i] = pref.getInt("favourarray" + i, state.favourites[i]);
				state.favouritePathA[i] = pref.getInt("favLevPathA" + i, state.favouritePathA[i]);
				state.favouritePathB[i] = pref.getInt("favLevPathB" + i, state.favouritePathB[i]);
			}
			// Uses the length of ballStates for both chains, so ballStatesB must be at least as
			// long; both are 200.
			for (int i = 0; i < ballStates.length; i++) {
				ballStates[i].position = pref
						.getInt("mBallno" + i, ballStates[i].position);
				ballStates[i].color = (byte) pref.getInt("mBallclr" + i,
						ballStates[i].color);
				ballStates[i].type = (byte) pref.getInt("mBalltype" + i,
						ballStates[i].type);
				ballStatesB[i].position = pref.getInt("mBallnoB" + i,
						ballStatesB[i].position);
				ballStatesB[i].color = (byte) pref.getInt("mBallclrB" + i,
						ballStatesB[i].color);
				ballStatesB[i].type = (byte) pref.getInt("mBalltypeB" + i,
						ballStatesB[i].type);
			}
			shooter.x = pref.getFloat("mCBx", shooter.x);
			shooter.y = pref.getFloat("mCBy", shooter.y);
			shooter.vx = pref.getFloat("mCBvx", shooter.vx);
			shooter.vy = pref.getFloat("mCBvy", shooter.vy);
			shooter.color = (byte) pref.getInt("mCBcl", shooter.color);
			shooter.count = (byte) pref.getInt("mCBco", shooter.count);
			shooter.position = (byte) pref.getInt("mCBpo", shooter.position);
			shooter.speed = pref.getInt("mCBsp", shooter.speed);
			shooter.overlap = pref.getInt("mCBOv", shooter.overlap);
			shooter.power = pref.getInt("mCBtP", shooter.power);
			// The four integer mover fields all read the one "mZombie" key, which savePreferences
			// writes from mover.frame.
			mover.x = pref.getFloat("mZombiex", mover.x);
			mover.y = pref.getFloat("mZombiey", mover.y);
			mover.frame = pref.getInt("mZombie", mover.frame);
			mover.step = pref.getInt("mZombie", mover.step);
			mover.timer = pref.getInt("mZombie", mover.timer);
			mover.phase = pref.getInt("mZombie", mover.phase);
		}
		// Recomputes ballTypeCount and shooter.power from the restored level, replacing the values
		// just read from "noBall" and "mCBtP".
		updateLevelSpeed();
		// Rebuilds both tracks from the restored pathA and pathB, using the current static
		// currentPath.
		loadPathA();
		loadPathB();
		// Only screens 5 and 3 also restore GameData's own saved state.
		if (GameData.screen == 5 || GameData.screen == 3) {
			GameData.restore(context);
		}
	}
	/**
	 * Writes the keys that loadPreferences reads, in the same "X" file; key names must stay
	 * identical in both methods or the values will not round-trip.
	 */
	final void savePreferences() {
		SharedPreferences.Editor ed = context.getSharedPreferences("X",
				Context.MODE_PRIVATE).edit();
		ed.putInt("noBall", ballTypeCount);
		ed.putInt("bno0", ballType0);
		ed.putInt("bno1", ballType1);
		ed.putInt("bno2", ballType2);
		ed.putInt("bno3", ballType3);
		ed.putInt("bno4", ballType4);
		// Only totalStarsA is stored under "TotalStars".
		ed.putInt("TotalStars", totalStarsA);
		ed.putInt("HightlevelPlayed", highestLevel);
		ed.putInt("rear", state.rear);
		ed.putInt("currentSize", state.currentSize);
		ed.putInt("M.incFillScorevalue", GameData.fillScore);
		ed.putInt("root.Gettime", state.time);
		ed.putInt("root.Counter", state.counter);
		ed.putInt("screen", GameData.screen);
		ed.putBoolean("setValue", GameData.setValue);
		ed.putBoolean("BackValue", GameData.backValue);
		ed.putInt("mLevel", level);
		ed.putInt("Speed", GameData.speed);
		ed.putFloat("fillBar", fillAmount);
		ed.putInt("mScore", score);
		ed.putInt("mHighScore", highScoreValue);
		ed.putInt("selectpathA", pathA);
		ed.putInt("selectpathB", pathB);
		for (int i = 0; i < state.favourites.length; i++) {
			ed.putInt("favourarray" + i, state.favourites[i]);
			ed.putInt("favLevPathA" + i, state.favouritePathA[i]);
			ed.putInt("favLevPathB" + i, state.favouritePathB[i]);
		}
		for (int i = 0; i < ballStates.length; i++) {
			ed.putInt("mBallno" + i, ballStates[i].position);
			ed.putInt("mBallclr" + i, ballStates[i].color);
			ed.putInt("mBalltype" + i, ballStates[i].type);
			ed.putInt("mBallnoB" + i, ballStatesB[i].position);
			ed.putInt("mBallclrB" + i, ballStatesB[i].color);
			ed.putInt("mBalltypeB" + i, ballStatesB[i].type);
		}
		ed.putFloat("mCBx", shooter.x);
		ed.putFloat("mCBy", shooter.y);
		ed.putFloat("mCBvx", shooter.vx);
		ed.putFloat("mCBvy", shooter.vy);
		ed.putInt("mCBcl", shooter.color);
		ed.putInt("mCBco", shooter.count);
		ed.putInt("mCBpo", shooter.position);
		ed.putInt("mCBsp", shooter.speed);
		ed.putInt("mCBOv", shooter.overlap);
		ed.putInt("mCBtP", shooter.power);
		ed.putFloat("mZombiex", mover.x);
		ed.putFloat("mZombiey", mover.y);
		ed.putInt("mZombie", mover.frame);
		ed.putInt("bgIndex", GameData.backgroundIndex);
		// apply() updates the in-memory preferences at once and writes to disk in the background.
		ed.apply();
	}
	@Override
	public final void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		state.draw(gl);
		// The overlay is visible only on screen 1; a message is sent only when the visibility must
		// change, and any exception here is ignored.
		if (activity.overlayView != null) {
			try {
				if (GameData.screen == 1) {
					if ((activity.overlayView.getVisibility() == View.INVISIBLE)) {
						hideHandler.sendEmptyMessage(View.VISIBLE);
					}
				} else if ((activity.overlayView.getVisibility() == View.VISIBLE)) {
					hideHandler.sendEmptyMessage(View.INVISIBLE);
				}
			} catch (Exception e) {
			}
		}
		// Caps output at about 20 frames per second: if drawing took 30 ms, the thread sleeps 20
		// ms so each frame spans at least 50 ms.
		long currentTime = System.currentTimeMillis();
		long diff = currentTime - lastFrameTime;
		if (diff < 50) {
			try {
				Thread.sleep(50 - diff);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		lastFrameTime = System.currentTimeMillis();
	}
	@Override
	public final void onSurfaceChanged(GL10 gl, int w, int h) {
		gl.glViewport(0, 0, w, h);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}
	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0, 0, 0, .5f);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}
}
