/*
 * Runs the main menu. The constructor queues nine interface pieces to slide down from above the
 * screen, paint advances that slide one step per frame and draws each piece, and update turns
 * touch releases into actions. The touch rectangles in update match the slide destinations, so
 * buttons respond where they come to rest. The static pair waitingOnConf and pressedYes carries
 * the answer to the reset-score confirmation.
 */
package com.drarano.landergame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;

import com.drarano.landergameframework.Game;
import com.drarano.landergameframework.Graphics;
import com.drarano.landergameframework.Image;
import com.drarano.landergameframework.Input.TouchEvent;
import com.drarano.landergameframework.Screen;

import java.util.List;

public class MainMenuScreen extends Screen {
	/**
	 * Slide slots indexed 0 to 9 hold the current position, per-frame step, destination and
	 * whether the slot is still moving; slot 9 is never set, so it stays inactive.
	 */
	private int[] slideObjX = new int[10];
	private int[] slideObjY = new int[10];
	private int[] slideObjInX = new int[10];
	private int[] slideObjInY = new int[10];
	private int[] slideObjDestX = new int[10];
	private int[] slideObjDestY = new int[10];
	private boolean[] slideObjActive = new boolean[10];
    
	private float curlevelFloat = 0.1f;
	private int topLine = 0;
	private Animation checks;
	private Image checkon, checkoff, musicCheck, soundCheck;
	
	public static String currnetURL = "https://scores.example/highscores/viewscores.php?echoScores=3&gameIdIs=8";
	public static int waitingOnConf = 0;
	public static boolean pressedYes = false; //responding to confirmation box prompt
	
    public MainMenuScreen(Game game) {
        super(game);  
        
        
        // Each call is (slot, startX, startY, stepX, stepY, destX, destY). Pieces start 60 pixels
        // above the top and fall 30 pixels per frame, e.g. slot 1 reaches 330 after 13 frames and
        // stops on the 14th, when 360 is clamped back to 330.
        int aniTime = 30; 
        setButtonSlide(0, 7, -60, 0, aniTime, 7, 290);
        setButtonSlide(1, 20, -60, 0, aniTime, 20, 330);
        setButtonSlide(2, 20, -60, 0, aniTime, 20, 390);
        setButtonSlide(3, 224, -60, 0, aniTime, 224, 330);
        setButtonSlide(4, 222, -60, 0, aniTime, 222, 500);
        setButtonSlide(5, 267, -60, 0, aniTime, 267, 476);
        setButtonSlide(6, 317, -60, 0, aniTime, 317, 476);
        setButtonSlide(7, 367, -60, 0, aniTime, 367, 476);
        setButtonSlide(8, 340, -60, 0, aniTime, 340, 402);
    }
 
    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();
        if(len > 0)
        {
	         for(int i = 0; i < len; i++) {
	             TouchEvent event = touchEvents.get(i);
	             if(event.type == TouchEvent.TOUCH_UP) {
	                 if (inBounds(event, 20, 390, 200, 50) ){
	                	 //show highscores
	                	 ShowScoresScreen(null);
	                 }
	                 if (inBounds(event, 430, 270, 35, 35) ){
	                	 //reset high scores
		                 clearData(null);
	                 }
	                 if (inBounds(event, 367, 476, 42, 42) ){
	                	 //share
	                	 sendMessage(null);
	                 }
	                 if (inBounds(event, 20, 330, 200, 50) ) {
	                	 Settings.saveGame();
		                 game.setScreen(new GameScreen(game));
	                 }
	                 // The sound flag only flips here and no sound object is touched, unlike the
	                 // music toggle below, which also pauses or plays the theme.
	                 if (inBounds(event, 267, 476, 42, 42) ) {
	                	 //sound
	                	 if(Settings.soundOn==1)
	                	 {
	                		 Settings.soundOn=0;
	                	 }
	                	 else
	                	 {
	                		 Settings.soundOn=1;
	                	 }
	                 }
	                 if (inBounds(event, 317, 476, 42, 42) ) {
	                	 //music
	                	 if(Settings.musicOn==1)
	                	 {
	                		 Settings.musicOn=0;
	                		 Assets.theme.pause();
	                	 }
	                	 else
	                	 {
	                		 Settings.musicOn=1;
	                		 Assets.theme.play();
	                	 }
	                 }
	             }
	         }
	    }
        
        // Only state 2 is handled: if pressedYes is set, the best score is zeroed and saved, and
        // in every case the state returns to 0; clearData only sets state 1.
        switch(waitingOnConf)
        {
        case 2:
        	if(pressedYes)
        	{
        		System.out.println("User pressed Yes");
        		Settings.highScoreLander = 0;
        		Settings.saveGame();
        	}
        	waitingOnConf = 0;
        	break;
        }
    }
 
    private void ShowScoresScreen(Context context) {
    	game.setScreen(new showScores(game));
		
	}

    private boolean inBounds(TouchEvent event, int x, int y, int width,
            int height) {
        // Both edges are exclusive and the far edge is reduced by 1, e.g. x=20, width=200 accepts
        // event.x from 21 to 218.
        if(event.x > x && event.x < x + width - 1 && 
                event.y > y && event.y < y + height - 1)
            return true;
        else
            return false;
    }
 
    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawImage(Assets.menu, 0, 0);
        
        Paint paint = new Paint();
        paint.setTextSize( 30 );
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.CYAN);
        
        // The slide is advanced from paint, so its speed follows the frame rate rather than
        // deltaTime.
        slideObjAnim();
        g.drawImage(Assets.gameInterface, slideObjX[0], slideObjY[0]);
        g.drawImage(Assets.buttonstart, slideObjX[1], slideObjY[1]);
        g.drawImage(Assets.highscoresbut, slideObjX[2], slideObjY[2]);
        g.drawImage(Assets.best_window, slideObjX[3], slideObjY[3]);
        g.drawImage(Assets.ui_holder, slideObjX[4], slideObjY[4]);
        
    	
    	if(Settings.soundOn==1)
    	{
        	g.drawImage(Assets.soundOnGame, slideObjX[5],  slideObjY[5]);
    	}
    	else
    	{
        	g.drawImage(Assets.soundOffGame, slideObjX[5],  slideObjY[5]);
    	}
    	
    	if(Settings.musicOn==1)
    	{
        	g.drawImage(Assets.musicOnGame, slideObjX[6],  slideObjY[6]);
    	}
    	else
    	{
        	g.drawImage(Assets.musicOffGame, slideObjX[6],  slideObjY[6]);
    	}

    	g.drawImage(Assets.share, slideObjX[7],  slideObjY[7]);

    	// The best score is formatted with digit grouping, e.g. 12345 prints as 12,345 in English
    	// locales, and is centred on slot 8's x because the paint centre-aligns text.
    	g.drawString(String.format("%,d", Settings.highScoreLander), slideObjX[8], slideObjY[8],
    		    paint );
    	
        g.drawImage(Assets.botlogo, 0, 751); //(480*1.953125)=751.15625
    }
    
    private void sendMessage(Context context)
    {
    	// The context parameter is ignored; the intent is started from the application context,
    	// which is why FLAG_ACTIVITY_NEW_TASK is set below.
    	Context appContext = MyApplication.getAppContext();
    	
    	Intent shareIntent = new Intent();
    	shareIntent.setAction(Intent.ACTION_SEND);
    	shareIntent.setType("text/plain");
    	shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Lander Game for Android");
    	shareIntent.putExtra(Intent.EXTRA_TEXT, "Lander Game.  Download from Google Play:  https://play.google.com/store/apps/details?id=com.drarano.landergame");
    	shareIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
    	appContext.getApplicationContext().startActivity(shareIntent); 
    }
    
    private void clearData(Context context)
    {

		// Only arms the confirmation handshake; the score is cleared later in update once
		// waitingOnConf is 2 and pressedYes is true.
		pressedYes = false;
		waitingOnConf = 1;
    }
    
    public void setButtonSlide(int numObj, int startX, int startY, int inX, int inY, int destX, int destY)
    {
    	slideObjActive[numObj] = true;
    	slideObjX[numObj] = startX;
    	slideObjY[numObj] = startY;
    	slideObjInX[numObj] = inX;
    	slideObjInY[numObj] = inY;
    	slideObjDestX[numObj] = destX;
    	slideObjDestY[numObj] = destY;
    }
    
    public void slideObjAnim()
    {
    	// Only Y moves: stepY is added on each call, and any overshoot is clamped to destY, which
    	// also ends the slide; the > test relies on a positive, downward step, and X stays at
    	// startX.
    	for(int i=0;i<10;i++)
    	{
    		if(slideObjActive[i]==true)
    		{
    			slideObjY[i] += slideObjInY[i];
    			if(slideObjY[i] > slideObjDestY[i])
    			{
    				slideObjY[i] = slideObjDestY[i];
    				slideObjActive[i] = false;
    			}
    		}
    	}
    }
 
    @Override
    public void pause() {
    	Assets.theme.pause();
    }
 
    @Override
    public void resume() {
    	// Returning to the menu stops the in-game track before restarting the theme, but only when
    	// music is enabled.
    	if(Settings.musicOn==1)
    	{
	    	Assets.gameplay.stop();
	    	Assets.theme.play();
    	}
    	
    }

    @Override
    public void dispose() {
    	Settings.saveGame();
    }


	@Override
	public void backButton() {
		// Settings are saved first because killing the process skips any later lifecycle
		// callbacks.
		Settings.saveGame();
		android.os.Process.killProcess(android.os.Process.myPid()); 
	}
}
