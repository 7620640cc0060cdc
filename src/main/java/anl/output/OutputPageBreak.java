package anl.output;

import java.io.Serializable;

/*******************************************************************************

  Marker placed in container contents: printing and slide layout
  start a new page (or slide) when they meet it.

*******************************************************************************/

public class OutputPageBreak implements Serializable {

	private static final long serialVersionUID = 1L;

	public OutputPageBreak() {
	}
}
