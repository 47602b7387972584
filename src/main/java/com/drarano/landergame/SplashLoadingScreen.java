/*
 * Loads only the splash image, then hands over to LoadingScreen, whose paint draws that splash
 * while the remaining assets load.
 */
package com.drarano.landergame;

import com.drarano.landergameframework.Game;
import com.drarano.landergameframework.Graphics;
import com.drarano.landergameframework.Graphics.ImageFormat;
import com.drarano.landergameframework.Screen;

public class SplashLoadingScreen extends Screen {
    public SplashLoadingScreen(Game game) {
        super(game);
    }
 
    @Override
    public void update(float deltaTime) {
    	Graphics g = game.getGraphics();
    	Assets.splash = g.newImage("splash.jpg", ImageFormat.RGB565);
        game.setScreen(new LoadingScreen(game));
    }
 
    /**
     * Nothing is drawn here, because the screen is replaced during its first update.
     */
    @Override
    public void paint(float deltaTime) {
 
    }
 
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
