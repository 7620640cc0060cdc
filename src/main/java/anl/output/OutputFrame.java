package anl.output;

import javax.swing.JFrame;

/*******************************************************************************

  The top-level window of a stand-alone presentation.

*******************************************************************************/

public class OutputFrame extends JFrame {

	public OutputFrame(String title) {
		super(title);
	}
}
