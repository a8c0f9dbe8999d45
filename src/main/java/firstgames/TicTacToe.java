package firstgames;

import java.util.ArrayList;

/**
 * The first player moves first and turns alternate after every execute.
 */
public class TicTacToe {
    /** grid[row][column] holds the player who marked that cell, or null while it is free. */
    protected final Player[][] grid = new Player[3][3];
    protected final Player firstPlayer;
    protected final Player secondPlayer;
    protected Player currentPlayer;

    public TicTacToe(Player firstPlayer, Player secondPlayer) {
        this.firstPlayer = firstPlayer;
        this.secondPlayer = secondPlayer;
        this.currentPlayer = firstPlayer;
    }

    public Player getCurrentPlayer() {
        return currentPlayer;
    }

    /** The player who is not to move. */
    protected Player otherPlayer() {
        return (currentPlayer == firstPlayer) ? secondPlayer : firstPlayer;
    }

    /** A move is a cell number from 0 to 8: row move / 3, column move % 3. */
    public void execute(int move) {
        // isValid is not checked here. For example, move 5 marks row 1, column 2.
        grid[move / 3][move % 3] = currentPlayer;
        currentPlayer = otherPlayer();
    }

    public boolean isValid(int move) {
        // Only moves 0 to 8 index the grid; others throw ArrayIndexOutOfBoundsException.
        return grid[move / 3][move % 3] == null;
    }

    public ArrayList<Integer> validMoves() {
        ArrayList<Integer> moves = new ArrayList<>();
        // Moves come in ascending order; hints inherits this order.
        for (int move = 0; move < 9; move++) {
            if (isValid(move)) {
                moves.add(move);
            }
        }
        return moves;
    }

    /** True when the three cells (row + k * deltaRow, column + k * deltaColumn), k = 0, 1, 2, hold player's mark. */
    public boolean wins(Player player, int row, int column, int deltaRow, int deltaColumn) {
        for (int k = 0; k < 3; k++) {
            // The three cells must lie inside the grid, e.g. (0, 2) with step (1, -1) ends at (2,
            // 0).
            if (grid[row + k * deltaRow][column + k * deltaColumn] != player) {
                return false;
            }
        }
        return true;
    }

    public Player getWinner() {
        // firstPlayer is checked first, so if both held a line, firstPlayer would be returned.
        for (Player player: new Player[] {firstPlayer, secondPlayer}) {
            // Main diagonal from (0, 0), anti-diagonal from (0, 2).
            boolean won = wins(player, 0, 0, 1, 1) || wins(player, 0, 2, 1, -1);
            for (int i = 0; i < 3; i++) {
                // Row i and column i.
                won = won || wins(player, i, 0, 0, 1) || wins(player, 0, i, 1, 0);
            }
            if (won) {
                return player;
            }
        }
        return null;
    }

    public boolean isOver() {
        // A full grid with no line is a draw: over, but getWinner is null.
        return getWinner() != null || validMoves().isEmpty();
    }
}
