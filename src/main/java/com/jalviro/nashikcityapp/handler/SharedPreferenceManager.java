/*
 * Wraps one private SharedPreferences file for reading and writing typed values. connectDB must
 * run before any other call because it loads the preferences and opens the editor. Setters only
 * stage changes in that editor, and nothing is saved until closeDB commits it. Getters read stored
 * values rather than staged ones and default to false, 0 or "".
 */
package com.jalviro.nashikcityapp.handler;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {
	
	private static final String PREFS_NAME = "Audio_Recorder";
	private Context context;
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	public SharedPreferenceManager(){
		
	}
	
	public SharedPreferenceManager(Context _context){
		context = _context;
	}
	
	public void connectDB(){
		prefs = context.getSharedPreferences(
				PREFS_NAME,Context.MODE_PRIVATE);
		editor = prefs.edit();
	}
	
	public void closeDB(){
		editor.commit();
	}
	
	public boolean contains(String key){
		return prefs.contains(key);
	}
	
	public boolean getBoolean(String key){
		return prefs.getBoolean(key, false);
	}
	
	public int getInt(String key){
		return prefs.getInt(key, 0);
	}
	
	public String getString(String key){
		return prefs.getString(key, "");
	}
	
	public void setBoolean(String key, boolean value){
		editor.putBoolean(key, value);
	}
	
	public void setInt(String key, int value){
		editor.putInt(key, value);
	}
	
	public void setString(String key, String value){
		editor.putString(key, value);
	}

}
