package anl.output;

import javax.swing.JWindow;

/*******************************************************************************

  Undecorated window used offscreen (never shown) to give components
  a peer and a layout at their preferred size.

*******************************************************************************/

public class OutputWindow extends JWindow {

	public OutputWindow() {
		super();
	}
}
