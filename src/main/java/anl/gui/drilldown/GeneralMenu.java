package anl.gui.drilldown;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import anl.gui.table.dataTable.TablePopupMenuHelper;

/**
 * A JMenu filled from a list of option strings; choosing an item sends its text
 * to the helper's doMenuChoice.
 */
public class GeneralMenu extends JMenu {
	static final long serialVersionUID = 1068295226871889286L;

	public GeneralMenu(String text) {
		super(text);
	}

	/**
	 * Add an item for each option ("-" adds a separator).
	 * @param options the option texts
	 * @param helper receives the chosen option
	 * @param level depth of this menu below the popup (1 = first submenu); the items do not depend on it
	 */
	public void addMenuOptions(ArrayList<String> options, TablePopupMenuHelper helper, int level) {
		addOptions(this, options, helper);
	}

	/**
	 * Add an item to a menu or popup menu for each option ("-" adds a separator,
	 * except at the top of the menu).
	 */
	static void addOptions(Container menu, ArrayList<String> options, final TablePopupMenuHelper helper) {
		if (options == null)
			return;
		for (int i = 0; i < options.size(); i++) {
			final String option = options.get(i);
			int count = (menu instanceof JMenu) ? ((JMenu) menu).getMenuComponentCount() : menu.getComponentCount();

			if ("-".equals(option)) {
				if (count > 0)
					menu.add(new JPopupMenu.Separator());
			} else {
				JMenuItem item = new JMenuItem(option);
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						helper.doMenuChoice(option);
					}
				});
				menu.add(item);
			}
		}
	}
}
