/*
 * Loads the game's images and sounds into the static Assets fields on its first update, restores
 * the saved settings and then replaces itself with the main menu, so the loading work runs once.
 * While it is the current screen, paint shows the splash image that SplashLoadingScreen loaded
 * before switching here. Assets.theme and Assets.gameplay are started or stopped here, so
 * Assets.load must have created them before this screen updates.
 */
package com.drarano.landergame;

import com.drarano.landergameframework.Game;
import com.drarano.landergameframework.Graphics;
import com.drarano.landergameframework.Graphics.ImageFormat;
import com.drarano.landergameframework.Screen;

public class LoadingScreen extends Screen {
    public LoadingScreen(Game game) {
        super(game);
    }
 
    @Override
    public void update(float deltaTime) {
    	
    	// All loading happens in one update call, and the screen is swapped at its end, so these
    	// loads are not repeated on later frames.
    	Graphics g = game.getGraphics();
    	// Opaque backgrounds, buttons and windows are decoded as RGB565, which has no alpha
    	// channel.
    	Assets.bigredbutton_up = g.newImage("bigredbutton_up.png", ImageFormat.RGB565);
    	Assets.bigredbutton_down = g.newImage("bigredbutton_down.png", ImageFormat.RGB565);
    	Assets.background = g.newImage("backdrop.png", ImageFormat.RGB565);
    	Assets.landed = g.newImage("landed.png", ImageFormat.RGB565);
    	Assets.explosionimg = g.newImage("explosion.png", ImageFormat.RGB565);
    	
    	Assets.menu = g.newImage("menu.png", ImageFormat.RGB565);
    	Assets.buttonstart = g.newImage("buttonplay.png", ImageFormat.RGB565);
    	Assets.checkon = g.newImage("checkon.png", ImageFormat.RGB565);
    	Assets.checkoff = g.newImage("checkoff.png", ImageFormat.RGB565);
    	Assets.menubut = g.newImage("menubut.png", ImageFormat.RGB565);
    	Assets.resetbut = g.newImage("resetbut.png", ImageFormat.RGB565);
    	Assets.resumebut = g.newImage("resumebut.png", ImageFormat.RGB565);
    	Assets.musictext = g.newImage("musictext.png", ImageFormat.RGB565);
    	Assets.soundtext = g.newImage("soundtext.png", ImageFormat.RGB565);
    	Assets.botlogo = g.newImage("botlogo.png", ImageFormat.RGB565);
    	Assets.soundOnGame = g.newImage("soundOnGame.png", ImageFormat.RGB565);
    	Assets.soundOffGame = g.newImage("soundOffGame.png", ImageFormat.RGB565);
    	Assets.musicOnGame = g.newImage("musicOnGame.png", ImageFormat.RGB565);
    	Assets.musicOffGame = g.newImage("musicOffGame.png", ImageFormat.RGB565);
    	Assets.pauseButOn = g.newImage("pauseButOn.png", ImageFormat.RGB565);
    	Assets.pauseButOff = g.newImage("pauseButOff.png", ImageFormat.RGB565);
    	
    	Assets.highscoresbut = g.newImage("highscoresbut.png", ImageFormat.RGB565);
    	Assets.submitscorebut = g.newImage("submitscorebut.png", ImageFormat.RGB565);
    	Assets.gobackbut = g.newImage("gobackbut.png", ImageFormat.RGB565);
    	
    	
    	Assets.lander = g.newImage("lander.png", ImageFormat.RGB565);
    	Assets.thrustB = g.newImage("thrustB.png", ImageFormat.RGB565);
    	Assets.thrustL = g.newImage("thrustL.png", ImageFormat.RGB565);
    	Assets.thrustR = g.newImage("thrustR.png", ImageFormat.RGB565);
    	Assets.thrustOff = g.newImage("thrustOff.png", ImageFormat.RGB565);
    	Assets.controlPad = g.newImage("controlbuttons.png", ImageFormat.RGB565);
    	Assets.fuel = g.newImage("fuel.png", ImageFormat.RGB565);
    	

    	Assets.gameInterface = g.newImage("gameInterface.png", ImageFormat.RGB565);
    	Assets.pausedWindow = g.newImage("pausedWindow.png", ImageFormat.RGB565);
    	Assets.gameoverWindow = g.newImage("gameoverWindow.png", ImageFormat.RGB565);
    	Assets.highscoreWindow = g.newImage("highscoreWindow.png", ImageFormat.RGB565);
    	Assets.landedWindow = g.newImage("landedWindow.png", ImageFormat.RGB565);
    	Assets.box_bon_land = g.newImage("box_bon_land.png", ImageFormat.RGB565);
    	Assets.nextlevelBut = g.newImage("nextlevelBut.png", ImageFormat.RGB565);
    	Assets.box_bon_fuel = g.newImage("box_bon_fuel.png", ImageFormat.RGB565);
    	Assets.box_bon_size = g.newImage("box_bon_size.png", ImageFormat.RGB565);
    	Assets.box_bon_depth = g.newImage("box_bon_depth.png", ImageFormat.RGB565);
    	Assets.instructions_window = g.newImage("instructions_window.png", ImageFormat.RGB565);
    	Assets.box_score = g.newImage("box_score.png", ImageFormat.RGB565);
    	Assets.box_pos = g.newImage("box_pos.png", ImageFormat.RGB565);
    	Assets.box_drop = g.newImage("box_drop.png", ImageFormat.RGB565);
    	Assets.box_drift = g.newImage("box_drift.png", ImageFormat.RGB565);
    	Assets.ui_holder = g.newImage("ui_holder.png", ImageFormat.RGB565);
    	Assets.best_window = g.newImage("best_window.png", ImageFormat.RGB565);

    	
    	// Explosion frames use ARGB4444, which keeps a 4-bit alpha channel so their transparent
    	// edges show the scene behind them; frames 0 to 8 are separate images.
    	Assets.explos0 = g.newImage("explos0.png", ImageFormat.ARGB4444);
    	Assets.explos1 = g.newImage("explos1.png", ImageFormat.ARGB4444);
    	Assets.explos2 = g.newImage("explos2.png", ImageFormat.ARGB4444);
    	Assets.explos3 = g.newImage("explos3.png", ImageFormat.ARGB4444);
    	Assets.explos4 = g.newImage("explos4.png", ImageFormat.ARGB4444);
    	Assets.explos5 = g.newImage("explos5.png", ImageFormat.ARGB4444);
    	Assets.explos6 = g.newImage("explos6.png", ImageFormat.ARGB4444);
    	Assets.explos7 = g.newImage("explos7.png", ImageFormat.ARGB4444);
    	Assets.explos8 = g.newImage("explos8.png", ImageFormat.ARGB4444);

    	// The explosion effect is created with createSound, as are the other short effects below,
    	// while the long looping tracks come from Assets.load as Music.
    	Assets.explodeSound = game.getAudio().createSound("explode.mp3");
    	
    	
    	// The seven debris pieces also need alpha, so they use the same ARGB4444 format as the
    	// explosion frames.
    	Assets.piece1 = g.newImage("piece1.png", ImageFormat.ARGB4444);
    	Assets.piece2 = g.newImage("piece2.png", ImageFormat.ARGB4444);
    	Assets.piece3 = g.newImage("piece3.png", ImageFormat.ARGB4444);
    	Assets.piece4 = g.newImage("piece4.png", ImageFormat.ARGB4444);
    	Assets.piece5 = g.newImage("piece5.png", ImageFormat.ARGB4444);
    	Assets.piece6 = g.newImage("piece6.png", ImageFormat.ARGB4444);
    	Assets.piece7 = g.newImage("piece7.png", ImageFormat.ARGB4444);
    	
    	Assets.share = g.newImage("share.png", ImageFormat.RGB565);

    	
    	Assets.mario = game.getAudio().createSound("mario.mp3");
    	Assets.applause = game.getAudio().createSound("applause.mp3");

    	// Preferences must be loaded before the music check below, otherwise musicOn would still
    	// hold its initial value of 1.
    	Settings.LoadPreferences();
    	
        System.out.println("music from file: " + Settings.musicOn);
    	// With music on, the menu theme starts and the in-game track is stopped so only one plays;
    	// with music off, the theme is stopped.
    	if(Settings.musicOn==1)
		{
	    	Assets.theme.play();
	    	Assets.gameplay.stop();
		}
    	else
    	{
    		Assets.theme.stop();
    	}
    	
        // Switching screens last ensures each asset assigned above is set before the menu's
        // constructor or paint can read it.
        game.setScreen(new MainMenuScreen(game));
    }
 
    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        // Draws the splash at the top-left corner; it is the one asset this screen can rely on,
        // since SplashLoadingScreen assigned it before switching here.
        g.drawImage(Assets.splash, 0, 0);
    }
 
    /**
     * The remaining lifecycle callbacks and the back button do nothing while loading.
     */
    @Override
    public void pause() {
 
    }
 
    @Override
    public void resume() {
 
    }
 
    @Override
    public void dispose() {
 
    }

	@Override
	public void backButton() {
		
	}
}
