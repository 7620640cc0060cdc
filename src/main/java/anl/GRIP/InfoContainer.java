package anl.GRIP;

import anl.gui.misc.StaticBorder;
import anl.gui.panel.layout.ExtGridBagPanel;
import anl.output.OutputFrame;
import anl.output.OutputImage;
import anl.output.OutputMgr;
import anl.output.OutputPageBreak;
import anl.output.OutputPrintable;
import anl.output.OutputTextBox;
import anl.output.support.OutputSupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.print.PageFormat;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This is the top-level component for a tree of InfoPanels.  It holds the
 * presentation contents (InfoPanels, nested ArrayLists, strings, images and
 * other components), lays them out, and provides menus for importing,
 * exporting and printing them.
 */
public class InfoContainer extends JPanel implements Cloneable, Serializable, BeanInfo
{
    /**
     * Changing this value makes instances written by default Java serialization unreadable.
     */
    static final long serialVersionUID = 1068295226871889286L;
    
    public static final String aboutGRIP =
    	  "GRIP: Graph/Report Interactive Presentation tool\n"
        + "Example Research Institute\n"
        + "Version 8.11.1\n"
        + "Compiled July 26, 2005\n"
        + "Graphs are powered by JClass Chart, copyright Quest Software, Inc. 2004";
    
    /**
    * This is the OutputComponent held by this class.
    */
    private InfoContainerOutputComponent outputComp = null;

    /**
    * Holds whether or not the user has been warned that the export program could not be found.
    */
    private static boolean warnAboutPathsOnce = false;

    /**
    * Is this the first time though construction?
    */
    private boolean startup = true;
    
    /**
     * Is this a stand alone (true) or is it a module used by a parent presentation.
     */
    private boolean standAlone = true;

    /**
    * This is the JFrame used when this InfoContainer is not housed in another.
    */
    private OutputFrame frame = null;
    
    /**
     * Records the previous location of the frame.
     */
    private Rectangle frameLocation = null;
    
    /**
     * Tracks the vertical scrollbar settings of the parent.
     */
    private int vScrollBarSetting = 0;
    
    /**
     * Tracks the horizontal scrollbar settings of the parent.
     */
    private int hScrollBarSetting = 0;

    /**
    * The popup menu of this InfoContainer.
    */
    JPopupMenu popupMenuBar = null;

    /**
    * The menu bar of the frame.
    */
    JMenuBar frameMenuBar = new JMenuBar();

    /**
     * Allow importing of InfoContainer files.
     */
    private boolean importAllowed = true;
    
    /**
     * Allow exporting of InfoContainer files.
     */
    private boolean exportAllowed = true;

    /**
     * Is this InfoContainer presentation modified?
     */
    private boolean modified = false;
    
    /**
     * These are ArrayList and/or components making up the contents of this InfoContainer.
     */
    private ArrayList contents = new ArrayList();
    
    /**
     * Close the JVM when the InfoContainer is closed?
     */
    private boolean exitOnClose = false;
    
    /**
     * Indicates that menus and buttons should be displayed on InfoPanels.  The default is true.
     */
    private boolean createMenus = true;
    
    /**
     * Reference to the Parent JScrollPane (used for refreshing upon import).
     */
    private JScrollPane parentScrollPane = null;
    
    /**
     * Used to back up the current createMenus setting.
     */
    private boolean resetCreateMenus = createMenus;
    
    /**
     * Indicates if the application should activate an export target program on the workstation.
     */
    private static boolean exportTargetActivation = false;

    /**
    * This is an ArrayList of elements that can be printed.
    */
    private ArrayList outputList = new ArrayList();

    /**
    * This is the last cursor determined to be in effect.
    */
    private Cursor previousCursor = null;

    /**
    * This holds the OutputTextBox shown while the presentation is being created.
    */
    private OutputTextBox textBox = null;

    /**
    * This is the starting time for the InfoContainer component.
    */
    private long testingTime;

    /**
    * This is the difference between the current time and the starting time for the InfoContainer component.
    */
    private double testingDiff;
    
    /**
     * This holds whether or not the InfoContainer is currently painting.
     */
    private boolean isPainting = false;
    
    /**
     * Validate the frame instead of packing it, so that its size does not change.
     */
    private boolean lockFrameSize = false;
    
    /**
     * Indicates if the frame can be resized by the user.
     */
    private boolean allowFrameResize = true;
    
    /**
     * Does the InfoContainer need to be redisplayed to also be repainted?
     */
    private boolean redisplayRequired = true;
    
    /**
     * The panel containing the content.
     */
    private ExtGridBagPanel contentPnl = null;
    
    /**
     * Display headers and footers.
     */
    private boolean displayHeadersAndFooters = true;
    
    /**
     * The header panel.
     */
    private JPanel headerPnl = null;
    
    /**
     * The footer panel.
     */
    private JPanel footerPnl = null;

    /**
     * Creates new InfoContainer.
     */
    public InfoContainer()
    {
        this(true, true);
    }

    /**
     * Creates new InfoContainer.
     * @param standAlone Produce a JFrame with this container as its contents.
     */
    public InfoContainer(boolean standAlone)
    {
        this(standAlone, true);
    }

    /**
     * Creates new InfoContainer.
     * @param standAlone Produce a JFrame with this container as its contents.
     * @param newCreateMenus Creates popup and other menus.
     */
    public InfoContainer(boolean standAlone, boolean newCreateMenus)
    {
    	super(new BorderLayout());
    	
        this.standAlone = standAlone;
        // This sets a static OutputMgr value, so each new container sets portrait orientation for
        // all output.
        OutputMgr.printOrientation = PageFormat.PORTRAIT;
        
        //Create the contained InfoContainerOutputComponent for output.
        outputComp = InfoContainerOutputComponent.getNewInfoContainerOutputComponent(null
          , null, null, null, null, null, null, this);

        // Kept in resetCreateMenus; setupBasic copies it into createMenus.
        resetCreateMenus = newCreateMenus;

        //Record the start time.
        testingTime = System.currentTimeMillis();

        // The frame must exist before setupBasic runs, because createEvents attaches the listeners
        // to the frame when there is one and to this panel otherwise.
        if (this.standAlone)
        {
            frame = new OutputFrame(outputComp.getTitle());
            frame.getContentPane().add(this);
            frame.getContentPane().setBackground(Color.white);
        }

        setupBasic();
    }

    /**
     * Adds the specified action listener to receive action events from this InfoContainer.
     * This implementation does nothing.
     * @param l The specified action listener.
     */
    public void addActionListener(ActionListener l)
    {
    }

    /**
     * Inserts the specified element at the specified position in this InfoContainer.
     * Shifts the element currently at that position (if any) and any subsequent
     * elements to the right (adds one to their indices).  If the element is an InfoPanel,
     * then the element's infoContainer is set to this InfoContainer.
     * @param index Index at which the specified element is to be inserted.
     * @param element Element to be inserted.
     * @exception <tt>IndexOutOfBoundsException</tt> Index is out of range
     * (index < 0 || index > size()).
     */
    public void addInfo(int index, Object element) throws IndexOutOfBoundsException
    {
        // The container is assigned after insertion. For a nested List, every InfoPanel at any
        // depth is assigned.
        contents.add(index, element);

        if (element instanceof InfoPanel)
        {
            ((InfoPanel) element).setInfoContainer(this);
        }
        else if (element instanceof List)
        {
            setInfoContainer((List) element);
        }
    }

    /**
     * Appends the specified element to the end of this InfoContainer.
     * If the element is an InfoPanel, then the element's infoContainer is set to this InfoContainer.
     * @param o Element to be appended to this InfoContainer.
     * @return <tt>true</tt> (as per the general contract of <tt>Collection.add</tt>).
     */
    public boolean addInfo(Object o)
    {
        boolean results = true;

        contents.add(o);

        if (o instanceof InfoPanel)
        {
            ((InfoPanel) o).setInfoContainer(this);
        }
        else if (o instanceof List)
        {
            setInfoContainer((List) o);
        }

        return results;
    }


    /**
     * Removes all of the elements from this InfoContainer.
     * The InfoContainer will be empty after this call returns.
     */
    public void clearInfo()
    {
        // The list is replaced rather than cleared, so a list obtained earlier from getContents()
        // keeps its elements. The removed InfoPanels are not reset.
        contents = new ArrayList();
    }

    /**
     * Returns <tt>true</tt> if this InfoContainer contains the specified element.
     * @param elem Element whose presence in this InfoContainer is to be tested.
     * @return <tt>true</tt> if this InfoContainer contains the specified element.
     */
    public boolean containsInfo(Object elem)
    {
        boolean results = false;

        results = contents.contains(elem);

        return results;
    }


    /**
     * Returns no action listener: this InfoContainer creates none.
     */
    protected ActionListener createActionListener()
    {
        return null;
    }


    /**
     * Supply listeners for events.
     */
    private void createEvents()
    {
        WindowListener windowListener = new WindowAdapter()  //close window
        {
            public void windowClosing(WindowEvent e)
            {
            	if (frame != null)
            	{
                    // frameLocation stays null until the first redisplay places the frame. Until
                    // then, closing and moving record no bounds, so that first redisplay still
                    // centres the frame.
                    if (frameLocation != null)
                    {
                        frameLocation = frame.getBounds();
                    }

            		exitInfoContainer();
            	}
            }
        };

        if (frame != null)
        {
            frame.addWindowListener(windowListener);
        }

        ComponentListener componentListener = new ComponentAdapter()
        {
            public void componentMoved(ComponentEvent e)
            {
                // Bounds are tracked only after the first placement, for the same reason as on
                // closing.
                if ((frame != null) && (frameLocation != null))
                {
                    frameLocation = frame.getBounds();
                }
            }

            public void componentResized(ComponentEvent e)
            {
                if ((frame != null) && (frameLocation != null))
                {
                    frameLocation = frame.getBounds();
                }
            }
        };

        if (frame != null)
        {
            frame.addComponentListener(componentListener);
        }
        else if (this != null)
        {
            addComponentListener(componentListener);
        }
    }

    /**
     * Create the menus for this InfoContainer.
     */
    private void createMenus()
    {
        // Menus are built once. reset() nulls popupMenuBar so that the next redisplay builds them
        // again. The items reflect importAllowed, exportAllowed and isPaged() at build time only.
        if (popupMenuBar != null)
        {
            return;
        }

        JMenu fileMenu = new JMenu("File");

        JMenu helpMenu = new JMenu("Help");

        // Each action has both a frame item and a popup item, because a Swing component can sit in
        // only one menu at a time.
        JMenuItem expandMenuItem = new JMenuItem("Show All Pages");
        JMenuItem expandPopupMenuItem = new JMenuItem("Show All Pages");

        JMenuItem contractMenuItem = new JMenuItem("Paginate");
        JMenuItem contractPopupMenuItem = new JMenuItem("Paginate");

        JMenuItem importMenuItem = new JMenuItem("Import...");
        JMenuItem importPopupMenuItem = new JMenuItem("Import...");

        JMenuItem exportMenuItem = new JMenuItem("Export...");
        JMenuItem exportPopupMenuItem = new JMenuItem("Export...");

        JMenuItem exportSetMenuItem = new JMenuItem("Export Items...");
        JMenuItem exportSetPopupMenuItem = new JMenuItem("Export Items...");

        JMenuItem printMenuItem = new JMenuItem("Print...");
        JMenuItem printPopupMenuItem = new JMenuItem("Print...");

        JMenuItem printPreviewMenuItem = new JMenuItem("Print Preview");
        JMenuItem printPreviewPopupMenuItem = new JMenuItem("Print Preview");

        JMenuItem exitMenuItem = new JMenuItem("Close");

        JMenuItem referenceMenuItem = new JMenuItem("Reference");

        JMenuItem aboutMenuItem = new JMenuItem("About");

        MouseListener rightClickMouseListener = new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                if (SwingUtilities.isRightMouseButton(e))
                {
                    if (popupMenuBar != null)
                    {
                        showPopupMenu(popupMenuBar, InfoContainer.this, e.getX(), e.getY());
                    }
                }
            }
        };
        // Added only once per build, thanks to the early return above.
        addMouseListener(rightClickMouseListener);

        ActionListener expandActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                //Allow the contents to show themselves all at once.
                setExpanded(true);
                refresh();
            }
        };
        expandMenuItem.addActionListener(expandActionListener);
        expandPopupMenuItem.addActionListener(expandActionListener);

        ActionListener contractActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                //Allow the contents to paginate.
                setExpanded(false);
                refresh();
            }
        };
        contractMenuItem.addActionListener(contractActionListener);
        contractPopupMenuItem.addActionListener(contractActionListener);

        ActionListener importActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                //Open an import.
                importItem(null);
                refresh();
            }
        };
        importMenuItem.addActionListener(importActionListener);
        importPopupMenuItem.addActionListener(importActionListener);

        ActionListener exportActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (this != null)
                {
                    busy();
                }

                outputComp.setOutputList(outputList);
                // The two export listeners differ only in this flag.
                outputComp.setOutputAsSet(false);

                OutputMgr.export(outputComp);

                if (this != null)
                {
                    notBusy();
                }
            }
        };
        exportMenuItem.addActionListener(exportActionListener);
        exportPopupMenuItem.addActionListener(exportActionListener);

        ActionListener exportSetActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (this != null)
                {
                    busy();
                }

                outputComp.setOutputList(outputList);
                outputComp.setOutputAsSet(true);

                OutputMgr.export(outputComp);

                if (this != null)
                {
                    notBusy();
                }
            }
        };
        exportSetMenuItem.addActionListener(exportSetActionListener);
        exportSetPopupMenuItem.addActionListener(exportSetActionListener);

        ActionListener printActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (this != null)
                {
                    busy();
                }

                outputComp.setOutputList(outputList);

                // The print and print preview listeners differ only in this first argument.
                outputComp.print(7, "",
                  "Graph/Report Interactive Presentation printing");

                if (this != null)
                {
                    notBusy();
                }
            }
        };
        printMenuItem.addActionListener(printActionListener);
        printPopupMenuItem.addActionListener(printActionListener);

        ActionListener printPreviewActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (this != null)
                {
                    busy();
                }

                outputComp.setOutputList(outputList);

                outputComp.print(6, "",
                  "Graph/Report Interactive Presentation printing");

                if (this != null)
                {
                    notBusy();
                }
            }
        };
        printPreviewMenuItem.addActionListener(printPreviewActionListener);
        printPreviewPopupMenuItem.addActionListener(printPreviewActionListener);

        ActionListener exitActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (frameLocation != null)
                {
                    frameLocation = frame.getBounds();
                }

                exitInfoContainer();
            }
        };
        exitMenuItem.addActionListener(exitActionListener);

        ActionListener referenceActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new OutputTextBox(frame, frame.getTitle(),
                	"Enter or Escape resets the graph\n"
                  + "Shift-left click displays a new tooltip\n"
                  + "Shift-left click, then drag, places and displays a new tooltip\n"
                  + "Shift-Enter, or 'c', clears tooltips\n"
                  + "Dragging with the left mouse button zooms into graphs\n"
                  + "Left Arrow moves to the previous zoom view, if any\n"
                  + "Right Arrow moves to the next zoom view, if any\n"
                  + "Ctrl-dragging with the left mouse button pans graphs\n"
                  + "Double-clicking a report header sorts by that column\n"
                  + "Repeatedly double-clicking a report header toggles ascending and descending sort order\n"
                  + "Times are typically represented in DDD:HH:MM");
            }
        };
        referenceMenuItem.addActionListener(referenceActionListener);

        ActionListener aboutActionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new OutputTextBox(frame, frame.getTitle(), aboutGRIP);
            }
        };
        aboutMenuItem.addActionListener(aboutActionListener);

        // The menu bar exists only for a stand-alone frame; the popup below is built either way.
        if (frame != null)
        {
            frameMenuBar = new JMenuBar();

            frameMenuBar.add(fileMenu);
            frameMenuBar.add(helpMenu);

            if (importAllowed == true)
            {
                fileMenu.add(importMenuItem);
            }

            if (exportAllowed == true)
            {
                fileMenu.add(exportMenuItem);
            }
            if (exportAllowed == true)
            {
                fileMenu.add(exportSetMenuItem);
            }
            if (importAllowed || exportAllowed)
            {
                fileMenu.addSeparator();
            }
            if (isPaged() == true)
            {
                fileMenu.add(expandMenuItem);
                fileMenu.add(contractMenuItem);
                fileMenu.addSeparator();
            }
            // Print preview is offered only on VM 1.3 or later.
            if (OutputMgr.getVMVersion() >= 1.3)
            {
                fileMenu.add(printPreviewMenuItem);
            }

            fileMenu.add(printMenuItem);
            fileMenu.addSeparator();
            fileMenu.add(exitMenuItem);
            helpMenu.add(referenceMenuItem);
            helpMenu.addSeparator();
            helpMenu.add(aboutMenuItem);

            frame.setJMenuBar(frameMenuBar);
        }

        popupMenuBar = new JPopupMenu();

        if (importAllowed == true)
        {
            popupMenuBar.add(importPopupMenuItem);
        }

        if (exportAllowed == true)
        {
            popupMenuBar.add(exportPopupMenuItem);
        }

        if (exportAllowed == true)
        {
            popupMenuBar.add(exportSetPopupMenuItem);
        }

        if (importAllowed || exportAllowed)
        {
            popupMenuBar.addSeparator();
        }

        if (isPaged() == true)
        {
            popupMenuBar.add(expandPopupMenuItem);
            popupMenuBar.add(contractPopupMenuItem);
            popupMenuBar.addSeparator();
        }

        if (OutputMgr.getVMVersion() >= 1.3)
        {
            popupMenuBar.add(printPreviewPopupMenuItem);
        }

        popupMenuBar.add(printPopupMenuItem);
    }

    /**
     * This makes a deep copy of the source object.
     * @param source The source object to copy.
     * @return The deep copy, or null if the copy failed.
     */
    public static Object deepCopy(Object source)
    {
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        ByteArrayInputStream istream = null;
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        Object destination = null;

        try
        {
            // Every object reachable from source must be serializable. Any failure returns null
            // instead of throwing.
            oos = new ObjectOutputStream(ostream);
            oos.writeObject(source);
            oos.flush();
            ostream.close();

            istream = new ByteArrayInputStream(ostream.toByteArray());
            ois = new ObjectInputStream(istream);
            destination = ois.readObject();
            istream.close();

            return destination;
        }
        catch (Exception e)
        {
        }
        
        return null;
    }
    
    /**
     * Creates an independent copy of the given InfoPanel and inserts it into the contents
     * at the position of that item.
     * @param item The InfoPanel to duplicate.
     */
    public void duplicateItem(InfoPanel item)
    {
        //Copy the existing item.
        InfoPanel ip = null;
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        ByteArrayInputStream istream = null;
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        
        // The copy is inserted at the original's index, so it comes first and the original moves
        // one place right.
        try
        {
            // The panel's own writeObject and readObject pair is used rather than default
            // serialization. The copy is built with this container's current createMenus.
            oos = new ObjectOutputStream(ostream);
            item.writeObject(oos);
            oos.flush();
            ostream.close();

            istream = new ByteArrayInputStream(ostream.toByteArray());
            ois = new ObjectInputStream(istream);
            ip = new InfoPanel(createMenus);
            ip.readObject(ois);
            istream.close();

            //Add the resulting InfoPanel to the list holding the original item.
            insertItem(item, ip);
        }
        catch (Exception e)
        {
            // Any failure, in copying or inserting, only shows this dialog.
            JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
              "The item could not be duplicated.",
              "Duplicate Item Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Increases the capacity of this InfoContainer instance, if necessary,
     * to ensure that it can hold at least the number of elements specified
     * by the minimum capacity argument.
     * @param minCapacity The minimum number of elements.
     */
    public void ensureCapacityInfo(int minCapacity)
    {
        contents.ensureCapacity(minCapacity);
    }


    /**
     * Compares the contents of the specified InfoContainer with the contents of this
     * InfoContainer for equality.
     * @param o The InfoContainer to be compared for equality with this InfoContainer.
     * @return <tt>true</tt> if both InfoContainers have equal contents.
     */
    public boolean equals(InfoContainer o)
    {
        // This overloads rather than overrides equals(Object), so calls through an Object
        // reference compare identity. Here the contents lists are compared element by element with
        // equals.
        boolean results = false;

        results = contents.equals(o.contents);

        return results;
    }


    /**
     * Exits the Java Virtual Machine if exitOnClose is set, otherwise resets this InfoContainer.
     */
    public void exitInfoContainer()
    {
        // With exitOnClose the JVM ends. Otherwise reset() leaves contents null, and the list
        // methods of this class throw NullPointerException until readObject sets new contents.
        if (exitOnClose == true)
        {
            System.exit(0);
        }
        else
        {
            reset();
        }
    }
    
    /**
    * Converts exported HTML into HTML better suited to Microsoft Word by removing
    * outer layout tables and centering bordered tables.
    * @param inputFileName The HTML file to read from.
    * @param outputFileName The HTML file to write to.
    * @return Always false.
    */
    public static boolean exportHTMLToMSWord(String inputFileName, String outputFileName)
    {
        //Get the separator for this file.
        byte[] localSeperator = OutputMgr.separator.getBytes();
        
        String remove = "<TABLE BORDER=0 WIDTH=\"100%\">";
        String replaceFrom = "<P ALIGN=LEFT><TABLE BORDER=1 CELLSPACING=0 CELLPADDING=0>";
        String replaceTo = "<P ALIGN=CENTER><TABLE BORDER=1 CELLSPACING=0 CELLPADDING=0>";
        
        //Open the input file for ease in reading.
        LineNumberReader in = null;
        
        //Open the output file for ease in writing.
        FileOutputStream os = null;

        try
        {
            try
            {
                in = new LineNumberReader(new FileReader(inputFileName), 1000000);
            }
            catch (Exception e)
            {
                JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
                	"File \"" + inputFileName
                  + "\"could not be opened. The export request was cancelled.",
                  "Exporting Error", JOptionPane.ERROR_MESSAGE);

                return false;
            }

            try
            {
                os = new FileOutputStream(outputFileName);
            }
            catch (Exception e)
            {
                JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
                    "File \"" + outputFileName
                  + "\"could not be opened. The export request was cancelled.",
                  "Exporting Error", JOptionPane.ERROR_MESSAGE);

                return false;
            }

            //Process the file lines.
            String line;
            StringBuffer resultStringBuffer;
            int lastIndex;
            int nextIndex;
            int removeLength = remove.length();
            int replaceFromLength = replaceFrom.length();

            //Loop through all input lines.
            while (in.ready())
            {
                //Read the next line.
                line = in.readLine();

                //Remove the outer layout tables.
                resultStringBuffer = new StringBuffer();
                lastIndex = 0;
                // Each loop ends when indexOf returns -1, which is below lastIndex. Example:
                // a<TABLE BORDER=0 WIDTH="100%">b becomes ab. Only this exact opening tag is
                // dropped, and matching is case-sensitive.
                nextIndex = line.indexOf(remove);

                while (nextIndex >= lastIndex)
                {
                    resultStringBuffer.append(line.substring(lastIndex, nextIndex));
                    lastIndex = nextIndex + removeLength;
                    nextIndex = line.indexOf(remove, nextIndex + 1);
                }

                resultStringBuffer.append(line.substring(lastIndex));
                line = resultStringBuffer.toString();

                //Center the bordered tables.
                resultStringBuffer = new StringBuffer();
                lastIndex = 0;
                // Example: <P ALIGN=LEFT><TABLE BORDER=1 CELLSPACING=0 CELLPADDING=0> becomes the
                // same text with ALIGN=CENTER. Other tables and paragraphs are left as they are.
                nextIndex = line.indexOf(replaceFrom);

                while (nextIndex >= lastIndex)
                {
                    resultStringBuffer.append(line.substring(lastIndex, nextIndex));
                    resultStringBuffer.append(replaceTo);
                    lastIndex = nextIndex + replaceFromLength;
                    nextIndex = line.indexOf(replaceFrom, nextIndex + 1);
                }

                resultStringBuffer.append(line.substring(lastIndex));

                //Write the result line.
                os.write(resultStringBuffer.toString().getBytes());

                //Write a platform-specific line separator.
                os.write(localSeperator);
            }

            //Close the file readers.
            in.close();
            
            //Close the file writers.
            os.flush();
            os.close();
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
              "Conversion of HTML to Microsoft Word format could not be completed. "
              + "The export request was cancelled.",
              "Exporting Error", JOptionPane.ERROR_MESSAGE);

            return false;
        }
        finally
        {
            //Close the files left open by an error.
            try
            {
                if (in != null)
                {
                    in.close();
                }

                if (os != null)
                {
                    os.close();
                }
            }
            catch (IOException e)
            {
            }
        }

        return false;
    }


    /**
     *
     * This searches for the specified item.  It searches
     * through the entire ArrayList tree provided in the <code>level</code>
     * parameter.  If found, its parent ArrayList is returned. If not found, null is returned.
     * @param item The item to find.
     * @param level The ArrayList to find the item in.
     * @return The parent ArrayList holding the item.
     * @exception <tt>IndexOutOfBoundsException</tt> Index is out of range
     * (index < 0 || index >= size()).
     */
    private ArrayList findItem(ArrayList level, Object item) throws IndexOutOfBoundsException
    {
        int counter = 0;
        Object obj = null;
        ArrayList results = null;

        for (counter = 0; counter < level.size(); counter++)
        {
            obj = level.get(counter);

            if (obj != null)
            {
                // ArrayLists are only descended, never matched, so an ArrayList cannot itself be
                // found. A Vector is compared by identity but not searched. The search is
                // depth-first and returns the first list holding item.
                if (obj instanceof ArrayList)
                {
                    results = findItem((ArrayList) obj, item);

                    if (results != null)
                    {
                        return results;
                    }
                }
                else if (obj == item)
                {
                    results = level;

                    return results;
                }
            }
        }

        return results;
    }


    /**
     * Dispatches an action event to the action listeners for this InfoContainer.
     * This implementation does nothing.
     * @param event The action event to be dispatched.
     */
    protected void fireActionPerformed(ActionEvent event)
    {
    }


    /**
    * Gets the background color of this InfoContainer.
    * @return This component's background color.
    */
    public Color getBackground()
    {
        // Always white, whatever setBackground was given.
        return Color.white;
    }
    

    /**
     * Sets the contents.
     * @param newContents The new contents of the container.
     */
    private void setContents(ArrayList newContents)
    {
        contents = newContents;
    }

    /**
     * Gets whether the InfoContainer should create menus.
     * @return Whether the InfoContainer should create menus.
     */
    public boolean getCreateMenus()
    {
        return createMenus;
    }

    /**
     * Gets display headers and footers.
     * @return Whether the InfoContainer should display headers and footers.
     */
    public boolean getDisplayHeadersAndFooters()
    {
        return displayHeadersAndFooters;
    }
    
    /**
     * Gets whether the InfoContainer should exit the Java Virtual Machine when the window is closed, or just close itself.
     * @return Whether the InfoContainer should exit the Java Virtual Machine when the window is closed, or just close itself.
     */
    public boolean getExitOnClose()
    {
        return exitOnClose;
    }


    /**
     * Gets whether the InfoContainer can be exported.
     * @return Whether the InfoContainer can be exported.
     */
    public boolean getExportAllowed()
    {
        return exportAllowed;
    }

    /**
     * Gets the JFrame holding this InfoContainer.
     * @return The JFrame holding this InfoContainer.
     */
    public JFrame getFrame()
    {
        return frame;
    }

    /**
     * Gets whether the InfoContainer can be imported.
     * @return Whether the InfoContainer can be imported.
     */
    public boolean getImportAllowed()
    {
        return importAllowed;
    }

    /**
     * Returns the element at the specified position in this InfoContainer.
     * @param location Index of element to return.
     * @return The element at the specified position in this InfoContainer.
     * @exception <tt>IndexOutOfBoundsException</tt> Index is out of range
     * (index < 0 || index >= size()).
     */
    public Object getInfo(int location) throws IndexOutOfBoundsException
    {
        Object results = null;

        results = contents.get(location);

        return results;
    }


    /**
     * Checks if the InfoContainer has been modified.
     * @return Whether the InfoContainer has been modified.
     */
    public boolean getModified()
    {
        return modified;
    }


    /**
     * Gets the currently used look and feel.
     * @return Current look and feel (Metal is the default).
     */
    public static String getLookAndFeel()
    {
    	// The look and feel is read while holding OutputMgr.staticLock.
    	synchronized(OutputMgr.staticLock)
    	{
    		String lookAndFeelCode = "Unknown";
            LookAndFeel lookAndFeel = UIManager.getLookAndFeel();

            if (lookAndFeel != null)
            {
            	String lookAndFeelName = lookAndFeel.toString();
            	
            	if (lookAndFeelName != null)
            	{
            		lookAndFeelName = lookAndFeelName.toUpperCase();

                    // Any other look and feel name is reported as "Metal". "Unknown" is returned
                    // only when there is no look and feel or its name is null.
                    if (lookAndFeelName.indexOf("METAL") >= 0)
                    {
                        lookAndFeelCode = "Metal";
                    }
                    else if (lookAndFeelName.indexOf("MOTIF") >= 0)
                    {
                        lookAndFeelCode = "Motif";
                    }
                    else if (lookAndFeelName.indexOf("WINDOWS") >= 0)
                    {
                        lookAndFeelCode = "Windows";
                    }
                    else
                    {
                        lookAndFeelCode = "Metal";
                    }
            	}
            }
            
            return lookAndFeelCode;
    	}
    }

    /**
    * Brings up a dialog with a file list, allowing the user
    * to select an InfoContainer or InfoPanel to read in from a file.
    * @param item The item at whose position the imported contents are placed.
    * @return Always false.
    */
    public boolean importItem(InfoPanel item)
    {
        boolean results = false;
        Object obj = null;
        String fileName = null;
        Vector vec = null;
        InfoPanel ip = null;
        InfoContainer ic = null;

        //Ask for the file to import.
        fileName = OutputMgr.getFileName(false);

        // With item null, as when called from the menu, findItem never matches. An imported
        // container's contents are then appended at the end, and an imported InfoPanel goes to
        // index 0.
        if (fileName != null)
        {
            obj = InfoViewer.readItem(fileName, false, false);

            if (obj instanceof InfoContainer)
            {
                ic = (InfoContainer) obj;

                // Importing a whole container moves its contents list into this tree.
                // setContents(null) runs before ic.reset() so that reset finds no list and leaves
                // the moved InfoPanels untouched.
                insertItem(item, ic.getContents());
                ic.setContents(null);
                ic.reset();
                ic = null;
            }
            else if (obj instanceof InfoPanel)
            {
                ip = (InfoPanel) obj;

                insertItem(item, ip);
            }
        }

        return results;
    }


    /**
     * Returns the index in this InfoContainer of the first occurrence of the specified
     * element, or -1 if this InfoContainer does not contain this element.
     * @param elem Element to search for.
     * @return The index in this InfoContainer of the first occurrence of the specified
     * element, or -1 if this InfoContainer does not contain this element.
     */
    public int indexOfInfo(Object elem)
    {
        int results = -1;

        results = contents.indexOf(elem);

        return results;
    }

    /**
    * Inserts the specified element at the position of the specified item.  The item
    * is found by searching through the tree, so knowledge of the other tree
    * contents around the one being searched for is not needed.  If it is found, the new
    * element (or all elements of a new collection) is inserted in its place, moving the item
    * and any elements after it.  If it is not found, a new collection is appended to the
    * contents, and any other new element is inserted at the start of the contents.
    * @param item The item at whose position the InfoContainer contents or InfoPanel are inserted.
    * @param newItem The item inserted.
    * @exception <tt>IndexOutOfBoundsException</tt> Index is out of range.
    */
    public void insertItem(Object item, Object newItem) throws IndexOutOfBoundsException
    {
        boolean found = false;
        int counter = 0;
        ArrayList location = null;

        // A null newItem skips the search, leaves found false and is inserted at index 0 of
        // contents.
        if (newItem != null)
        {
            if (newItem instanceof InfoPanel)
            {
                ((InfoPanel) newItem).setInfoContainer(this);
            }
            else if (newItem instanceof List)
            {
                setInfoContainer((List) newItem);
            }

            // findItem compares by identity, so an equal but distinct object is not found.
            location = findItem(contents, item);

            if (location != null)
            {
                // The index is looked up again because findItem returns only the list that holds
                // item.
                for (counter = 0; counter < location.size(); counter++)
                {
                    if (location.get(counter) == item)
                    {
                        found = true;

                        break;
                    }
                }
            }
        }

        if (found)
        {
            if (newItem instanceof Collection)
            {
                // Example: location [a, item, b] and newItem [x, y] give [a, x, y, item, b].
                location.addAll(counter, (Collection) newItem);
            }
            else
            {
                location.add(counter, newItem);
            }
        }
        else
        {
            // When item is not found, a collection is appended at the end, but a single element
            // goes to the front.
            if (newItem instanceof Collection)
            {
                contents.addAll((Collection) newItem);
            }
            else
            {
                contents.add(0, newItem);
            }
        }
    }


    /**
     * Checks whether this InfoContainer container is empty in terms of it's <i>contents</i>.
     * @return <tt>true</tt> if this InfoContainer container is empty; <tt>false</tt> if it conatains an
     * element.
     */
    public boolean isEmptyInfo()
    {
        boolean results = false;

        results = contents.isEmpty();

        return results;
    }


    /**
     * Checks if this InfoContainer is paged, that is, whether any of its InfoPanels is paged.
     * @return Whether this InfoContainer is paged.
     */
    public boolean isPaged()
    {
        return isPaged(contents);
    }

    /**
     * Checks whether any InfoPanel in the given ArrayList or its embedded ArrayLists is paged.
     * @param level The ArrayList to check.
     * @return Whether any InfoPanel found is paged.
     */
    private boolean isPaged(ArrayList level)
    {
        Object next = null;

        if (level != null)
        {
            for (int counter = 0; counter < level.size(); counter++)
            {
                next = level.get(counter);

                if (next != null)
                {
                    if (next instanceof InfoPanel)
                    {
                        //If one positive result is found, return true.  Else,
                        //continued checks are needed before a return false result
                        //is safe.
                        if (((InfoPanel) next).isPaged())
                        {
                            // The walk stops at the first paged panel; false needs every panel
                            // checked.
                            return true;
                        }
                    }
                    else if (next instanceof ArrayList)
                    {
                        if (isPaged((ArrayList) next))
                        {
                            return true;
                        }
                    }
                }
            }

            return false;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns the index in this InfoContainer of the last occurrence of the specified
     * element, or -1 if this InfoContainer does not contain this element.
     * @param elem The element to search for.
     * @return The index in this InfoContainer of the last occurrence of the specified
     * element, or -1 if this InfoContainer does not contain this element.
     */
    public int lastIndexOfInfo(Object elem)
    {
        int results = -1;

        results = contents.lastIndexOf(elem);

        return results;
    }


    /**
     * Returns the number of elements in this InfoContainer's <i>contents</i>.
     * @return The number of elements in this InfoContainer's contents.
     */
    public int listSizeInfo()
    {
        int results = -1;

        results = contents.size();

        return results;
    }
    
    /**
     * This walks through an ArrayList and all embedded ArrayLists and tells the InfoPanels contained to redisplay themselves.
     * @param contentsList The ArrayList to walk through.
     */
    private void activateContents(ArrayList contentsList)
    {
        for (int counter = 0; counter < contentsList.size(); counter++)
        {
            Object obj = contentsList.get(counter);

            if (obj instanceof InfoPanel)
            {
                ((InfoPanel) obj).redisplay();
            }
            else if (obj instanceof ArrayList)
            {
                // Only ArrayLists are descended; other List types are skipped.
                activateContents((ArrayList) obj);
            }
        }
    }
    
    /**
     * Rebuilds the required graphs and/or reports from the list of components.
     */
    public void redisplay()
    {
        redisplay(true);
    }
    
    /**
     * Rebuilds the required graphs and/or reports from the list of components.
     * @param makeVisible Makes the frame visible when being redisplayed, if value is set to true.
     */
    public void redisplay(boolean makeVisible)
    {
        //Message shown while the presentation is being created.
        String splashMessage =
        	"The requested presentation is being created, one moment please...";
        JLabel nextJLabel = null;

        if (frame != null)
        {
            busy();

            // The splash box is made only on the first pass, and only when the frame will be
            // shown. textBox is never cleared afterwards, so later passes still check and dispose
            // that same box.
            if (startup && makeVisible)
            {
                textBox = new OutputTextBox(frame, outputComp.getTitle(), splashMessage);
            }

            frame.setTitle(outputComp.getTitle());
        }

        // Set before any early return, so the splash can appear at most once per container.
        startup = false;

        if (createMenus == true)
        {
            createMenus();
        }
        
        // Everything is rebuilt from contents on every pass; the previous header, content and
        // footer panels are dropped.
        removeAll();
        
        if (displayHeadersAndFooters)
        {
            if ((outputComp.getLeftHeader() != null)
              || (outputComp.getHeader() != null)
              || (outputComp.getRightHeader() != null))
            {
                // The three cells are always filled, with empty labels for missing strings, so
                // left, centre and right text keep their columns.
                headerPnl = new JPanel(new GridLayout(1, 3));
                headerPnl.setBackground(Color.white);
                add(headerPnl, BorderLayout.NORTH);
                
                if (outputComp.getLeftHeader() != null)
                {
                    JLabel tmpLbl = OutputPrintable.newJLabel(outputComp.getLeftHeader());
                    tmpLbl.setHorizontalAlignment(SwingConstants.LEFT);
                    tmpLbl.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
                    headerPnl.add(tmpLbl);
                }
                else
                {
                    headerPnl.add(new JLabel(""));
                }
                
                if (outputComp.getHeader() != null)
                {
                    JLabel tmpLbl = OutputPrintable.newJLabel(outputComp.getHeader());
                    tmpLbl.setHorizontalAlignment(SwingConstants.CENTER);
                    headerPnl.add(tmpLbl);
                }
                else
                {
                    headerPnl.add(new JLabel(""));
                }
                
                if (outputComp.getRightHeader() != null)
                {
                    JLabel tmpLbl = OutputPrintable.newJLabel(outputComp.getRightHeader());
                    tmpLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                    tmpLbl.setBorder(BorderFactory.createEmptyBorder(0,0,0,5));
                    headerPnl.add(tmpLbl);
                }
                else
                {
                    headerPnl.add(new JLabel(""));
                }
            }
        }

        // The content panel takes the centre of the BorderLayout; header and footer take north and
        // south only when at least one of their three strings is set.
        contentPnl = new ExtGridBagPanel(BoxLayout.Y_AXIS);
        add(contentPnl, BorderLayout.CENTER);
        contentPnl.setBackground(Color.white);
        
        //Re-create the list of outputs for this InfoContainer's output component.
        outputList = new ArrayList();

        // outputList has just been replaced and is filled only here. The print and export
        // listeners therefore hand it to outputComp on each action rather than once.
        showContents(contentPnl, contents, true);

        // Cancellation is checked after the content, after the footers and after showing. Each
        // check calls exitInfoContainer, which ends the JVM when exitOnClose is set. These returns
        // leave redisplayRequired true.
        if ((textBox != null) && textBox.isCancelled())
        {
            System.out.println("The report/graph has been cancelled! [1]");
            System.out.flush();
            exitInfoContainer();

            return;
        }
        
        if (displayHeadersAndFooters)
        {
            if ((outputComp.getLeftFooter() != null)
              || (outputComp.getFooter() != null)
              || (outputComp.getRightFooter() != null))
            {
                footerPnl = new JPanel(new GridLayout(1, 3));
                footerPnl.setBackground(Color.white);
                add(footerPnl, BorderLayout.SOUTH);
                
                if (outputComp.getLeftFooter() != null)
                {
                    JLabel tmpLbl = OutputPrintable.newJLabel(outputComp.getLeftFooter());
                    tmpLbl.setHorizontalAlignment(SwingConstants.LEFT);
                    tmpLbl.setBorder(BorderFactory.createEmptyBorder(0,5,0,0));
                    footerPnl.add(tmpLbl);
                }
                else
                {
                    footerPnl.add(new JLabel(""));
                }
                
                if (outputComp.getFooter() != null)
                {
                    JLabel tmpLbl = OutputPrintable.newJLabel(outputComp.getFooter());
                    tmpLbl.setHorizontalAlignment(SwingConstants.CENTER);
                    footerPnl.add(tmpLbl);
                }
                else
                {
                    footerPnl.add(new JLabel(""));
                }
                
                if (outputComp.getRightFooter() != null)
                {
                    JLabel tmpLbl = OutputPrintable.newJLabel(outputComp.getRightFooter());
                    tmpLbl.setHorizontalAlignment(SwingConstants.RIGHT);
                    tmpLbl.setBorder(BorderFactory.createEmptyBorder(0,0,0,5));
                    footerPnl.add(tmpLbl);
                }
                else
                {
                    footerPnl.add(new JLabel(""));
                }
            }
        }

        if ((textBox != null) && textBox.isCancelled())
        {
            System.out.println("The report/graph has been cancelled! [2]");
            System.out.flush();
            exitInfoContainer();

            return;
        }

        if (frame != null)
        {
            try
            {
                // Contents are activated and the frame sized only on VM 1.4 or later. Exceptions
                // here are dropped, so the frame is still placed and shown.
                if (OutputMgr.getVMVersion() >= 1.4)
                {
                    activateContents(contents);
                    
                    // validate keeps the frame's current size; pack resizes the frame to the
                    // preferred size of its contents.
                    if (lockFrameSize == true)
                    {
                        frame.validate();
                    }
                    else
                    {
                        frame.pack();
                    }
                }
            }
            catch (Exception e)
            {
            }

            //Position the frame for display.
            if (frameLocation == null)
            {
                // This is the first placement only. Afterwards the frame listeners keep
                // frameLocation current, and this block is skipped. Example: preferred size
                // 800x600, frame height 40, screen 1280x1024. Width becomes 810 and height
                // 40+600+10=650, which stays under the cap of 0.9*1024=921. Then
                // x=(1280-810)/2=235 and y=(1024-650)/2=187.
                frameLocation = frame.getBounds();
                Dimension d = getPreferredSize();
                frameLocation.width = d.width + 10;
                frameLocation.height = frameLocation.height + d.height + 10;
                frameLocation.width = Math.min(Toolkit.getDefaultToolkit().getScreenSize().width,
                  frameLocation.width);
                frameLocation.height = Math.min(
                  (int) (0.9 * Toolkit.getDefaultToolkit().getScreenSize().height), frameLocation.height);
                frameLocation.x = Math.max(0,
                  (Toolkit.getDefaultToolkit().getScreenSize().width - frameLocation.width) / 2);
                frameLocation.y = Math.max(0,
                  (Toolkit.getDefaultToolkit().getScreenSize().height - frameLocation.height) / 2);
                // The scrollbar settings return to zero only when the frame is placed for the
                // first time.
                vScrollBarSetting = 0;
                hScrollBarSetting = 0;
                frame.setBounds(frameLocation);
            }

            frame.setVisible(makeVisible);
        }
        else
        {
            try
            {
                activateContents(contents);

                validate();
            }
            catch (Exception e)
            {
            }
        }

        //For testing.
        if (textBox != null)
        {
            // Seconds since construction rather than since this pass; e.g. 2500 ms gives 2.5.
            testingDiff = ((double) (System.currentTimeMillis() - testingTime) / 1000.);
            textBox.dispose();
        }

        if (frame != null)
        {
            toFront();
        }

        notBusy();

        if ((textBox != null) && textBox.isCancelled())
        {
            System.out.println("The report/graph has been cancelled! [3]");
            System.out.flush();
            exitInfoContainer();

            return;
        }

        // Only a complete pass clears this; refresh() sets it again.
        redisplayRequired = false;
    }
    
    /**
     * Refreshes all contained InfoPanels and redisplays this component.
     */
    public void refresh()
    {
        // busy and notBusy are used only when stand-alone; an embedded container has no frame for
        // them to act on.
        if (standAlone)
        {
            busy();
        }
        
        // Forces the redisplay below to rebuild even if nothing else asked for it.
        redisplayRequired = true;
        
        refreshContents(contents);
        
        redisplay();
        
        // Validated after redisplay so that the enclosing scroll pane picks up the new size.
        if (parentScrollPane != null)
        {
            parentScrollPane.validate();
        }
        
        if (standAlone)
        {    
            if (frame != null)
            {
                toFront();
            }
        
            notBusy();
        }
    }
    
    /**
     * This walks through an ArrayList and all embedded ArrayLists and tells the InfoPanels contained to refresh themselves.
     * @param level The ArrayList to walk through.
     */
    private void refreshContents(ArrayList level)
    {
        for (int counter = 0; counter < level.size(); counter++)
        {
            if (level.get(counter) instanceof ArrayList)
            {
                refreshContents(((ArrayList) level.get(counter)));
            }
            else if (level.get(counter) instanceof InfoPanel)
            {
                ((InfoPanel) level.get(counter)).refresh();
            }
        }
    }

    /**
     * Removes the specified action listener so that it no longer receives action events from this InfoContainer.
     * This implementation does nothing.
     * @param l The action listener to be removed.
     */
    public void removeActionListener(ActionListener l)
    {
    }


    /**
     * Removes the element at the specified position in this InfoContainer.
     * Shifts any subsequent elements to the left (subtracts one from their indices).
     * @param index The index of the element to removed.
     * @exception <tt>IndexOutOfBoundsException</tt> Index is out of range
     * (index < 0 || index >= size()).
     */
    public void removeInfo(int index) throws IndexOutOfBoundsException
    {
        contents.remove(index);
    }


    /**
     * Removes a single instance of the specified element from this InfoContainer's
     * contents tree, if it is present.
     * @param item Element to be removed from this InfoContainer, if present.
     * @exception <tt>IndexOutOfBoundsException</tt> Index is out of range
     * (index < 0 || index >= size()).
     */
    public void removeItemInfo(Object item) throws IndexOutOfBoundsException
    {
        ArrayList location = null;

        location = findItem(contents, item);

        // Only the first list found depth-first is touched; a list left empty stays in the tree.
        if (location != null)
        {
            int index = location.indexOf(item);
            
            location.remove(index);
        }
    }


    /**
     * Removes from this InfoContainer all of the elements whose index is between 
     * <code>fromIndex</code>, inclusive, and <code>toIndex</code>, exclusive.  Shifts any succeeding elements to the left (reduces their index).
     * This call shortens the ArrayList by (<code>toIndex</code> - <code>fromIndex</code>) elements.  (If <code>toIndex</code>==<code>fromIndex</code>,
     * this operation has no effect.)
     * @param fromIndex Index of first element to be removed.
     * @param toIndex Index after last element to be removed.
     * @exception <tt>IndexOutOfBoundsException</tt> fromIndex or toIndex out of range (fromIndex < 0 || fromIndex >= size() || toIndex 
       > size() || toIndex < fromIndex).
     */
    public void removeRangeInfo(int fromIndex, int toIndex) throws IndexOutOfBoundsException
    {
        // Example: fromIndex 2 and toIndex 5 remove three elements, each taken at index 2.
        for (int counter = fromIndex; counter < toIndex; counter++)
        {
            //Each removal shifts the next element to fromIndex.
            contents.remove(fromIndex);
        }
    }
    
    /**
     * Paints the InfoContainer.
     */
    public void repaint()
    {
        // This replaces Component.repaint(), so every ordinary repaint request rebuilds the whole
        // presentation while redisplayRequired is true. Only a redisplay that finishes without
        // cancellation clears the flag.
        repaint(true);
    }
    
    /**
     * Paints the InfoContainer.
     * @param makeVisible Makes the frame visible when repainting, if value is set to true.
     */
    public void repaint(boolean makeVisible)
    {
        // Re-entry guard. redisplay adds and removes components, and a repaint() reaching this
        // override while that runs returns at once instead of rebuilding again.
        if (isPainting)
        {
            return;
        }
        
        isPainting = true;
        
        super.repaint();
    
        if (redisplayRequired && (outputComp != null))
        {
            redisplay(makeVisible);
        }
        
        isPainting = false;
    }

    /**
     * Hides and disposes the frame, drops the menus, resets all contained InfoPanels
     * and releases the contents.
     */
    public void reset()
    {
        if (frame != null)
        {
            frame.setVisible(false);
            frame.dispose();
            // From here on, busy(), toFront() and the frame branch of redisplay are skipped.
            frame = null;
        }

        // The menus are dropped so that createMenus() builds them again on the next redisplay.
        frameMenuBar = null;
        popupMenuBar = null;

        removeAll();

        // Panels are reset before contents is dropped. A list moved out beforehand, as importItem
        // does with setContents(null), is not reset.
        resetContents(contents);

        contents = null;
    }


    /**
     * Resets the InfoPanels in the given ArrayList and its embedded ArrayLists.
     * @param level The ArrayList to walk through.
     */
    private void resetContents(ArrayList level)
    {
        Object next = null;

        if (level != null)
        {
            for (int counter = 0; counter < level.size(); counter++)
            {
                next = level.get(counter);

                if (next != null)
                {
                    if (next instanceof InfoPanel)
                    {
                        ((InfoPanel) next).reset();
                    }
                    else if (next instanceof ArrayList)
                    {
                        resetContents((ArrayList) next);
                    }
                }
            }
        }
    }


    /**
     * Retains only the elements in this InfoContainer that are contained in the specified
     * InfoContainer.  In other words, removes from this InfoContainer all 
     * of its elements that are not contained in the specified InfoContainer.
     * @param other InfoContainer containing elements to be retained in this InfoContainer.
     * @return <tt>true</tt> if this InfoContainer changed as a result of the
     * call.
     */
    public boolean retainAllInfo(InfoContainer other)
    {
        boolean results = false;

        results = contents.retainAll(other.contents);

        return results;
    }
    
    /**
     * Runs an application on a Windows workstation.
     * @param appName The location of the file to execute.  If it has a space anywhere in the name, it should be surrounded by quotation marks.
     * @param parameters Any command-line parameters passed to the application.
     */
    public static void runWin32App(String appName, String parameters)
    {
        // Nothing runs unless OutputMgr.getOS() returns 2; otherwise the call returns silently.
        // All exceptions are dropped.
        if (OutputMgr.getOS() == 2)
        {
            try
            {
                if (exportTargetActivation == true)
                {
                    final String localAppName = appName;
                    // appName and parameters are joined with single spaces behind run.bat into one
                    // command string.
                    final String cmd = "run.bat " + appName + " " + parameters;
                    
                    Thread th = new Thread()
                    {
                        public void run()
                        {
                            try
                            {
                                Runtime rt = Runtime.getRuntime();
                                Process proc = rt.exec(cmd);

                                //Read any information returned.
                                BufferedReader br = new BufferedReader(new InputStreamReader(
                                  proc.getInputStream()));
                                // Both output streams are read to the end so that the child does
                                // not stall on a full pipe before waitFor.
                                while (br.readLine() != null)
                                {
                                }

                                br = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
                                String line = br.readLine();
                                // Any output on the error stream is taken to mean the program was
                                // not found. warnAboutPathsOnce is static, so the message appears
                                // at most once per JVM across all containers.
                                while (line != null)
                                {
                                    line = br.readLine();
                                    
                                    if (warnAboutPathsOnce == false)
                                    {
                                        JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
                                            "The export destination program (" + localAppName
                                              + ") could not be found in the path.",
                                          "Exporting Error", JOptionPane.ERROR_MESSAGE);
                                        warnAboutPathsOnce = true;
                                    }
                                }

                                //Wait for the application to exit.
                                proc.waitFor();
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    };

                    //Run the command in the background.
                    th.start();
                }
                else
                {
                    // Without export target activation the request goes to OutputMgr.runWin32App,
                    // on the calling thread.
                    OutputMgr.runWin32App(appName, parameters);
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Sets whether the InfoContainer should create menus.
     * @param newCreateMenus Whether the InfoContainer should create menus.
     */
    public void setCreateMenus(boolean newCreateMenus)
    {
        createMenus = newCreateMenus;
    }

    /**
     * Sets whether the InfoContainer should exit the Java Virtual Machine when the window is closed, or just close itself.
     * @param newExitOnClose Whether the InfoContainer should exit the Java Virtual Machine when the window is closed, or just close itself.
     */
    public void setExitOnClose(boolean newExitOnClose)
    {
        exitOnClose = newExitOnClose;
    }

    /**
     * Sets the Expansion state of the component.
     * @param newState Sets All InfoPanels in this InfoContainer expanded (true), or actively shrunk (false).
     */
    public void setExpanded(boolean newState)
    {
        setExpanded(newState, contents);
    }

    /**
     * Sets the Expansion state of the InfoPanels in the given list and its embedded lists.
     * @param newState Sets All InfoPanels in this InfoContainer expanded (true), or actively shrunk (false).
     * @param level The arraylist with the contents we are affecting.
     */
    private void setExpanded(boolean newState, ArrayList level)
    {
        Object next = null;
        if (level != null)
        {
            for (int counter = 0; counter < level.size(); counter++)
            {
                next = level.get(counter);
                if (next != null)
                {
                    if (next instanceof InfoPanel)
                    {
                        ((InfoPanel) next).setExpanded(newState);
                    }
                    else if (next instanceof ArrayList)
                    {
                        setExpanded(newState, (ArrayList) next);
                    }
                }
            }
        }
    }

    /**
     * Sets whether the InfoContainer can be exported.
     * @param newExportAllowed Whether the InfoContainer can be exported.
     */
    public void setExportAllowed(boolean newExportAllowed)
    {
        exportAllowed = newExportAllowed;
    }

    /**
     * Sets the left footer string for this InfoContainer's output component.
     * @param newFooter The left footer string to set for this InfoContainer's output component.
     */
    public void setLeftFooter(String newFooter)
    {
        outputComp.setLeftFooter(newFooter);
    }

    /**
     * Sets the footer string for this InfoContainer's output component.
     * @param newFooter The footer string to set for this InfoContainer's output component.
     */
    public void setFooter(String newFooter)
    {
        outputComp.setFooter(newFooter);
    }

    /**
     * Sets the right footer string for this InfoContainer's output component.
     * @param newFooter The right footer string to set for this InfoContainer's output component.
     */
    public void setRightFooter(String newFooter)
    {
        outputComp.setRightFooter(newFooter);
    }

    /**
     * Sets the left header string for this InfoContainer's output component.
     * @param newHeader The left header string to set for this InfoContainer's output component.
     */
    public void setLeftHeader(String newHeader)
    {
        outputComp.setLeftHeader(newHeader);
    }

    /**
     * Sets the header string for this InfoContainer's output component.
     * @param newHeader The header string to set for this InfoContainer's output component.
     */
    public void setHeader(String newHeader)
    {
        outputComp.setHeader(newHeader);
    }

    /**
     * Sets the right header string for this InfoContainer's output component.
     * @param newHeader The right header string to set for this InfoContainer's output component.
     */
    public void setRightHeader(String newHeader)
    {
        outputComp.setRightHeader(newHeader);
    }
    
    /**
     * Sets whether the headers and footers should display.
     */
    public void setDisplayHeadersAndFooters(boolean newValue)
    {
        displayHeadersAndFooters = newValue;
    }
    

    /**
     * Returns true if exportTargetActivation is set on in the InfoContainer.
     * @return Whether exportTargetActivation is set on in the InfoContainer.
     */
    public static boolean getExportTargetActivation()
    {
        return exportTargetActivation;
    }

    /**
     * Allows attempting to use a the exportTarget to view exported programs (true), or disallow it (false).
     * @param newExportTargetActivation Whether to use the exportTarget when programs are exported.
     */
    public static void setExportTargetActivation(boolean newExportTargetActivation)
    {
        exportTargetActivation = newExportTargetActivation;
    }


    /**
     * Sets whether the InfoContainer can be imported.
     * @param newImportAllowed Whether the InfoContainer can be imported.
     */
    public void setImportAllowed(boolean newImportAllowed)
    {
        importAllowed = newImportAllowed;
    }


    /**
     * Replaces the element at the specified position in this InfoContainer with the
     * specified element.
     * @return Always null.
     * @param location Index of element to replace.
     * @param element Element to be stored at the specified position.
     * @exception <tt>IndexOutOfBoundsException</tt> Index is out of range
     * (index < 0 || index >= size()).
     */
    public Object setInfo(int location, Object element) throws IndexOutOfBoundsException
    {
        Object results = null;

        // Unlike addInfo, this does not assign this container to an InfoPanel element.
        contents.set(location, element);

        return results;
    }

    /**
     * Sets the InfoContainer for all elements in the list (an ArrayList or a Vector) and its embedded lists.
     * If the element is an InfoPanel, then the element's infoContainer is set to this InfoContainer.
     * @param level Elements to assign the InfoContainer to.
     * @exception <tt>IndexOutOfBoundsException</tt> Index is out of range
     * (index < 0 || index >= size()).
     */
    private void setInfoContainer(List level) throws IndexOutOfBoundsException
    {
        int counter = 0;
        Object obj = null;

        for (counter = 0; counter < level.size(); counter++)
        {
            // Unlike findItem and the display walks, this descends any List, including Vector.
            obj = level.get(counter);

            if (obj != null)
            {
                if (obj instanceof List)
                {
                    setInfoContainer((List) obj);
                }
                else if (obj instanceof InfoPanel)
                {
                    ((InfoPanel) obj).setInfoContainer(this);
                }
            }
        }
    }

    /**
     * Sets the modifications flag for the InfoContainer.
     */
    public void setModified()
    {
        modified = true;
    }

    /**
     * Sets the parentScrollPane property (expects a JScrollPane object).
     * @param scrollPane The new parentScrollPane value.
     */
    public void setParentScrollPane(JScrollPane scrollPane)
    {
        parentScrollPane = scrollPane;
    }

    /**
     * The title for the InfoContainer.
     * @param newTitle New title for the InfoContainer.
     */
    public void setTitle(String newTitle)
    {
        outputComp.setTitle(newTitle);

        if (frame != null)
        {
            frame.setTitle(newTitle);
        }
    }

    /**
     * Sets the InfoContainer visible or invisible.
     * @param newValue New visibility value.
     */
    public void setVisible(boolean newValue)
    {
    	if (standAlone)
    	{
            frame.setVisible(newValue);
    	}
    	else
    	{
    		super.setVisible(newValue);
    	}
    }


    /**
     * Defines default settings for the InfoContainer.
     */
    public void setupBasic()
    {
        //Set whether menus such as Paging can be displayed.
        //NOTE: setupbasic (setting up variables) should
        //NOT be done when de-serializing.
        createMenus = resetCreateMenus;

        //Set basic settings.
        setAlignmentX(JComponent.CENTER_ALIGNMENT);
        setAlignmentY(JComponent.CENTER_ALIGNMENT);
        // Called from every constructor; each call adds another set of window and component
        // listeners.
        createEvents();
    }
    
    
    /**
     * This walks through an ArrayList and its embedded ArrayLists, adding their elements to the panel
     * and alternating the layout direction of the InfoPanels at each nested level.  If the component is a
     * String, a JLabel is added to the panel holding the parent ArrayList.
     * @param currentPanel The panel to generate the presentation in.  This is a recursively used parameter.
     * @param contents The ArrayList to walk through.
     * @param vertical The default is true meaning the ArrayList should layout the components vertically in the panel.
     */
    private void showContents(ExtGridBagPanel currentPanel, ArrayList contents, boolean vertical)
    {
        Object next = null;
        JComponent nextJComponent = null;
        JLabel nextJLabel = null;
        ExtGridBagPanel subPanel = null;
        InfoPanel nextInfoPanel = null;
        OutputImage nextInfoImage = null;
        InfoOutputElement nextIPE = null;
        
        if ((contents != null) && (currentPanel != null))
        {
            currentPanel.setAlignmentX(JComponent.CENTER_ALIGNMENT);
            currentPanel.setAlignmentY(JComponent.CENTER_ALIGNMENT);
            
            for (int counter = 0; counter < contents.size(); counter++)
            {
                next = contents.get(counter);
                
                // Checked per element, so a cancelled splash stops the walk early and leaves a
                // partly filled panel.
                if ((textBox != null) && textBox.isCancelled())
                {
                    return;
                }

                if (next != null)
                {
                    if (next instanceof InfoPanel)
                    {
                        nextInfoPanel = (InfoPanel) next;

                        // Top-level InfoPanels get vertical = true, those in a nested list get
                        // false, and those one level deeper get true again.
                        nextInfoPanel.setVertical(vertical);
                        nextInfoPanel.setAlignmentX(JPanel.CENTER_ALIGNMENT);
                        nextInfoPanel.setAlignmentY(JPanel.CENTER_ALIGNMENT);
                        // InfoPanels get weight 1.0 and take the spare space; labels, images,
                        // other components and sub-panels get 0.0.
                        currentPanel.add(nextInfoPanel, 1.0, GridBagConstraints.NORTH);

                        //Flag the InfoPanel for showing paging information.
                        nextInfoPanel.setCreateMenus(createMenus);

                        //Add this panel to the list of elements that can be printed.
                        nextIPE = new InfoOutputElement();
                        nextIPE.setElement(nextInfoPanel);
                        nextIPE.setPurpose(2);
                        outputList.add(nextIPE);
                    }
                    else if (next instanceof OutputPageBreak)
                    {
                        //Add this break to the list of elements that can be printed.
                        nextIPE = new InfoOutputElement();
                        // Page breaks are never shown on screen. They enter only outputList, so
                        // they affect printing and export alone.
                        nextIPE.setElement(next);
                        nextIPE.setPurpose(2);
                        outputList.add(nextIPE);
                    }
                    else if (next instanceof String)
                    {
                        //Add a label.
                    	nextJLabel = InfoPrintable.newJLabel((String) next);
                        nextJLabel.setBorder(StaticBorder.emptyBorder3);
                    	currentPanel.add(nextJLabel, 0.0, GridBagConstraints.NORTH);
                        nextIPE = new InfoOutputElement();
                        nextIPE.setElement(nextJLabel);
                        nextIPE.setPurpose(2);
                        outputList.add(nextIPE);
                    }
                    else if (next instanceof Image)
                    {
                        //Add a graph picture.
                        nextInfoImage = new OutputImage((Image) next);
                        currentPanel.add(nextInfoImage, 0.0, GridBagConstraints.NORTH);
                        nextIPE = new InfoOutputElement();
                        nextIPE.setElement(nextInfoImage);
                        nextIPE.setPurpose(2);
                        outputList.add(nextIPE);
                    }
                    else if (next instanceof JComponent)
                    {
                        //Add a general component.
                        nextJComponent = (JComponent) next;
                        currentPanel.add(nextJComponent, 0.0, GridBagConstraints.NORTH);
                        nextIPE = new InfoOutputElement();
                        nextIPE.setElement(nextJComponent);
                        nextIPE.setPurpose(2);
                        outputList.add(nextIPE);
                    }
                    else if (next instanceof ArrayList)
                    {
                        // Only ArrayList is descended. A Vector or other List matches no branch
                        // here and is skipped.
                        subPanel = new ExtGridBagPanel();
                        subPanel.setLayoutDirection(BoxLayout.Y_AXIS);
                        subPanel.setAlignmentX(ExtGridBagPanel.CENTER_ALIGNMENT);
                        subPanel.setAlignmentY(ExtGridBagPanel.CENTER_ALIGNMENT);
                        
                        //The nested list uses the opposite direction of its parent.
                        showContents(subPanel, (ArrayList) next, !vertical);
                        currentPanel.add(subPanel, 0.0, GridBagConstraints.NORTH);
                    }
                }
            }
        }
    }

    /**
     * This shows the specified menu over the specified panel, moved up and left as needed
     * so that it fits on the screen.
     * @param targetMenu The menu to show.
     * @param targetPanel The panel the menu is shown over.
     * @param x The desired x location of the top-left corner of the menu, relative to the panel.
     * @param y The desired y location of the top-left corner of the menu, relative to the panel.
     */
    public static void showPopupMenu(JPopupMenu targetMenu, JComponent targetPanel, int x, int y)
    {
        if (targetMenu == null)
        {
            return;
        }

        //Hold what the menu should be.
        int newX = x;
        int newY = y;

        Dimension menuSize = targetMenu.getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Point panelLocation = targetPanel.getLocationOnScreen();
        
        // Before the menu has been shown once, its size is zero, so fixed fallback sizes are used
        // for the fit test.
        if (menuSize.width <= 0)
        {
            menuSize.width = 143;
        }

        if (menuSize.height <= 0)
        {
            menuSize.height = 164;
        }

        //Find the desired location of the bottom-right corner of the menu.
        int menuRight = ((int) (panelLocation.getX())) + x + menuSize.width;
        // Example: panel at screen x 1000, requested x 200, menu width 143, screen width 1280. The
        // right edge is 1343 and the delta 63, so the menu is shown at x 137 in panel coordinates.
        // The menu is only moved up and left.
        int menuBottom = ((int) (panelLocation.getY())) + y + menuSize.height;
        
        //Find the distances needed to move the menu upward and leftward 
        //to fit on the screen.
        int menuXDelta = menuRight - screenSize.width;

        if (menuXDelta < 0)
        {
            menuXDelta = 0;
        }

        int menuYDelta = menuBottom - screenSize.height;

        if (menuYDelta < 0)
        {
            menuYDelta = 0;
        }

        targetMenu.show(targetPanel, x - menuXDelta, y - menuYDelta);
    }


    /**
     * Returns the elements in this InfoContainer in the same order, to the last element in the InfoContainer.
     * @return An array containing all the elements in this InfoContainer.
     */
    public Object[] toArrayInfo()
    {
        Object[] results = null;

        results = contents.toArray();

        return results;
    }


    /**
     * Returns an array containing all of the elements in this InfoContainer;
     * the runtime type of the returned array is that of the specified array.
     * If the InfoContainer elements cat fit in the specified array, it is returned therein.
     * Otherwise, a new array is allocated with the runtime type of the specified array and the size of this InfoContainer.
     * @param array The array into which the elements of the collection are to be stored, if it is big enough; otherwise, a new	
     * array will be allocated for this purpose.
     * @return An array containing all of the elements in this InfoContainer.
     * @exception <tt>NullPointerException</tt> The specified array is null.
     * @exception <tt>ArrayStoreException</tt> The runtime type of the specified array is not
     * a supertype of the runtime type of every element in this InfoContainer.
     */
    public Object[] toArrayInfo(Object[] array) throws NullPointerException, ArrayStoreException
    {
        array = contents.toArray(array);

        return array;
    }
    
    /**
     * Places this InfoContainer's frame on top.
     */
    public void toFront()
    {
        if (frame != null)
        {
            // Only when the OS code and the VM vendor code are both 2 and the VM is below 1.4 is
            // an external helper run with the frame's window handle. "T" is appended when
            // OutputMgr reports always-on-top. In every other case frame.toFront() is used.
            if ((OutputMgr.getOS() == 2) &&
                (OutputMgr.getVMVendor() == 2) && (OutputMgr.getVMVersion() < 1.4))
            {
                final int localHwnd = OutputSupport.getHwnd(frame);
                String localCode = "";
        
                if (OutputMgr.isAlwaysOnTop() == true)
                {
                    localCode = "T";
                }
                
                runWin32App("surface.exe", "" + localHwnd + " " + localCode);
            }
            else
            {
                frame.toFront();
            }
        }
    }


    /**
     * Trims the capacity of this InfoContainer instance to be the InfoContainer's current size.
     * An application can use this operation to minimize the storage of an InfoContainer instance.
     */
    public void trimToSizeInfo()
    {
        contents.trimToSize();
    }
    
    
    /**
     * Shows the wait cursor on the frame.
     */
    public void busy()
    {
        // previousCursor also acts as a nesting guard. Only the outermost busy() saves the cursor,
        // and the first notBusy() restores it. For example, refresh() calls busy(), the busy()
        // inside redisplay() does nothing, redisplay's notBusy() restores the cursor, and
        // refresh's own notBusy() then does nothing.
        if ((previousCursor == null) && (frame != null))
        {
            previousCursor = frame.getCursor();
            frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            frame.getGlassPane().requestFocus();
            frame.getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }


    /**
     * Restores the cursor saved by busy().
     */
    public void notBusy()
    {
        // With no saved cursor this does nothing, so an unmatched call is harmless.
        if ((previousCursor != null) && (frame != null))
        {
            frame.setCursor(previousCursor);
            frame.getGlassPane().requestFocus();
            frame.getGlassPane().setCursor(previousCursor);
            previousCursor = null;
        }
    }


    /**
     * Gets the header text to be printed for all pages of this InfoContainer. The default 
     * is null, meaning no caption will be printed.
     * @return The header text to be printed for all pages of this InfoContainer.
     */
    public String getHeader()
    {
        return outputComp.getHeader();
    }

    /**
     * Gets the left header text to be printed for all pages of this InfoContainer. The default 
     * is null, meaning no caption will be printed.
     * @return The left header text to be printed for all pages of this InfoContainer.
     */
    public String getLeftHeader()
    {
        return outputComp.getLeftHeader();
    }

    /**
     * Gets the right header text to be printed for all pages of this InfoContainer. The default 
     * is null, meaning no caption will be printed.
     * @return The right header text to be printed for all pages of this InfoContainer.
     */
    public String getRightHeader()
    {
        return outputComp.getRightHeader();
    }

    /**
     * Gets the footer text to be printed for all pages of this InfoContainer. The default 
     * is null, meaning no caption will be printed.
     * @return The footer text to be printed for all pages of this InfoContainer.
     */
    public String getFooter()
    {
        return outputComp.getFooter();
    }

    /**
     * Gets the left footer text to be printed for all pages of this InfoContainer. The default 
     * is null, meaning no caption will be printed.
     * @return The left footer text to be printed for all pages of this InfoContainer.
     */
    public String getLeftFooter()
    {
        return outputComp.getLeftFooter();
    }

    /**
     * Gets the right footer text to be printed for all pages of this InfoContainer. The default 
     * is null, meaning no caption will be printed.
     * @return The right footer text to be printed for all pages of this InfoContainer.
     */
    public String getRightFooter()
    {
        return outputComp.getRightFooter();
    }

    /**
     * Gets the title for the InfoContainer.
     * @return The title for the InfoContainer.
     */
    public String getTitle()
    {
        return outputComp.getTitle();
    }
    
    /**
     * Gets the contents of this InfoContainer.
     * @return The contents of this InfoContainer.
     */
    public ArrayList getContents()
    {
        return contents;
    }
    
   /**
     * This is the list of printable elements in the InfoContainer.
     * @return A list of output elements belonging to the InfoContainer.
     */
    public ArrayList getOutputList()
    {
        return outputList;
    }
    
    /**
     * Gets the outputComponent for this InfoContainer.
     */
    public InfoContainerOutputComponent getOutputComponent()
    {
        return outputComp;
    }

    /**
    * Writes persistent data to the provided outputStream.
    * @param out The ObjectOutputStream to write as.
    * @exception IOException Error writing information.
    */
    public void writeObject(ObjectOutputStream out) throws IOException
    {
        // The field order here must match readObject exactly, because nothing in the stream names
        // the fields. The title and the six header and footer strings come first.
        out.writeObject(getTitle());
        out.writeObject(getLeftHeader());
        out.writeObject(getHeader());
        out.writeObject(getRightHeader());
        out.writeObject(getLeftFooter());
        out.writeObject(getFooter());
        out.writeObject(getRightFooter());

        out.writeBoolean(exitOnClose);
        out.writeObject(frameLocation);

        out.writeBoolean(importAllowed);
        out.writeBoolean(exportAllowed);
        out.writeBoolean(modified);

        out.writeInt(vScrollBarSetting);

        out.writeInt(hScrollBarSetting);

        out.writeBoolean(standAlone);
        // createMenus is written before contents because readObjectContents builds each InfoPanel
        // with it.
        out.writeBoolean(createMenus);
        writeObjectContents(out, contents);
    }
    
    /**
     * This writes the contents tree, tagging each element as an ArrayList, an InfoPanel or other object.
     * @param out The ObjectOutputStream to write as.
     * @param level The ArrayList to write to the the ObjectOutputStream.
     * @exception IOException Error writing information.
     */
    private void writeObjectContents(ObjectOutputStream out, ArrayList level) throws IOException
    {
        boolean warnedAboutError = false;

        // Each level is written as its size followed, per element, by a tag string and its data;
        // nested ArrayLists recurse. A Vector is not an ArrayList, so it goes out tagged "Other"
        // through default serialization.
        out.writeInt(level.size());

        for (int i = 0; i < level.size(); i++)
        {
            if (level.get(i) instanceof ArrayList)
            {
                out.writeObject("ArrayList");
                writeObjectContents(out, (ArrayList) level.get(i));
            }
            else if (level.get(i) instanceof InfoPanel)
            {
                out.writeObject("InfoPanel");
                ((InfoPanel) level.get(i)).writeObject(out);
            }
            else
            {
                try
                {
                    out.writeObject("Other");
                    out.writeObject(level.get(i));
                }
                catch (Exception e)
                {
                    // ObjectOutputStream.reset clears the stream's table of already written
                    // objects. warnedAboutError is local to each call, so a nested list can show
                    // its own warning.
                    out.reset();
                    if (!warnedAboutError)
                    {
                        JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
                          "Some parts of the current presentation could not be serialized."
                          + "  All of the serializable contents where exported.",
                          "Export File Error", JOptionPane.ERROR_MESSAGE);
                        warnedAboutError = true;
                    }
                }
            }
        }
    }

    /**
    * Reads persistent data from the provided InputStream.
    * @param in The ObjectInputStream to read from.
    * @exception IOException Error reading information.
    * @exception ClassNotFoundException The classes needed to produce an object are missing.
    */
    public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // This must mirror writeObject field for field.
        setTitle((String) in.readObject());
        setLeftHeader((String) in.readObject());
        setHeader((String) in.readObject());
        setRightHeader((String) in.readObject());
        setLeftFooter((String) in.readObject());
        setFooter((String) in.readObject());
        setRightFooter((String) in.readObject());

        exitOnClose = in.readBoolean();
        frameLocation = (Rectangle) in.readObject();

        importAllowed = in.readBoolean();
        exportAllowed = in.readBoolean();
        modified = in.readBoolean();

        vScrollBarSetting = in.readInt();

        hScrollBarSetting = in.readInt();

        standAlone = in.readBoolean();
        // This must be read before readObjectContents, which passes it to each new InfoPanel.
        createMenus = in.readBoolean();

        contents = readObjectContents(in);
       
        setAlignmentX(JComponent.CENTER_ALIGNMENT);
        setAlignmentY(JComponent.CENTER_ALIGNMENT);

        if (standAlone)
        {
            frame.getContentPane().add(this);
        }

        //No popup menu yet, so that createMenus builds the menus when the container is shown.
        popupMenuBar = null;
        frameMenuBar = new JMenuBar();
        // This resets the shared separator that exportHTMLToMSWord writes after each line.
        OutputMgr.separator = System.getProperty("line.separator");
    }
    
    /**
     * This reads the contents tree written by writeObjectContents.
     * @param in The ObjectInputStream to read from.
     * @return The contents read.
     */
    private ArrayList readObjectContents(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        boolean warnedAboutError = false;
        int levelSize = 0;
        String type = null;
        ArrayList level = new ArrayList<>();
        InfoPanel ip = null;
        
        levelSize = in.readInt();

        for (int i = 0; i < levelSize; i++)
        {
            type = (String) in.readObject();

            // "Vector" is accepted as a list tag too; either kind is rebuilt as an ArrayList.
            if (type.equals("Vector") || type.equals("ArrayList"))
            {
                level.add(readObjectContents(in));
            }
            else if (type.equals("InfoPanel"))
            {
                // Each panel is built with the createMenus value already read from the stream,
                // tied to this container and refreshed as it is read.
                ip = new InfoPanel(createMenus);
                ip.readObject(in);
                ip.setInfoContainer(this);
                ip.refresh();
                level.add(ip);
            }
            else
            {
                try
                {
                    Object o = in.readObject();
                    level.add(o);
                }
                catch (Exception e)
                {
                    // An element that fails is skipped, so the rebuilt list can be shorter than
                    // levelSize. At most one warning is shown per level.
                    if (!warnedAboutError)
                    {
                        JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
                          "Some parts of the current presentation could not be deserialized.  All of the deserializable contents where imported.",
                          "Import File Error", JOptionPane.ERROR_MESSAGE);
                        warnedAboutError = true;
                    }
                }
            }
        }
        
        return level;
    }


    /**
     * Gets information about Bean's that Extend this one (none here).
     * @return BeanInfo Objects of beans that extend this bean.
     */
    public BeanInfo[] getAdditionalBeanInfo()
    {
        return null;
    }

    /**
     * Gets information about this Bean's descriptors (none here).
     * @return This Bean's descriptor.
     */
    public BeanDescriptor getBeanDescriptor()
    {
        return null;
    }
    
    /**
     * Gets the default event index (none here).
     * @return The event index.
     */
    public int getDefaultEventIndex()
    {
        return -1;
    }

    /**
     * Gets the default property index (none here).
     * @return The property index.
     */
    public int getDefaultPropertyIndex()
    {
        return -1;
    }

    /**
     * Gets information about this Bean's default event descriptors (none here).
     * @return This Bean's default event descriptors.
     */
    public EventSetDescriptor[] getEventSetDescriptors()
    {
        return null;
    }

    /**
     * Gets an icon representing the bean (none here).
     * @param iconKind The kind of icon requested.
     * @return Always null.
     */
    public java.awt.Image getIcon(int iconKind)
    {
        return null;
    }

    /**
     * Gets descriptions of the methods provided by the bean (none here).
     * @return The bean methods.
     */
    public MethodDescriptor[] getMethodDescriptors()
    {
        return null;
    }

    /**
     * Gets descriptions of the properties provided by the bean (none here).
     * @return The bean properties.
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return null;
    }
}
