package com.draralia.highwayracing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreListTest {

	/** A table comes back from its JSON as it was. */
	@Test
	public void roundTripsThroughJson() {
		ScoreList table = new ScoreList();
		table.add(new Score("ann", 50));
		table.add(new Score("bob", 20));
		ScoreList back = new ScoreList(table.serialize());
		assertEquals(2, back.size());
		assertEquals("ann", back.get(0).getName());
		assertEquals(50, back.get(0).getValue());
		assertEquals("bob", back.get(1).getName());
		assertEquals(20, back.get(1).getValue());
		assertEquals("[]", new ScoreList().serialize());
	}

	/** Bad text gives an empty table; a bad value keeps its name; a bad element ends the table. */
	@Test
	public void recoversFromBadText() {
		assertEquals(0, new ScoreList("not json").size());
		ScoreList table = new ScoreList(
				"[{\"name\":\"ann\",\"value\":5},{\"name\":\"bob\",\"value\":\"x\"},7,{\"name\":\"cy\",\"value\":1}]");
		assertEquals(2, table.size());
		assertEquals("bob", table.get(1).getName());
		assertEquals(0, table.get(1).getValue());
	}
}
