/*
 * Checks that a player's name reads back exactly as it was given to the constructor, and prints
 * the first mismatch.
 */
package norbemex;

import firstgames.Player;

public class PlayerTests {

	public boolean testGetName() {
		// Covers a one-letter name, spaces, digits, symbols and a non-ASCII accented letter.
		String[] names = new String[] {
			"Mary Smith", "John Doe", "A", "Quite a long name",
			"A name with d1g1ts & $pecial characters", "Un nom accentu\u00e9"	
		};
		
		for (String name: names) {
			Player player = new Player(name);
			String result = player.getName();
			if (!result.equals(name)) {
				System.out.println("Test failed for player constructed with name " + name + ", getName returned" + result);
				return false;
			}
		}
		
		return true;
	}
}
