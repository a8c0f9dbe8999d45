/*
 * Holds a player's name; the games compare players by reference, not by name.
 */
package firstgames;

public class Player {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
