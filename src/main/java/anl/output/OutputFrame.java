package anl.output;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/*******************************************************************************

  The top-level window of a stand-alone presentation. What is added to its
  content pane is held in a JScrollPane, unless it is a JScrollPane itself.

*******************************************************************************/

public class OutputFrame extends JFrame {

	public OutputFrame(String title) {
		super(title);
		setContentPane(new JPanel(new BorderLayout()) {
			protected void addImpl(Component comp, Object constraints, int index) {
				//A component added again leaves the scroll pane that held it.
				if ((comp.getParent() instanceof JViewport) && (comp.getParent().getParent().getParent() == this)) {
					remove(comp.getParent().getParent());
				}
				if (!(comp instanceof JScrollPane)) {
					JScrollPane scrollPane = new JScrollPane(comp);
					scrollPane.getHorizontalScrollBar().setUnitIncrement(10);
					scrollPane.getVerticalScrollBar().setUnitIncrement(10);
					comp = scrollPane;
				}
				super.addImpl(comp, constraints, index);
			}
		});
	}
}
