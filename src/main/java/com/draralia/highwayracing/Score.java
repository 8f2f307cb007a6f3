/*
 * A named integer score that converts to and from a JSON object with "name" and "value" keys,
 * which ScoreList uses to store a list as text.
 */
package com.draralia.highwayracing;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class Score {

	private static final String ATTR_NAME = "name";
	private static final String ATTR_VALUE = "value";
	String mName;
	int mValue;

	public Score() {
	}

	public Score(String name, int value) {
		mName = name;
		mValue = value;
	}

	/**
	 * Errors are only logged, so missing keys leave fields at null or 0; e.g. {"name":"A"} gives
	 * name A and value 0.
	 */
	public Score(JSONObject object) {
		
		try {
			mName = object.getString(ATTR_NAME);
			mValue = object.getInt(ATTR_VALUE);
		} catch (JSONException ex) {
			Logger.getLogger(Score.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	public void setName(String bName) {
		this.mName = bName;
	}

	public String getName() {
		return this.mName;
	}

	public void setValue(int scoreValue) {
		this.mValue = scoreValue;
	}

	public int getValue() {
		return this.mValue;
	}

	JSONObject json() {
		JSONObject object = new JSONObject();
		
		try {
			// Each call builds a fresh object, so accumulate just adds the key once.
			object.accumulate(ATTR_NAME, mName);
			object.accumulate(ATTR_VALUE, mValue);
		} catch (JSONException ex) {
			Logger.getLogger(Score.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		return object;
	}

}
