/*
 * Checks the losing rule with one full game.
 */
package firstgames;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NimTest {

	@Test
	public void whoeverTakesTheLastMatchLoses() {
		Player alice = new Player("Alice");
		Player bob = new Player("Bob");
		Nim game = new Nim(7, 3, alice, bob);
		// The pile goes 7 to 4 (Alice), 4 to 1 (Bob), 1 to 0 (Alice); the turn then passes to Bob,
		// the winner.
		for (int move: new int[] {3, 3, 1}) {
			assertTrue(game.isValid(move));
			game.removeMatches(move);
		}
		assertTrue(game.isOver());
		assertSame(bob, game.getWinner());
	}
}
