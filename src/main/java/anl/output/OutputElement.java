package anl.output;

import java.awt.Rectangle;
import java.io.Serializable;

/*******************************************************************************

  One item to be printed or exported, with the placement that the
  paginators (printing and slides) compute for it.

*******************************************************************************/

public class OutputElement implements Serializable {

	// define the item and what it is used for (1 export, 2 print)
	protected Object element = null;
	protected int purpose = 0;

	// define the pages (or slides) the item occupies and the area on its first one
	protected int startingPage = 0;
	protected int endingPage = 0;
	protected Rectangle initialWindow = null;

	public OutputElement() {
	}

	public Object getElement() {
		return element;
	}

	public void setElement(Object element) {
		this.element = element;
	}

	public int getPurpose() {
		return purpose;
	}

	public void setPurpose(int purpose) {
		this.purpose = purpose;
	}

	public int getStartingPage() {
		return startingPage;
	}

	public void setStartingPage(int startingPage) {
		this.startingPage = startingPage;
	}

	public int getEndingPage() {
		return endingPage;
	}

	public void setEndingPage(int endingPage) {
		this.endingPage = endingPage;
	}

	public Rectangle getInitialWindow() {
		return initialWindow;
	}

	public void setInitialWindow(Rectangle initialWindow) {
		this.initialWindow = initialWindow;
	}
}
