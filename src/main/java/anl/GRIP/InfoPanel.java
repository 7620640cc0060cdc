/*
 * Holds a list of data items, mostly InfoColumn objects, and turns it into Swing components: an
 * InfoReport or an InfoGraph for each page, optional header and footer labels taken from the
 * shared output component, a page selector combo box and a popup menu of display, sampling,
 * duplicate, delete, import, export and print actions. getContents filters the items by the
 * current page and by overlay name. createPager derives the page names from the columns once,
 * until reset clears its check flag. Changes that affect the display either set redisplayRequired,
 * which repaint acts on, or call refresh; redisplay then removes every child, disposes the old
 * graph or report, rebuilds them for the main overlay's display mode and rebuilds or drops the
 * popup menu. Display modes are kept per overlay in three parallel lists, the panel's reported
 * sizes are computed from its children and graphSize, and writeObject and readObject stream the
 * settings and contents in one fixed order that must stay in step.
 */
package anl.GRIP;

import anl.output.OutputMgr;
import anl.output.OutputPrintPreviewer;
import anl.output.OutputPrintable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.DebugGraphics;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Container for all GRIP Displayable DataSets items.
 *
 */

public class InfoPanel
    extends InfoScrollPanel
    implements Cloneable, Serializable, BeanInfo
{
    /**
     * Fixed serialization stream identifier; changing it makes streams already written with this
     * value fail to deserialize through standard Java serialization.
     */
    static final long serialVersionUID = 1068295226871889286L;
    /**
     * Created by the constructor with this panel as owner; it holds the header and footer that
     * createGraph and createReport add as labels, and it is the object the export, print and print
     * preview menu actions hand to the output code.
     */
    private InfoPanelOutputComponent outputComp = null;
    /**
     * Stored, returned by getInverted and included in writeObject and readObject; nothing else in
     * this class reads it.
     */
    private boolean inverted = false;
    // Sampling style: 1 outlying, 2 maximum, 3 minimum, 4 average
    public int selectedSamplingType;

    /**
     * Array-backed list model for the page selector. Each call that changes items or the selection
     * sends contentsChanged to every registered listener, always with the selected item as source
     * and the fixed index range 0 to 1, whatever actually changed. removeAllItems and
     * setSelectedItemNull change state without any notification.
     */
    public class GRIPJComboBoxModel
           implements ComboBoxModel {
        static final long serialVersionUID = 1068295226871889286L;
        /**
         * Null until the first addItem, setItems with a non-null array, or setSelectedItem; it
         * need not be one of items, since setSelectedItem accepts any object.
         */
        Object selectedItem = null;
        /**
         * Registered ListDataListeners, notified in registration order; a listener added twice is
         * notified twice, and removeListDataListener removes only its first occurrence.
         */
        Vector ldls = new Vector();
        /**
         * Null stands for an empty list: getSize then returns 0 and getElementAt returns null for
         * any index.
         */
        Object[] items;
    
        /**
         * Grows the array by exactly one on each call, so adding n items copies about n squared
         * over two references in total; duplicate items are kept.
         */
        public void addItem(Object item) {
            Object[] tempItems;
    
            // For example, items of length 2 become a new array of length 3 with the new item at
            // index 2; with no array yet the new array holds just this item.
            if (items == null)
                tempItems = new Object[1];
            else
                tempItems = new Object[items.length + 1];
    
            if (items != null)
                for (int i = 0; i < items.length; i++)
                    tempItems[i] = items[i];
    
            tempItems[tempItems.length - 1] = item;
            items = tempItems;
    
            // Only an item added while nothing is selected becomes the selection; setSelectedItem
            // already notifies the listeners, so such an add reaches each listener twice.
            if (selectedItem == null)
                setSelectedItem(item);
    
            // The event always reports the 0-to-1 range rather than the new item's index.
            for (int i = 0; i < ldls.size(); i++) {
                ((ListDataListener) ldls.elementAt(i)).
                    contentsChanged(new ListDataEvent(selectedItem,
                                                      ListDataEvent.INTERVAL_ADDED,
                                                      0,
                                                      1));
            }
        }
    
        /**
         * Keeps the caller's array itself, so later changes to that array show in the list. A
         * non-null array must hold at least one element because items[0] is read; a null array
         * empties the list but leaves the old selection in place.
         */
        public void setItems(Object[] contents) {
            items = contents;
    
            if (items != null)
                setSelectedItem(items[0]);
    
            for (int i = 0; i < ldls.size(); i++) {
                ((ListDataListener) ldls.elementAt(i)).
                    contentsChanged(new ListDataEvent(selectedItem,
                                                      ListDataEvent.INTERVAL_ADDED,
                                                      0,
                                                      1));
            }
        }
    
        /**
         * Clears both list and selection without notifying listeners, so an attached combo box
         * learns of the change only at the next notifying call.
         */
        public void removeAllItems() {
            selectedItem = null;
            items = null;
        }
    
        /**
         * No check is made that item is among items; any object, null included, becomes the
         * selection and is announced to each listener.
         */
        public void setSelectedItem(Object item) {
            selectedItem = item;
    
            for (int i = 0; i < ldls.size(); i++) {
                ((ListDataListener) ldls.elementAt(i)).
                    contentsChanged(new ListDataEvent(selectedItem,
                                                      ListDataEvent.INTERVAL_ADDED,
                                                      0,
                                                      1));
            }
        }
    
        public Object getSelectedItem() {
            return selectedItem;
        }
    
        public void addListDataListener(ListDataListener l) {
            ldls.addElement(l);
        }
    
        public void removeListDataListener(ListDataListener l) {
            ldls.removeElement(l);
        }
    
        public int getSize() {
            if (items == null)
                return 0;
      
            return items.length;
        }
    
        /**
         * For a non-null array, an index outside 0 to getSize() minus 1 throws
         * ArrayIndexOutOfBoundsException.
         */
        public Object getElementAt(int index) {
            if (items == null)
                return null;
      
            return items[index];
        }
    
        /**
         * Unlike setSelectedItem(null), this clears the selection silently.
         */
        public void setSelectedItemNull() {
            selectedItem = null;
        }
    }
    
    /**
     * Combo box bound to a GRIPJComboBoxModel, drawn in the default font family and style at 16
     * points on a white background. addItem and removeAllItems are routed to that model because
     * JComboBox's own versions require a MutableComboBoxModel, which this model is not.
     */
    public class GRIPJComboBox
           extends JComboBox {
        GRIPJComboBoxModel comboBoxModel = null;
    
        public GRIPJComboBox() {
            // The model is created and installed before any item can be added, since both item
            // methods below forward to comboBoxModel.
            comboBoxModel = new GRIPJComboBoxModel();
            setModel(comboBoxModel);
            // Keeps the look-and-feel font's family and style and changes only the size to 16.
            Font defaultFont = getFont();
            String fontName = defaultFont.getName();
            int fontStyle = defaultFont.getStyle();
            setFont(new Font(fontName, fontStyle, 16));
        }
    
        /**
         * this() runs first so comboBoxModel exists; setItems then selects contents[0], so
         * contents must be null or non-empty.
         */
        public GRIPJComboBox(Object[] contents) {
            this();
            comboBoxModel.setItems(contents);
        }
    
        public void addItem(Object o) {
            comboBoxModel.addItem(o);
        }
    
        public void removeAllItems() {
            comboBoxModel.removeAllItems();
        }
    
        public java.awt.Color getBackground() {
            return java.awt.Color.white;
        }
    
        /**
         * Reporting the minimum size as the maximum keeps a BoxLayout parent from stretching the
         * selector across the panel.
         */
        public java.awt.Dimension getMaximumSize() {
            return super.getMinimumSize();
        }
    }
    
    /**
     * Print-preview window set from outside through setPreviewer; reset disposes it and clears the
     * reference.
     */
    private OutputPrintPreviewer previewer = null;
    /**
     * Page whose columns are shown when not expanded; null means no page filter in getContents.
     * createPager replaces it with the first page name when it is null or not among the columns'
     * pages, and createGraph and createReport step it through every page in expanded mode before
     * restoring it.
     */
    private String currentPage = null;
    /**
     * Distinct non-null page names taken from contents by createPager, sorted when sortPageList is
     * true and in first-seen order otherwise; null when no column has a page or before the pager
     * is built.
     */
    private String[] pageNames = null;
    /**
     * Page selector added above the graph or report in paged mode; null when no pages were found
     * and after reset.
     */
    private JComboBox pageList = null;
    /**
     * Read only when createPager runs, so a change takes effect once reset has cleared
     * pageListChecked.
     */
    private boolean sortPageList = true;
    /**
     * Once true, createPager returns at once, so pageNames and pageList stay as first computed
     * until reset sets this back to false; getNextPage also uses it to skip a rescan when no pages
     * exist.
     */
    private boolean pageListChecked = false;
    /**
     * Each display component built by the last redisplay, paired by index with pageNameVector,
     * which holds the page name it was built for (null when no page applies).
     */
    private Vector pageVector = new Vector();
    private Vector pageNameVector = new Vector();

    /**
     * Report built by the last redisplay in report mode, or null; in expanded mode it is the last
     * page's report.
     */
    public InfoReport report = null;
    /**
     * Graph built by the last redisplay, or null; in expanded mode it is the last page's graph.
     * Several setters null it without disposing it, while redisplay and reset dispose it first.
     */
    public InfoGraph graph = null;

    /**
     * Cache for getNextPage: the page name it last returned and that name's index in pageNames, so
     * stepping through pages in order avoids a binary search per step; an index of -1 means no
     * cached position.
     */
    private String lastPageNameFound = null;
    private int lastPageIndex = -1;

    private InfoAxis abscissa = null;
    private InfoAxis ordinate = null;
    /**
     * Decides which display types are allowed, the fallback default display and when the Display
     * submenu appears; replaced through setInfoDisplayOptions and by readObject.
     */
    private InfoDisplayOptions infoDisplayOptions = new InfoDisplayOptions();
    /**
     * Depth, elevation and rotation are only stored, returned and streamed by this class.
     */
    private int depth = 0;
    private int elevation = 0;
    private int rotation = 0;
    /**
     * In report mode and in expanded graph mode, getSize stacks the children top to bottom when
     * true (width of the widest child, summed heights) and left to right when false.
     */
    private boolean vertical = true;
    /**
     * Each allowed flag decides whether its popup item is added when createMenus builds the menu;
     * changing a flag after the menu exists has no effect until popupMenuBar is set back to null.
     */
    private boolean duplicateAllowed = true;
    private boolean deleteAllowed = true;
    private boolean importAllowed = true;
    /**
     * Consulted only by redisplay in report mode: when true the popup menu is dropped there; in
     * every other case createMenus runs.
     */
    private boolean createMenus = true;
    private boolean exportAllowed = true;

    /**
     * The panel's data items. getContents, createPager, getOverlays and createMenus cast elements
     * to InfoColumn, so those paths need every element to be one; writeObject also handles other
     * objects.
     */
    private ArrayList contents = new ArrayList();
    // Graph display options
    // Remember which display the user last set
    private Vector currentDisplayNames = new Vector();
    /**
     * Parallel to currentDisplayNames: element i is the current display code for overlay name i.
     * The empty name is the main display, placed at index 0 by the constructor.
     */
    private Vector currentDisplayOptions = new Vector();
    /**
     * Parallel to the two lists above: for each overlay, the last display code other than REPORT
     * recorded by setCurrentDisplay, which getLastGraphDisplay returns.
     */
    private ArrayList<Long> lastGraphDisplayOptions = new ArrayList<Long>();
    // Maximum number of points per series in the graph
    // -1 == just show all the points of data regardless of size
        private int graphSampleSize = -1;
    /**
     * Preferred size given to each new graph and the size getSize uses for graphs; setSize
     * replaces it with the panel's new size.
     */
    private Dimension graphSize = new Dimension(500, 450);
    private int rowsPerPage = 20;
    /**
     * Built once by createMenus and reused; setting it to null (reset, readObject, report-mode
     * redisplay) makes the next createMenus call build a fresh menu from the current flags and
     * displays.
     */
    private JPopupMenu popupMenuBar = null;
    /**
     * Set by setCurrentDisplay, setExpanded and setRedisplayRequired; while true, repaint runs
     * redisplay before repainting, and redisplay clears it.
     */
    private boolean redisplayRequired = true;
    /**
     * When true every page is built one after another with no page selector; when false only
     * currentPage is shown, below the selector.
     */
    private boolean expanded = false;
    /**
     * When set, menu actions and page changes ask the container to refresh, and duplicate, delete,
     * import and busy handling are delegated to it; without it the panel refreshes itself.
     */
    protected InfoContainer infoContainer = null;
    private boolean showGrid = true;
    private Color gridColor = null;
    /**
     * Starts as positive infinity; it is only stored, returned and streamed here.
     */
    private Number holeValue = new Double(Double.POSITIVE_INFINITY);
    private boolean annotateXAxisByValue = false;
    /**
     * Starts at -1; it is only stored, returned and streamed here.
     */
    private int numLegendColumns = -1;
    /**
     * Re-entry guard, so a nested redisplay call made while the panel is being rebuilt returns at
     * once.
     */
    private boolean redisplaying = false;

    /**
     * Builds a panel with createMenus set to true.
     */
    public InfoPanel() {
        this(true);
    }

    /**
     * Sets up the main display: overlay "" starts with GRAPH_BAR as its current display and NONE
     * as its last graph display, and sampling starts at SAMPLING_MAXIMUM.
     */
    public InfoPanel(boolean newCreateMenus) {
        super();

        // The output component receives this panel and null for each other argument; header and
        // footer are filled in later through setHeader, setFooter or readObject.
        outputComp = InfoPanelOutputComponent.getNewInfoPanelOutputComponent(null,
                                                                             null,
                                                                             null,
                                                                             null,
                                                                             null,
                                                                             null,
                                                                             null,
                                                                             this);
        // Children stack vertically: header label, page selector or page label, graph or report,
        // footer label.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setAlignmentX(CENTER_ALIGNMENT);
        setAlignmentY(CENTER_ALIGNMENT);
        selectedSamplingType = InfoDisplayOptions.SAMPLING_MAXIMUM;
        // These three adds create index 0 of the parallel display lists, so getCurrentDisplay()
        // finds an entry for the main overlay from the start.
        currentDisplayNames.add("");
        currentDisplayOptions.add(new Long(InfoDisplayOptions.GRAPH_BAR));
        lastGraphDisplayOptions.add(new Long(InfoDisplayOptions.NONE));
        createMenus = newCreateMenus;
    }

    public void addActionListener(ActionListener l) {

    }

    /**
     * Inserts the specified element at the specified position in this list.
     * Shifts the element currently at that position (if any) and any subsequent
     * elements to the right (adds one to their indices).
     *
     * <P>
     * Parameters:
     * <UL>
     * <LI>index - index at which the specified element is to be inserted.
     * <LI>element - element to be inserted.
     * </UL>
     *
     * <P>
     * Throws: {@link IndexOutOfBoundsException}
     * - if the index is out of range (index < 0 || index > size()).
     */
    public void addInfo(int index,
                        Object element) throws IndexOutOfBoundsException {
        // The list insert runs first, so an index outside 0 to size throws before the column is
        // linked to this panel.
        contents.add(index, element);
        // Set panel reference if necessary
        if (element instanceof InfoColumn)
            ( (InfoColumn) element).setInfoPanel(this);
    }

    /**
     * Appends the specified element to the end of a list.
     *
     * <P>
     * Parameters:
     * <UL>
     * <LI>o - element to be appended to this list.
     * </UL>
     *
     * <P>
     * Returns: true.
     */
    public boolean addInfo(Object o) {
        // Always true, since ArrayList.add never refuses an element.
        boolean results = true;
        contents.add(o);
        // Set panel reference if necessary
        if (o instanceof InfoColumn)
            ( (InfoColumn) o).setInfoPanel(this);
        return results;
    }

    /**
     * Builds the selector if needed and adds it as the next child, so it must run after the header
     * label and before the graph or report to sit between them; with no pages nothing is added.
     */
    private void addPager() {
        createPager();
        if (pageList != null)
            add(pageList);
    }

    /**
     * Removes all of the elements from the list.
     */
    public void clearInfo() {
        // Removing one element at a time through removeInfo unlinks each InfoColumn from this
        // panel before reset replaces the list.
        while (!contents.isEmpty())
            removeInfo(0);

        // reset also disposes the graph and report, removes every child, drops the pager and popup
        // menu and disposes any previewer.
        reset();
    }

    /**
     * Tests if the specified object is a component in the Container.
     *
     * <P>
     * Parameters:
     * <UL>
     * <LI>elem - an object
     * </UL>
     *
     * <P>
     * Returns: true if the specified object is an component of this Container;
     * false otherwise.
     */
    public boolean containsInfo(Object elem) {
        // Matches by element equals through ArrayList.contains.
        boolean results = false;
        results = contents.contains(elem);
        return results;
    }

    protected ActionListener createActionListener() {
        return null;
    }

    /**
     * Adds the graph components for the current display. Expanded with pages: for each page in
     * pageNames order, an optional header, a label with the page name, that page's graph and an
     * optional footer. Expanded without pages: one graph for currentPage. Not expanded: header,
     * page selector, one graph for currentPage and footer. Each graph goes into pageVector with
     * its page in pageNameVector.
     */
    private void createGraph() {
        String previousPage = null;
        String tempPage = null;

        // getContents() is filtered by currentPage, so nothing is built when the selected page has
        // no columns; columns with a null page still count.
        if (getContents().size() > 0) {
            if (isExpanded()) {
                // The loop moves currentPage through every page; the saved value is put back
                // afterwards, so the selected page is unchanged by an expanded build.
                tempPage = currentPage;
                // getNextPage(null) builds the pager if needed and returns the first page name, or
                // null when no column has a page.
                currentPage = getNextPage(null);
                if (currentPage != null) {
                    // Loop through making a graph for each page
                    int pageCount = 0;

                    while (currentPage != null) {
                        // The header label is repeated above every page's graph.
                        if (outputComp.getHeader() != null) {
                            add(OutputPrintable.newSizedJLabel(outputComp.
                                getHeader()));
                        }
                        // graph ends up referring to the last page's graph once the loop finishes.
                        graph = createGraphForAPage(currentPage);

                        // Add the page label at the top of display
                        add(OutputPrintable.newSizedJLabel(currentPage));
                        add(graph);
                        pageVector.add(graph);
                        pageNameVector.add(currentPage);
                        pageCount++;

                        if (outputComp.getFooter() != null) {
                            add(OutputPrintable.newSizedJLabel(outputComp.
                                getFooter()));
                        }

                        previousPage = currentPage;
                        // previousPage is the exact String just returned, so getNextPage takes its
                        // cached-index path instead of a binary search.
                        currentPage = getNextPage(previousPage);
                    }
                }
                else {
                    if (outputComp.getHeader() != null) {
                        add(OutputPrintable.newSizedJLabel(outputComp.
                            getHeader()));
                    }
                    // redisplay disposes and nulls graph before calling here, so on that path a
                    // new graph is always built.
                    if (graph == null)
                        graph = createGraphForAPage(currentPage);
                    add(graph);
                    // Add to pageVector
                    pageVector.add(graph);
                    pageNameVector.add(currentPage);
                    if (outputComp.getFooter() != null) {
                        add(OutputPrintable.newSizedJLabel(outputComp.
                            getFooter()));
                    }
                }
                currentPage = tempPage;
            }
            else {
                if (outputComp.getHeader() != null) {
                    add(OutputPrintable.newSizedJLabel(outputComp.
                        getHeader()));
                }
                // The selector is added before the graph so that, in the vertical layout, it sits
                // between header and graph.
                addPager();
                if (graph == null)
                    graph = createGraphForAPage(currentPage);
                add(graph);
                // Add to pageVector
                pageVector.add(graph);
                pageNameVector.add(currentPage);
                if (outputComp.getFooter() != null) {
                    add(OutputPrintable.newSizedJLabel(outputComp.
                        getFooter()));
                }
            }
        }

        writeSizeValues();
    }

    /**
     * Each call builds a new graph for the named page (null when no page applies) and gives it
     * graphSize as its preferred size.
     */
    public InfoGraph createGraphForAPage(String pageName) {
        InfoGraph graph = new InfoGraph(this, pageName);
        // Set the preferred size so it tells everyone what
        // it would like to be on the screen
        graph.setPreferredSize(graphSize);
        return graph;
    }

    /**
     * Builds the popup menu once; while popupMenuBar is non-null the call returns at once. Items
     * appear in this order: Display submenu when the display-choice rule allows, Show All Pages or
     * Paginate Item when paged, Sampling Style, duplicate and delete, import and export, print
     * preview on VM versions from 1.3, then print. Each action updates the panel's state and
     * refreshes through infoContainer when present, else through refresh().
     */
    private void createMenus() {
        if (popupMenuBar != null)
            return;

        int counter = 0;
        int index = 0;
        int reportOptionSelected = 0;
        int graphOptionsSelected = 0;
        int graphableRows = 0;
        String name = null;
        Vector overlays = null;
        // Columns on the current page whose overlay is null or empty, the ones counted for the
        // main graph below.
        ArrayList contentsList = getContents("");
        JMenu displayMenuBar = new JMenu("Display");
        JMenu subMenuBar = null;
        JMenuItem expandPopupMenuItem = new JMenuItem("Show All Pages");
        JMenuItem contractPopupMenuItem = new JMenuItem("Paginate Item");
        JMenuItem duplicatePopupMenuItem = new JMenuItem("Duplicate Item");
        JMenuItem deletePopupMenuItem = new JMenuItem("Delete Item");
        JMenuItem importPopupMenuItem = new JMenuItem("Import...");
        JMenuItem exportPopupMenuItem = new JMenuItem("Export Item...");
        JMenuItem printPopupMenuItem = new JMenuItem("Print Item...");
        JMenuItem printPreviewPopupMenuItem = new JMenuItem(
            "Print Preview Item");
        JMenuItem samplingPopupMenu = new JMenu("Sampling Style");

        JRadioButtonMenuItem outlyingRBMenuItem = new
            JRadioButtonMenuItem("Outlying Value");
        JRadioButtonMenuItem maxRBMenuItem = new JRadioButtonMenuItem(
            "Maximum Value");
        JRadioButtonMenuItem minRBMenuItem = new JRadioButtonMenuItem(
            "Minimum Value");
        JRadioButtonMenuItem avgRBMenuItem = new JRadioButtonMenuItem(
            "Average Value");
        JRadioButtonMenuItem allDataRBMenuItem = new JRadioButtonMenuItem(
            "All Data");
        // Captures the panel so the anonymous listeners below can pass it to the container, where
        // this would mean the listener itself.
        InfoPanel thisInfoPanel = this;
        JRadioButtonMenuItem reportRBMenuItem = new JRadioButtonMenuItem(
            "Report");

        // setExpanded only marks the panel dirty; the refresh that follows rebuilds it in the new
        // mode.
        ActionListener expandActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setExpanded(true);
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
            }
        };
        expandPopupMenuItem.addActionListener(expandActionListener);

        ActionListener contractActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setExpanded(false);
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
            }
        };
        contractPopupMenuItem.addActionListener(contractActionListener);

        // Duplication is done by the container, which receives this panel; without a container the
        // action only refreshes the panel.
        ActionListener duplicateActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (infoContainer != null) {
                    infoContainer.duplicateItem(thisInfoPanel);
                    infoContainer.refresh();
                } else
                    refresh();
            }
        };
        duplicatePopupMenuItem.addActionListener(duplicateActionListener);

        // Deletion is likewise done by the container; without one the action only refreshes.
        ActionListener deleteActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (infoContainer != null) {
                    infoContainer.removeItemInfo(thisInfoPanel);
                    infoContainer.refresh();
                } else
                    refresh();
            }
        };
        deletePopupMenuItem.addActionListener(deleteActionListener);

        ActionListener importActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (infoContainer != null) {
                    infoContainer.importItem(thisInfoPanel);
                    infoContainer.refresh();
                } else
                    refresh();
            }
        };
        importPopupMenuItem.addActionListener(importActionListener);

        // The container is told busy before and notBusy after the output component is exported.
        ActionListener exportActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (infoContainer != null)
                    infoContainer.busy();

                OutputMgr.export(outputComp);

                if (infoContainer != null)
                    infoContainer.notBusy();
            }
        };
        exportPopupMenuItem.addActionListener(exportActionListener);

        ActionListener printActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (infoContainer != null)
                    infoContainer.busy();

                // Print and print preview pass the same title text and differ only in this first
                // argument, 7 here and 6 for the preview.
                outputComp.print(7,
                                 "",
                                 "Graph/Report " +
                                 "Interactive Presentation" +
                                 " printing");

                if (infoContainer != null)
                    infoContainer.notBusy();
            }
        };
        printPopupMenuItem.addActionListener(printActionListener);

        ActionListener printPreviewActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (infoContainer != null)
                    infoContainer.busy();

                outputComp.print(6,
                                 "",
                                 "Graph/Report " +
                                 "Interactive Presentation" +
                                 " printing");

                if (infoContainer != null)
                    infoContainer.notBusy();
            }
        };
        printPreviewPopupMenuItem.addActionListener(
            printPreviewActionListener);

          // Display 1 is the report
          ActionListener reportRBActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                  setCurrentDisplay(InfoDisplayOptions.REPORT);
                  if (infoContainer != null)
                    infoContainer.refresh();
                  else
                    refresh();
                  reportRBMenuItem.setSelected(true);
            }
          };
          reportRBMenuItem.addActionListener(reportRBActionListener);


        // The four sampling radios are not in a ButtonGroup, so each listener keeps them exclusive
        // by selecting itself and clearing the other three, then runs writeSizeValues before
        // refreshing.
        ActionListener samplingOutlyingActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                outlyingRBMenuItem.setSelected(true);
                maxRBMenuItem.setSelected(false);
                minRBMenuItem.setSelected(false);
                avgRBMenuItem.setSelected(false);
                selectedSamplingType = InfoDisplayOptions.SAMPLING_OUTLYING;
                writeSizeValues();
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
            }
        };

        ActionListener samplingMaxActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                outlyingRBMenuItem.setSelected(false);
                maxRBMenuItem.setSelected(true);
                minRBMenuItem.setSelected(false);
                avgRBMenuItem.setSelected(false);
                selectedSamplingType = InfoDisplayOptions.SAMPLING_MAXIMUM;
                writeSizeValues();
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
            }
        };

        ActionListener samplingMinActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                outlyingRBMenuItem.setSelected(false);
                maxRBMenuItem.setSelected(false);
                minRBMenuItem.setSelected(true);
                avgRBMenuItem.setSelected(false);
                selectedSamplingType = InfoDisplayOptions.SAMPLING_MINIMUM;
                writeSizeValues();
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
            }
        };

        ActionListener samplingAvgActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                outlyingRBMenuItem.setSelected(false);
                maxRBMenuItem.setSelected(false);
                minRBMenuItem.setSelected(false);
                avgRBMenuItem.setSelected(true);
                selectedSamplingType = InfoDisplayOptions.SAMPLING_AVERAGE;
                writeSizeValues();
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
            }
        };

        maxRBMenuItem.addActionListener(samplingMaxActionListener);
        minRBMenuItem.addActionListener(samplingMinActionListener);
        outlyingRBMenuItem.addActionListener(samplingOutlyingActionListener);
        avgRBMenuItem.addActionListener(samplingAvgActionListener);

        // Every sampling radio starts cleared and only the one matching selectedSamplingType is
        // selected; an unrecognised value leaves all four cleared.
        maxRBMenuItem.setSelected(false);
        minRBMenuItem.setSelected(false);
        outlyingRBMenuItem.setSelected(false);
        avgRBMenuItem.setSelected(false);
        allDataRBMenuItem.setSelected(false);

        switch (selectedSamplingType) {
        case InfoDisplayOptions.SAMPLING_OUTLYING:
            outlyingRBMenuItem.setSelected(true);
            break;
        case InfoDisplayOptions.SAMPLING_MAXIMUM:
            maxRBMenuItem.setSelected(true);
            break;
        case InfoDisplayOptions.SAMPLING_MINIMUM:
            minRBMenuItem.setSelected(true);
            break;
        case InfoDisplayOptions.SAMPLING_AVERAGE:
            avgRBMenuItem.setSelected(true);
            break;
        default:
        }

        // The report radio mirrors the main overlay's current display.
        if (getCurrentDisplay() == InfoDisplayOptions.REPORT)
          reportRBMenuItem.setSelected(true);

        // reportOptionSelected counts the report as one display choice when it is allowed;
        // together with the graph count it decides below whether the Display submenu is shown.
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.REPORT)) {
          reportRBMenuItem.setEnabled(true);
          reportOptionSelected = 1;
          displayMenuBar.add(reportRBMenuItem);
          displayMenuBar.addSeparator();
        }

	// getOverlays returns each overlay name once, so the empty main overlay is handled at most
	// once and graphableRows is summed only once.
	overlays = getOverlays();
	if (overlays!=null)
        for (counter = 0; counter < overlays.size();
        counter++) {
          name = (String)overlays.get(counter);
          // The main overlay gets a Main Graph submenu only when its columns on this page hold at
          // least two datasets in total; for example two columns with one dataset each give 2 and
          // get the submenu, while one column with one dataset gives 1 and gets none.
          if (name.equals("")) {
            // Count the number of rows that might be graphable
            if (contentsList != null)
            for (index = 0; index < contentsList.size(); index++) {
              // Each InfoColumn may have multiple datasets
              graphableRows += ( (InfoColumn) contentsList.get(index)).
                  dataSetCount();
            }

            if (graphableRows >= 2)
              subMenuBar = new JMenu("Main Graph");
          }
          else
            subMenuBar = new JMenu(name);

          if (subMenuBar != null) {
        // Show display options for this overlay and add it to the popup menu
        graphOptionsSelected += createGraphMenus(subMenuBar, name);
        // graphOptionsSelected accumulates across overlays, so once an earlier submenu contributed
        // a display type, each later submenu is added even if it contributed none.
        if (graphOptionsSelected>0)
          displayMenuBar.add(subMenuBar);
          }
          // Cleared on each pass so that a main overlay that gets no submenu does not re-add the
          // previous overlay's submenu.
          subMenuBar = null;
        }

        // The menu object is created only here, after every submenu is built, so the early return
        // at the top skips all of this on later calls.
        popupMenuBar = new JPopupMenu();

        // Add display menu if needed for choosing the type
        // of graph available.
        if ( (infoDisplayOptions.getAllowedDisplayMenuChoices() == InfoDisplayOptions.DISPLAY_CHOICE_ALLWAYS) ||
            ( (infoDisplayOptions.getAllowedDisplayMenuChoices() == InfoDisplayOptions.DISPLAY_CHOICE_SOMETIMES) &&
             ( (reportOptionSelected + graphOptionsSelected) > 1))) {
            // The Display submenu is always shown under DISPLAY_CHOICE_ALLWAYS, and under
            // DISPLAY_CHOICE_SOMETIMES only with more than one choice: report allowed plus one
            // graph type gives 1 + 1 = 2 and shows it, a single graph type gives 1 and hides it.
            popupMenuBar.add(displayMenuBar);
            popupMenuBar.addSeparator();
        }

        // isPaged builds the pager if needed; the menu then offers the opposite of the current
        // mode.
        if (isPaged()) {
            if (isExpanded())
                popupMenuBar.add(contractPopupMenuItem);
            else
                popupMenuBar.add(expandPopupMenuItem);
            popupMenuBar.addSeparator();
        }

        // Add selector for sampling types
        samplingPopupMenu.add(maxRBMenuItem);
        samplingPopupMenu.add(minRBMenuItem);
        samplingPopupMenu.add(outlyingRBMenuItem);
        samplingPopupMenu.add(avgRBMenuItem);
        // Add to pop-up menu bar
        popupMenuBar.add(samplingPopupMenu);

        popupMenuBar.addSeparator();

              if (duplicateAllowed)
            popupMenuBar.add(duplicatePopupMenuItem);
              if (deleteAllowed)
            popupMenuBar.add(deletePopupMenuItem);

        // A separator follows the duplicate and delete items only when both are allowed.
        if (duplicateAllowed && deleteAllowed)
            popupMenuBar.addSeparator();

              if (importAllowed)
                popupMenuBar.add(importPopupMenuItem);

              if (exportAllowed)
            popupMenuBar.add(exportPopupMenuItem);

        // The separator after import and export appears when either item was added.
        if (exportAllowed || importAllowed)
            popupMenuBar.addSeparator();

        // If the VM version supports print preview, add the menu item
        // for that operation
        if (OutputMgr.getVMVersion() >= 1.3)
          popupMenuBar.add(printPreviewPopupMenuItem);

              popupMenuBar.add(printPopupMenuItem);
    }

    /**
     * Fills one overlay's submenu with radio items for the allowed graph types and returns how
     * many types are allowed, which createMenus adds to its running total. Each item's listener
     * records its display code for this overlay through setCurrentDisplay, refreshes and then
     * marks itself selected. In rectangle-only mode the submenu holds just the rectangle item.
     */
    private int createGraphMenus(JMenu displayMenuBar, String overlay) {
        int graphOptionsSelected = 0;
        // Final copy captured by the anonymous listeners below.
        final String overlayName = overlay;
        JRadioButtonMenuItem barGraphRBMenuItem = new JRadioButtonMenuItem(
            "Bar Graph");
        JRadioButtonMenuItem
            stackedBarGraphRBMenuItem = new JRadioButtonMenuItem(
            "Stacked Bar Graph");
        JRadioButtonMenuItem pieGraphRBMenuItem = new JRadioButtonMenuItem(
            "Pie Graph");
        JRadioButtonMenuItem lineGraphRBMenuItem = new JRadioButtonMenuItem(
            "Line Graph");
        JRadioButtonMenuItem
            scatterPlotGraphRBMenuItem = new JRadioButtonMenuItem(
            "Scatter Plot Graph");
        JRadioButtonMenuItem areaGraphRBMenuItem = new JRadioButtonMenuItem(
            "Area Graph");
        JRadioButtonMenuItem
            stackedAreaGraphRBMenuItem = new JRadioButtonMenuItem(
            "Stacked Area Graph");

        InfoPanel thisInfoPanel = this;
        JRadioButtonMenuItem rectangleGraphRBMenuItem = new
            JRadioButtonMenuItem(
            "Rectangle Graph");

        // rectangleAndReportOnly is read through the class, so once any panel switches to
        // GRAPH_RECTANGLE, each submenu built afterwards holds only the rectangle item and returns
        // here.
        if (InfoDisplayOptions.rectangleAndReportOnly) {
          ActionListener rectangleGraphRBActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
              setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_RECTANGLE);
              if (infoContainer != null)
                infoContainer.refresh();
              else
                refresh();
              rectangleGraphRBMenuItem.setSelected(true);
            }
          };
          rectangleGraphRBMenuItem.addActionListener(
              rectangleGraphRBActionListener);

          if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_RECTANGLE)) {
            rectangleGraphRBMenuItem.setEnabled(true);
            // In this mode the rectangle item is selected whenever it is allowed, whatever the
            // overlay's recorded display.
            rectangleGraphRBMenuItem.setSelected(true);
            graphOptionsSelected ++;
          }

          // Add display menu options for the type of graph available
          displayMenuBar.add(rectangleGraphRBMenuItem);

          return graphOptionsSelected;
        }

        ActionListener barGraphRBActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_BAR);
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
                barGraphRBMenuItem.setSelected(true);
            }
        };
        barGraphRBMenuItem.addActionListener(barGraphRBActionListener);

        ActionListener stackedBarGraphRBActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_STACKED_BAR);
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
                stackedBarGraphRBMenuItem.setSelected(true);
            }
        };
        stackedBarGraphRBMenuItem.addActionListener(
            stackedBarGraphRBActionListener);

        ActionListener pieGraphRBActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_PIE);
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
                pieGraphRBMenuItem.setSelected(true);
            }
        };
        pieGraphRBMenuItem.addActionListener(pieGraphRBActionListener);

        ActionListener lineGraphRBActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_LINE);
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
                lineGraphRBMenuItem.setSelected(true);
            }
        };
        lineGraphRBMenuItem.addActionListener(lineGraphRBActionListener);

        ActionListener scatterPlotGraphRBActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_SCATTER_PLOT);
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
                scatterPlotGraphRBMenuItem.setSelected(true);
            }
        };
        scatterPlotGraphRBMenuItem.addActionListener(
            scatterPlotGraphRBActionListener);

        ActionListener areaGraphRBActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_AREA);
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
                areaGraphRBMenuItem.setSelected(true);
            }
        };
        areaGraphRBMenuItem.addActionListener(areaGraphRBActionListener);

        ActionListener stackedAreaGraphRBActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_STACKED_AREA);
                if (infoContainer != null)
                    infoContainer.refresh();
                else
                    refresh();
                stackedAreaGraphRBMenuItem.setSelected(true);
            }
        };
        stackedAreaGraphRBMenuItem.addActionListener(
            stackedAreaGraphRBActionListener);

        // Each allowed graph type adds one to the count; the same checks decide below which items
        // are added, so the returned count equals the number of items in the submenu.
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_BAR)) {
            barGraphRBMenuItem.setEnabled(true);
            graphOptionsSelected ++;
        }
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_STACKED_BAR)) {
            stackedBarGraphRBMenuItem.setEnabled(true);
            graphOptionsSelected ++;
        }
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_PIE)) {
            pieGraphRBMenuItem.setEnabled(true);
            graphOptionsSelected++;
        }
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_LINE)) {
            lineGraphRBMenuItem.setEnabled(true);
            graphOptionsSelected++;
        }
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_SCATTER_PLOT)) {
            scatterPlotGraphRBMenuItem.setEnabled(true);
            graphOptionsSelected++;
        }
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_AREA)) {
            areaGraphRBMenuItem.setEnabled(true);
            graphOptionsSelected ++;
        }
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_STACKED_AREA)) {
            stackedAreaGraphRBMenuItem.setEnabled(true);
            graphOptionsSelected ++;
        }

        // The radio for the overlay's own recorded display is selected only while the main display
        // is not the report; an overlay with no recorded display yields NONE and selects nothing.
        if (getCurrentDisplay()!=InfoDisplayOptions.REPORT) {
          if (getCurrentDisplay(overlay) == InfoDisplayOptions.GRAPH_BAR)
            barGraphRBMenuItem.setSelected(true);
          else if (getCurrentDisplay(overlay) == InfoDisplayOptions.GRAPH_STACKED_BAR)
            stackedBarGraphRBMenuItem.setSelected(true);
          else if (getCurrentDisplay(overlay) == InfoDisplayOptions.GRAPH_PIE)
            pieGraphRBMenuItem.setSelected(true);
            else if (getCurrentDisplay(overlay) == InfoDisplayOptions.GRAPH_LINE)
                lineGraphRBMenuItem.setSelected(true);
            else if (getCurrentDisplay(overlay) == InfoDisplayOptions.GRAPH_SCATTER_PLOT)
                scatterPlotGraphRBMenuItem.setSelected(true);
            else if (getCurrentDisplay(overlay) == InfoDisplayOptions.GRAPH_AREA)
                areaGraphRBMenuItem.setSelected(true);
            else if (getCurrentDisplay(overlay) == InfoDisplayOptions.GRAPH_STACKED_AREA)
                stackedAreaGraphRBMenuItem.setSelected(true);
        }

        // Add display menu options for the type of graph available
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_BAR))
            displayMenuBar.add(barGraphRBMenuItem);
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_STACKED_BAR))
            displayMenuBar.add(stackedBarGraphRBMenuItem);
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_PIE))
            displayMenuBar.add(pieGraphRBMenuItem);
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_LINE))
            displayMenuBar.add(lineGraphRBMenuItem);
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_SCATTER_PLOT))
            displayMenuBar.add(scatterPlotGraphRBMenuItem);
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_AREA))
            displayMenuBar.add(areaGraphRBMenuItem);
        if (infoDisplayOptions.isAllowedDisplay(InfoDisplayOptions.GRAPH_STACKED_AREA))
            displayMenuBar.add(stackedAreaGraphRBMenuItem);

          return graphOptionsSelected;
    }

    /**
     * Finds the distinct page names of the columns, settles currentPage on one of them and builds
     * the page selector whose action switches pages. It does its work at most once until reset
     * clears pageListChecked; with no page names, pageList and pageNames stay null. getPageCount,
     * isPaged and getNextPage call it lazily, so any of them may be the first to build the pager.
     */
    private void createPager() {
        if (pageListChecked)
            return;
        // A selector that already exists is kept; only pageListChecked is set.
        if (pageList == null) {
            boolean pagesFound = false;
            String page = null;
            String temp = null;
            InfoColumn ic = null;
            Hashtable tempPageNamesHashtable = null;
            Vector tempPageNamesVector = null;

            // The Hashtable serves only to drop duplicates; its element order is unspecified, so
            // the names are put in order by Arrays.sort after copying.
            if (sortPageList) {
                tempPageNamesHashtable = new Hashtable();
                // Get all the unique page names available
                for (int i = 0; i < contents.size(); i++) {
                    ic = (InfoColumn) contents.get(i);
                    page = ic.getPage();
                    if ( (page != null) &&
                        (tempPageNamesHashtable.get(page) == null))
                        tempPageNamesHashtable.put(page, page);
                }
                if (tempPageNamesHashtable.isEmpty())
                    pagesFound = false;
                else
                    pagesFound = true;
            }
            else {
                // Without sorting, Vector.indexOf drops duplicates and keeps first-seen order, at
                // the cost of a linear scan per column.
                tempPageNamesVector = new Vector();
                // Get all the unique page names available
                int i;
                for (i = 0; i < contents.size(); i++) {
                    ic = (InfoColumn) contents.get(i);
                    page = ic.getPage();
                    if ( (page != null) &&
                        (tempPageNamesVector.indexOf(page) < 0))
                        tempPageNamesVector.addElement(page);
                }
                if (tempPageNamesVector.isEmpty())
                    pagesFound = false;
                else
                    pagesFound = true;
            }

            if (pagesFound) {
                if (sortPageList) {
                    pageNames = new String[tempPageNamesHashtable.size()];
                    Enumeration elements = tempPageNamesHashtable.elements();
                    int i = 0;
                    while (elements.hasMoreElements()) {
                        pageNames[i] = (String) elements.nextElement();
                        i++;
                    }
                    Arrays.sort(pageNames);
                    // Keeps a currentPage that is among the found names, otherwise takes the first
                    // sorted name; for example with pages C and A and currentPage B, pageNames
                    // becomes A, C and currentPage becomes A.
                    if ( (currentPage == null) ||
                        (currentPage != null &&
                         (tempPageNamesHashtable.get(currentPage) == null)))
                        currentPage = pageNames[0];
                    tempPageNamesHashtable = null;
                }
                else {
                    pageNames = new String[tempPageNamesVector.size()];
                    Enumeration elements = tempPageNamesVector.elements();
                    int i = 0;
                    while (elements.hasMoreElements()) {
                        pageNames[i] = (String)elements.nextElement();
                        i++;
                    }
                    // Same rule in first-seen order: with pages C then A and currentPage null,
                    // currentPage becomes C.
                    if ( (currentPage == null) ||
                        (currentPage != null &&
                         (tempPageNamesVector.indexOf(currentPage) < 0)))
                        currentPage = pageNames[0];
                    tempPageNamesVector = null;
                }

                // Asks the JVM to run pending finalizers and a garbage collection after the
                // temporary collection has been released.
                System.runFinalization();
                System.gc();

                // The selector shows names passed through InfoString.stripBWTTags while pageNames
                // keeps the raw names, so picking a page in the selector sets currentPage to the
                // stripped form.
                String[] tmpNames = new String[pageNames.length];
                for (int i=0; i<pageNames.length; i++)
                  tmpNames[i] = InfoString.stripBWTTags(pageNames[i]);

                pageList = new GRIPJComboBox(tmpNames);
                pageList.setEditable(false);
                // The initial selection is made before the listener is attached, so the action
                // event JComboBox fires here does not trigger a refresh.
                pageList.setSelectedItem(currentPage);

                ActionListener l = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        String newPage = (String)pageList.getSelectedItem();
                        // Compared by reference: reselecting the very String already in
                        // currentPage does nothing. report and graph are cleared before the
                        // container refresh so they are built again for the new page.
                        if (newPage != currentPage) {
                            currentPage = newPage;
                            if (infoContainer != null) {
                                report = null;
                                graph = null;
                                infoContainer.refresh();
                            } else
                                refresh();
                        }
                    }
                };
                pageList.addActionListener(l);
            }
            else {
                // No pages: the check is marked done so later calls return without scanning
                // contents again.
                pageList = null;
                pageNames = null;
                pageListChecked = true;
            }
        }
        pageListChecked = true;
    }

    /**
     * Builds the report components in the same three layouts as createGraph, but with InfoReport,
     * which receives only this panel; in expanded mode currentPage is set to each page before that
     * page's report is constructed and restored afterwards. Unlike createGraph it does not call
     * writeSizeValues.
     */
    private void createReport() {
        String previousPage = null;
        String tempPage = null;

        // Nothing is added when the current page has no columns.
        if (getContents().size() > 0) {
            if (isExpanded()) {
                tempPage = currentPage;
                currentPage = getNextPage(null);
                if (currentPage != null) {
                    // Loop through showing all the pages
                    while (currentPage != null) {

                        if (outputComp.getHeader() != null) {
                            add(OutputPrintable.newSizedJLabel(outputComp.
                                getHeader()));
                        }

                        add(OutputPrintable.newSizedJLabel(currentPage));

                        // The next page is fetched before the footer is added, so each footer
                        // still follows its own report.
                        report = new InfoReport(this);
                        add(report);
                        // Add to pageVector
                        pageVector.add(report);
                        pageNameVector.add(currentPage);

                        previousPage = currentPage;
                        currentPage = getNextPage(previousPage);

                        if (outputComp.getFooter() != null) {
                            add(OutputPrintable.newSizedJLabel(outputComp.
                                getFooter()));
                        }

                    }
                }
                else {
                    if (outputComp.getHeader() != null) {
                        add(OutputPrintable.newSizedJLabel(outputComp.
                            getHeader()));
                    }
                    report = new InfoReport(this);
                    add(report);
                    // Add to pageVector
                    pageVector.add(report);
                    pageNameVector.add(currentPage);

                    if (outputComp.getFooter() != null) {
                        add(OutputPrintable.newSizedJLabel(outputComp.
                            getFooter()));
                    }
                }
                currentPage = tempPage;
            }
            else {
                if (outputComp.getHeader() != null) {
                    add(OutputPrintable.newSizedJLabel(outputComp.
                        getHeader()));
                }
                addPager();
                // A report that already exists would be reused here, but redisplay disposes and
                // nulls it beforehand, so that path builds a new one.
                if (report == null)
                    report = new InfoReport(this);
                add(report);
                pageVector.add(report);
                pageNameVector.add(currentPage);

                if (outputComp.getFooter() != null) {
                    add(OutputPrintable.newSizedJLabel(outputComp.
                        getFooter()));
                }
            }
        }
    }

    // Hook around ArrayList
    public void ensureCapacityInfo(int minCapacity) {
        contents.ensureCapacity(minCapacity);
    }

    // Hook around ArrayList
    public boolean equals(InfoPanel o) {
        // Overloads rather than overrides Object.equals, so it is chosen only when the argument's
        // static type is InfoPanel. It compares the contents lists element by element, and a null
        // argument throws NullPointerException.
        boolean results = false;
        results = contents.equals(o.contents);
        return results;
    }

    protected void fireActionPerformed(ActionEvent event) {

    }

    /**
     * This accessor allows an application to get the abscissa represented by
     * this object.
     *
     * @return  The abscissa represented by this object.
     */
    public InfoAxis getAbscissa() {
        return abscissa;
    }

    public boolean getAnnotateXAxisByValue() {
        return annotateXAxisByValue;
    }

    /**
     * If not overridden, return Color white.
     *
     * @return the background color of this component.
     */
    public java.awt.Color getBackground() {
        return java.awt.Color.white;
    }

    /**
     * Returns the InfoPanel's contents, limited to the current page if one
     * is set.
     *
     * @return the contents of this InfoPanel.
     */
    public ArrayList getContents() {
        // Filters by currentPage only; returns the live contents list itself when currentPage is
        // null.
        return getContents(null);
    }

    public ArrayList getContents(String newOverlay) {
        return getContents(newOverlay, currentPage);
    }

    /**
     * Without any filter it returns the live contents list, so changes to the result change the
     * panel; with a filter it returns a new list. A column is kept when its page is null or equals
     * the page filter and its overlay is null, empty or equals the overlay filter; for example
     * with page P1 and overlay O, columns (P1,O), (null,O) and (P1,"") are kept while (P2,O) and
     * (P1,O2) are not.
     */
    public ArrayList getContents(String newOverlay, String newCurrentPage) {
        String page = null;
        String overlay = null;
        InfoColumn ic = null;
        ArrayList results = null;

        if ( (newCurrentPage != null) || newOverlay != null) {
          results = new ArrayList();
          for (int i = 0; i < contents.size(); i++) {
            ic = (InfoColumn) contents.get(i);
            page = ic.getPage();
            overlay = ic.getOverlay();
            if ( ( (newCurrentPage == null) || (page == null) ||
                  page.equals(newCurrentPage)) &&
                ( (newOverlay == null) || (overlay == null) ||
                 overlay.equals(newOverlay) || overlay.equals("")))
              results.add(ic);
            }
            return results;
        }
        else {
            // No filter, so return the list itself
            results = contents;
            return results;
          }
    }

    public boolean getCreateMenus() {
        return createMenus;
    }

    /**
     * The main display is the entry recorded for the empty overlay name.
     */
    public long getCurrentDisplay() {
    	return getCurrentDisplay("");
    }

    /**
     * Looks the overlay up by equals in currentDisplayNames and reads the same index of
     * currentDisplayOptions; NONE when the overlay has no entry.
     */
    public long getCurrentDisplay(String overlay) {
    	long results = InfoDisplayOptions.NONE;
    	if (currentDisplayNames!=null) {
    		int index = currentDisplayNames.indexOf(overlay);
    		if (index >= 0)
    				results = ((Long)currentDisplayOptions.elementAt(index)).intValue();
    	}
        return results;
    }

    public long getLastGraphDisplay() {
      return getLastGraphDisplay("");
    }

    /**
     * Same index lookup, into lastGraphDisplayOptions.
     */
    public long getLastGraphDisplay(String overlay) {
      long results = InfoDisplayOptions.NONE;
      if (currentDisplayNames!=null) {
        int index = currentDisplayNames.indexOf(overlay);
        if (index >= 0)
          results = lastGraphDisplayOptions.get(index).intValue();
      }
      return results;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the field itself, which setSize replaces with the panel's new size.
     */
    public Dimension getDefaultGraphSize() {
        return graphSize;
    }

    /**
     * Indicates whether this InfoPanel abstract object can be deleted.
     *
     * @return  true if this object may be deleted.  false, otherwise.
     */
    public boolean getDeleteAllowed() {
        return deleteAllowed;
    }

    /**
     * This variable represents a "depth order" which allows it to be used in
     * a z-order type of feature when sorting InfoPanels.  A lower number
     * indicates that the object will be in front of other objects with the
     * same "depth", and a higher depth will apear behind other objects with
     * lower numbers.
     *
     * @return  The "depth order" of this InfoPanels.
     */
    public int getDepth() {
        return depth;
    }

    /**
     * Indicates whether this InfoPanel abstract object can be duplicated.
     *
     * @return  true if this object may be duplicated.  false, otherwise.
     */
    public boolean getDuplicateAllowed() {
        return duplicateAllowed;
    }

    /**
     * This variable represents an "elevation" setting (z-height) used for offset
     * amongst similar objects.  A higher number indicates that the object will be
     * up in z-height over lower elevated objects.
     *
     * @return  The "elevation" of this InfoPanel.
     */
    public int getElevation() {
        return elevation;
    }

    /**
     * Indicates whether this InfoPanel abstract object can be exported.
     *
     * @return  true if this object may be exported.  false, otherwise.
     */
    public boolean getExportAllowed() {
        return exportAllowed;
    }

    public int getGraphSampleSize() {
        return graphSampleSize;
    }

    public Color getGridColor() {
        return gridColor;
    }

    public Number getHoleValue() {
        return holeValue;
    }

    /**
     * Indicates whether this InfoPanel abstract object can be imported.
     *
     * @return  true if this object may be imported.  false, otherwise.
     */
    public boolean getImportAllowed() {
        return importAllowed;
    }

    // Hook around ArrayList
    public Object getInfo(int index) throws IndexOutOfBoundsException {
        // An index outside 0 to size minus 1 throws IndexOutOfBoundsException.
        Object results = null;
        results = contents.get(index);
        return results;
    }

    public InfoContainer getInfoContainer() {
        return infoContainer;
    }

    /**
     * Called by other objects to get the InfoDisplayOptions stored in this
     * InfoPanel.
     *
     * @return a reference to the InfoDisplayOptions of this InfoPanel.
     */
    public InfoDisplayOptions getInfoDisplayOptions() {
        return infoDisplayOptions;
    }

    public boolean getInverted() {
        return inverted;
    }

    /**
     * Maximum size is the size computed by getSize().
     */
    public java.awt.Dimension getMaximumSize() {
        // Minimum, maximum and preferred size all return the computed getSize, so the panel asks
        // its layout for exactly that size.
        return getSize();
    }

    /**
     * Minimum size is the size computed by getSize().
     */
    public java.awt.Dimension getMinimumSize() {
        return getSize();
    }

    /**
     * Returns the page after previousPage in pageNames, the first page when previousPage is null,
     * and null past the last page, when no column has a page or when contents is empty. Sequential
     * calls that pass back the exact String returned last time use a cached index; other calls
     * find previousPage with Arrays.binarySearch, which expects pageNames in sorted order.
     */
    public String getNextPage(String previousPage) {
        // Builds the pager on first use; once pageListChecked is set and no names were found, it
        // returns null without scanning again.
        if (pageNames == null) {
            if (pageListChecked)
                return null;
            createPager();
            if (pageNames == null)
                return null;
        }
        // Reference comparison, so only the very String returned last time hits the cache; with
        // pages A, B, C, after A was returned at index 0, passing that A returns B at index 1, and
        // after C the index reaches 3 and the cache is cleared.
        if ( (lastPageNameFound != null) &&
            (lastPageNameFound == previousPage)) {
            // Already been here so use cached results and don't go through
            // the binary search again
            lastPageIndex++;
            if (lastPageIndex < getPageCount()) {
                lastPageNameFound = pageNames[lastPageIndex];
                return lastPageNameFound;
            }
            else {
                lastPageNameFound = null;
                lastPageIndex = -1;
                return null;
            }
        }

        boolean found = false;
        String page = null;
        String results = null;
        InfoColumn ic = null;

        // An empty contents list returns null without touching the cache.
        if (contents.size() <= 0) {
            results = null;
        }
        else if (previousPage == null) {
            // Return the first page name
            if (getPageCount() > 0)
                results = pageNames[0];
            lastPageNameFound = results;
            lastPageIndex = 0;
        }
        else {
            // binarySearch returns the found index, so the next page is one later: B at 1 gives C
            // at 2. For a name not in the array it returns minus the insertion point minus one, so
            // adding one gives zero or less and only 0 yields a page; for example a name sorting
            // before A returns A, one between A and B returns null.
            int index = Arrays.binarySearch(pageNames, previousPage) + 1;
            if (index >= 0 && index < getPageCount())
                results = pageNames[index];
            // The result and its index become the cache for the next sequential call; a null
            // result leaves no cached name.
            lastPageNameFound = results;
            lastPageIndex = index;
        }
        return results;
    }

    public int getNumLegendColumns() {
        return numLegendColumns;
    }

    /**
     * This accessor allows an application to get the ordinate represented by
     * this object.
     *
     * @return  The ordinate represented by this object.
     */
    public InfoAxis getOrdinate() {
        return ordinate;
    }

    public InfoPanelOutputComponent getOutputComponent() {
        return outputComp;
    }

    /**
     * Collects each distinct overlay name of the current page's columns once, in first-seen order,
     * keeping a null overlay as a null entry; an empty page gives an empty Vector, never null.
     */
    public Vector getOverlays() {
        String name = null;
        ArrayList source = null;
        Vector list = new Vector();

        source = getContents();

        if (source.size()>0) {
          for (int counter = 0; counter < source.size(); counter++) {
            name = ( (InfoColumn) source.get(counter)).getOverlay();
            if (!list.contains(name))
                list.add(name);
          }
          return list;
        }
        else {
          return list;
        }
    }

    /**
     * Calls createPager first so the count is valid even before any display was built; 0 when no
     * column has a page.
     */
    public int getPageCount() {
        createPager();
        if (pageNames == null)
            return 0;
        return pageNames.length;
    }

    /**
     * Returns the array itself; null until the pager has found pages.
     */
    public String[] getPageNames() {
        return pageNames;
    }

    /**
     * Each redisplay and reset clears this vector and replaces it with a new one, so a reference
     * obtained earlier ends up empty and is no longer updated.
     */
    public Vector getPageNameVector() {
      return pageNameVector;
    }

    public Vector getPageVector() {
      return pageVector;
    }

    public JPopupMenu getPopupMenuBar() {
        return popupMenuBar;
    }

    public java.awt.Dimension getPreferredSize() {
        return getSize();
    }

    public int getRotation() {
        return rotation;
    }

    public int getRowsPerPage() {
        return rowsPerPage;
    }

    public boolean getShowGrid() {
        return showGrid;
    }

    /**
     * Computes the size from the child components instead of returning a stored size. In report
     * mode or with no display the children are stacked with 35 pixels added; for example children
     * of 100x20 and 300x200 give 300x255 when vertical and 435x200 otherwise.
     */
    public java.awt.Dimension getSize() {
        int maxHeight = 0;
        int maxWidth = 0;
        int sumHeight = 0;
        int sumWidth = 0;
        Component[] comp = getComponents();

        // Display 1 is the report, 0 means nothing to display
        if ( (getCurrentDisplay()==InfoDisplayOptions.REPORT) ||
            (getCurrentDisplay()==InfoDisplayOptions.NONE)) {
            for (int i = 0; i < comp.length; i++) {
                sumHeight += comp[i].getPreferredSize().height;
                sumWidth += comp[i].getPreferredSize().width;
                maxHeight = Math.max(maxHeight, comp[i].getPreferredSize().height);
                maxWidth = Math.max(maxWidth, comp[i].getPreferredSize().width);
            }
            sumHeight += 35;
            sumWidth += 35;
            if (vertical)
                return new java.awt.Dimension(maxWidth, sumHeight);
            else
                return new java.awt.Dimension(sumWidth, maxHeight);
        }
        else {
            // Expanded graphs are stacked the same way, except that each InfoGraph counts as
            // graphSize instead of its own preferred size.
            if (isExpanded()) {
                for (int i = 0; i < comp.length; i++) {
                    if (! (comp[i] instanceof InfoGraph)) {
                        sumHeight += comp[i].getPreferredSize().height;
                        sumWidth += comp[i].getPreferredSize().width;
                        maxHeight = Math.max(maxHeight,
                                             comp[i].getPreferredSize().height);
                        maxWidth = Math.max(maxWidth,
                                            comp[i].getPreferredSize().width);
                    }
                    else {
                        sumHeight += graphSize.height;
                        sumWidth += graphSize.width;
                        maxHeight = Math.max(maxHeight, graphSize.height);
                        maxWidth = Math.max(maxWidth, graphSize.width);
                    }
                }
                sumHeight += 35;
                sumWidth += 35;
                if (vertical)
                    return new java.awt.Dimension(maxWidth, sumHeight);
                else
                    return new java.awt.Dimension(sumWidth, maxHeight);
            }
            else { // handle paged item graph
                // at least the height of the header, the pager and the graph
                for (int i = 0; i < comp.length; i++)
                    sumHeight += comp[i].getPreferredSize().height;
                // Paged graph: the width is graphSize's width and the height is the larger of
                // graphSize.height minus 68 and the children's summed heights; with the default
                // 500x450 and children totalling 300 the result is 500x382, and with 505 it is
                // 500x505.
                java.awt.Dimension panelSize = new java.awt.Dimension(graphSize.width,
                    Math.max(graphSize.height - 68, sumHeight));
                return panelSize;
            }
        }
    }

    public boolean getVertical() {
        return vertical;
    }

    // Hook around ArrayList
    public int indexOfInfo(Object elem) {
        int results = -1;
        results = contents.indexOf(elem);
        return results;
    }

    // Hook around ArrayList
    public boolean isEmptyInfo() {
        boolean results = false;
        results = contents.isEmpty();
        return results;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * True only when the pager found at least one page; calls createPager first.
     */
    public boolean isPaged() {
        createPager();
        if (pageList != null)
            return true;
        else
            return false;
    }

    public boolean isRedisplayRequired() {
        return redisplayRequired;
    }

    public boolean isSortPageList() {
        return sortPageList;
    }

    // Hook around ArrayList
    public int lastIndexOfInfo(Object elem) {
        int results = -1;
        results = contents.lastIndexOf(elem);
        return results;
    }

    // Hook around ArrayList
    public int listSizeInfo() {
        int results = -1;
        results = contents.size();
        return results;
    }

/**
 * Paints this container and each component it contains
 */

    public void paint(Graphics g) {
        // Nothing is painted while the panel has no area
        if (getWidth()>0 && getHeight()>0) {
          // For ordinary graphics, gives the component graphics a clip covering the whole panel
          // when none is set, before super.paint draws the children.
          if (!(g instanceof DebugGraphics)) {
            Graphics componentGraphics = getComponentGraphics(g);
            Rectangle clipRect = componentGraphics.getClipBounds();
            if (clipRect == null) {
              componentGraphics.setClip(0,0,getWidth(),getHeight());
              }
          }
            super.paint(g);
        }
    }

    /**
     * Rebuilds the children from scratch: removes every component, starts fresh page vectors,
     * disposes the previous graph and report, builds a report, nothing, or graphs according to the
     * main overlay's display, and finally drops or builds the popup menu.
     */
    protected void redisplay() {
        // If we're already redisplaying, then don't call again
        if (redisplaying)
            return;
        redisplaying = true;
        super.removeAll();
        pageVector.clear();
        pageNameVector.clear();
        // New vectors replace the cleared ones, so references handed out earlier by getPageVector
        // and getPageNameVector stay empty.
        pageVector = new Vector();
        pageNameVector = new Vector();
        // Disposing and nulling here means createGraph and createReport always start without a
        // graph or report.
        if (graph != null) {
            graph.dispose();
            graph = null;
        }
        if (report != null) {
            report.dispose();
            report = null;
        }

        if (getCurrentDisplay() == InfoDisplayOptions.REPORT)
            createReport();
        else if (getCurrentDisplay()==InfoDisplayOptions.NONE) {
          // No graph/report... no contents for current display
        }
        else
            createGraph();

        // In report mode with createMenus true the popup menu is discarded; every other
        // combination calls createMenus, which returns at once if a menu already exists.
        if ( (createMenus) && (getCurrentDisplay() == InfoDisplayOptions.REPORT))
            popupMenuBar = null;
        else
            createMenus();

        // Clearing redisplayRequired stops repaint from rebuilding again until something marks the
        // panel dirty.
        redisplayRequired = false;
        redisplaying = false;
    }

    /**
     * Always rebuilds, whether or not redisplayRequired is set.
     */
    public void refresh() {
        redisplay();
    }

    public void removeActionListener(ActionListener l) {

    }

    public void removeAllInfo() {
        clearInfo();
    }

    /**
     * An out-of-range index throws at get before anything changes; an InfoColumn is unlinked from
     * this panel before it leaves the list.
     */
    public void removeInfo(int index) {
        Object o = null;
        o = contents.get(index);
        if (o instanceof InfoColumn)
            ( (InfoColumn) o).setInfoPanel(null);
        contents.remove(index);
    }

    /**
     * Removes the half-open range fromIndex to toIndex; for example 2 to 5 removes three elements,
     * each taken from index 2. When toIndex is not above fromIndex nothing is removed.
     */
    public void removeRangeInfo(int fromIndex,
                                int toIndex) throws
        IndexOutOfBoundsException {
        // Later elements shift down, so always remove at fromIndex
        for (int counter = fromIndex; counter < toIndex; counter++)
            removeInfo(fromIndex);
    }

    /**
     * A repaint request first rebuilds the children when a change is pending, so setters that only
     * mark the panel dirty take effect on the next repaint.
     */
    public void repaint() {
        if (redisplayRequired)
            redisplay();
        super.repaint();
    }

    /**
     * Returns the panel to an empty state: disposes graph and report, removes children, replaces
     * the page vectors, forgets the pager and popup menu, reinstalls the vertical layout and
     * disposes any previewer. The contents list is replaced without unlinking its columns, which
     * clearInfo does before calling here. Display settings, currentPage, header and footer are
     * kept.
     */
    public void reset() {
        if (report != null) {
            report.dispose();
            report = null;
        }
        if (graph != null) {
            graph.dispose();
            graph = null;
        }
        super.removeAll();
        pageVector.clear();
        pageNameVector.clear();
        pageVector = new Vector();
        pageNameVector = new Vector();
        // Clearing the flag lets the next createPager rescan contents for pages.
        pageListChecked = false;
        pageList = null;
        popupMenuBar = null;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setAlignmentX(CENTER_ALIGNMENT);
        setAlignmentY(CENTER_ALIGNMENT);
        contents = new ArrayList();
        if (previewer != null)
            previewer.dispose();
        previewer = null;
    }

    // Hook around ArrayList
    public boolean retainAllInfo(InfoPanel c) {
        boolean results = false;
        // Keeps only elements also present in c's contents, matched by equals; true when anything
        // was removed.
        results = contents.retainAll(c.contents);
        return results;
    }

    public void setAbscissa(InfoAxis newAbscissa) {
        abscissa = newAbscissa;
    }

    public void setAnnotateXAxisByValue(boolean newValue) {
      annotateXAxisByValue = newValue;
    }

    public void setCreateMenus(boolean newCreateMenus) {
        createMenus = newCreateMenus;
    }

    /**
     * Applies to the main overlay only when the code differs from its current one, so re-choosing
     * the same display neither marks the panel dirty nor drops the graph.
     */
    public void setCurrentDisplay(long newCurrentDisplay) {
        if (getCurrentDisplay()!= newCurrentDisplay)
          setCurrentDisplay("", newCurrentDisplay);
    }

    /**
     * Records a display code for an overlay, marks the panel for redisplay and drops the graph
     * reference. For a known overlay the code is kept if allowed, else replaced by the default
     * display, and it also becomes the overlay's last graph display unless it is REPORT. An
     * unknown overlay is appended with the code as given, without the allowed check.
     */
    public void setCurrentDisplay(String overlay, long newCurrentDisplay) {
          // This ensures that any future check to see if there is a 1024 display
          // available, it will know.
          if (newCurrentDisplay==InfoDisplayOptions.GRAPH_RECTANGLE)
            InfoDisplayOptions.rectangleAndReportOnly = true;

	    redisplayRequired = true;
	    graph = null;

	    if (currentDisplayNames!=null) {
	    	int index = currentDisplayNames.indexOf(overlay);
	    	long chosenDisplay;
	    	if (index>=0) {
	            if (infoDisplayOptions.isAllowedDisplay(newCurrentDisplay))
	                chosenDisplay = newCurrentDisplay;
	            else
	                chosenDisplay = infoDisplayOptions.getDefaultDisplay();
	            // The entry is replaced at the overlay's index, so the parallel lists stay
	            // aligned.
	            currentDisplayOptions.set(index, new Long(chosenDisplay));
	            // Display 1 is the report, not a graph
	            if (chosenDisplay!=InfoDisplayOptions.REPORT)
	              lastGraphDisplayOptions.set(index, new Long(chosenDisplay));
	    	}
	    	else {
	        chosenDisplay = newCurrentDisplay;
	        // Appending to all three lists together keeps them the same length, so one index
	        // serves all three.
	        currentDisplayNames.add(overlay);
	        currentDisplayOptions.add(new Long(chosenDisplay));
	        lastGraphDisplayOptions.add(new Long(chosenDisplay));
	    	}
	    	// A non-report choice for a named overlay is also applied to the main overlay; for
	    	// example choosing GRAPH_LINE for overlay O sets O to LINE and then the empty overlay
	    	// to LINE too. The nested call uses the empty name, so it goes no further.
	    	if (chosenDisplay!=InfoDisplayOptions.REPORT && !overlay.equals(""))
	    	  setCurrentDisplay("", chosenDisplay);
	    }
    }

    /**
     * Does not set redisplayRequired, so the new page appears only at the next redisplay, whether
     * through refresh or another change that marks the panel dirty.
     */
    public void setCurrentPage(String newCurrentPage) {
        graph = null;
        currentPage = newCurrentPage;
    }

    /**
     * If set to true, this InfoPanel abstract object can be deleted.
     *
     * @param newDeleteAllowed  If true, this object may be deleted.
     */
    public void setDeleteAllowed(boolean newDeleteAllowed) {
        deleteAllowed = newDeleteAllowed;
    }

    /**
     * This variable represents a "depth order" which allows it to be used in
     * a z-order type of feature when sorting InfoPanels.  A lower number
     * indicates that the object will be in front of other objects with the
     * same "depth", and a higher depth will apear behind other objects with
     * lower numbers.
     *
     * @param newDepth  The "depth order" of this InfoPanels.
     */
    public void setDepth(int newDepth) {
        depth = newDepth;
    }

    /**
     * If set to true, this InfoPanel abstract object can be duplicated.
     *
     * @param newDuplicateAllowed  If true, this object may be duplicated.
     */
    public void setDuplicateAllowed(boolean newDuplicateAllowed) {
        duplicateAllowed = newDuplicateAllowed;
    }

    /**
     * This variable represents an "elevation" setting (z-height) used for offset
     * amongst similar objects.  A higher number indicates that the object will be
     * up in z-height over lower elevated objects.
     *
     * @param newElevation  The "elevation" of this InfoPanel.
     */
    public void setElevation(int newElevation) {
        elevation = newElevation;
    }

    /**
     * Marks the panel dirty only when the mode actually changes.
     */
    public void setExpanded(boolean newState) {
        if (expanded != newState)
            redisplayRequired = true;
        expanded = newState;
    }

    /**
     * If set to true, this InfoPanel abstract object can be exported.
     *
     * @param newExportAllowed  If true, this object may be exported.
     */
    public void setExportAllowed(boolean newExportAllowed) {
        exportAllowed = newExportAllowed;
    }

    /**
     * Header and footer live in the output component; createGraph and createReport add them as
     * labels when they are non-null.
     */
    public void setFooter(String newFooter) {
        outputComp.setFooter(newFooter);
    }

    /**
     * Drops the graph reference without marking the panel dirty; -1 keeps every point.
     */
    public void setGraphSampleSize(int newGraphSampleSize) {
        graph = null;
        graphSampleSize = newGraphSampleSize;
    }

    public void setGridColor(Color newGridColor) {
        gridColor = newGridColor;
    }

    public void setHeader(String newHeader) {
        outputComp.setHeader(newHeader);
    }

    public void setHoleValue(Number newHoleValue) {
        holeValue = newHoleValue;
    }

    /**
     * If set to true, this InfoPanel abstract object can be imported.
     *
     * @param newImportAllowed  If true, this object may be imported.
     */
    public void setImportAllowed(boolean newImportAllowed) {
        importAllowed = newImportAllowed;
    }

    // Hook around ArrayList
    public Object setInfo(int index,
                          Object element) throws IndexOutOfBoundsException {
        // Links the new column to this panel and then stores it; it returns the new element, not
        // the one replaced as ArrayList.set does.
        if (element instanceof InfoColumn)
            ( (InfoColumn) element).setInfoPanel(this);
        contents.set(index, element);
        return element;
    }

    public void setInfoContainer(InfoContainer newInfoContainer) {
        infoContainer = newInfoContainer;
    }

    /**
     * This allows this InfoPanel's InfoDisplayOptions to be set by external
     * object.
     *
     * @param newInfoDisplayOptions  The InfoDisplayOptions to be stored in this object.
     */
    public void setInfoDisplayOptions(InfoDisplayOptions newInfoDisplayOptions) {
        // If the new options disallow the main overlay's current display, it switches to the new
        // default; a null argument throws NullPointerException.
        infoDisplayOptions = newInfoDisplayOptions;
        if (!infoDisplayOptions.isAllowedDisplay(getCurrentDisplay()))
            setCurrentDisplay(infoDisplayOptions.getDefaultDisplay());
    }

    public void setInverted(boolean newVal) {
        inverted = newVal;
    }

    /**
     * Sets all sizes of this component to the given size.
     * @param newSize the new size of this component
     */
    public void setMaximumSize(java.awt.Dimension newSize) {
        // Minimum, maximum and preferred setters all route to setSize, which sets all four sizes
        // at once.
        setSize(newSize);
    }

    /**
     * Sets all sizes of this component to the given size.
     * @param newSize the new size of this component
     */
    public void setMinimumSize(java.awt.Dimension newSize) {
        setSize(newSize);
    }

    public void setNumLegendColumns(int num) {
        numLegendColumns = num;
    }

    /**
     * This allows this InfoPanel's ordinate to be set by external
     * object.
     *
     * @param newOrdinate  The ordinate to be stored in this object.
     */
    public void setOrdinate(InfoAxis newOrdinate) {
        ordinate = newOrdinate;
    }

    /**
     * Sets all sizes of this component to the given size.
     * @param newSize the new size of this component
     */
    public void setPreferredSize(java.awt.Dimension newSize) {
        setSize(newSize);
    }

    public void setRedisplayRequired(boolean newRedisplayRequired) {
        redisplayRequired = newRedisplayRequired;
    }

    public void setRotation(int newRotation) {
        rotation = newRotation;
    }

    public void setRowsPerPage(int newRowsPerPage) {
        rowsPerPage = newRowsPerPage;
    }

    public void setShowGrid(boolean newShowGrid) {
        showGrid = newShowGrid;
    }

    /**
     * Stores the size as actual, preferred, minimum and maximum on the superclass, makes it the
     * new graphSize and resizes the current graph. The overridden getters return getSize's
     * computed value, so they see the new size only through graphSize. Each call also prints the
     * size to standard output.
     */
    public void setSize(java.awt.Dimension newSize) {
        System.out.println("In InfoPanel::setSize(newSize): " +  newSize);

        super.setSize(newSize);

    super.setPreferredSize(newSize);

    super.setMinimumSize(newSize);

    super.setMaximumSize(newSize);

        // The graph size follows the panel size
        graphSize = newSize;

    if (graph != null)
      graph.setSize(newSize);

    }


    public void setPreviewer(OutputPrintPreviewer newPreviewer) {
        previewer = newPreviewer;
    }

    public OutputPrintPreviewer getPreviewer() {
      return previewer;
    }

    /**
     * Read only when createPager runs, so it applies after the next reset.
     */
    public void setSortPageList(boolean newSortPageList) {
        sortPageList = newSortPageList;
    }

    public void setVertical(boolean newVertical) {
        vertical = newVertical;
    }

    // Hook around ArrayList
    public Object[] toArrayInfo() {
        Object[] results = null;
        results = contents.toArray();
        return results;
    }

    // Hooks around ArrayList
    public Object[] toArrayInfo(Object[] a) throws NullPointerException,
        ArrayStoreException {
        // When a is large enough the contents are copied into it and the slot after the last
        // element is set to null; otherwise a new array of a's runtime type is returned.
        a = contents.toArray(a);
        return a;
    }

    // Hook around ArrayList
    public void trimToSize() {
        contents.trimToSize();
    }

    public void writeSizeValues() {

    }

    // For IO operations
    public String getHeader() {
        return outputComp.getHeader();
    }

    public String getFooter() {
        return outputComp.getFooter();
    }

    /**
     * Streams the settings in a fixed order that readObject reads back field by field, so the two
     * must change together. Then it writes the content count and, for each element, a type tag:
     * InfoColumn followed by the column's own writeObject output, or Unknown followed by the
     * element through standard serialization. Sampling type, sample size, grid colour, the
     * container link and createMenus are not written.
     */
    public void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(getHeader());
        out.writeObject(getFooter());

        out.writeObject(currentPage);
        out.writeObject(ordinate);
        out.writeObject(abscissa);
        out.writeObject(infoDisplayOptions);
        out.writeObject(graphSize);
        out.writeObject(currentDisplayNames);
        out.writeObject(currentDisplayOptions);
        out.writeObject(lastGraphDisplayOptions);
        out.writeObject(holeValue);
        out.writeInt(depth);
        out.writeInt(elevation);
        out.writeInt(rotation);
        out.writeBoolean(duplicateAllowed);
        out.writeBoolean(deleteAllowed);
        out.writeBoolean(importAllowed);
        out.writeBoolean(exportAllowed);
        out.writeBoolean(showGrid);
        out.writeBoolean(sortPageList);
        out.writeBoolean(vertical);
        out.writeInt(rowsPerPage);
        out.writeBoolean(expanded);
        out.writeBoolean(inverted);
        out.writeBoolean(annotateXAxisByValue);
        out.writeInt(numLegendColumns);

        // sets contents out as InfoColumn.
        out.writeInt(contents.size());
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof InfoColumn) {
                out.writeObject("InfoColumn");
                ( (InfoColumn) contents.get(i)).writeObject(out);
            }
            else {
                out.writeObject("Unknown");
                out.writeObject(contents.get(i));
            }
        }

    }

    /**
     * Reads the exact sequence writeObject produced, replacing settings and contents; each
     * InfoColumn is rebuilt as a new instance and linked to this panel. Fields not in the stream
     * keep the values this instance already held.
     */
    public void readObject(ObjectInputStream in) throws IOException,
        ClassNotFoundException {
        int contentSize = 0;
        Object obj = null;
        String type = null;
        InfoColumn ic = null;

        outputComp.setHeader( (String) in.readObject());
        outputComp.setFooter( (String) in.readObject());

        currentPage = (String) in.readObject();
        ordinate = (InfoAxis) in.readObject();
        abscissa = (InfoAxis) in.readObject();
        infoDisplayOptions = (InfoDisplayOptions) in.readObject();
        graphSize = (Dimension) in.readObject();
        // The three display lists are read back in the order written, which restores their index
        // alignment.
        currentDisplayNames = (Vector) in.readObject();
        currentDisplayOptions = (Vector) in.readObject();
        lastGraphDisplayOptions = (ArrayList) in.readObject();
        holeValue = (Number) in.readObject();
        depth = in.readInt();
        elevation = in.readInt();
        rotation = in.readInt();
        duplicateAllowed = in.readBoolean();
        deleteAllowed = in.readBoolean();
        importAllowed = in.readBoolean();
        exportAllowed = in.readBoolean();
        showGrid = in.readBoolean();
        sortPageList = in.readBoolean();
        vertical = in.readBoolean();
        rowsPerPage = in.readInt();
        expanded = in.readBoolean();
        inverted = in.readBoolean();
        annotateXAxisByValue = in.readBoolean();
        numLegendColumns = in.readInt();

        // reads contents back, InfoColumns included.
        contents = new ArrayList();
        contentSize = in.readInt();
        for (int i = 0; i < contentSize; i++) {
            type = (String) in.readObject();
            // The tag written before each element decides how it is read; any tag other than
            // InfoColumn is followed by a serialized object.
            if (type.equals("InfoColumn")) {
                ic = new InfoColumn();
                ic.readObject(in);
                (ic).setInfoPanel(this);
                contents.add(ic);
            }
            else {
                obj = in.readObject();
                contents.add(obj);
            }
        }

        // Dropping the graph, popup menu and report makes the next redisplay and createMenus build
        // them from the loaded settings.
        graph = null;
        popupMenuBar = null;
        report = null;
    }

    /**
     * The BeanInfo methods below return null or -1; under the BeanInfo interface, null means this
     * object supplies no such information and -1 means there is no default event or property.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        return null;
    }

    public BeanDescriptor getBeanDescriptor() {
        return null;
    }

    public int getDefaultEventIndex() {
        return -1;
    }

    public int getDefaultPropertyIndex() {
        return -1;
    }

    public EventSetDescriptor[] getEventSetDescriptors() {
        return null;
    }

    public Image getIcon(int iconKind) {
        return null;
    }

    public MethodDescriptor[] getMethodDescriptors() {
      return null;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
      return null;
    }

}
