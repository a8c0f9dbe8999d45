/*
 * Plays a short game that ends in a win on the anti-diagonal and checks the winner and the end.
 */
package firstgames;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TicTacToeTest {

    /** The suites never win on the anti-diagonal through getWinner. */
    @Test
    public void antiDiagonalWins() {
        Player first = new Player("First");
        TicTacToe game = new TicTacToe(first, new Player("Second"));
        // First takes 2, 4 and 6, the cells (0,2), (1,1) and (2,0) that wins(player, 0, 2, 1, -1)
        // walks.
        for (int move: new int[] {2, 0, 4, 1, 6}) {
            game.execute(move);
        }
        assertSame(first, game.getWinner());
        assertTrue(game.isOver());
    }
}
