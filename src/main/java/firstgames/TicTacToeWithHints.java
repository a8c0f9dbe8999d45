package firstgames;

import java.util.ArrayList;

public class TicTacToeWithHints extends TicTacToe {

    public TicTacToeWithHints(Player firstPlayer, Player secondPlayer) {
        super(firstPlayer, secondPlayer);
    }

    /** The free cells, in ascending order, where the player not to move would complete a line: the moves that block him. */
    public ArrayList<Integer> hints() {
        Player other = otherPlayer();
        ArrayList<Integer> hints = new ArrayList<>();
        // validMoves builds a new list, so writing the grid during the loop does not disturb the
        // iteration.
        for (int move: validMoves()) {
            // The trial mark is reset to null below, leaving the grid and currentPlayer as they
            // were.
            grid[move / 3][move % 3] = other;
            if (getWinner() == other) {
                hints.add(move);
            }
            grid[move / 3][move % 3] = null;
        }
        return hints;
    }
}
