/*
 * Keeps the game's settings and best score in static fields that the screens read and write.
 * saveGame and LoadPreferences persist four values as strings in the same private
 * SharedPreferences file, so a key renamed in one must be renamed in the other. save and load
 * separately keep three values as lines of a file reached through FileIO.
 */
package com.drarano.landergame;

import android.content.SharedPreferences;

import com.drarano.landergameframework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {
	public static int musicOn = 1;
	public static boolean soundEnabled = true;
	public static int soundOn = 1;
	public static int[] highscores = new int[] {1951, 800, 120, 75, 3};
	public static int currentLevel = 0;
	public static int currentLevelacg = 1;
	public static int highscoreacg = 0;
	public static int currentLeveltog = 1;
	public static int lifetime = 0;
	public static int highScoreLander = 0;
	
	public static void saveGame()
	{
		Settings.SavePreferences("musicOn",""+musicOn);
		// soundOn is stored with a leading 0, e.g. 1 becomes "01", which Integer.parseInt in
		// LoadPreferences reads back as 1.
		Settings.SavePreferences("soundOn","0" + soundOn);
		Settings.SavePreferences("highScore",""+highScoreLander);
		Settings.SavePreferences("lifetime",""+lifetime);
	}
	public static void SavePreferences(String key, String value) {
		// Each call opens the preferences and commits synchronously, so saveGame performs four
		// separate writes.
		SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences(
	                "fidgetcounterPrefs", android.content.Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = sharedPreferences.edit();
	        editor.putString(key, value);
	        editor.commit();
	}
	public static void LoadPreferences() {
	        SharedPreferences sharedPreferences = MyApplication.getAppContext().getSharedPreferences(
	                "fidgetcounterPrefs", android.content.Context.MODE_PRIVATE);
	        
	        // Missing keys fall back to 0 for the scores and 1 for music and sound, so a first
	        // launch starts with both enabled; a stored non-numeric value would make parseInt
	        // throw.
	        String highScore = sharedPreferences.getString("highScore", "0");
	        String lifetime = sharedPreferences.getString("lifetime", "0");
	        String musicOn = sharedPreferences.getString("musicOn", "1");
	        String soundOn = sharedPreferences.getString("soundOn", "1");
	        
	        Settings.musicOn = Integer.parseInt(musicOn);
	        Settings.soundOn = Integer.parseInt(soundOn);
	        Settings.highScoreLander = Integer.parseInt(highScore);
	        Settings.lifetime = Integer.parseInt(lifetime);
	}
	 
	    public static void curval(FileIO files) {
	        currentLevel = 8;
	    }
	    
	    public static void save(FileIO files) {
	    	BufferedWriter out = null;
	        try {
	        	System.out.println("writing music: " + musicOn);
	            out = new BufferedWriter(new OutputStreamWriter(
	                    files.writeFile(".savedatabottle")));
	            
	            // Lines are written as music, sound, then best score, and load must read them in
	            // this same order.
	            out.write(Integer.toString(musicOn));
                out.write("\n");
                out.write(Integer.toString(soundOn));
                out.write("\n");
                out.write(Integer.toString(highScoreLander));
                out.write("\n");

	        } catch (IOException e) {
	        } finally {
	            try {
	                if (out != null)
	                    out.close();
	            } catch (IOException e) {
	            }
	        }
	    }
	 
	    public static void load(FileIO files) {
        	System.out.println("loading music: " + musicOn);
	        BufferedReader in = null;
	        try {
	            in = new BufferedReader(new InputStreamReader(
                    files.readFile(".savedatabottle")));
                
                // A read or parse failure is swallowed and the current values stay, including a
                // missing line, where readLine gives null and parseInt throws; fields parsed
                // before a failure keep their new values, e.g. a bad third line still updates
                // musicOn and soundOn.
                musicOn = Integer.parseInt(in.readLine());
                soundOn = Integer.parseInt(in.readLine());
                highScoreLander = Integer.parseInt(in.readLine());
	        } catch (IOException e) {
	            // :( It's ok we have defaults
	        } catch (NumberFormatException e) {
	            // :/ It's ok, defaults save our day
	        } finally {
	                if (in != null) {
	                	try {
	                		in.close();
	        } catch (IOException e) {
	        }
	        }    
        	}
	     
	 }
}
