package anl.gui.panel.layout;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A JPanel with a GridBagLayout that stacks its children along one axis,
 * top to bottom (BoxLayout.Y_AXIS, the default) or left to right (BoxLayout.X_AXIS).
 * Each child is added with a weight along that axis and a GridBagConstraints anchor.
 */
public class ExtGridBagPanel extends JPanel {
	static final long serialVersionUID = 1068295226871889286L;

	// define the stacking direction, a BoxLayout axis constant
	private int layoutDirection = BoxLayout.Y_AXIS;

	public ExtGridBagPanel() {
		super(new GridBagLayout());
	}

	public ExtGridBagPanel(int direction) {
		this();
		setLayoutDirection(direction);
	}

	/**
	 * Set the stacking direction of children added from now on.
	 * @param direction BoxLayout.X_AXIS or LINE_AXIS for a row, otherwise a column
	 */
	public void setLayoutDirection(int direction) {
		layoutDirection = direction;
	}

	/**
	 * Add a component after the ones already added.
	 * @param c the component
	 * @param weight share of the spare space along the stacking axis (0.0 keeps the preferred size)
	 * @param anchor a GridBagConstraints anchor, e.g. GridBagConstraints.NORTH
	 */
	public void add(Component c, double weight, int anchor) {
		GridBagConstraints gbc = new GridBagConstraints();
		boolean horizontal = (layoutDirection == BoxLayout.X_AXIS) || (layoutDirection == BoxLayout.LINE_AXIS);

		gbc.anchor = anchor;
		// children keep their preferred size; a weighted child's cell takes the spare space
		gbc.fill = GridBagConstraints.NONE;
		if (horizontal) {
			gbc.gridx = GridBagConstraints.RELATIVE;
			gbc.gridy = 0;
			gbc.weightx = weight;
			gbc.weighty = 1.0;
		} else {
			gbc.gridx = 0;
			gbc.gridy = GridBagConstraints.RELATIVE;
			gbc.weightx = 1.0;
			gbc.weighty = weight;
		}
		// an unweighted child (e.g. an HTML label) is never squeezed below its preferred size
		// when GridBagLayout falls back to minimum sizes in a container too small for the whole
		if (weight == 0.0)
			c.setMinimumSize(c.getPreferredSize());
		add(c, gbc);
	}
}
