/*
 * Runs the four InfoExample examples and the Test program through their main methods, then checks
 * the windows they show by walking each window's component tree with TestPresentations.all. setUp
 * records the frames already open and starts a DialogCloser that closes any modal dialog.
 * newFrames returns only frames that are showing and were not in that record. Each example run
 * resets the record first, so its window is judged alone.
 */
package anl.GRIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The programs InfoExample (example1 to example4) and Test, started as their main methods start them:
 * each shows its presentation in a window.
 */
public class ProgramsTest
{
	private Set<Frame> framesBefore;
	private TestPresentations.DialogCloser closer;

	@Before
	public void setUp()
	{
		framesBefore = new HashSet<Frame>(Arrays.asList(Frame.getFrames()));
		closer = new TestPresentations.DialogCloser();
	}

	/** Closes the new windows without their window-closing event, which would exit. */
	@After
	public void tearDown()
	{
		closer.finish();
		for (Frame f : newFrames())
		{
			f.dispose();
		}
	}

	private List<Frame> newFrames()
	{
		List<Frame> frames = new ArrayList<Frame>();
		for (Frame f : Frame.getFrames())
		{
			// Frames disposed earlier in a test can still be listed by Frame.getFrames, but they
			// no longer show, so isShowing leaves them out.
			if (!framesBefore.contains(f) && f.isShowing())
			{
				frames.add(f);
			}
		}
		return frames;
	}

	/** Runs an example and returns the one window it shows. */
	private Frame example(String name)
	{
		// A new baseline per call counts only the frames that this example's main opens.
		framesBefore = new HashSet<Frame>(Arrays.asList(Frame.getFrames()));
		InfoExample.main(new String[] {name});
		List<Frame> frames = newFrames();
		// The example name is the failure message, so a run that opens no window, or several, is
		// named.
		assertEquals(name, 1, frames.size());
		return frames.get(0);
	}

	@Test
	public void examplesShowTheirPresentations()
	{
		Frame frame = example("example1");
		assertEquals("Example Graph Presentation", frame.getTitle());
		assertEquals(1, TestPresentations.all(frame, InfoGraph.class).size());
		assertEquals(0, TestPresentations.all(frame, InfoReport.class).size());
		frame.dispose();

		frame = example("example2");
		assertEquals(0, TestPresentations.all(frame, InfoGraph.class).size());
		List<InfoReport> reports = TestPresentations.all(frame, InfoReport.class);
		assertEquals(1, reports.size());
		assertEquals(100, reports.get(0).getTable().getRowCount());
		assertEquals("Item Number 100", reports.get(0).getTable().getValueAt(99, 0));
		frame.dispose();

		frame = example("example3");
		assertEquals(1, TestPresentations.all(frame, InfoGraph.class).size());
		assertEquals(1, TestPresentations.all(frame, InfoReport.class).size());
		frame.dispose();

		// example4: a stacked bar graph with a page for the ground and one for the air fuels
		frame = example("example4");
		assertEquals(1, TestPresentations.all(frame, InfoGraph.class).size());
		assertEquals(4L, TestPresentations.all(frame, InfoPanel.class).get(0).getCurrentDisplay());
		JComboBox pager = TestPresentations.all(frame, JComboBox.class).get(0);
		Set<Object> pages = new HashSet<Object>();
		for (int i = 0; i < pager.getItemCount(); i++)
		{
			pages.add(pager.getItemAt(i));
		}
		assertEquals(new HashSet<Object>(Arrays.asList("Ground Fuels", "Air Fuels")), pages);
		// finish stops the closer and returns the titles of the dialogs it closed, so an empty
		// list means no modal dialog opened during the test.
		assertEquals(new ArrayList<String>(), closer.finish());
	}

	@Test
	public void testProgramShowsTwoEmbeddedGraphs()
	{
		anl.GRIP.Test.main(new String[0]);
		List<Frame> frames = newFrames();
		List<String> titles = new ArrayList<String>();
		for (Frame f : frames)
		{
			titles.add(f.getTitle());
			assertEquals(1, TestPresentations.all(f, InfoContainer.class).size());
			// At least one graph is required, not exactly one.
			assertTrue(f.getTitle(), TestPresentations.all(f, InfoGraph.class).size() >= 1);
		}
		// The titles are compared as sets, so the order in which Frame.getFrames lists the windows
		// does not matter.
		assertEquals(new HashSet<String>(Arrays.asList("GRIP Test00", "GRIP Test07")), new HashSet<String>(titles));
		assertEquals(new ArrayList<String>(), closer.finish());
	}
}
