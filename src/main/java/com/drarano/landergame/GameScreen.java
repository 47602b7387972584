/*
 * Runs one lunar-lander round after another: it builds a random 480-column landscape, flies the
 * ship under gravity and thrust from touch input, and scores a soft touchdown on a flat pad or
 * plays an explosion on a crash. update dispatches on GameState and moves the ship. paint draws
 * everything and also runs the pad and terrain hit tests, so overPad, shipcollision and
 * landingAnim are set while painting and acted on by the update that follows. Menu panels slide in
 * through the slideObj arrays, which setButtonSlide fills before a state that draws them. nullify
 * resets the ship and regenerates terrain between rounds, while score and level carry over.
 */
package com.drarano.landergame;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.drarano.landergameframework.Game;
import com.drarano.landergameframework.Graphics;
import com.drarano.landergameframework.Image;
import com.drarano.landergameframework.Input;
import com.drarano.landergameframework.Screen;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

public class GameScreen extends Screen {
	/**
	 * Ready waits for the first touch, Running flies, Paused shows the pause menu, Landed follows
	 * 120 frames of landing animation, and GameOver follows the explosion once explosFrame passes
	 * 100.
	 */
	enum GameState {
		Ready, Running, Paused, GameOver, Landed
	}

	GameState state = GameState.Ready;
	/**
	 * Formats drift and drop speeds to at most three decimal places for the readouts.
	 */
	DecimalFormat df = new DecimalFormat("#.###");
	// Variable Setup
	private static Background bg1;

	private Animation anim, explos;
	private Image lander;
	private Image thrustL, thrustR, thrustB, thrustOff;
	private Image fuel;
	private Image controlPad;
	private Image piece1, piece2, piece3, piece4, piece5, piece6, piece7;
	private Image bigRedButton;

	private int xStart, xEnd;
	private int yStart, yEnd;

	/**
	 * curScore is the running total across levels; newScore is the last landing's sum and is drawn
	 * only while above zero.
	 */
	private int curScore = 0;
	private int newScore = 0;
	// current game scores, both total and score per landing
	private int score_landing = 1000;
	private int score_fuel = 0;
	private int score_pad = 0;
	private int score_depth = 0;
	// sorted by bonuses - landing, fuel, pad size, depth

	private int level = 1;
	/**
	 * Frames left to show levelText; changeLevel sets it to 150.
	 */
	private int levelAnim = 0;

	/**
	 * These sizes are enlarged on events and shrink by one per paint down to their floors, giving
	 * a shrinking pop effect.
	 */
	private int scoreSize = 60;
	private int statusSize = 40;
	private int levelSize = 60;

	private String levelText = "";

	boolean suitablePad = false;

	/**
	 * Cycles 0 to 4 so the landing bonus drops once per five frames.
	 */
	private int countflight = 0;
	Paint paint, paintScore, paintScoreP, newScoreP, paintPos, paintStatus, paintLevel, paintSpeed;

	/**
	 * Top-left corners of the three 65x65 thrust buttons tested in updateRunning.
	 */
	private int buttonLLocX = 28;
	private int buttonLLocY = 708;
	private int buttonRLocX = 153;
	private int buttonRLocY = 708;
	private int buttonULocX = 90;
	private int buttonULocY = 682;

	private int fuelLocX = 20;
	private int fuelLocY = 640;

	private boolean shipAlive = true;
	private boolean shipcollision = false;
	private boolean overPad = false;
	private boolean landingAnim = false;
	private int landingAnimCounter = 0;

	double incX = 0.0, incY = 0.0;
	/**
	 * Read from Settings once, when the class is initialised.
	 */
	public static int bestIs = Settings.highScoreLander;

	/**
	 * Starting at 61 lets animate count up to 101 without ever playing the explosion frames, which
	 * need explosFrame below 50; a crash resets it to 0.
	 */
	private int explosFrame = 61;

	/**
	 * Slot 0 stays empty because drawLand increments landingpadCounter before storing, so the
	 * first pad lands at index 1.
	 */
	private int[] landingpadLocX = new int[41];
	private int[] landingpadLocY = new int[41];
	private int[] landingpadLocW = new int[41];
	private int[] landingpadValue = new int[41];
	private int curPadValue = 0;
	private int landingpadCounter = 0;

	/**
	 * MaxYInc and MaxXInc are the speed limits for a safe touchdown and shrink each level.
	 * fuelCons is added to fuelDrain on every thrusting frame. Starting from 0 at 0.1 per frame,
	 * fuelDrain needs about 11 frames to pass 1 and take 4 off fuelIs.
	 */
	private double MaxYInc = 1.2;
	private double MaxXInc = 0.1;
	private double fuelCons = 0.1;

	/**
	 * Also the fuel bar's width in pixels, so 169 is a full bar.
	 */
	static public Integer fuelIs = 169;
	static public double fuelDrain = 0.2;

	/**
	 * Debris velocity and position per piece, in whole pixels; velocities change only every third
	 * frame in updatePieces.
	 */
	private int[] piecesXInc = new int[10];
	private int[] piecesXLoc = new int[10];
	private int[] piecesYInc = new int[10];
	private int[] piecesYLoc = new int[10];
	private Image[] pieces = new Image[10];

	// variable for explosion expansion speed
	private int expSpeed = 0;
	// variables for button detection
	private boolean butLeftDown = false;
	private boolean butRightDown = false;
	private boolean butUpDown = false;

	private boolean ThrustOn = false;

	/**
	 * Shared rectangles reused by every hit test. Rect.intersect shrinks the receiving rectangle
	 * to the overlap when it returns true, so shiprect is set again before each test.
	 */
	public static Rect shiprect = new Rect(0, 0, 0, 0);
	public static Rect landSegrect = new Rect(0, 0, 0, 0);
	public static Rect padrect = new Rect(0, 0, 0, 0);
	/**
	 * Velocities in pixels per frame; positive yInc moves the ship down the screen.
	 */
	private double xInc, yInc, xPos, yPos, gravity, thrustXPow, thrustYPow;

	/**
	 * Surface y for each screen column; only the first 480 entries are used.
	 */
	private int[] landPeaks = new int[500];
	/**
	 * Up to ten sliding panels. Only the Y coordinate is animated, so inX and destX are stored but
	 * not applied.
	 */
	private int[] slideObjX = new int[10];
	private int[] slideObjY = new int[10];
	private int[] slideObjInX = new int[10];
	private int[] slideObjInY = new int[10];
	private int[] slideObjDestX = new int[10];
	private int[] slideObjDestY = new int[10];
	private boolean[] slideObjActive = new boolean[10];

	private String StatusText = "";

	/**
	 * Builds the first landscape, puts the ship at a random x between 30 and 429, sets the flight
	 * constants, loads the explosion and debris images, sets up the paints and starts the
	 * ready-screen slides.
	 */
	public GameScreen(Game game) {
		super(game);

		bg1 = new Background(0, 0);

		// Sprites
		lander = Assets.lander;

		thrustB = Assets.thrustB;
		thrustL = Assets.thrustL;
		thrustR = Assets.thrustR;
		thrustOff = Assets.thrustOff;

		for (int x = 0; x < 480; x++) {
			landPeaks[x] = 10;
		}
		suitablePad = false;
		// drawLand only ever sets suitablePad to true, so the flag is cleared first and terrain is
		// rebuilt until some pad is wider than 22 columns.
		do {
			drawLand();
		} while (suitablePad == false);

		controlPad = Assets.controlPad;
		fuel = Assets.fuel;

		xInc = 0.0;
		yInc = 0.0;
		xPos = (int) (Math.floor(Math.random() * 400)) + 30;
		yPos = 50;
		// With the main thruster on, net vertical change is 0.009 - 0.06 = -0.051 per frame, so
		// the ship climbs.
		gravity = 0.009;
		thrustXPow = 0.02;
		thrustYPow = 0.06;
		fuelIs = 169;

		MaxYInc = 1.2;
		MaxXInc = 0.10;
		fuelCons = 0.1;

		// Each explosion image is added twice at 40 each, followed by a run of explos0 frames;
		// animate advances this animation by 20 per frame for the first 50 frames after a crash.
		explos = new Animation();
		explos.addFrame(Assets.explos0, 40);
		explos.addFrame(Assets.explos0, 40);

		explos.addFrame(Assets.explos1, 40);
		explos.addFrame(Assets.explos1, 40);

		explos.addFrame(Assets.explos2, 40);
		explos.addFrame(Assets.explos2, 40);

		explos.addFrame(Assets.explos3, 40);
		explos.addFrame(Assets.explos3, 40);

		explos.addFrame(Assets.explos4, 40);
		explos.addFrame(Assets.explos4, 40);

		explos.addFrame(Assets.explos5, 40);
		explos.addFrame(Assets.explos5, 40);

		explos.addFrame(Assets.explos6, 40);
		explos.addFrame(Assets.explos6, 40);

		explos.addFrame(Assets.explos7, 40);
		explos.addFrame(Assets.explos7, 40);

		explos.addFrame(Assets.explos8, 40);
		explos.addFrame(Assets.explos8, 40);

		explos.addFrame(Assets.explos0, 40);
		explos.addFrame(Assets.explos0, 40);
		explos.addFrame(Assets.explos0, 40);
		explos.addFrame(Assets.explos0, 40);
		explos.addFrame(Assets.explos0, 40);
		explos.addFrame(Assets.explos0, 40);
		explos.addFrame(Assets.explos0, 40);
		explos.addFrame(Assets.explos0, 40);

		// Ten debris slots share seven images, so some images appear twice.
		pieces[0] = Assets.piece1;
		pieces[1] = Assets.piece2;
		pieces[2] = Assets.piece3;
		pieces[3] = Assets.piece4;
		pieces[4] = Assets.piece5;
		pieces[5] = Assets.piece6;
		pieces[6] = Assets.piece7;
		pieces[7] = Assets.piece2;
		pieces[8] = Assets.piece7;
		pieces[9] = Assets.piece1;

		for (int i = 0; i < 10; i++) {
			slideObjInX[i] = 0;
			slideObjInY[i] = 0;
			slideObjDestX[i] = 0;
			slideObjDestY[i] = 0;
			slideObjActive[i] = false;
		}

		// Paint setup
		paint = new Paint();
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.CYAN);

		paintScore = new Paint();
		paintScore.setTextSize(scoreSize);
		paintScore.setTextAlign(Paint.Align.LEFT);
		paintScore.setAntiAlias(true);
		paintScore.setColor(Color.CYAN);

		paintScoreP = new Paint();
		paintScoreP.setTextSize(16);
		paintScoreP.setTextAlign(Paint.Align.LEFT);
		paintScoreP.setAntiAlias(true);
		paintScoreP.setColor(Color.CYAN);

		newScoreP = new Paint();
		newScoreP.setTextSize(20);
		newScoreP.setTextAlign(Paint.Align.CENTER);
		newScoreP.setAntiAlias(true);
		newScoreP.setColor(Color.CYAN);

		paintPos = new Paint();
		paintPos.setTextSize(12);
		paintPos.setTextAlign(Paint.Align.LEFT);
		paintPos.setAntiAlias(true);
		paintPos.setColor(Color.CYAN);

		paintStatus = new Paint();
		paintStatus.setTextSize(statusSize);
		paintStatus.setTextAlign(Paint.Align.CENTER);
		paintStatus.setAntiAlias(true);
		paintStatus.setColor(Color.CYAN);

		// The same Paint object as paintStatus, so each text size is set again just before its own
		// string is drawn in paint.
		paintLevel = paintStatus;

		if (Settings.musicOn == 1) {
			Assets.gameplay.play();
		}

		// setup animations for ready UI
		setButtonSlide(0, 90, -160, 0, 30, 90, 170);
		setButtonSlide(1, 120, -160, 0, 30, 120, 215);
	}

	/**
	 * The state checks run one after another rather than as else-ifs. The touch that moves Ready
	 * to Running is therefore also handled by updateRunning in the same call.
	 */
	public void update(float deltaTime) {

		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		if (state == GameState.Ready)
			updateReady(touchEvents);
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		if (state == GameState.Paused)
			updatePaused(touchEvents);
		if (state == GameState.GameOver)
			updateGameOver(touchEvents);
		if (state == GameState.Landed)
			updateLanded(touchEvents);
	}

	/**
	 * Any touch event, down or up and anywhere on screen, starts the flight.
	 */
	private void updateReady(List<Input.TouchEvent> touchEvents) {
		if (touchEvents.size() > 0)
			state = GameState.Running;
	}

	/**
	 * TOUCH_DOWN on a thrust button sets its flag. Any TOUCH_UP clears all three flags, so lifting
	 * any finger stops every thruster. The sound and music toggles act on press, pause acts on
	 * release, and the physics step then runs once per call.
	 */
	private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				if (inBounds(event, 10, 320, 460, 340)) {
					xStart = event.x;
					yStart = event.y;
					bigRedButton = Assets.bigredbutton_down;
					if (Settings.soundOn == 1) {
						Assets.mario.play(0.8f);
					}
				}
				// thrust LEFT
				if (inBounds(event, buttonLLocX, buttonLLocY, 65, 65)) {
					butLeftDown = true;
					ThrustOn = true;
					if (Settings.soundOn == 1) {
						Assets.thrust.play();
					}
				}
				// thrust RIGHT
				if (inBounds(event, buttonRLocX, buttonRLocY, 65, 65)) {
					butRightDown = true;
					ThrustOn = true;
					if (Settings.soundOn == 1) {
						Assets.thrust.play();
					}
				}
				// thrust up
				if (inBounds(event, buttonULocX, buttonULocY, 65, 65)) {
					butUpDown = true;
					ThrustOn = true;
					if (Settings.soundOn == 1) {
						Assets.thrust.play();
					}
				}

				// from UI buttons

				if (inBounds(event, 267, 736, 42, 42)) {
					if (Settings.soundOn == 1) {
						Settings.soundOn = 0;
					} else {
						Settings.soundOn = 1;
					}
				}
				if (inBounds(event, 317, 736, 42, 42)) {
					if (Settings.musicOn == 1) {
						Settings.musicOn = 0;
						Assets.gameplay.pause();
					} else {
						Settings.musicOn = 1;
						Assets.gameplay.play();
					}
				}

			}
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				xEnd = event.x;
				yEnd = event.y;
				// thrust LEFT
				butLeftDown = false;
				// thrust right
				butRightDown = false;
				// thrust Bottom
				butUpDown = false;
				ThrustOn = false;
				Assets.thrust.pause();
				// Pause only from the icon at x 367, and only on release.
				if (inBounds(event, 367, 736, 42, 42)) {
					pause();
				}
			}
		}

		// While alive, every fifth frame costs 3 points of the landing bonus, until the landing
		// animation starts.
		if (shipAlive == true) {
			// reduce score for length of flight
			if (countflight == 4) {
				countflight = 0;
				if (!landingAnim) {
					score_landing = score_landing - 3;
				}
			} else {
				countflight += 1;
			}

			// Thrust needs more than 2 fuel. Gravity is added every frame, then velocity is added
			// to position, with no cap on speed.
			if (!landingAnim) {
				if (butLeftDown && fuelIs > 2) {
					xInc = xInc - thrustXPow;
				}

				if (butRightDown && fuelIs > 2) {
					xInc = xInc + thrustXPow;
				}

				if (butUpDown && fuelIs > 2) {
					yInc = yInc - thrustYPow;
				}

				yInc = yInc + gravity;

				yPos = yPos + yInc;
				xPos = xPos + xInc;
			} else {
				//Landing Animation controlled here
				if(landingAnimCounter > 120){
					state = GameState.Landed;
					
					setButtonSlide(0, 145, -60, 0, 30, 145, 235);
					setButtonSlide(1, 145, -60, 0, 30, 145, 285);
					setButtonSlide(2, 145, -60, 0, 30, 145, 335);
					setButtonSlide(3, 145, -60, 0, 30, 145, 385);
					setButtonSlide(4, 200, -60, 0, 30, 200, 262);
					setButtonSlide(5, 200, -60, 0, 30, 200, 312);
					setButtonSlide(6, 200, -60, 0, 30, 200, 362);
					setButtonSlide(7, 200, -60, 0, 30, 200, 412);
					setButtonSlide(8, 143, -60, 0, 30, 143, 435);
				}

			}
		} else {
			// After a crash, explosFrame reaches 101 a hundred and one frames later. The high
			// score is then saved and GameOver starts, which stops further updateRunning calls.
			updatePieces();
			if (explosFrame > 100) {
				checkHighScores();
				state = GameState.GameOver;
				setButtonSlide(0, 250, -60, 0, 30, 250, 300);
				setButtonSlide(1, 145, -60, 0, 30, 145, 352);
			}
		}
		// Runs once per crash because shipAlive is cleared. Velocity is zeroed so the explosion
		// stays in place. Each piece gets a speed of 3 to 34 per axis; 35 in 50 are flipped upward
		// and 12 in 50 flipped left.
		if ((shipcollision == true) && (shipAlive == true)) {
			shipAlive = false;
			explosFrame = 0;
			statusSize = 90;
			if (Settings.soundOn == 1) {
				Assets.explodeSound.play(0.8f);
			}
			xInc = 0;
			yInc = 0;
			Random r = new Random();
			for (int i = 0; i < 10; i++) {
				piecesXInc[i] = r.nextInt(32) + 3;
				piecesXLoc[i] = (int) xPos;
				piecesYInc[i] = r.nextInt(32) + 3;
				piecesYLoc[i] = (int) yPos;
				if (r.nextInt(50) < 35) {
					piecesYInc[i] = piecesYInc[i] * -1;
				}
				if (r.nextInt(50) < 12) {
					piecesXInc[i] = piecesXInc[i] * -1;
				}
			}
		}
		// Fuel is charged only while a thrust button is held, whether or not that thruster fires.
		if ((ThrustOn) && (fuelIs > 1)) {
			fuelDrain += fuelCons;
			if (fuelDrain > 1) {
				fuelDrain = 0;
				fuelIs -= 4;
			}
		}
		animate();
	}

	/**
	 * Called from paint once per terrain column with that column's surface point as a 2x2 box. The
	 * ship box spans xPos+7 to xPos+32 and yPos to yPos+27. Away from a pad, any contact or
	 * falling below y 800 sets shipcollision. Over a pad, contact crashes only when yInc exceeds
	 * MaxYInc or xInc is beyond plus or minus MaxXInc.
	 */
	private void checkCollision(int x, int y) {
		shiprect.set((int) xPos + 7, (int) yPos, (int) xPos + 32, (int) yPos + 27);
		landSegrect.set(x, y, x + 2, y + 2);
		// checks ship against map surface
		if (overPad == false) {
			if (shiprect.intersect(landSegrect) == true) {
				shipcollision = true;
				StatusText = "You seem to have exploded";
			}

			if (yPos > 800) {
				shipcollision = true;
				StatusText = "You missed the Moon completely";
			}
		} else {
			if (shiprect.intersect(landSegrect) == true) {
				if (yInc > MaxYInc) {
					shipcollision = true;
				}
				if ((xInc > MaxXInc) || (xInc < -MaxXInc)) {
					shipcollision = true;
				}
				StatusText = "You came in too fast";
			}
		}
	}

	/**
	 * Sets overPad and records the pad width as curPadValue for scoring. paint clears overPad
	 * before checking the pads, so it reflects only the current frame.
	 */
	private void checkForPad(int x, int y, int w, int h) {
		shiprect.set((int) xPos + 7, (int) yPos, (int) xPos + 32, (int) yPos + 27);
		padrect.set(x, y, x + w, y + h);
		if (shiprect.intersect(padrect) == true) {
			overPad = true;
			curPadValue = w;
			System.out.println("over pad:" + (int) yPos + ", " + y);
		}
	}

	/**
	 * fuelCons grows by 0.02 only while under 0.12. MaxYInc and MaxXInc shrink together while
	 * MaxYInc is above 0.5, for example to 1.15 and 0.099 at level 2. The level caption grows to
	 * 120 and shows for 150 frames.
	 */
	private void changeLevel() {
		level = level + 1;
		if (fuelCons < 0.12) {
			fuelCons += .02;
		}

		if (MaxYInc > 0.5) {
			MaxYInc = MaxYInc - 0.05;
			MaxXInc = MaxXInc - 0.001;
		}

		levelText = "Level " + level;
		levelSize = 120;
		levelAnim = 150;

	}

	/**
	 * Random-walk terrain. A new section starts when sectionWidth passes sectionMaxWidth, which
	 * already happens on the first column because the maximum starts at 0. Each section is 12 to
	 * 26 columns wide; it is flat with chance 4 in 10, and otherwise moves up with chance 4 in 10,
	 * stepping 1 to 10 pixels per column. The limits 180 and 590 reverse direction only from the
	 * next column on.
	 */
	private void drawLand() {
		score_landing = 1000;
		int curSectionHeight = 0;
		int sectionWidth = 0, sectionMaxWidth;
		int direction = 1;
		boolean plateau = true;

		// Starting surface height between 300 and 399.
		curSectionHeight = (int) (Math.floor(Math.random() * 100)) + 300;

		sectionMaxWidth = 0;
		sectionWidth = 0;

		for (int i = 0; i < 480; i++) {
			int curHeight = 0;

			curHeight = (int) (Math.floor(Math.random() * 10)) + 1;

			sectionWidth++;
			if (sectionWidth > sectionMaxWidth) {
				if (Math.floor(Math.random() * 10) > 5) {
					direction = -1;
				} else {
					direction = 1;
				}
				if (Math.floor(Math.random() * 10) > 5) {
					plateau = true;
				} else {
					plateau = false;
				}
				sectionMaxWidth = (int) (Math.floor(Math.random() * 15)) + 12;
				sectionWidth = 0;
			}
			int newDirection = curHeight * direction;
			if (plateau) {
				newDirection = 0;
			}
			if (curSectionHeight > 590) {
				direction = -1;
			}
			if (curSectionHeight < 180) {
				direction = 1;
			}
			curSectionHeight = curSectionHeight + newDirection;
			landPeaks[i] = curSectionHeight;
		} // ends i<480 loop

		for (int i = 0; i < 40; i++) {
			landingpadLocX[i] = 0;
			landingpadLocY[i] = 0;
			landingpadLocW[i] = 0;
			landingpadValue[i] = 0;
		}
		landingpadCounter = 0;

		boolean inPad = false;
		int padWidth = 0;
		// check for flat spots in the landscape
		for (int i = 1; i < 479; i++) {

			// look for landing pads
			if ((landPeaks[i] == landPeaks[i - 1]) && (inPad == false)) {
				landingpadCounter = landingpadCounter + 1;
				landingpadLocX[landingpadCounter] = i;
				landingpadLocY[landingpadCounter] = landPeaks[i];
				inPad = true;
				padWidth = 0;
			}

			if ((landPeaks[i] == landPeaks[i - 1]) && (inPad == true)) {
				padWidth = padWidth + 1;
				landingpadLocW[landingpadCounter] = padWidth;
			} else {
				inPad = false;
			}

		}
		// Only pads wider than 22 are drawn, tested in paint and accepted here.
		for (int i = 0; i < 40; i++) {
			if (landingpadLocX[i] > 0) {
				if (landingpadLocW[i] > 22) {
					suitablePad = true;
				}
			}
		}

	}

	/**
	 * Keeps the higher of the current total and the stored best, and saves settings on every call.
	 */
	private void checkHighScores() {
		if (curScore > Settings.highScoreLander) {
			Settings.highScoreLander = curScore;
		}

		Settings.saveGame();
	}

	/**
	 * Uses strict bounds on both sides, so a 65-pixel box accepts x+1 through x+63.
	 */
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1)
			return true;
		else
			return false;
	}

	/**
	 * Music is paused on every frame while paused. Hit boxes follow the sliding buttons, so a
	 * button can be tapped mid-slide. Reset saves the high score and builds new terrain but keeps
	 * curScore and level.
	 */
	private void updatePaused(List<Input.TouchEvent> touchEvents) {
		int len = touchEvents.size();
		Assets.gameplay.pause();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				if (inBounds(event, slideObjX[0], slideObjY[0], 257, 94)) {
					if (Settings.musicOn == 1) {
						Assets.gameplay.play();
					}
					state = GameState.Running;
				}
				if (inBounds(event, slideObjX[1], slideObjY[1], 257, 94)) {
					checkHighScores();
					if (Settings.musicOn == 1) {
						Assets.gameplay.play();
					}
					nullify();
					state = GameState.Running;
				}
				if (inBounds(event, slideObjX[2], slideObjY[2], 257, 94)) {
					checkHighScores();
					nullify();
					goToMenu();
				}
			}
		}
	}

	/**
	 * A release anywhere on screen returns to the main menu.
	 */
	private void updateGameOver(List<Input.TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				if (inBounds(event, 0, 0, 480, 800)) {
					nullify();
					game.setScreen(new MainMenuScreen(game));
					return;
				}
			}
		}
	}

	/**
	 * nullify rebuilds terrain and resets score_landing, then changeLevel raises the difficulty,
	 * then resume moves to Running.
	 */
	private void updateLanded(List<Input.TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				if (inBounds(event, 0, 0, 480, 800)) {
					nullify();
					changeLevel();
					resume();
				}
			}
		}
	}

	/**
	 * Hit tests happen here. Pads are checked first so overPad is known, the touchdown test
	 * follows, and checkCollision then runs for each column as it is drawn.
	 */
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.background, 0, 0);
		overPad = false;

		for (int i = 0; i < 40; i++) {
			if ((landingpadLocX[i] > 0) && (landingpadLocW[i] > 22)) {
				g.drawRect(landingpadLocX[i], landingpadLocY[i] - 2, landingpadLocW[i], 4, Color.GREEN);
				checkForPad(landingpadLocX[i], landingpadLocY[i] - 2, landingpadLocW[i], 4);
			}
		}
		// This section checks for landing
		if ((overPad == true) && (yInc < MaxYInc) && (xInc < MaxXInc) && (xInc > -MaxXInc)) {
			// A touchdown counts only while over a pad, moving below MaxYInc downward and below
			// MaxXInc sideways in either direction, with no collision recorded. The landingAnim guard
			// adds the score once even though this check repeats every frame.
			if (shipcollision == false) {
				System.out.println("LANDED");
				if (landingAnim == false) {
					// Example: 100 fuel gives 700; a 29-column pad gives (400 - 58) * 3 = 1026;
					// yPos 300 gives 300 * 11 = 3300; added to the remaining landing bonus.
					score_fuel = fuelIs * 7;
					score_pad = (400 - (curPadValue * 2)) * 3;
					score_depth = (int) (yPos) * 10 + (int) yPos;
					newScore = score_landing + score_fuel + score_pad + score_depth;
					curScore += newScore;
					scoreSize = 130;
					statusSize = 90;
					if (Settings.soundOn == 1) {
						Assets.applause.play(0.8f);
					}
				}
				StatusText = "Good landing!!";
				landingAnim = true;
			}

		}

		// Column 0 is neither drawn nor collision-tested. Each column is a 2-pixel gray bar down
		// to y 900.
		for (int x = 1; x < 480; x++) {
			g.drawRect(x, landPeaks[x], 2, 900 - landPeaks[x], Color.GRAY);
			checkCollision(x, landPeaks[x]);
		}
		g.drawImage(Assets.gameInterface, 7, 547);

		// draws ship and explosion
		if (shipAlive == true) {
			g.drawImage(lander, (int) xPos, (int) yPos);
		} else {
			g.drawImage(explos.getImage(), (int) xPos - 30, (int) yPos - 30);
		}
		// draws left thruster
		if (butLeftDown && (fuelIs > 2)) {
			g.drawImage(thrustR, (int) xPos, (int) yPos);
		} else {
			g.drawImage(thrustOff, (int) xPos, (int) yPos);
		}
		// draws right thruster
		if (butRightDown && (fuelIs > 2)) {
			g.drawImage(thrustL, (int) xPos, (int) yPos);
		} else {
			g.drawImage(thrustOff, (int) xPos, (int) yPos);
		}
		// draws main thruster
		if (butUpDown && (fuelIs > 2)) {
			g.drawImage(thrustB, (int) xPos, (int) yPos);
		} else {
			g.drawImage(thrustOff, (int) xPos, (int) yPos);
		}

		g.drawImage(controlPad, buttonLLocX - 5, buttonLLocY - 42);

		g.drawImage(fuel, fuelLocX, fuelLocY);

		// Bar width is fuelIs itself; it turns red at 60 or below.
		if (fuelIs > 60) {
			g.drawRect(fuelLocX + 28, fuelLocY + 10, fuelIs, 9, Color.CYAN);
		} else {
			g.drawRect(fuelLocX + 28, fuelLocY + 10, fuelIs, 9, Color.RED);
		}

		// Paint StatusText, LevelNumber, score, new score, pilot position
		if (statusSize > 30) {
			statusSize -= 1;
		}
		paintStatus.setTextSize(statusSize);
		g.drawString(StatusText, 240, 180, paintStatus);

		if (levelSize > 30) {
			levelSize -= 1;
		}
		paintLevel.setTextSize(levelSize);
		if (levelAnim > 0) {
			levelAnim -= 1;
			g.drawString(levelText, 240, 180, paintLevel);
		}

		if (scoreSize > 60) {
			scoreSize -= 1;
		}
		newScoreP.setTextSize(scoreSize);

		// Hides the last landing's score once the ship has crashed.
		if (shipAlive == false) {
			newScore = 0;
		}
		if (newScore > 0) {
			g.drawString("" + newScore, 240, 240, newScoreP);
		}

		g.drawString("", 20, 140, paintScoreP);
		g.drawImage(Assets.box_score, 22, 590);

		g.drawString(String.format("%,d", curScore), 80, 615, paintScoreP);

		// Debris is drawn only after a crash.
		if (shipAlive == false) {
			for (int i = 0; i < 10; i++) {
				g.drawImage(pieces[i], piecesXLoc[i], piecesYLoc[i]);
			}
		}

		g.drawImage(Assets.box_pos, 255, 590);
		g.drawImage(Assets.box_drift, 255, 640);
		g.drawImage(Assets.box_drop, 255, 690);
		g.drawString((int) xPos + ", " + (int) yPos, 304, 615, paintPos);
		g.drawString("" + df.format(xInc), 304, 665, paintPos);
		g.drawString("" + df.format(yInc), 304, 715, paintPos);

		if (state == GameState.Ready)
			drawReadyUI();
		if (state == GameState.Running)
			drawRunningUI();
		if (state == GameState.Paused)
			drawPausedUI();
		if (state == GameState.GameOver)
			drawGameOverUI();
		if (state == GameState.Landed)
			drawLandedUI();
	}

	/**
	 * startX and startY set the start position, and destY is where the slide stops. Only Y moves, by
	 * inY per frame: from -60 in steps of 30 toward 252 takes 11 frames.
	 */
	public void setButtonSlide(int numObj, int startX, int startY, int inX, int inY, int destX, int destY) {
		slideObjActive[numObj] = true;
		slideObjX[numObj] = startX;
		slideObjY[numObj] = startY;
		slideObjInX[numObj] = inX;
		slideObjInY[numObj] = inY;
		slideObjDestX[numObj] = destX;
		slideObjDestY[numObj] = destY;
	}

	/**
	 * Moves each active panel down by inY and clamps it at destY, then deactivates it, so only
	 * downward slides stop. It is called from the draw methods, so panels advance once per painted
	 * frame.
	 */
	public void slideObjAnim() {
		for (int i = 0; i < 10; i++) {
			if (slideObjActive[i] == true) {
				slideObjY[i] = (slideObjY[i] + slideObjInY[i]);
				if (slideObjY[i] > slideObjDestY[i]) {
					slideObjY[i] = slideObjDestY[i];
					slideObjActive[i] = false;
				}
			}
		}
	}

	/**
	 * Called from updateRunning. explosFrame stops counting at 101, and landingAnimCounter counts
	 * frames since touchdown.
	 */
	public void animate() {
		if (explosFrame < 101) {
			if (explosFrame < 50) {
				explos.update(20);
			}
			explosFrame += 1;
		}
		if (landingAnim == true) {
			landingAnimCounter++;
		}
	}

	/**
	 * Every third call incY grows by 1 and is added to each piece's vertical speed, so the debris
	 * falls faster and faster.
	 */
	private void updatePieces() {
		expSpeed += 1;
		if (expSpeed == 3) {
			incY += 1;
			for (int i = 0; i < 10; i++) {
				piecesYInc[i] = (int) (piecesYInc[i] + incY);
				piecesXLoc[i] = piecesXLoc[i] + piecesXInc[i];
				piecesYLoc[i] = piecesYLoc[i] + piecesYInc[i];
			}
			expSpeed = 0;
		}
	}

	/**
	 * curScore, level, the difficulty values and explosFrame carry over to the new round.
	 */
	private void nullify() {
		// Resets the ship state and generates a new landscape.
		bg1 = null;
		anim = null;
		shipAlive = true;
		landingAnim = false;
		landingAnimCounter = 0;
		StatusText = "";
		shipcollision = false;
		xInc = 0;
		yInc = 0;
		xPos = (int) (Math.floor(Math.random() * 400)) + 30;
		yPos = 70;

		fuelIs = 169;
		newScore = 0;

		suitablePad = false;
		do {
			drawLand();
		} while (suitablePad == false);

		System.gc();
	}

	/**
	 * The instruction lines are placed relative to panel 1, so they slide with it.
	 */
	private void drawReadyUI() {
		Graphics g = game.getGraphics();
		g.drawARGB(5, 0, 0, 0);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(14);
		paint.setColor(Color.CYAN);

		slideObjAnim();
		g.drawImage(Assets.instructions_window, slideObjX[0], slideObjY[0]);
		g.drawString("- Use ARROW buttons to control the Lander", slideObjX[1], slideObjY[1]+22, paint);
		g.drawString("- Green areas are safe landing spot", slideObjX[1], slideObjY[1]+44, paint);
		g.drawString("- Land as softly as possible", slideObjX[1], slideObjY[1]+66, paint);
		g.drawString("- Landing gets more difficult each level", slideObjX[1], slideObjY[1]+88, paint);
		g.drawString("- If you don't like the landing spots, press",slideObjX[1], slideObjY[1]+110, paint);
		g.drawString("then", slideObjX[1]+45, slideObjY[1]+142, paint);
	}

	/**
	 * Icons sit at the same spots that updateRunning hit-tests.
	 */
	private void drawRunningUI() {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.ui_holder, 222, 760);

		if (Settings.soundOn == 1) {
			g.drawImage(Assets.soundOnGame, 267, 736);
		} else {
			g.drawImage(Assets.soundOffGame, 267, 736);
		}

		if (Settings.musicOn == 1) {
			g.drawImage(Assets.musicOnGame, 317, 736);
		} else {
			g.drawImage(Assets.musicOffGame, 317, 736);
		}

		g.drawImage(Assets.pauseButOff, 367, 736);
	}

	/**
	 * Draws the three buttons whose slides pause() starts and whose positions updatePaused
	 * hit-tests.
	 */
	private void drawPausedUI() {
		Graphics g = game.getGraphics();
		g.drawARGB(155, 0, 0, 0);
		slideObjAnim();
		g.drawImage(Assets.pausedWindow, 90, 220);
		g.drawImage(Assets.resumebut, slideObjX[0], slideObjY[0]);
		g.drawImage(Assets.resetbut, slideObjX[1], slideObjY[1]);
		g.drawImage(Assets.menubut, slideObjX[2], slideObjY[2]);
	}

	/**
	 * The menu button is only drawn; updateGameOver accepts a release anywhere.
	 */
	private void drawGameOverUI() {
		Graphics g = game.getGraphics();
		g.drawRect(0, 0, 480, 801, Color.BLACK);
		g.drawImage(Assets.explosionimg, 0, 0);
		slideObjAnim();
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		g.drawImage(Assets.gameoverWindow, 90, 220);
		g.drawString(String.format("%,d", curScore), slideObjX[0], slideObjY[0], paint);

		g.drawImage(Assets.menubut, slideObjX[1], slideObjY[1]);
	}

	/**
	 * Shows the four bonus parts that made up newScore. Any release proceeds, handled by
	 * updateLanded.
	 */
	private void drawLandedUI() {
		Graphics g = game.getGraphics();
		g.drawRect(0, 0, 480, 801, Color.BLACK);
		g.drawImage(Assets.landed, 0, 0);
		g.drawImage(Assets.landedWindow, 90, 200);
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setTextSize(18);
		paint.setColor(Color.CYAN);
		slideObjAnim();
		g.drawImage(Assets.box_bon_land, slideObjX[0], slideObjY[0]);
		g.drawImage(Assets.box_bon_fuel, slideObjX[1], slideObjY[1]);
		g.drawImage(Assets.box_bon_size, slideObjX[2], slideObjY[2]);
		g.drawImage(Assets.box_bon_depth, slideObjX[3], slideObjY[3]);

		g.drawString("" + score_landing, slideObjX[4], slideObjY[4], paint);
		g.drawString("" + score_fuel, slideObjX[5], slideObjY[5], paint);
		g.drawString("" + score_pad, slideObjX[6], slideObjY[6], paint);
		g.drawString("" + score_depth, slideObjX[7], slideObjY[7], paint);

		g.drawImage(Assets.nextlevelBut, slideObjX[8], slideObjY[8]);

	}

	/**
	 * Acts only while Running, and restarts the three pause-menu slides so they fall to y 252, 312
	 * and 372.
	 */
	public void pause() {
		if (state == GameState.Running) {
			state = GameState.Paused;
			setButtonSlide(0, 145, -60, 0, 30, 145, 252);
			setButtonSlide(1, 145, -60, 0, 30, 145, 312);
			setButtonSlide(2, 145, -60, 0, 30, 145, 372);
		}
	}

	/**
	 * Paused waits for its resume or reset button, so a game paused with the activity still shows
	 * the pause menu when the activity resumes. Ready and GameOver are left unchanged.
	 */
	public void resume() {
		if (state == GameState.Landed)
			state = GameState.Running;
	}

	@Override
	public void backButton() {
		pause();

	}

	@Override
	public void dispose() {
    }

	/**
	 * Replaces this screen with a new main menu screen.
	 */
	private void goToMenu() {
		game.setScreen(new MainMenuScreen(game));
	}

	/**
	 * Returns the static background, which nullify sets to null and each new GameScreen replaces.
	 */
	public static Background getBg1() {
		return bg1;
	}
}
