package anl.gui.misc;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Shared, immutable borders that components can use without creating new ones.
 */
public class StaticBorder {

	// define an empty border of 0 pixels on every side
	public static final Border emptyBorder0 = new EmptyBorder(0, 0, 0, 0);

	// define an empty border of 3 pixels on every side
	public static final Border emptyBorder3 = new EmptyBorder(3, 3, 3, 3);

	private StaticBorder() {
	}
}
