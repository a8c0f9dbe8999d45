package norbemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ExecuteTestsTest {

	/** Every suite passes, and no suite prints a fault: some suites return true even when they find one. */
	@Test
	public void everySuitePassesWithoutFailureMessages() {
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		PrintStream original = System.out;
		// System.out is restored in finally even if main throws.
		System.setOut(new PrintStream(captured, true));
		try {
			ExecuteTests.main(new String[0]);
		} finally {
			System.setOut(original);
		}

		// \R matches any line break, so the platform separator doesn't matter; split drops the
		// trailing empty string.
		String[] lines = captured.toString().split("\\R");
		// 21 test lines plus the total line; on a mismatch, the message shows the whole output.
		assertEquals(String.join("\n", lines), 22, lines.length);
		for (int i = 0; i < 21; i++) {
			assertTrue(lines[i], lines[i].matches("\\w+Tests\\.test\\w+: passed"));
		}
		assertEquals("21 passed, 0 failed", lines[21]);
	}
}
