/*
 * A list of Score objects stored as a JSON array string: serialize writes each score's object in
 * list order, and the string constructor reads them back.
 */
package com.draralia.highwayracing;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreList extends ArrayList<Score> {

	public ScoreList() {

	}

	/**
	 * Malformed text is only logged; scores parsed before the error stay, so the list may be
	 * partial or empty.
	 */
	public ScoreList(String serialized) {
		JSONObject object;
		
		try {
			JSONArray array = new JSONArray(serialized);
			for (int i = 0; i < array.length(); i++) {
				object = array.getJSONObject(i);
				Score t = new Score(object);
				this.add(t);
			}
		} catch (JSONException ex) {
			Logger.getLogger(ScoreList.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	public String serialize() {
		JSONArray array = new JSONArray();
		
		for (Score t : this) {
			array.put(t.json());
		}
		return array.toString();
	}
}
