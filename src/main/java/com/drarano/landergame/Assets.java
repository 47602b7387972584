/*
 * Holds the game's images, music and sounds as static fields shared by every screen. The loading
 * screens assign the image and sound fields, and load creates the three music tracks. The screens
 * then play, pause or stop those tracks according to Settings.musicOn.
 */
package com.drarano.landergame;

import com.drarano.landergameframework.Image;
import com.drarano.landergameframework.Music;
import com.drarano.landergameframework.Sound;

public class Assets {

	public static Image bigredbutton_up, bigredbutton_down, background, landed, explosionimg;
	
	public static Image button, botlogo, menu, buttonstart, share, checkoff, checkon, menubut, musictext, soundtext, resetbut,
	resumebut, soundOnGame, soundOffGame, musicOnGame, musicOffGame, pauseButOff, pauseButOn, highscoresbut;
	
	public static Image gobackbut, submitscorebut;
	
	public static Image lander, thrustB, thrustL, thrustR, thrustOff, controlPad, fuel;
	public static Image splash, gameInterface, pausedWindow,ui_holder, best_window, instructions_window, landedWindow, nextlevelBut,
	gameoverWindow, highscoreWindow, box_bon_land, box_bon_fuel, box_bon_size, box_bon_depth, box_score,
	box_pos, box_drop, box_drift;
	
	public static Image undone, done1, done2;
	public static Image piece1, piece2, piece3, piece4, piece5, piece6, piece7;
	
	public static Music theme, gameplay, thrust;
	public static Sound explodeSound, swoosh, mario, applause;
	
	
	//explosion animation
	public static Image explos0, explos1, explos2, explos3, explos4, explos5, explos6, explos7, explos8;
	
	
	public static void load(SampleGame game)
	{
		// Tracks are picked by index: theme uses index 1, thrust index 2 and gameplay index 3, so
		// index 0 is not read here.
		String[] tracks = new String[] { "jazzy.mp3", "jazzy.mp3", "thrust.mp3", "ChilloutGroove.mp3"};
		
		theme = game.getAudio().createMusic(tracks[1]);
		theme.setLooping(true);
		theme.setVolume(0.75f);
		// Each track is created looping and left paused, so nothing sounds until a screen calls
		// play.
		theme.pause();
		
		gameplay = game.getAudio().createMusic(tracks[3]);
		gameplay.setLooping(true);
		gameplay.setVolume(0.70f);
		gameplay.pause();
		
		thrust = game.getAudio().createMusic(tracks[2]);
		thrust.setLooping(true);
		thrust.setVolume(0.70f);
		thrust.pause();
	}

}
