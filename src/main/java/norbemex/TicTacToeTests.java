/*
 * Checks a tic-tac-toe game's turn order, move validity, list of valid moves, line detection,
 * winner and end-of-game reporting. Games come from a builder function, so a subclass can run the
 * same checks against a TicTacToe subtype. The win, winner and end checks share one format: each
 * history row ends with four numbers describing a line. The private helpers split each row into
 * moves to execute and that line. Failures are printed to standard output. Within each method,
 * results are combined with short-circuit and, so once a check fails, the remaining combined
 * checks are skipped.
 */
package norbemex;

import firstgames.Player;
import firstgames.TicTacToe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiFunction;

public class TicTacToeTests {
    /**
     * Creates a fresh game from the first and second player. Every test here calls it instead of a
     * constructor so a subclass can supply its own game type.
     */
    protected BiFunction<Player, Player, TicTacToe> builder;

    /**
     * Static, so every instance, including subclass instances, shares the same two players.
     */
    protected static final Player PLAYER_1 = new Player("First-Player");
    protected static final Player PLAYER_2 = new Player("Second-Player");

    /** Each entry is an history of moves, starting with PLAYER_1, that ends with the move
     *  on which PLAYER_1 wins, followed by the row, column, deltaRow and deltaColumn of the
     *  winning line. */
    private static final int[][] PLAYS_WON_BY_PLAYER_1 = new int[][] {
        {0, 3, 1, 4, 2, 0, 0, 0, 1}, // horizontal
        {0, 2, 4, 5, 8, 0, 0, 1, 1}, // diagonal
    };

    /** Each entry is an history of moves, starting with PLAYER_1, that ends with the move
     *  on which PLAYER_2 wins, followed by the row, column, deltaRow and deltaColumn of the
     *  winning line. */
    private static final int[][] PLAYS_WON_BY_PLAYER_2 = new int[][] {
        {0, 3, 1, 4, 6, 5, 1, 0, 0, 1}, // horizontal
        {7, 8, 3, 5, 1, 2, 0, 2, 1, 0}  // vertical
    };

    /** DRAWS[i] is an history of moves, starting with 0 (PLAYER_1) that ends
     *  immediately after the 9th move (full grid), and without anyone having won.
     *  The last 4 entries are ignored. */
    private static final int[][] DRAWS = new int[][] {
        {0, 1, 2, 3, 4, 6, 7, 8, 5, -1, -1, -1, -1}
    };

    public TicTacToeTests(){
        // The default builder makes a plain TicTacToe with the players in the order given.
        this((first, second) -> new TicTacToe(first, second));
    }

    public TicTacToeTests(BiFunction<Player, Player, TicTacToe> builder) {
        this.builder = builder;
    }

    public boolean testGetCurrentPlayer() {
        TicTacToe game = builder.apply(PLAYER_1, PLAYER_2);
        Player firstPlayer = game.getCurrentPlayer();
        String message = (firstPlayer == null) ? "null" : "\"" + firstPlayer.getName() + "\"";

        if (!game.getCurrentPlayer().equals(PLAYER_1)) {
            System.out.print("Test failed for play with players ");
            System.out.print(PLAYER_1.getName() + " and " + PLAYER_2.getName());
            System.out.println(", getCurrentPlayer returned " + message + " right after construction");
            return false;
        }

        return true;
    }

    public boolean testExecuteAndIsValid() {
        // Nine distinct moves that cover every cell from 0 to 8, so the grid is full after the
        // last one.
        List<Integer> moves = Arrays.asList(4, 0, 3, 5, 7, 1, 2, 6, 8);
        TicTacToe game = builder.apply(PLAYER_1, PLAYER_2);

        // Checks the empty game before any move: all nine cells must be valid, with the first
        // player to move.
        boolean result = checkIsValid(game, moves, 0);
        result = result && checkCurrentPlayer(game, 0);

        for (int i = 0; i < moves.size(); i++) {
            game.execute(moves.get(i));
            result = result && checkIsValid(game, moves, i+1);
            result = result && checkCurrentPlayer(game, i+1);
        }

        return result;
    }

    private boolean checkCurrentPlayer(TicTacToe game, int howManyMoves) {
        // Turns alternate starting from the first player, so an even number of moves means
        // PLAYER_1 is to move. For example, after 3 moves PLAYER_2 is expected.
        Player expected = (howManyMoves % 2 == 0) ? PLAYER_1 : PLAYER_2;
        Player actual = game.getCurrentPlayer();
        if (!expected.equals(actual)) {
            System.out.println("getCurrentPlayer returned " + actual.getName() + " after " + howManyMoves + " moves");
            return false;
        }
        return true;
    }

    private static boolean checkIsValid(TicTacToe game, List<Integer> moves, int howManyMoves) {
        for (int i = 0; i < 9; i++) {
            // A cell is expected to be valid exactly when it is not among the first howManyMoves
            // moves. For example, after 4, 0, 3 only cells 0, 3 and 4 must be rejected.
            boolean expectedValid = !moves.subList(0, howManyMoves).contains(i);
            if (!expectedValid && game.isValid(i)) {
                System.out.print("isValid returns true for " + i + " while ");
                System.out.println(moves.subList(0, howManyMoves) + " have been executed");
                return false;
            } else if (expectedValid && !game.isValid(i)) {
                System.out.print("isValid returns false for " + i + " while ");
                System.out.println(moves.subList(0, howManyMoves) + " have been executed");
                return false;
            }
        }

        return true;
    }

    public boolean testValidMoves() {
        List<Integer> moves = Arrays.asList(4, 0, 3, 5, 7, 1, 2, 6, 8);
        TicTacToe game = builder.apply(PLAYER_1, PLAYER_2);

        boolean result = checkValidMoves(game, moves, 0);

        for (int i = 0; i < moves.size(); i++) {
            game.execute(moves.get(i));
            result = result && checkValidMoves(game, moves, i+1);
        }

        return result;
    }

    private static boolean checkValidMoves(TicTacToe game, List<Integer> moves, int howManyMoves) {
        List<Integer> executedMoves = moves.subList(0, howManyMoves);
        ArrayList<Integer> valid = game.validMoves();
        // Built in ascending order and compared with List equality, so validMoves must also list
        // the free cells in ascending order. For example, after 4, 0, 3 it must return [1, 2, 5,
        // 6, 7, 8].
        List<Integer> expectedValid = new ArrayList<>();
        for (int i = 0; i < 9; i++)
            if (!executedMoves.contains(i))
                expectedValid.add(i);

        if (!expectedValid.equals(valid)) {
            System.out.print("validMoves returns " + valid + " while ");
            System.out.print(executedMoves + " have been executed");
            return false;
        }

        return true;
    }

    public boolean testWins() {
        // The private testWins(int[][], Player) always returns true;
        // failures are only reported on the standard output.
        boolean result = true;

        result = result && testWins(PLAYS_WON_BY_PLAYER_1, PLAYER_1);
        result = result && testWins(PLAYS_WON_BY_PLAYER_2, PLAYER_2);
        // DRAWS are not checked here, since nobody wins them.

        return true;
    }

    public boolean testGetWinner() {
        // The private testGetWinner(int[][], Player) always returns true;
        // failures are only reported on the standard output.
        boolean result = true;

        result = result && testGetWinner(PLAYS_WON_BY_PLAYER_1, PLAYER_1);
        result = result && testGetWinner(PLAYS_WON_BY_PLAYER_2, PLAYER_2);
        result = result && testGetWinner(DRAWS, null);

        return result;
    }

    public boolean testIsOver() {
        // The private testIsOver(int[][]) always returns true;
        // failures are only reported on the standard output.
        boolean result = true;

        result = result && testIsOver(PLAYS_WON_BY_PLAYER_1);
        result = result && testIsOver(PLAYS_WON_BY_PLAYER_2);
        result = result && testIsOver(DRAWS);

        return result;
    }

    private boolean testWins(int[][] plays, Player expected) {
        boolean result = true;

        for (int[] play: plays) {
            TicTacToe game = builder.apply(PLAYER_1, PLAYER_2);

            // A row of length 4 holds only a line and no moves, so the empty-board check and the
            // final move are skipped for it.
            if (play.length != 4) {
                result = result && checkNobodyWins(game, play, 0);
            }

            // Executes every move except the last and checks after each one that no line is won
            // yet. For the first PLAYER_1 row, this runs 0, 3, 1 and 4.
            for (int i=0; i < play.length - 5; i++) {
                game.execute(play[i]);
                result = result && checkNobodyWins(game, play, i+1);
            }
            // Plays the final move, e.g. 2 for the first PLAYER_1 row. That row is then expected
            // to win the line starting at row 0, column 0 and stepping by (0, 1).
            if (play.length != 4) game.execute(play[play.length - 5]);

            // howManyMoves is play.length - 4, the number of moves executed, so the printed
            // history contains only moves and not the line.
            result = result && checkWins(game, play, play.length-4, expected,
                                play[play.length-4], play[play.length-3],
                                play[play.length-2], play[play.length-1],
                                true);
        }

        return true;
    }

    /**
     * Expects wins to be false for both players on every line, with each line tried from both
     * ends. Rows start from columns 0 and 2, columns start from rows 0 and 2, and each diagonal
     * starts from both of its corners, for 32 calls in all.
     */
    private static boolean checkNobodyWins(TicTacToe game, int[] history, int howManyMoves) {
        boolean result = true;

        for(int row = 0; row < 3; row++) {
            result = result && checkWins(game, history, howManyMoves, PLAYER_1, row, 0, 0, 1, false);
            result = result && checkWins(game, history, howManyMoves, PLAYER_2, row, 0, 0, 1, false);
            result = result && checkWins(game, history, howManyMoves, PLAYER_1, row, 2, 0, -1, false);
            result = result && checkWins(game, history, howManyMoves, PLAYER_2, row, 2, 0, -1, false);
        }
        for(int column = 0; column < 3; column++) {
            result = result && checkWins(game, history, howManyMoves, PLAYER_1, 0, column, 1, 0, false);
            result = result && checkWins(game, history, howManyMoves, PLAYER_2, 0, column, 1, 0, false);
            result = result && checkWins(game, history, howManyMoves, PLAYER_1, 2, column, -1, 0, false);
            result = result && checkWins(game, history, howManyMoves, PLAYER_2, 2, column, -1, 0, false);
        }

        result = result && checkWins(game, history, howManyMoves, PLAYER_1, 0, 0, 1, 1, false);
        result = result && checkWins(game, history, howManyMoves, PLAYER_2, 0, 0, 1, 1, false);
        result = result && checkWins(game, history, howManyMoves, PLAYER_1, 0, 2, 1, -1, false);
        result = result && checkWins(game, history, howManyMoves, PLAYER_2, 0, 2, 1, -1, false);
        result = result && checkWins(game, history, howManyMoves, PLAYER_1, 2, 2, -1, -1, false);
        result = result && checkWins(game, history, howManyMoves, PLAYER_2, 2, 2, -1, -1, false);
        result = result && checkWins(game, history, howManyMoves, PLAYER_1, 2, 0, -1, 1, false);
        result = result && checkWins(game, history, howManyMoves, PLAYER_2, 2, 0, -1, 1, false);

        return result;
    }

    /**
     * A line is given by a starting cell and a step in rows and columns. On a mismatch, the
     * printed value !expected is what wins actually returned.
     */
    private static boolean checkWins(TicTacToe game, int[] history, int howManyMoves, Player player, int row, int column, int deltaRow, int deltaColumn, boolean expected) {
        if (game.wins(player, row, column, deltaRow, deltaColumn) != expected) {
            System.out.println("wins returns " + !expected + " for " + player.getName() + " and row=" + row + ", column=" + column + ", deltaRow=" + deltaRow + ", deltaColumn=" + deltaColumn);
            System.out.println("  (history is " + Arrays.toString(Arrays.copyOfRange(history, 0, howManyMoves)));
            return false;
        }
        return true;
    }

    private boolean testGetWinner(int[][] plays, Player expected) {
        boolean result = true;

        for (int[] play: plays) {
            TicTacToe game = builder.apply(PLAYER_1, PLAYER_2);

            if (play.length != 4) {
                result = result && checkGetWinner(game, play, 0, null);
            }

            // No winner may be reported before the final move.
            for (int i=0; i < play.length - 5; i++) {
                game.execute(play[i]);
                result = result && checkGetWinner(game, play, i+1, null);
            }
            // For the DRAWS row of length 13, the loop runs moves 0 to 7 and this line plays the
            // ninth move, 5. The four -1 values are never executed.
            if (play.length != 4) game.execute(play[play.length-5]);

            // expected is null for DRAWS, so a full grid with no completed line must still report
            // no winner.
            result = result && checkGetWinner(game, play, play.length-4, expected);
        }

        return true;
    }

    private static boolean checkGetWinner(TicTacToe game, int[] history, int howManyMoves, Player expected) {
        Player actual = game.getWinner();

        // Two nulls count as a match; otherwise equals is called on the returned player, so a
        // non-null result never matches a null expectation.
        if ((actual == null && expected != null) || (actual != null && !actual.equals(expected))) {
            // When actual is null, the word null is printed.
            System.out.println("getWinner returned " + (actual == null ? actual : actual.getName()));
            System.out.println("  (history is " + Arrays.toString(Arrays.copyOfRange(history, 0, howManyMoves)));
            return false;
        }

        return true;
    }

    private boolean testIsOver(int[][] plays) {
        boolean result = true;

        for (int[] play: plays) {
            TicTacToe game = builder.apply(PLAYER_1, PLAYER_2);

            if (play.length != 4) {
                result = result && checkIsOver(game, play, 0, false);
            }

            for (int i=0; i < play.length - 5; i++) {
                game.execute(play[i]);
                // The game must not be over before the final move, even with eight cells filled in
                // the draw.
                result = result && checkIsOver(game, play, i+1, false);
            }
            if (play.length != 4) game.execute(play[play.length-5]);

            // After the final move the game must be over, whether it ended in a win or a full
            // grid.
            result = result && checkIsOver(game, play, play.length-4, true);
        }

        return true;
    }

    private static boolean checkIsOver(TicTacToe game, int[] history, int howManyMoves, boolean expected) {
        boolean actual = game.isOver();
        if (actual != expected) {
            System.out.println("isOver returned " + actual + " instead of " + expected);
            System.out.println("  (history is " + Arrays.toString(Arrays.copyOfRange(history, 0, howManyMoves)));
            return false;
        }
        return true;
    }
}
