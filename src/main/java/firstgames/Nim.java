/*
 * Plays Nim between two players: the pile starts at initialNbMatches, and each turn takes from 1
 * to maxNbMatches matches, never more than are left. Callers check isValid before removeMatches,
 * which subtracts the count and hands over the turn; once isOver sees an empty pile, getWinner
 * returns the player now to move.
 */
package firstgames;

public class Nim {
	private final int initialNbMatches;
	private final int maxNbMatches;
	private int currentNbMatches;
	private final Player firstPlayer;
	private final Player secondPlayer;
	private Player currentPlayer;

	public Nim(int initialNbMatches, int maxNbMatches, Player firstPlayer, Player secondPlayer) {
		this.initialNbMatches = initialNbMatches;
		this.maxNbMatches = maxNbMatches;
		this.currentNbMatches = initialNbMatches;
		this.firstPlayer = firstPlayer;
		this.secondPlayer = secondPlayer;
		this.currentPlayer = firstPlayer;
	}

	public int getInitialNbMatches() {
		return initialNbMatches;
	}

	public int getCurrentNbMatches() {
		return currentNbMatches;
	}

	public Player getCurrentPlayer() {
		return currentPlayer;
	}

	public void removeMatches(int nbMatches) {
		currentNbMatches -= nbMatches;
		// The turn passes even on the move that empties the pile, so whoever took the last match
		// is no longer current.
		currentPlayer = (currentPlayer == firstPlayer) ? secondPlayer : firstPlayer;
	}

	public boolean isValid(int nbMatches) {
		return nbMatches >= 1 && nbMatches <= maxNbMatches && nbMatches <= currentNbMatches;
	}

	public boolean isOver() {
		return currentNbMatches == 0;
	}

	/** The player who took the last match has lost: the winner is the player to move. */
	public Player getWinner() {
		return isOver() ? currentPlayer : null;
	}
}
