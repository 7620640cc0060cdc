package anl.output.support;

import java.awt.Frame;

/*******************************************************************************

  Native window support.  Native Win32 window handles are not available
  on this Java VM, so no handle (0) is returned.

*******************************************************************************/

public class OutputSupport {

	/** Returns the native window handle of the frame: 0 = not available. */
	public static int getHwnd(Frame frame) {
		return 0;
	}
}
