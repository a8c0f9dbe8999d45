/*
 * Runs the inherited tic-tac-toe checks against the hinting game by passing its constructor as the
 * builder, and adds a check of the hints it reports. testHints replays short histories on fresh
 * games and compares each returned hint list with an expected list, printing the first mismatch.
 */
package norbemex;

import firstgames.Player;
import firstgames.TicTacToeWithHints;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TicTacToeWithHintsTests extends TicTacToeTests {

    public TicTacToeWithHintsTests() {
        super((first, second) -> new TicTacToeWithHints(first, second));
    }

    public boolean testHints() {
        boolean result = true;
        result = result && checkHints(new int[]{}, Collections.<Integer>emptyList());
        // The empty board, every single move and every ordered pair of distinct cells (1 + 9 + 72
        // histories) must yield no hints.
        for (int i = 0; i < 9; i++) {
            result = result && checkHints(new int[]{i}, Collections.<Integer>emptyList());
            for (int j = 0; j < i; j++) {
                result = result && checkHints(new int[]{i, j}, Collections.<Integer>emptyList());
            }
            for (int j = i+1; j < 9; j++) {
                result = result && checkHints(new int[]{i, j}, Collections.<Integer>emptyList());
            }
        }
        // After 0, 1, 3 (PLAYER_1 on 0 and 3, PLAYER_2 on 1), the single expected hint is 6.
        result = result && checkHints(new int[]{0, 1, 3}, Collections.singletonList(6));
        result = result && checkHints(new int[]{0, 1, 3, 4}, Collections.singletonList(7));
        result = result && checkHints(new int[]{0, 1, 4}, Collections.singletonList(8));
        // Compared with List equality, so multiple hints must come in this ascending order.
        result = result && checkHints(new int[]{0, 1, 3, 2, 4}, Arrays.asList(5, 6, 8));
        return result;
    }

    private static boolean checkHints(int[] history, List<Integer> expected) {
        // Built directly so the variable has the TicTacToeWithHints type, whose hints method is
        // called below.
        TicTacToeWithHints game = new TicTacToeWithHints(PLAYER_1, PLAYER_2);
        for (int move: history) {
            game.execute(move);
        }
        ArrayList<Integer> actual = game.hints();
        if (!expected.equals(actual)) {
            System.out.println("hints returned " + actual + ", expected " + expected);
            System.out.println("  (history is " + Arrays.toString(history));
            return false;
        }
        return true;
    }
}
