/*
 * Checks a Nim game's accessors, match removal, move validation and end-of-game reporting. Each
 * public test returns false and prints a message at the first mismatch it finds. Every test builds
 * fresh games from the two shared players, passing the initial number of matches, a maximum per
 * move and the players in order. testRemoveMatches plays a fixed list of moves and hands each
 * state check to checkCurrentSituation, which compares both the match count and whose turn it is.
 * The tests change no shared state, so they can run in any order.
 */
package norbemex;

import firstgames.Nim;
import firstgames.Player;

public class NimTests {
	/**
	 * Shared by every test, so the players a game returns can be compared with these same objects.
	 */
	private final Player player1 = new Player("Alice");
	private final Player player2 = new Player("Bob");
	
	public boolean testGetInitialNbMatches() {
		int[] values = new int[] {2, 3, 5, 11, 1000};
		for (int value: values) {
			// The maximum is set one below the count, e.g. 11 matches with a maximum of 10, so the
			// maximum never equals the initial count.
			int result = new Nim(value, value - 1,player1, player2).getInitialNbMatches();
			if (result != value) {
				System.out.print("Test failed for Nim with initial number of matches = " + value);
				System.out.println(", getInitialNbMatches returned " + result);
				return false;
			}
		}
		return true;
	}
	
	public boolean testGetCurrentNbMatches() {
		int[] values = new int[] {2, 3, 5, 11, 1000};
		for (int value: values) {
			// No match has been removed right after construction, so the current count must equal
			// the initial one.
			int result = new Nim(value, value - 1,player1, player2).getCurrentNbMatches();
			if (result != value) {
				System.out.print("Test failed for Nim with initial number of matches = " + value);
				System.out.println(", getCurrentNbMatches returned " + result + " right after construction");
				return false;
			}
		}
		return true;
	}

	public boolean testGetCurrentPlayer() {
		Nim game = new Nim(11, 3, player1, player2);
		Player firstPlayer = game.getCurrentPlayer();
		// Built before the check so the failure message can show either the returned name in
		// quotes or null.
		String message = (firstPlayer == null) ? "null" : "\"" + firstPlayer.getName() + "\"";
		
		// The first player given to the constructor must be the first to move.
		if (!game.getCurrentPlayer().equals(player1)) {
			System.out.print("Test failed for play with players ");
			System.out.print(player1.getName() + " and " + player2.getName());
			System.out.println(", getCurrentPlayer returned " + message + " right after construction");
			return false;
		}
		
		return true;
	}
	
	public boolean testRemoveMatches() {
		int initialNbMatches = 100;
		// The moves sum to 18, so 100 matches drop to 82, and each move stays within the maximum
		// of 5 set below.
		int[] moves = new int[] {2, 3, 1, 5, 4, 1, 2};
		// 1 stands for player1 and 0 for player2. Flipping with 1 - x after each move alternates
		// turns, so player2 is expected after an odd number of moves.
		int firstPlayerToMove = 1;
		Player expectedPlayer = player1;
		int expectedMatches = initialNbMatches;
		
		boolean result = true;
		Nim game = new Nim(initialNbMatches, 5, player1, player2);
		
		String moveString = "";
		String moveSeparator = "";
		
		// The empty history checks the state before any move: 100 matches, with player1 to move.
		result = result && checkCurrentSituation(game, "[" + moveString + "]", expectedMatches, expectedPlayer);
		
		for (int move: moves) {
			// Moves are still applied after a failure, but the short-circuit skips the later
			// checks, so only the first failure is printed.
			game.removeMatches(move);
			// The history grows as "2", then "2, 3", and so on, for use in failure messages.
			moveString += moveSeparator + move;
			moveSeparator = ", ";
			expectedMatches -= move;
			firstPlayerToMove = 1 - firstPlayerToMove;
			if (firstPlayerToMove == 1) {
				expectedPlayer = player1;
			} else {
				expectedPlayer = player2;
			}
			
			result = result && checkCurrentSituation(game, "[" + moveString + "]", expectedMatches, expectedPlayer);
		}
		
		return result;
	}
	
	/**
	 * Returns false at the first mismatch and checks the match count before the player.
	 */
	private boolean checkCurrentSituation(Nim game, String history, int expectedCurrentMatches, Player expectedPlayer) {
		int currentNbMatches = game.getCurrentNbMatches();
		if (currentNbMatches != expectedCurrentMatches) {
			System.out.print("Test failed for play with " + game.getInitialNbMatches() + " matches");
			System.out.print(" and history of moves " + history);
			String message = ", getCurrentNbMatches returned " + currentNbMatches;
			message += ", expected " + expectedCurrentMatches;
			System.out.println(message);
			return false;
		}

		Player currentPlayer = game.getCurrentPlayer();
		// Compared by identity, so the game must hand back the very Player object it was built
		// with, not an equal copy.
		if (currentPlayer != expectedPlayer) {
			String message = (currentPlayer == null) ? "null" : "\"" + currentPlayer.getName() + "\"";
			
			System.out.print("Test failed for play with " + game.getInitialNbMatches() + " matches");
			System.out.print(" and history of moves " + history);
			System.out.print(", getCurrentPlayer returned " + message);
			System.out.println(", expected " + expectedPlayer.getName());
			return false;
		}
		
		return true;
	}
	
	public boolean testIsValid() {
		// Each maximum is paired with every initial count from 1 to twice that maximum, which
		// covers counts below, equal to and above it.
		int[] maxValues = new int[] {1, 2, 5, 10, 1000};
		for (int max: maxValues) {
			for (int initialVal = 1; initialVal <= 2*max; initialVal++) {
				Nim game = new Nim(initialVal, max, player1, player2);
				// A value must be accepted from 1 up to the smaller of the maximum and the
				// remaining matches.
				for (int value = 1; value <= max && value <= initialVal; value++) {
					boolean valid = game.isValid(value);
					if (!valid) {
						System.out.print("Test failed for play with " + game.getInitialNbMatches() + " matches");
						System.out.print(" and maximum number " + max);
						System.out.println(", isValid(" + value + ") returned false instead of true");
						return false;
					}
				}
				
				// Checks -1 and 0, and neither may be accepted.
				for (int value=-1; value < 1; value++) {
					boolean valid = game.isValid(value);
					if (valid) {
						System.out.print("Test failed for play with " + game.getInitialNbMatches() + " matches");
						System.out.print(" and maximum number " + max);
						System.out.println(", isValid(" + value + ") returned true instead of false");
						return false;
					}
				}

				// First value past the valid range. For example, maximum 5 with 3 matches gives 4,
				// so the values 4 to 7 must all be rejected.
				int minInvalid = Math.min(max, initialVal) + 1;
				for (int value=minInvalid; value < 2 * minInvalid; value++) {
					boolean valid = game.isValid(value);
					if (valid) {
						System.out.print("Test failed for play with " + game.getInitialNbMatches() + " matches");
						System.out.print(" and maximum number " + max);
						System.out.println(", isValid(" + value + ") returned true instead of false");
						return false;
					}
				}
			}
		}
		return true;
	}
	
	public boolean testIsOver() {
		int[] maxValues = new int[] {1, 2, 5, 27};
		for (int maxValue: maxValues) {
			// A game built with no matches must already be over, whatever the maximum.
			Nim game = new Nim(0, maxValue, player1, player2);
			if (!game.isOver()) {
				System.out.print("Test failed for play with 0 matches and maximum number " + maxValue);
				System.out.println(", isOver returned false");
				return false;
			}


			int[] matches = new int[] {1, 2, 5, 10, 1000};
			for (int match: matches) {
				// Only counts at least as large as the maximum are tried. For example, maximum 27
				// skips 1, 2, 5 and 10 and tests only 1000.
				if (maxValue <= match) {
					Nim anotherGame = new Nim(match, maxValue, player1, player2);
					if (anotherGame.isOver()) {
						System.out.print("Test failed for play with " + match + " matches");
						System.out.print(" and maximum number " + maxValue);
						System.out.println(", isOver returned true");
						return false;
					}
				}
			}
		}
		return true;
	}
	
	public boolean testGetWinner() {
		int[] maxValues = new int[] {1, 2, 5, 27};
		for (int maxValue: maxValues) {
			for (Player firstPlayer: new Player[] {player1, player2}) {
				// Both orderings of the players are tried, so the expected winner depends on
				// position, not on one particular player.
				Player secondPlayer = (firstPlayer == player1) ? player2 : player1;
				Player result = new Nim(0, maxValue, firstPlayer, secondPlayer).getWinner();
				String message = (result == null) ? "null" : "\"" + result.getName() + "\"";
				// With zero matches, the game must report the first player it was given as the
				// winner.
				if (!firstPlayer.equals(result)) {
					System.out.print("Test failed for play with 0 matches and first player" + firstPlayer.getName());
					System.out.println(", getWinner returned " + message);
					return false;
				}
			}

			int[] matches = new int[] {1, 2, 5, 10, 1000};
			for (int match: matches) {
				if (maxValue <= match) {
					Player result = new Nim(match, maxValue, player1, player2).getWinner();
					
					// A game built with matches remaining must report no winner.
					if (result != null) {
						System.out.print("Test failed for play with " + match + " matches");
						System.out.println(", getWinner returned " + result.getName() + " instead of null");
						return false;
					}
				}
			}
		}
		return true;
	}
}
