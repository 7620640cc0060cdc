package anl.GRIP;

import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * A scroll bar for the InfoScrollPanel that can take GRIP's own plain look.
 */
public class InfoScrollBar extends JScrollBar {

    public InfoScrollBar(int orientation) {
        super(orientation);
    }

    /**
     * Sets the scroll bar UI to the plain basic one, whatever the look and feel.
     */
    public void setInfoScrollBarUI() {
        setUI(new BasicScrollBarUI());
    }
}
