/*
 * Runs the hand-written suites without a test framework, tallying outcomes in two static counters
 * that report updates and main prints at the end.
 */
package norbemex;

/** Runs every test of every suite, prints one line a test, then "N passed, M failed". */
public class ExecuteTests {
	private static int passed;
	private static int failed;

	private static void report(String suite, String test, boolean result) {
		System.out.println(suite + "." + test + ": " + (result ? "passed" : "failed"));
		if (result) {
			passed++;
		} else {
			failed++;
		}
	}

	/**
	 * Shared by both tic-tac-toe suites, so the hints suite reruns the six base checks before
	 * adding its own testHints.
	 */
	private static void runTicTacToeTests(String suite, TicTacToeTests tests) {
		report(suite, "testGetCurrentPlayer", tests.testGetCurrentPlayer());
		report(suite, "testExecuteAndIsValid", tests.testExecuteAndIsValid());
		report(suite, "testValidMoves", tests.testValidMoves());
		report(suite, "testWins", tests.testWins());
		report(suite, "testGetWinner", tests.testGetWinner());
		report(suite, "testIsOver", tests.testIsOver());
	}

	public static void main(String[] args) {
		// Reset here so a second call to main in the same JVM, as a test harness may make, counts
		// from zero.
		passed = 0;
		failed = 0;

		PlayerTests playerTests = new PlayerTests();
		report("PlayerTests", "testGetName", playerTests.testGetName());

		NimTests nimTests = new NimTests();
		report("NimTests", "testGetInitialNbMatches", nimTests.testGetInitialNbMatches());
		report("NimTests", "testGetCurrentNbMatches", nimTests.testGetCurrentNbMatches());
		report("NimTests", "testGetCurrentPlayer", nimTests.testGetCurrentPlayer());
		report("NimTests", "testRemoveMatches", nimTests.testRemoveMatches());
		report("NimTests", "testIsValid", nimTests.testIsValid());
		report("NimTests", "testIsOver", nimTests.testIsOver());
		report("NimTests", "testGetWinner", nimTests.testGetWinner());

		runTicTacToeTests("TicTacToeTests", new TicTacToeTests());

		TicTacToeWithHintsTests hintsTests = new TicTacToeWithHintsTests();
		// The hints suite is accepted where TicTacToeTests is expected, so it is a subtype of it.
		runTicTacToeTests("TicTacToeWithHintsTests", hintsTests);
		report("TicTacToeWithHintsTests", "testHints", hintsTests.testHints());

		// These calls report 21 results: 1 player, 7 Nim, 6 and 6 tic-tac-toe, and 1 hints.
		System.out.println(passed + " passed, " + failed + " failed");
	}
}
