/*
 * Builds a set of demonstration reports with the GRIP classes. Each testNN method fills an
 * InfoContainer with text lines, header and footer strings, vectors, images and InfoPanels. Each
 * panel holds InfoColumns of InfoCell values or whole arrays and is shown as a table or a graph,
 * according to its InfoDisplayOptions and InfoAxis settings. main runs test00 and then test07,
 * each on its own Test instance. Those two call createFrame first, which fills the frame,
 * viewPanel and scrollPane fields they then use to place the container in a scrolling OutputFrame;
 * no other test assigns those fields. Several tests read tab-separated data from example.txt or
 * air.txt in the working directory, and test19 and test22 attach button listeners that build
 * further containers when clicked.
 */
package anl.GRIP;

import anl.output.OutputFrame;

import com.klg.jclass.chart.JCSymbolStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>Description: This class shows how the GRIP classes can be used to create
 * both a text-based output and a graphical output.  It is a collection of tests
 * that use GRIP to create text and graphical output.</p>
 */

public class Test {

    static final long serialVersionUID = 1068295226871889286L;

    /**
     * Window made by createFrame; it stays null on a new Test until createFrame runs, and test00
     * and test07 size it and make it visible only after their content is built.
     */
    OutputFrame frame = null;
    /**
     * Scroll pane around viewPanel, assigned as a side effect of getEmptyScrollPane and passed to
     * the InfoContainer through setParentScrollPane.
     */
    JScrollPane scrollPane = null;
    /**
     * Panel that test00 and test07 add their InfoContainer to; it is the view of scrollPane, so
     * whatever is added here scrolls inside the frame.
     */
    JPanel viewPanel = null;

    ///////////////////////////////////////////////////////////////
    //Construct and show the application.
    ///////////////////////////////////////////////////////////////

    public static void main(String argv[]) {
        // Each test gets a fresh Test so that createFrame can assign frame, viewPanel and
        // scrollPane without touching the window the first test left on screen.
        Test test = new Test();
        test.test00();
        test = new Test();
        test.test07();
    }

    // Exercises the high level constructs for creating graphical output using GRIP.

    public void test00() {

        // createFrame must come before the next lines: it assigns viewPanel and scrollPane, which
        // are null on a new Test, so adding the container or setting its parent scroll pane first
        // would throw NullPointerException.
        frame = createFrame("GRIP Test00");

        // The container goes into viewPanel at once, so it sits inside the scrolling frame; most
        // other tests never give their container a Swing parent.
        InfoContainer infoContainer = new InfoContainer(false, true);
        viewPanel.add(infoContainer);
        InfoPanel infoPanel = new InfoPanel();
        InfoColumn infoColumnA = new InfoColumn();
        InfoColumn infoColumnB = new InfoColumn();

        // Set the parent scroll pane.
        infoContainer.setParentScrollPane(scrollPane);

        // The bracketed prefix is GRIP text markup. Headers, footers and text lines throughout the
        // file use the same form, changing only the style word and the trailing number.
        infoContainer.setHeader("[font=X-BOLD-20]Item Counts");
        // Each addInfo call appends one more item to the container. Strings, vectors, panels and
        // images all go through the same method.
        infoContainer.addInfo("Test Line 1");
        infoContainer.addInfo("Test Line 2");

        // InfoPanels are the basic display unit.
        infoContainer.addInfo(infoPanel);

        infoContainer.setFooter("[font=X-BOLD-15]Item Data");

        // 800 x 400
        infoPanel.setSize(new Dimension(800, 400));

        // An InfoPanel contains InfoColumns.
        infoPanel.addInfo(infoColumnA);
        infoPanel.addInfo(infoColumnB);

        // Two axes describe the graph: the abscissa carries the x values and the ordinate the y
        // values, and their titles label the plot.
        InfoAxis iaX = new InfoAxis();
        InfoAxis iaY = new InfoAxis();
        iaX.setTitle("Time (Days)");
        iaY.setTitle("Number of Items");
        infoPanel.setAbscissa(iaX);
        infoPanel.setOrdinate(iaY);
        // GRAPH_LINE makes the line graph the panel's current display, which suits the x/y cells
        // added below.
        infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_LINE);

        // Column headers name each series of cells.
        infoColumnA.setHeader("Item Type A");
        infoColumnB.setHeader("Item Type B");

        // Add x/y data points to both columns.
        for (int counter=1; counter<=100; counter++) {
            // Two-argument cells hold an x and a y value. At counter 100, column A gets (100,
            // 1000) and column B gets (100, 5300), so B rises 5.3 times as steeply.
            infoColumnA.addInfo(new InfoCell(counter, 10*counter));
            infoColumnB.addInfo(new InfoCell(counter, 53*counter));
        }

        // Passed true here and in most tests; test04, test15 and test31 pass false.
        infoContainer.setExitOnClose(true);
        // repaint comes after all content has been added, here and in every test that builds a
        // container.
        infoContainer.repaint();

        // The frame is sized and shown only after the container and its panel are complete.
        frame.setSize(800, 400);
        frame.setVisible(true);
    }

    // Two table-only panels sharing columns, with a configurable row count and font size.

    public void test01(int elementCount, int fontSize) {

        // No frame is made here, and main does not call this method. The caller chooses
        // elementCount, the number of rows in every column, and fontSize, the report font size
        // used by all four columns.
        InfoContainer infoContainer = new InfoContainer();

        // The same options object is later handed to both panels, so each is limited to REPORT.
        InfoDisplayOptions idisp = new InfoDisplayOptions();
        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);

        InfoPanel infoPanel1 = new InfoPanel();
        InfoPanel infoPanel2 = new InfoPanel();

        infoPanel1.setInfoDisplayOptions(idisp);
        infoPanel2.setInfoDisplayOptions(idisp);

        InfoColumn infoColumnA = new InfoColumn();
        InfoColumn infoColumnB = new InfoColumn();
        InfoColumn infoColumnC = new InfoColumn();
        InfoColumn infoColumnD = new InfoColumn();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        infoContainer.addInfo("7/14/1998");
        infoContainer.addInfo("[font=X-ITALIC-20]Model Output");
        infoContainer.addInfo(infoPanel1);
        infoContainer.addInfo(infoPanel2);

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        // All four columns get a Serif font at fontSize. With an elementCount of zero the fill
        // loops add nothing and every column stays empty.
        infoColumnA.setHeader("Item\nName");
        infoColumnA.setReportFont(new Font("Serif", Font.PLAIN, fontSize));
        for (int counter=0; counter<elementCount; counter++)
            infoColumnA.addInfo(new InfoCell("Item Number " + counter));

        infoColumnB.setHeader("Item Number");
        infoColumnB.setReportFont(new Font("Serif", Font.PLAIN, fontSize));
        // B and C are marked numeric and hold two-argument cells that carry the same number twice
        // (row 5 is (5, 5)); A and D hold text cells.
        infoColumnB.setNumeric(true);
        for (int counter=0; counter<elementCount; counter++)
            infoColumnB.addInfo(new InfoCell(counter, counter));

        infoColumnC.setHeader("Item Weight");
        infoColumnC.setReportFont(new Font("Serif", Font.PLAIN, fontSize));
        infoColumnC.setNumeric(true);
        for (int counter=0; counter<elementCount; counter++)
            infoColumnC.addInfo(new InfoCell(counter, counter));

        infoColumnD.setHeader("Item Notes");
        infoColumnD.setReportFont(new Font("Serif", Font.PLAIN, fontSize));
        for (int counter=0; counter<elementCount; counter++)
            infoColumnD.addInfo(new InfoCell("Text note for Item Number " + counter + "."));

        infoPanel1.setHeader("Item\nProperties");
        infoPanel1.addInfo(infoColumnA);
        infoPanel1.addInfo(infoColumnB);
        infoPanel1.addInfo(infoColumnC);
        infoPanel1.addInfo(infoColumnD);

        infoPanel2.setHeader("Item Notes");
        // The same column objects A and D go into both panels, so panel 2 shows a subset of panel
        // 1's columns backed by the very same cell objects.
        infoPanel2.addInfo(infoColumnA);
        infoPanel2.addInfo(infoColumnD);
        // Only the second panel hides its grid; panel 1 keeps its default.
        infoPanel2.setShowGrid(false);

        infoContainer.repaint();
    }

    // Database report dump
    //
    // Makes InfoPanel with 5 columns
    //         InfoDisplayOptions with one display only - Table
    //         adds info to columns

    public void test02() {

        // Builds a fixed attribute table. Every row block below adds exactly one cell to each of
        // columns A through E, so all five columns reach 18 entries in step.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        // The two strings go in as one Vector item, unlike the four separate addInfo lines that
        // follow.
        Vector subTitle = new Vector();
        subTitle.addElement("[font=X-BOLD-12]ELIST Instance Report");
        subTitle.addElement("[font=X-BOLD-12]Tue Feb 22 08:54:25 1994");

        infoContainer.addInfo(subTitle);

        infoContainer.addInfo("Instance Name: Zalim");
        infoContainer.addInfo("Class Name: landnode");
        infoContainer.addInfo("Network File: sample_swa(complete)");
        infoContainer.addInfo("Defaults File: sample_swa(complete)");

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        // Specify the view type
        InfoDisplayOptions idisp = new InfoDisplayOptions();
        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);

        // specify that the sort order will be 3, 2, 1, 0
        Vector rowDefaultSortOrder = new Vector();

        rowDefaultSortOrder.add(new Integer(3));
        rowDefaultSortOrder.add(new Integer(2));
        rowDefaultSortOrder.add(new Integer(1));
        rowDefaultSortOrder.add(new Integer(0));

        // The sort order is stored on idisp, and idisp is also handed to infoPanel2 and infoPanel3
        // below, so all three panels receive the same options object.
        idisp.setRowDefaultSortOrder(rowDefaultSortOrder);

        InfoPanel infoPanel1 = new InfoPanel();
        infoPanel1.setInfoDisplayOptions(idisp);

        InfoColumn infoColumnA = new InfoColumn();
        InfoColumn infoColumnB = new InfoColumn();
        InfoColumn infoColumnC = new InfoColumn();
        InfoColumn infoColumnD = new InfoColumn();
        InfoColumn infoColumnE = new InfoColumn();

        infoColumnA.setHeader("Attribute");
        infoColumnB.setHeader("Value");
        infoColumnC.setHeader("Units");
        infoColumnD.setHeader("Origin");
        infoColumnE.setHeader("Date");

        infoColumnA.addInfo(new InfoCell("alias"));
        // Empty strings fill value-less cells so that column B and column C keep one entry per
        // row.
        infoColumnB.addInfo(new InfoCell(""));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("clearance capacity"));
        // Column B mixes this one double cell with string cells such as "1000000", so the same
        // number appears in both forms.
        infoColumnB.addInfo(new InfoCell(1000000.0));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("rail intersection capacity"));
        infoColumnB.addInfo(new InfoCell("1000000"));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("road intersection capacity"));
        infoColumnB.addInfo(new InfoCell("1000000"));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("total storage"));
        infoColumnB.addInfo(new InfoCell("262500.0"));
        infoColumnC.addInfo(new InfoCell("st"));
        infoColumnD.addInfo(new InfoCell("Calculated"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("covered storage"));
        infoColumnB.addInfo(new InfoCell("10000"));
        infoColumnC.addInfo(new InfoCell("sq ft"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("open storage (unimproved)"));
        infoColumnB.addInfo(new InfoCell("1000000"));
        infoColumnC.addInfo(new InfoCell("sq ft"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("open storage (improved)"));
        infoColumnB.addInfo(new InfoCell("100000"));
        infoColumnC.addInfo(new InfoCell("sq ft"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("height limit"));
        infoColumnB.addInfo(new InfoCell("1000"));
        infoColumnC.addInfo(new InfoCell("in"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("width limit"));
        infoColumnB.addInfo(new InfoCell("1000"));
        infoColumnC.addInfo(new InfoCell("in"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("weight limit"));
        infoColumnB.addInfo(new InfoCell("10000"));
        infoColumnC.addInfo(new InfoCell("st"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("geocode"));
        infoColumnB.addInfo(new InfoCell(""));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/16/93"));

        infoColumnA.addInfo(new InfoCell("coordinates"));
        infoColumnB.addInfo(new InfoCell("22.542"));
        infoColumnC.addInfo(new InfoCell("decideg"));
        infoColumnD.addInfo(new InfoCell("Defined"));
        infoColumnE.addInfo(new InfoCell("6/23/93"));

        infoColumnA.addInfo(new InfoCell("country state code"));
        infoColumnB.addInfo(new InfoCell(""));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("country state"));
        infoColumnB.addInfo(new InfoCell(""));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("icon name"));
        infoColumnB.addInfo(new InfoCell("landnode.icn"));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("12/18/92"));

        infoColumnA.addInfo(new InfoCell("icon color"));
        infoColumnB.addInfo(new InfoCell("Black"));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("12/18/92"));

        infoColumnA.addInfo(new InfoCell("displayed"));
        infoColumnB.addInfo(new InfoCell("true"));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoPanel1.setHeader("Attribute Table");
        infoPanel1.addInfo(infoColumnA);
        infoPanel1.addInfo(infoColumnB);
        infoPanel1.addInfo(infoColumnC);
        infoPanel1.addInfo(infoColumnD);
        infoPanel1.addInfo(infoColumnE);

        // The attribute table is added before the second and third panels are built; the container
        // takes its items in the order of these calls.
        infoContainer.addInfo(infoPanel1);

        InfoPanel infoPanel2 = new InfoPanel();
        infoPanel2.setInfoDisplayOptions(idisp);

        // The single-column panels reuse idisp, the same options object as the attribute table.
        InfoColumn infoColumnF = new InfoColumn();

        infoPanel2.setHeader("Connects");

        infoColumnF.setHeader("Instance");
        infoColumnF.addInfo(new InfoCell("road_1-3"));
        infoColumnF.addInfo(new InfoCell("road_1-4"));
        infoColumnF.addInfo(new InfoCell("road_1-7"));
        infoPanel2.addInfo(infoColumnF);

        infoContainer.addInfo(infoPanel2);

        InfoPanel infoPanel3 = new InfoPanel();
        infoPanel3.setInfoDisplayOptions(idisp);

        InfoColumn infoColumnG = new InfoColumn();

        infoPanel3.setHeader("Contains");

        infoColumnG.setHeader("Instance");
        // Two empty-string cells give this panel two blank rows rather than none.
        infoColumnG.addInfo(new InfoCell(""));
        infoColumnG.addInfo(new InfoCell(""));
        infoPanel3.addInfo(infoColumnG);

        infoContainer.addInfo(infoPanel3);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    public void test03() {

        // Builds a gridless report table of 117 rows, a line graph of ten points per series, and
        // an image.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setTitle("Example Presentation");
        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        // TITLE INFO - THIS IS THE NAME AND SOMETIMES THE DATE
        /*
         * Notice that each of these are individually added to the infoContainer, not
         * one vector added as a whole.
         */

        infoContainer.addInfo("Instance Name: Zalim");
        infoContainer.addInfo("Class Name: landnode");
        infoContainer.addInfo("Network File: sample_swa(complete)");
        infoContainer.addInfo("Defaults File: sample_swa(complete)");

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        // Specify the view type
        InfoDisplayOptions idisp = new InfoDisplayOptions();

        InfoPanel infoPanel1 = new InfoPanel();

        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);
        infoPanel1.setInfoDisplayOptions(idisp);

        // Grid lines are turned off for this table only; the graph panel built below sets nothing
        // of the kind.
        infoPanel1.setShowGrid(false);

        // These five columns get no headers, unlike the same data in test02.
        InfoColumn infoColumnA = new InfoColumn();
        InfoColumn infoColumnB = new InfoColumn();
        InfoColumn infoColumnC = new InfoColumn();
        InfoColumn infoColumnD = new InfoColumn();
        InfoColumn infoColumnE = new InfoColumn();

        // Row order differs from test02: clearance capacity comes first, ahead of alias, and the
        // trailing displayed row is absent.
        infoColumnA.addInfo(new InfoCell("clearance capacity"));
        infoColumnB.addInfo(new InfoCell(1000000.0));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("alias"));
        infoColumnB.addInfo(new InfoCell(""));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("rail intersection capacity"));
        infoColumnB.addInfo(new InfoCell("1000000"));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("road intersection capacity"));
        infoColumnB.addInfo(new InfoCell("1000000"));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("total storage"));
        infoColumnB.addInfo(new InfoCell("262500.0"));
        infoColumnC.addInfo(new InfoCell("st"));
        infoColumnD.addInfo(new InfoCell("Calculated"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("covered storage"));
        infoColumnB.addInfo(new InfoCell("10000"));
        infoColumnC.addInfo(new InfoCell("sq ft"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("open storage (unimproved)"));
        infoColumnB.addInfo(new InfoCell("1000000"));
        infoColumnC.addInfo(new InfoCell("sq ft"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("open storage (improved)"));
        infoColumnB.addInfo(new InfoCell("100000"));
        infoColumnC.addInfo(new InfoCell("sq ft"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("height limit"));
        infoColumnB.addInfo(new InfoCell("1000"));
        infoColumnC.addInfo(new InfoCell("in"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("width limit"));
        infoColumnB.addInfo(new InfoCell("1000"));
        infoColumnC.addInfo(new InfoCell("in"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("weight limit"));
        infoColumnB.addInfo(new InfoCell("10000"));
        infoColumnC.addInfo(new InfoCell("st"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("geocode"));
        infoColumnB.addInfo(new InfoCell(""));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/16/93"));

        infoColumnA.addInfo(new InfoCell("coordinates"));
        infoColumnB.addInfo(new InfoCell("22.542"));
        infoColumnC.addInfo(new InfoCell("decideg"));
        infoColumnD.addInfo(new InfoCell("Defined"));
        infoColumnE.addInfo(new InfoCell("6/23/93"));

        infoColumnA.addInfo(new InfoCell("country state code"));
        infoColumnB.addInfo(new InfoCell(""));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("country state"));
        infoColumnB.addInfo(new InfoCell(""));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("icon name"));
        infoColumnB.addInfo(new InfoCell("landnode.icn"));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("12/18/92"));

        infoColumnA.addInfo(new InfoCell("icon color"));
        infoColumnB.addInfo(new InfoCell("Black"));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("12/18/92"));

        // Appends 100 generated rows to the 17 fixed rows, giving 117 cells in each of the five
        // columns.
        for (int i = 0; i < 100; i++) {
            infoColumnA.addInfo(new InfoCell("item " + (i + 1)));
            // Even i gives "true" and odd i gives "false", so the generated rows alternate,
            // starting with "true" for item 1.
            if (i % 2 == 0)
                infoColumnB.addInfo(new InfoCell("true"));
            else
                infoColumnB.addInfo(new InfoCell("false"));
            // Multiplication binds before %, so this is (10*i)%3: i=1 gives 1, i=2 gives 2, i=3
            // gives 0, and the pattern repeats.
            infoColumnC.addInfo(new InfoCell("" + (10 * i % 3)));
            infoColumnD.addInfo(new InfoCell("Inherited"));
            // The middle number cycles from 1 to 31: i=0 gives 1, i=30 gives 31, and i=31 wraps
            // back to 1.
            infoColumnE.addInfo(new InfoCell("1/" + (i % 31 + 1) + "/2001"));
        }

        infoPanel1.setHeader("Attribute Table");
        infoPanel1.setFooter("Attribute Table");
        infoPanel1.addInfo(infoColumnA);
        infoPanel1.addInfo(infoColumnB);
        infoPanel1.addInfo(infoColumnC);
        infoPanel1.addInfo(infoColumnD);
        infoPanel1.addInfo(infoColumnE);

        InfoPanel infoPanel2 = new InfoPanel();

        // This panel gets no InfoDisplayOptions of its own and selects GRAPH_LINE directly.
        infoPanel2.setCurrentDisplay(InfoDisplayOptions.GRAPH_LINE);

        InfoAxis iaX = new InfoAxis();
        iaX.setTitle("Time (Days)");
        // The parenthesised prefix is set on the time axis; later time axes reuse it, sometimes
        // after a font tag.
        iaX.setPrefix("(MILITARYDATE)");

        infoPanel2.setAbscissa(iaX);

        // The y axis is set without a title.
        InfoAxis iaY = new InfoAxis();

        infoPanel2.setOrdinate(iaY);

        InfoColumn infoColumnF = new InfoColumn();
        InfoColumn infoColumnG = new InfoColumn();
        InfoColumn infoColumnH = new InfoColumn();

        infoPanel2.setHeader("Tracking");
        infoPanel2.setFooter("Tracking");

        infoColumnF.setHeader("Time (Days)");
        infoColumnG.setHeader("Truck A");
        infoColumnH.setHeader("Truck B");

        // Series G gets a full red JCSymbolStyle, while series H changes only its symbol shape;
        // the numbers are passed through as given.
        infoColumnG.setSymbolStyle(new JCSymbolStyle(3, Color.red, 10));

        infoColumnH.setSymbolShape(1);
        for (int counter = 1; counter <= 10; counter++) {
            // Subtracting three makes the x column run from -2 at counter 1 to 7 at counter 10.
            infoColumnF.addInfo(new InfoCell(counter - 3));
            if ((counter == 100) || (counter == 717))
                infoColumnG.addInfo(new InfoCell(Double.POSITIVE_INFINITY));
            else if ((counter == 117) || (counter == 811))
                infoColumnG.addInfo(new InfoCell(0.0));
            else
                infoColumnG.addInfo(new InfoCell(10 * counter + 1000));
            // H rises by 31 per step, from 1031 at counter 1 to 1310 at counter 10.
            infoColumnH.addInfo(new InfoCell(31 * counter + 1000));
        }

        infoPanel2.addInfo(infoColumnF);
        infoPanel2.addInfo(infoColumnG);
        infoPanel2.addInfo(infoColumnH);

        infoContainer.addInfo(infoPanel1);
        infoContainer.addInfo(infoPanel2);

        // Toolkit.createImage returns at once and may load the pixels later. The file name is
        // resolved against the working directory, and test08 uses the same file.
        Image image = (Toolkit.getDefaultToolkit()).createImage("test.jpg");
        infoContainer.addInfo(image);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    public void test04() {

        // Builds a two-row report table and a line graph with 1001 points per series. Raising
        // ddMax adds that many more series.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setTitle("Test 4 Example Frame");

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        Vector subTitle = new Vector();

        subTitle.addElement("[font=X-BOLD-12]Example Presentation");
        subTitle.addElement("[font=X-BOLD-12]Tue Feb 22 08:54:25 1994");
        infoContainer.addInfo(subTitle);

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        // Specify the view type
        InfoDisplayOptions idisp = new InfoDisplayOptions();

        InfoPanel infoPanel1 = new InfoPanel();

        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);
        infoPanel1.setInfoDisplayOptions(idisp);

        InfoColumn infoColumnA = new InfoColumn();
        InfoColumn infoColumnB = new InfoColumn();
        InfoColumn infoColumnC = new InfoColumn();
        InfoColumn infoColumnD = new InfoColumn();
        InfoColumn infoColumnE = new InfoColumn();

        infoColumnA.setHeader("Attribute");
        infoColumnB.setHeader("Value");
        infoColumnC.setHeader("Units");
        infoColumnD.setHeader("Origin");
        infoColumnE.setHeader("Date");

        infoColumnA.addInfo(new InfoCell("alias"));
        infoColumnB.addInfo(new InfoCell(""));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("clearance capacity"));
        infoColumnB.addInfo(new InfoCell(1000000.0));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoPanel1.setHeader("Attribute Table");
        infoPanel1.addInfo(infoColumnA);
        infoPanel1.addInfo(infoColumnB);
        infoPanel1.addInfo(infoColumnC);
        infoPanel1.addInfo(infoColumnD);
        infoPanel1.addInfo(infoColumnE);

        InfoPanel infoPanel2 = new InfoPanel();

        infoPanel2.setCurrentDisplay(InfoDisplayOptions.GRAPH_LINE);

        InfoAxis iaX = new InfoAxis();
        InfoAxis iaY = new InfoAxis();

        iaX.setTitle("Time (Days)");
        iaX.setPrefix("(MILITARYDATE)");

        iaY.setTitle("Distance (kilometers)");

        infoPanel2.setAbscissa(iaX);
        infoPanel2.setOrdinate(iaY);

        // Number of additional columns to create.
        int ddMax = 0;

        InfoColumn infoColumnF = new InfoColumn();
        InfoColumn infoColumnG = new InfoColumn();
        InfoColumn infoColumnH = new InfoColumn();
        // With ddMax at zero the array stays null, and every loop over ddMax runs zero times, so
        // the array is never indexed.
        InfoColumn[] infoColumnExtra = null;
        if (ddMax > 0)
            infoColumnExtra = new InfoColumn[ddMax];
        for (int j = 0; j < ddMax; j++) {
            infoColumnExtra[j] = new InfoColumn();
        }

        infoPanel2.setHeader("Tracking Output");

        infoColumnF.setHeader("Time (Days)");
        infoColumnG.setHeader("Truck A");
        infoColumnH.setHeader("Truck B");

        // The inclusive bound gives 1001 rows, counter 0 to 1000, with x running from -3 to 997.
        for (int counter = 0; counter <= 1000; counter++) {

            infoColumnF.addInfo(new InfoCell(counter - 3));
            // The cast makes these double cells; at counter 1000, G is 10000.0 and H is 15000.0.
            infoColumnG.addInfo(new InfoCell(10 * (double) counter));
            infoColumnH.addInfo(new InfoCell(15 * (double) counter));

            for (int j = 0; j < ddMax; j++) {
                // Each extra series holds 31 times the counter, reaching 31000.0 on the last row.
                infoColumnExtra[j].addInfo(new InfoCell(31 * (double) counter));
            }
        }

        infoPanel2.addInfo(infoColumnF);
        infoPanel2.addInfo(infoColumnG);
        infoPanel2.addInfo(infoColumnH);

        for (int j = 0; j < ddMax; j++) {
            infoPanel2.addInfo(infoColumnExtra[j]);
        }

        infoContainer.addInfo(infoPanel1);
        infoContainer.addInfo(infoPanel2);

        // false here, while most tests pass true; test19 calls this method from a button, so each
        // click builds another container with this setting.
        infoContainer.setExitOnClose(false);
        infoContainer.repaint();
    }

    public void test05() {

        // The local frame hides the frame field, which this method leaves untouched; the window
        // holds only an empty JPanel.
        OutputFrame frame = new OutputFrame("Test 5 Example");

        JPanel panel = new JPanel();
        frame.getContentPane().add(panel);

        InfoContainer infoContainer = new InfoContainer();

        InfoPanel infoPanel = new InfoPanel();

        // GRAPH_BAR selects a bar graph for the three ten-row columns.
        infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_BAR);

        InfoAxis iaX = new InfoAxis();
        InfoAxis iaY = new InfoAxis();

        iaX.setTitle("Time (Days)");
        iaX.setPrefix("(MILITARYDATE)");

        iaY.setTitle("Distance (kilometers)");

        infoPanel.setAbscissa(iaX);
        infoPanel.setOrdinate(iaY);

        InfoColumn infoColumnF = new InfoColumn();
        InfoColumn infoColumnG = new InfoColumn();
        InfoColumn infoColumnH = new InfoColumn();

        infoColumnF.setHeader("Time (Days)");
        infoColumnG.setHeader("Truck A");
        infoColumnH.setHeader("Truck B");

        for (int counter = 1; counter <= 10; counter++) {

            // The first column supplies x from -2 to 7; G and H are 10 and 31 times the counter.
            infoColumnF.addInfo(new InfoCell(counter - 3));
            infoColumnG.addInfo(new InfoCell(10 * counter));
            infoColumnH.addInfo(new InfoCell(31 * counter));
        }

        infoPanel.addInfo(infoColumnF);
        infoPanel.addInfo(infoColumnG);
        infoPanel.addInfo(infoColumnH);

        infoContainer.addInfo(infoPanel);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();

        // pack sizes the frame to its content's preferred size before show, the older form of
        // setVisible(true), displays it.
        frame.pack();

        frame.show();
    }

    public void test06() {

        // Builds a bar graph of four series read from example.txt.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");
        infoContainer.addInfo("[font=X-BOLD-20]Aircraft Report");
        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        InfoPanel infoPanel = new InfoPanel();

        InfoAxis iaX = new InfoAxis();
        InfoAxis iaY = new InfoAxis();
        iaX.setTitle("Time");
        iaX.setPrefix("[font=X-BOLD-12](MILITARYDATE)");
        iaY.setTitle("Number");
        iaY.setPrefix("[font=X-BOLD-12](NUMBER)");
        infoPanel.setAbscissa(iaX);
        infoPanel.setOrdinate(iaY);

        infoPanel.setHeader("Aircraft at Working Areas");

        InfoColumn infoColumnAxis = new InfoColumn();
        InfoColumn infoColumnA = new InfoColumn();
        InfoColumn infoColumnB = new InfoColumn();
        InfoColumn infoColumnC = new InfoColumn();
        infoColumnAxis.setHeader("Time");
        infoColumnA.setHeader("C130B");
        infoColumnB.setHeader("C17");
        infoColumnC.setHeader("Narrow Body Working Available");

        infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_BAR);

        // rowCount sets both the array sizes and the number of lines read.
        int counter = 0;
        int rowCount = 9361;

        // New float arrays are zero-filled, so any row the read loop does not reach stays 0.0.
        float[] axis = new float[rowCount];
        float[] a = new float[rowCount];
        float[] b = new float[rowCount];
        float[] c = new float[rowCount];

        // try-with-resources closes the reader even when parsing stops partway.
        try (LineNumberReader inputFile = new LineNumberReader(new InputStreamReader(new FileInputStream("example.txt")))) {
            while (counter < rowCount) {
                // Each line needs at least four tab-terminated fields, and anything after the
                // fourth tab is ignored. If a field lacks its tab, indexOf returns -1 and
                // substring throws; at end of file readLine returns null and the next call throws
                // NullPointerException. The catch below takes both.
                String inputLine = inputFile.readLine();
                axis[counter] = Float.parseFloat(inputLine.substring(0, inputLine.indexOf('\t')));
                inputLine = inputLine.substring(inputLine.indexOf('\t') + 1);
                a[counter] = Float.parseFloat(inputLine.substring(0, inputLine.indexOf('\t')));
                inputLine = inputLine.substring(inputLine.indexOf('\t') + 1);
                b[counter] = Float.parseFloat(inputLine.substring(0, inputLine.indexOf('\t')));
                inputLine = inputLine.substring(inputLine.indexOf('\t') + 1);
                // The post-increment stores c at the current row and only then advances counter,
                // so a row is counted only once all four values are in.
                c[counter++] = Float.parseFloat(inputLine.substring(0, inputLine.indexOf('\t')));
            }
        } catch (Exception e) {
            // A failure only prints a message; the arrays keep what was parsed so far, and the
            // graph is still built.
            System.out.println("Reading example.txt failed: " + e);
        }

        // Whole arrays are added at once, with the time column first, as the later tests that have
        // a separate x column also do.
        infoColumnAxis.addArray(axis);
        infoColumnA.addArray(a);
        infoColumnB.addArray(b);
        infoColumnC.addArray(c);

        infoPanel.addInfo(infoColumnAxis);
        infoPanel.addInfo(infoColumnA);
        infoPanel.addInfo(infoColumnB);
        infoPanel.addInfo(infoColumnC);

        infoContainer.addInfo(infoPanel);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    public void test07() {

        // The flags choose how data is loaded: arrays filled in the loop and added once, or
        // per-row InfoCells that are either x/y pairs or single values. When useArrays is true,
        // xAndY is forced to true.
        boolean useArrays = true;
        boolean xAndY = true;
        if (useArrays)
            xAndY = true;

        // As in test00, createFrame must come before any use of viewPanel or scrollPane.
        frame = createFrame("GRIP Test07");

        InfoContainer infoContainer = new InfoContainer(false, true);
        viewPanel.add(infoContainer);

        // Set the parent scroll pane.
        infoContainer.setParentScrollPane(scrollPane);

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");
        infoContainer.addInfo("[font=X-BOLD-20]Model Output");
        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        InfoPanel infoPanel = new InfoPanel();

        InfoAxis iaX = new InfoAxis();
        InfoAxis iaY = new InfoAxis();
        iaX.setTitle("Time");
        iaX.setPrefix("[font=X-BOLD-12](MILITARYDATE)");
        iaY.setTitle("Number of Items");
        iaY.setPrefix("[font=X-BOLD-12](NUMBER)");
        infoPanel.setAbscissa(iaX);
        infoPanel.setOrdinate(iaY);

        infoPanel.setHeader("Hourly Item Flows");

        InfoColumn infoColumnAxis = new InfoColumn();
        InfoColumn infoColumnF = new InfoColumn();
        InfoColumn infoColumnG = new InfoColumn();
        InfoColumn infoColumnH = new InfoColumn();
        InfoColumn infoColumnI = new InfoColumn();
        infoColumnF.setHeader("Train A");
        infoColumnG.setHeader("Train B");
        infoColumnH.setHeader("Total Shipments");
        infoColumnI.setHeader("Rejects");

        // Set the overlay.  This is done prior to the pages
        infoColumnF.setOverlay("Trains");
        infoColumnG.setOverlay("Trains");
        infoColumnH.setOverlay("Total Shipments");
        infoColumnI.setOverlay("Rejects");

        // The panel-wide GRAPH_LINE is set first, then each overlay gets its own display type; the
        // names passed here are the same strings given to setOverlay.
        infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_LINE);
        infoPanel.setCurrentDisplay("Trains", InfoDisplayOptions.GRAPH_STACKED_AREA);
        infoPanel.setCurrentDisplay("Total Shipments", InfoDisplayOptions.GRAPH_LINE);
        infoPanel.setCurrentDisplay("Rejects", InfoDisplayOptions.GRAPH_STACKED_BAR);

        infoColumnF.setPage("Shipments");
        infoColumnG.setPage("Shipments");
        infoColumnH.setPage("Shipments");
        infoColumnI.setPage("Rejects");

        infoPanel.setCurrentPage("Shipments");

        // Large number is used as an indeterminate number.  This is used as the zero value. (EG, it is a hole.)
        infoPanel.setHoleValue(new Integer(Integer.MAX_VALUE));

        // Integer.MAX_VALUE, set as the hole value just above, is what a[] holds for the first
        // half of the rows, so those rows of Train A are holes.
        int rowCount = 100;
        // basis carries over between iterations. Each step blends 10% of a sawtooth value with 90%
        // of the previous basis, then scales the result by a factor that falls from 1 toward 0.01.
        double basis = 0;
        double[] axis = null;
        int[] a = null;
        int[] b = null;
        int[] c = null;
        double[] d = null;
        if (useArrays) {
            axis = new double[rowCount];
            a = new int[rowCount];
            b = new int[rowCount];
            c = new int[rowCount];
            d = new double[rowCount];
        }
        for (int counter = 0; counter < rowCount; counter++) {

            // Smooth the values, then scale them down as the counter grows.
            basis = .1 * (counter % 10) + basis * .9;
            // Trace: counter 0 gives 0. Counter 1 gives 0.1, then 0.099. Counter 2 gives 0.2 +
            // 0.0891 = 0.2891, then times 0.98 about 0.2833.
            basis = basis * (1 - ((double) counter) / rowCount);

            // Use either AddInfo or AddArray
            if (useArrays) {
                // The row index doubles as the x value.
                axis[counter] = counter;

                // Test hole for line
                if (counter < rowCount / 2)
                    a[counter] = Integer.MAX_VALUE;
                else
                    a[counter] = (int) (7500 * basis);

                // With the trace above, row 2 gets b = 2833, c = 5666 and d = 14 after truncation,
                // while a is still Integer.MAX_VALUE because 2 < 50.
                b[counter] = (int) (10000 * basis);
                c[counter] = (int) (20000 * basis);

                // d is a double array but receives an int-truncated value, so its entries are
                // whole numbers.
                d[counter] = (int) (50 * basis);
            }
            else {
                // On the per-cell path, two-argument cells carry their own x and no axis column is
                // filled; the single-value path fills infoColumnAxis with the counter instead.
                if (xAndY) {
                    infoColumnF.addInfo(new InfoCell(counter, (int) (10000 * basis)));
                    infoColumnG.addInfo(new InfoCell(counter, (int) (10000 * basis)));
                    infoColumnH.addInfo(new InfoCell(counter, (int) (20000 * basis)));
                    infoColumnI.addInfo(new InfoCell(counter, (int) (50 * basis)));
                }
                else {
                    infoColumnAxis.addInfo(new InfoCell(counter));
                    infoColumnF.addInfo(new InfoCell((int) (10000 * basis)));
                    infoColumnG.addInfo(new InfoCell((int) (10000 * basis)));
                    infoColumnH.addInfo(new InfoCell((int) (20000 * basis)));
                    infoColumnI.addInfo(new InfoCell((int) (50 * basis)));
                }
            }
        }

        if (useArrays) {
            infoColumnAxis.addArray(axis);
            infoColumnF.addArray(a);
            infoColumnG.addArray(b);
            infoColumnH.addArray(c);
            infoColumnI.addArray(d);
        }

        // The axis column is added only when the x values come from it. With x/y cells it would be
        // an empty extra column.
        if (useArrays || !xAndY)
            infoPanel.addInfo(infoColumnAxis);
        infoPanel.addInfo(infoColumnF);
        infoPanel.addInfo(infoColumnG);
        infoPanel.addInfo(infoColumnH);
        infoPanel.addInfo(infoColumnI);

        // The panel is 70% of the screen in each direction, truncated to int: on a 1920 by 1080
        // screen that is 1344 by 756.
        infoPanel.setSize(new Dimension((int) (.7 * Toolkit.getDefaultToolkit().getScreenSize().width),
                                        (int) (.7 * Toolkit.getDefaultToolkit().getScreenSize().height)));

        infoContainer.addInfo(infoPanel);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();

        // The frame is fixed at 1000 by 700 whatever the panel size, so a larger panel is reached
        // through the scroll pane.
        frame.setSize(1000, 700);
        frame.setVisible(true);
    }

    // Columns placed on different pages, followed by an image
    public void test08() {

        // Builds a three-column report where two columns name different pages, followed by an
        // image.
        InfoContainer infoContainer = new InfoContainer();

        // Specify the view type
        InfoDisplayOptions idisp = new InfoDisplayOptions();

        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);

        InfoPanel infoPanel1 = new InfoPanel();

        infoPanel1.setInfoDisplayOptions(idisp);

        InfoColumn infoColumnA = new InfoColumn();
        InfoColumn infoColumnB = new InfoColumn();
        InfoColumn infoColumnC = new InfoColumn();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        infoContainer.addInfo("7/14/1998");
        infoContainer.addInfo("[font=X-ITALIC-20]Model Output");
        infoContainer.addInfo(infoPanel1);

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        infoColumnA.setHeader("Item Name");
        // The loops from 1 to 10 give ten rows each; B holds 12 to 120 and C holds 53 to 530.
        for (int counter = 1; counter < 11; counter++)
            infoColumnA.addInfo(new InfoCell("Item " + counter));

        infoColumnB.setHeader("Item Number");
        // A has no page, while B and C each name a different page.
        infoColumnB.setPage("Example Page One");
        for (int counter = 1; counter < 11; counter++)
            infoColumnB.addInfo(new InfoCell(12 * counter));

        infoColumnC.setHeader("Item Weight (kg)");
        infoColumnC.setPage("Example Page Two");
        for (int counter = 1; counter < 11; counter++)
            infoColumnC.addInfo(new InfoCell(53 * counter));

        infoPanel1.setHeader("Item Properties");
        infoPanel1.addInfo(infoColumnA);
        infoPanel1.addInfo(infoColumnB);
        infoPanel1.addInfo(infoColumnC);

        // Same image file and loading behaviour as in test03.
        Image image = (Toolkit.getDefaultToolkit()).createImage("test.jpg");
        infoContainer.addInfo(image);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    // Mixed data columns
    public void test09() {

        // Builds a report of three columns filled from arrays of Float objects, primitive doubles
        // and Strings.
        InfoContainer infoContainer = new InfoContainer();

        InfoPanel infoPanel1 = new InfoPanel();

        // Specify the view type
        InfoDisplayOptions idisp = new InfoDisplayOptions();

        // An options object with no allowed displays set is attached, and REPORT is chosen as the
        // current display directly on the panel.
        infoPanel1.setInfoDisplayOptions(idisp);
        infoPanel1.setCurrentDisplay(InfoDisplayOptions.REPORT);

        InfoAxis iaX = new InfoAxis();
        InfoAxis iaY = new InfoAxis();

        iaX.setTitle("Time (Days)");
        iaX.setPrefix("(MILITARYDATE)");

        iaY.setTitle("Distance (kilometers)");

        infoPanel1.setAbscissa(iaX);
        infoPanel1.setOrdinate(iaY);

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        infoContainer.addInfo("7/14/1998");
        infoContainer.addInfo("[font=X-ITALIC-20]Model Output");
        infoContainer.addInfo(infoPanel1);

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        int elementCount = 100;

        InfoColumn infoColumnA = new InfoColumn();

        infoColumnA.setHeader("Time (Days)");

        Float[] a = new Float[elementCount];
        for (int counter = 0; counter < elementCount; counter++) {
            // counter / 3 is integer division before boxing, so the values step every three rows:
            // counter 5 gives 1.0 and counter 99 gives 33.0.
            a[counter] = new Float(counter / 3);
        }
        infoColumnA.addArray(a);

        InfoColumn infoColumnB = new InfoColumn();

        infoColumnB.setHeader("Distance (kilometers)");

        double[] b = new double[elementCount];
        for (int counter = 0; counter < elementCount; counter++) {
            // This is (counter % 5) * counter: counter 7 gives 2 * 7 = 14, and every multiple of 5
            // gives 0.
            b[counter] = (counter % 5) * counter;
        }
        infoColumnB.addArray(b);

        InfoColumn infoColumnC = new InfoColumn();

        infoColumnC.setHeader("Codes");

        String[] c = new String[elementCount];
        for (int counter = 0; counter < elementCount; counter++) {
            // The product is worked out before it is joined to the text: counter 5 gives "3CBR" +
            // 10 + "E", that is "3CBR10E", and multiples of 3 give "3CBR0E".
            c[counter] = "3CBR" + (counter % 3) * counter + "E";
        }
        infoColumnC.addArray(c);

        infoPanel1.setHeader("Distance vs. Time");

        // All three columns are 100 rows long.
        infoPanel1.addInfo(infoColumnA);
        infoPanel1.addInfo(infoColumnB);
        infoPanel1.addInfo(infoColumnC);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    // Filled with InfoCell data.
    public void test11() {

        // Builds a report of 20 integer columns split over two pages.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        infoContainer.addInfo("[font=X-BOLD-20]Model Output");

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        InfoPanel infoPanel = new InfoPanel();

        infoPanel.setHeader("[font=X-BOLD-15]Item Flows for 1/8/1999");

        // 20 columns of 100 integer cells each, holding 1 to 100.
        int columnCount = 20;
        InfoColumn[] infoColumns = new InfoColumn[columnCount];
        infoPanel.setCurrentDisplay(InfoDisplayOptions.REPORT);

        for (int i = 0; i < columnCount; i++) {
            infoColumns[i] = new InfoColumn();
            infoColumns[i].setHeader("Column " + (i + 1));

            // The columns are split across two pages.
            if (i < 18) {
                // i from 0 to 17 puts 18 columns on Page 1; i of 18 and 19 put the last 2 on Page
                // 2.
                infoColumns[i].setPage("Page 1");
            }
            else {
                infoColumns[i].setPage("Page 2");
            }
            for (int counter = 1; counter <= 100; counter++) {
                infoColumns[i].addInfo(new InfoCell(counter));
            }
            infoPanel.addInfo(infoColumns[i]);
        }

        // The panel takes 70% of the screen's width and height, as in test07.
        infoPanel.setSize(new Dimension((int) (.7 * Toolkit.getDefaultToolkit().getScreenSize().width),
                                        (int) (.7 * Toolkit.getDefaultToolkit().getScreenSize().height)));

        infoContainer.addInfo(infoPanel);

        infoContainer.setExitOnClose(true);
        // The container itself is set to 468 by 648, which can be smaller than the panel sized
        // just above.
        infoContainer.setSize(new Dimension(468, 648));
        infoContainer.repaint();
    }

    // Grid lines are suppressed.
    public void test12() {

        // Builds a gridless report from pairs of string and double columns, placed on two pages.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        infoContainer.addInfo("[font=X-BOLD-20]Model Output");

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        InfoPanel infoPanel = new InfoPanel();

        // The grid is turned off before any data is added.
        infoPanel.setShowGrid(false);

        InfoAxis iaX = new InfoAxis();
        InfoAxis iaY = new InfoAxis();

        iaX.setTitle("Time (Days)");
        iaX.setPrefix("(MILITARYDATE)");

        iaY.setTitle("Distance (kilometers)");
        iaY.setPrefix("(NUMBER)");

        infoPanel.setAbscissa(iaX);
        infoPanel.setOrdinate(iaY);

        infoPanel.setHeader("[font=X-BOLD-15]Item Flows for 1/8/1999");

        // Two passes each add a Count column of strings and an Item column of doubles on a page
        // named after the pass number, so the panel ends with four columns over two pages.
        for (int i = 1; i <= 2; i++) {
            InfoColumn infoColumnA = new InfoColumn();
            InfoColumn infoColumnB = new InfoColumn();

            infoColumnA.setHeader("Count");
            infoColumnB.setHeader("Item");

            infoColumnA.setPage("Forward Flows - " + i);
            infoColumnB.setPage("Forward Flows - " + i);

            int rowCount = 20;

            // The arrays shrink by one per pass: 19 rows on pass 1 and 18 on pass 2.
            String[] xAxis = new String[rowCount - i];
            double[] yAxis = new double[rowCount - i];

            int maxCount = rowCount - i;
            for (int counter = 0; counter < maxCount; counter++) {
                xAxis[counter] = "Item Number " + (counter + 1);
                // On pass 1, xAxis runs from "Item Number 1" to "Item Number 19" and yAxis from 3
                // to 57.
                yAxis[counter] = 3 * (counter + 1);
            }

            infoColumnA.addArray(xAxis);
            infoColumnB.addArray(yAxis);

            infoPanel.addInfo(infoColumnA);
            infoPanel.addInfo(infoColumnB);

        }

        // The display options are attached after the columns here, unlike most tests in this file,
        // which attach them first.
        InfoDisplayOptions idisp = new InfoDisplayOptions();
        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);

        infoPanel.setInfoDisplayOptions(idisp);

        infoContainer.addInfo(infoPanel);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    // Database report dump
    //
    // Makes InfoPanel with 5 columns
    //         InfoDisplayOptions with one display only - Table
    //         adds info to columns
    public void test13() {

        // Same layout as test02, with short codes in column A, ten rows in all.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        Vector subTitle = new Vector();
        subTitle.addElement("[font=X-BOLD-12]ELIST Instance Report");
        subTitle.addElement("[font=X-BOLD-12]Tue Feb 22 08:54:25 1994");

        infoContainer.addInfo(subTitle);

        infoContainer.addInfo("Instance Name: Zalim");
        infoContainer.addInfo("Class Name: landnode");
        infoContainer.addInfo("Network File: sample_swa(complete)");
        infoContainer.addInfo("Defaults File: sample_swa(complete)");

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        // Specify the view type
        InfoDisplayOptions idisp = new InfoDisplayOptions();
        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);

        InfoPanel infoPanel1 = new InfoPanel();
        infoPanel1.setInfoDisplayOptions(idisp);

        InfoColumn infoColumnA = new InfoColumn();
        InfoColumn infoColumnB = new InfoColumn();
        InfoColumn infoColumnC = new InfoColumn();
        InfoColumn infoColumnD = new InfoColumn();
        InfoColumn infoColumnE = new InfoColumn();

        infoColumnA.setHeader("RLN");
        infoColumnB.setHeader("Value");
        infoColumnC.setHeader("Units");
        infoColumnD.setHeader("Origin");
        infoColumnE.setHeader("Date");

        infoColumnA.addInfo(new InfoCell("DBVA4"));
        infoColumnB.addInfo(new InfoCell("10304"));
        infoColumnC.addInfo(new InfoCell("sq ft"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("5/1/99"));

        infoColumnA.addInfo(new InfoCell("GBVA4"));
        infoColumnB.addInfo(new InfoCell("20030"));
        infoColumnC.addInfo(new InfoCell("sq ft"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("4/12/94"));

        infoColumnA.addInfo(new InfoCell("3ALJC"));
        infoColumnB.addInfo(new InfoCell(""));
        infoColumnC.addInfo(new InfoCell(""));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/4/94"));

        infoColumnA.addInfo(new InfoCell("3BRU3"));
        // Column B again mixes one double cell among string cells.
        infoColumnB.addInfo(new InfoCell(1000000.0));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("3BRU2"));
        infoColumnB.addInfo(new InfoCell("1000000"));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("3ASBP"));
        infoColumnB.addInfo(new InfoCell("1000000"));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("3ASBC"));
        infoColumnB.addInfo(new InfoCell("262500.0"));
        infoColumnC.addInfo(new InfoCell("st"));
        infoColumnD.addInfo(new InfoCell("Calculated"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("3BVA4"));
        infoColumnB.addInfo(new InfoCell("10000"));
        infoColumnC.addInfo(new InfoCell("sq ft"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("3BVA3"));
        infoColumnB.addInfo(new InfoCell("1000000"));
        infoColumnC.addInfo(new InfoCell("sq ft"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("ZBVA4"));
        infoColumnB.addInfo(new InfoCell("23330"));
        infoColumnC.addInfo(new InfoCell("sq ft"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("1/15/91"));

        infoPanel1.setHeader("Attribute Table");
        infoPanel1.addInfo(infoColumnA);
        infoPanel1.addInfo(infoColumnB);
        infoPanel1.addInfo(infoColumnC);
        infoPanel1.addInfo(infoColumnD);
        infoPanel1.addInfo(infoColumnE);

        infoContainer.addInfo(infoPanel1);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    // Using arrays to fill the columns of the InfoPanel
    public void test14() {

        // Builds the test13 style table from lists turned into typed arrays.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        Vector subTitle = new Vector();

        subTitle.addElement("[font=X-BOLD-12]ELIST Instance Report");
        subTitle.addElement("[font=X-BOLD-12]Tue Feb 22 08:54:25 1994");
        infoContainer.addInfo(subTitle);

        infoContainer.addInfo("Instance Name: Zalim");
        infoContainer.addInfo("Class Name: landnode");
        infoContainer.addInfo("Network File: sample_swa(complete)");
        infoContainer.addInfo("Defaults File: sample_swa(complete)");

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        // Specify the view type
        InfoDisplayOptions idisp = new InfoDisplayOptions();
        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);

        InfoPanel infoPanel1 = new InfoPanel();

        infoPanel1.setInfoDisplayOptions(idisp);

        InfoColumn infoColumnA = new InfoColumn();
        InfoColumn infoColumnB = new InfoColumn();
        InfoColumn infoColumnC = new InfoColumn();
        InfoColumn infoColumnD = new InfoColumn();
        InfoColumn infoColumnE = new InfoColumn();

        infoColumnA.setHeader("RLN");
        infoColumnB.setHeader("Value");
        infoColumnC.setHeader("Units");
        infoColumnD.setHeader("Origin");
        infoColumnE.setHeader("Date");

        // The lists collect each column's values first. Every row block adds one entry to each of
        // the five lists, so all five end with seven entries.
        ArrayList ColumnA = new ArrayList();
        ArrayList ColumnB = new ArrayList();
        ArrayList ColumnC = new ArrayList();
        ArrayList ColumnD = new ArrayList();
        ArrayList ColumnE = new ArrayList();

        ColumnA.add("3ALJC");
        ColumnB.add(new Double(12345.0));
        ColumnC.add("");
        ColumnD.add("Inherited");
        ColumnE.add("1/4/94");

        ColumnA.add("3BRU3");
        ColumnB.add(new Double(12345.0));
        ColumnC.add("st/day");
        ColumnD.add("Inherited");
        ColumnE.add("1/4/94");

        ColumnA.add("3BRU2");
        ColumnB.add(new Double(12345.0));
        ColumnC.add("st/day");
        ColumnD.add("Inherited");
        ColumnE.add("1/4/94");

        ColumnA.add("3ASBP");
        ColumnB.add(new Double(12345.0));
        ColumnC.add("st/day");
        ColumnD.add("Inherited");
        ColumnE.add("1/4/94");

        ColumnA.add("3BVA4");
        ColumnB.add(new Double(12345.0));
        ColumnC.add("st");
        ColumnD.add("Calculated");
        ColumnE.add("1/4/94");

        // This row repeats the one above exactly, so the table holds a duplicate row.
        ColumnA.add("3BVA4");
        ColumnB.add(new Double(12345.0));
        ColumnC.add("st");
        ColumnD.add("Calculated");
        ColumnE.add("1/4/94");

        ColumnA.add("3BVA3");
        ColumnB.add(new Double(12345.0));
        ColumnC.add("st");
        ColumnD.add("Calculated");
        ColumnE.add("1/4/94");

        // Add the data to the column
        infoColumnA.addArray((String[])ColumnA.toArray(new String[0]));

        // Example of the Double object.
        infoColumnB.addArray((Double[])ColumnB.toArray(new Double[0]));

        // toArray with a zero-length typed array returns a new array of that runtime type sized to
        // the list, so the cast to String[] succeeds.
        infoColumnC.addArray((String[])ColumnC.toArray(new String[0]));
        infoColumnD.addArray((String[])ColumnD.toArray(new String[0]));
        infoColumnE.addArray((String[])ColumnE.toArray(new String[0]));

        infoPanel1.setHeader("Attribute Table");
        infoPanel1.addInfo(infoColumnA);
        infoPanel1.addInfo(infoColumnB);
        infoPanel1.addInfo(infoColumnC);
        infoPanel1.addInfo(infoColumnD);
        infoPanel1.addInfo(infoColumnE);

        infoContainer.addInfo(infoPanel1);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    // Many single-cell columns spread over pages of four columns each.
    public void test15() {

        // Builds one report panel of 10000 single-cell columns, four per page.
        InfoContainer infoContainer = new InfoContainer();
        int infoColumnCount = 10000;

        // Specify the view type
        InfoDisplayOptions idisp = new InfoDisplayOptions();
        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);

        InfoPanel infoPanel = new InfoPanel();
        infoPanel.setInfoDisplayOptions(idisp);
        // Page 1 is chosen before any column exists; its name matches the one generated for the
        // first four columns.
        infoPanel.setCurrentPage("Page 1");

        for (int i = 0; i < infoColumnCount; i++) {
            InfoColumn infoColumn = new InfoColumn();
            // Integer division groups columns by four: i 0 to 3 land on Page 1, i 4 to 7 on Page
            // 2, and i 9999 on Page 2500.
            infoColumn.setPage("Page " + (i / 4 + 1));
            // Each column holds one cell with its own index and has no header.
            infoColumn.addInfo(new InfoCell(i));
            infoPanel.addInfo(infoColumn);
        }

        infoContainer.addInfo(infoPanel);

        infoContainer.setExitOnClose(false);
        infoContainer.repaint();
    }

    public void test16() {

        // Builds a single headerless report column from a list of Doubles.
        InfoContainer infoContainer = new InfoContainer();

        InfoDisplayOptions idisp = new InfoDisplayOptions();
        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);

        InfoPanel infoPanel = new InfoPanel();

        infoPanel.setInfoDisplayOptions(idisp);

        InfoColumn infoColumn = new InfoColumn();

        ArrayList amounts = new ArrayList();
        for (int i = 1; i < 101; i++) {
            // The cast keeps the division fractional: i 1 gives 1.0, i 2 gives 0.5, i 100 gives
            // 0.01. Integer 1/i would be 0 for every i above 1.
            amounts.add(new Double(1 / (double) i));
        }
        // The 100 values become a Double array for the one column.
        infoColumn.addArray((Double[])amounts.toArray(new Double[0]));
        infoPanel.addInfo(infoColumn);

        infoContainer.addInfo(infoPanel);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    // Resource usage report built from lists, with a default row sort order.

    public void test17() {

        // Builds a six-column resource report from lists and sets a default row sort order.
        ArrayList queues = new ArrayList();
        ArrayList firstTimes = new ArrayList();
        ArrayList lastTimes = new ArrayList();
        ArrayList maxUse = new ArrayList();
        ArrayList tenPercentUse = new ArrayList();
        ArrayList aveUse = new ArrayList();

        // Ten rows: the queue name and the numbers repeat, and only the first and last time texts
        // change with i.
        for (int i = 0; i < 10; i++) {
            queues.add("Queue Name");
            firstTimes.add(new String("Day " + i));
            lastTimes.add(new String("Day N + " + i));
            maxUse.add(new Float(23.45));
            tenPercentUse.add(new Integer(67));
            aveUse.add(new Float(23.45));
        }

        InfoContainer infoContainer = new InfoContainer();
        infoContainer.setTitle("ELIST Report");
        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");
        infoContainer.addInfo("[font=X-BOLD-20]All Constrained Assets and Resources");
        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        InfoDisplayOptions idisp = new InfoDisplayOptions();
        InfoPanel panel = new InfoPanel();
        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);
        panel.setInfoDisplayOptions(idisp);
        infoContainer.addInfo(panel);

        InfoColumn queueCol = new InfoColumn();
        InfoColumn firstTimeCol = new InfoColumn();
        InfoColumn lastTimeCol = new InfoColumn();
        InfoColumn maxUseCol = new InfoColumn();
        InfoColumn tenPercentUseCol = new InfoColumn();
        InfoColumn aveUseCol = new InfoColumn();

        queueCol.setHeader("Resource");
        firstTimeCol.setHeader("First\nTime Used");
        lastTimeCol.setHeader("Last\nTime Used");
        maxUseCol.setHeader("Max Interval\nUse (%)");
        tenPercentUseCol.setHeader("# Intervals\nUsed over 90%\nof Capacity");
        aveUseCol.setHeader("Ave Interval\nUse (%)");

        queueCol.addArray((String[])queues.toArray(new String[0]));
        firstTimeCol.addArray((String[])firstTimes.toArray(new String[0]));
        lastTimeCol.addArray((String[])lastTimes.toArray(new String[0]));
        // Each list becomes an array of its element type, Float for the usage columns and Integer
        // for the count, matching what the loop added. An element of another type would make
        // toArray throw ArrayStoreException.
        maxUseCol.addArray((Float[])maxUse.toArray(new Float[0]));
        tenPercentUseCol.addArray((Integer[])tenPercentUse.toArray(new Integer[0]));
        aveUseCol.addArray((Float[])aveUse.toArray(new Float[0]));

        panel.addInfo(queueCol);
        panel.addInfo(firstTimeCol);
        panel.addInfo(lastTimeCol);
        panel.addInfo(maxUseCol);
        panel.addInfo(tenPercentUseCol);
        panel.addInfo(aveUseCol);
        // The sort order is set after the columns are added, on the options object fetched back
        // from the panel; the precedence lists 4 first, then 3.
        InfoDisplayOptions disp = panel.getInfoDisplayOptions();
        Vector sortPrecedence = new Vector(2);
        sortPrecedence.add(new Integer(4));
        sortPrecedence.add(new Integer(3));
        disp.setRowDefaultSortOrder(sortPrecedence);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    // x/y columns containing null entries
    public void test18() {

        // Builds an x/y panel from two lists that each hold one null entry.
        ArrayList x = new ArrayList();
        ArrayList y = new ArrayList();

        x.add(new Integer(3));
        x.add(new Integer(4));
        x.add(new Integer(5));
        x.add(new Integer(6));
        x.add(new Integer(7));
        x.add(new Integer(8));
        // Nulls are kept in place. x has its null at position 6 and y at position 7, so rows 6 and
        // 7 each lack one value.
        x.add(null);
        x.add(new Integer(10));
        x.add(new Integer(11));
        x.add(new Integer(12));
        x.add(new Integer(13));
        x.add(new Integer(14));

        y.add(new Float(1765.67));
        y.add(new Float(1765.67));
        y.add(new Float(1765.67));
        y.add(new Float(1913.27));
        y.add(new Float(27571.15));
        y.add(new Float(27571.15));
        y.add(new Float(27572.05));
        y.add(null);
        y.add(new Float(55581));
        y.add(new Float(55587));
        y.add(new Float(58292.2));
        // The last y is a real 0.0, not a missing value.
        y.add(new Float(0.0));

        InfoContainer infoContainer = new InfoContainer();
        infoContainer.setTitle("Example ELIST Graph");
        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");
        infoContainer.addInfo("[font=X-BOLD-20]Example List");
        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        // The options object keeps its defaults, so no display restriction is set.
        InfoDisplayOptions idisp = new InfoDisplayOptions();
        InfoPanel panel = new InfoPanel();
        panel.setInfoDisplayOptions(idisp);
        infoContainer.addInfo(panel);

        InfoColumn xCol = new InfoColumn();
        InfoColumn yCol = new InfoColumn();

        xCol.setHeader("X");
        yCol.setHeader("Y");

        // toArray copies the nulls unchanged into the typed arrays.
        xCol.addArray((Integer[])x.toArray(new Integer[0]));
        yCol.addArray((Float[])y.toArray(new Float[0]));

        panel.addInfo(xCol);
        panel.addInfo(yCol);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    // Opens new frames on demand and reports memory usage.
    public void test19() {
        // Opens a small window with two buttons: one builds a new test04 container on each click,
        // the other prints memory use.
        OutputFrame jf = new OutputFrame("Test 19 Example");


        // Closing this window calls System.exit(0), which ends the whole JVM, including any
        // containers opened from it.
        WindowListener windowListener = new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        };
        jf.addWindowListener(windowListener);

        // Test Button
        JButton jb = new JButton("Create A New Frame");
        ActionListener bal = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each click builds a new Test and runs test04; test04 reads none of the instance
                // fields, so the fresh instance needs no set-up.
                Test st = new Test();
                st.test04();
            }
        };
        jb.addActionListener(bal);
        // The first button takes the NORTH region. The variable jb is then reused for the second
        // button, placed in CENTER, after the first listener is already attached.
        jf.getContentPane().add(jb, BorderLayout.NORTH);

        // Memory tracking.
        jb = new JButton("Check Memory");
        bal = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // gc and runFinalization are requested before measuring, so the printed free
                // memory reflects whatever the JVM chose to reclaim.
                System.gc();
                System.runFinalization();

                Runtime rt = Runtime.getRuntime();
                // Dividing by 1024*1024 gives whole megabytes, truncated: 268435456 bytes prints
                // as 256.
                System.out.println("total mem: " + (rt.totalMemory() / (1024 * 1024)) +
                                   " M free mem: " + (rt.freeMemory() / (1024 * 1024)) + " M");
            }
        };
        jb.addActionListener(bal);
        jf.getContentPane().add(jb, BorderLayout.CENTER);

        jf.pack();
        jf.show();
    }

    // Capacity and usage columns on a named page.
    public void test20() {

        boolean useArrays = true;
        boolean xAndY = true;
        if (useArrays)
            xAndY = true;

        // Builds a line graph of two constant series against a Float time column.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        infoContainer.addInfo("[font=X-BOLD-20]Model Output");

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        InfoPanel infoPanel = new InfoPanel();

        InfoAxis iaX = new InfoAxis();
        InfoAxis iaY = new InfoAxis();
        iaX.setTitle("Time");
        iaX.setPrefix("[font=X-BOLD-12](MILITARYDATE)");
        iaY.setTitle("Number of Items");
        iaY.setPrefix("[font=X-BOLD-12](NUMBER)");
        infoPanel.setAbscissa(iaX);
        infoPanel.setOrdinate(iaY);

        infoPanel.setHeader("Hourly Item Flows");

        InfoColumn infoColumnAxis = new InfoColumn();
        InfoColumn infoColumnA = new InfoColumn();
        InfoColumn infoColumnB = new InfoColumn();

        infoColumnAxis.setHeader("Time");
        infoColumnA.setHeader("Capacity");
        infoColumnB.setHeader("Usage");

        infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_LINE);
        infoPanel.setCurrentPage("Asset Usage");

        int rowCount = 50;

        // Three Float arrays of 50 entries; A and B hold the same value, 10, in every row.
        Float[] axis = new Float[rowCount];
        Float[] a = new Float[rowCount];
        Float[] b = new Float[rowCount];

        for (int counter=0; counter<rowCount; counter++) {
            axis[counter] = new Float(counter);
            a[counter] = new Float(10f);
            b[counter] = new Float(10f);
        }

        infoColumnAxis.addArray(axis);
        infoColumnA.addArray(a);
        infoColumnB.addArray(b);

        // The axis column goes into the panel first, ahead of the two data columns.
        infoPanel.addInfo(infoColumnAxis);

        infoPanel.addInfo(infoColumnA);
        infoPanel.addInfo(infoColumnB);

        infoContainer.addInfo(infoPanel);

        infoContainer.setExitOnClose(true);

        infoContainer.repaint();
    }

    // A table panel in which one of the columns is empty
    public void test21() {

        // Builds a report table in which one of six columns has no rows.
        InfoContainer infoContainer = new InfoContainer();

        InfoPanel panel = new InfoPanel();
        // The panel is added to the container before its columns are built and filled.
        infoContainer.addInfo(panel);

        // Specify the view type
        panel.setCurrentDisplay(InfoDisplayOptions.REPORT);

        InfoColumn airportCol = new InfoColumn();
        InfoColumn arrivalsCol = new InfoColumn();
        InfoColumn departuresCol = new InfoColumn();
        InfoColumn stratOffloadsCol = new InfoColumn();
        InfoColumn intraOnloadsCol = new InfoColumn();
        InfoColumn intraOffloadsCol = new InfoColumn();

        airportCol.setHeader("Airport");
        arrivalsCol.setHeader("Arrivals");
        departuresCol.setHeader("Departures");
        stratOffloadsCol.setHeader("Strat Offloads");
        intraOnloadsCol.setHeader("Intra Onloads");
        intraOffloadsCol.setHeader("Intra Offloads");

        // Populate the lists just like real data.

        ArrayList ports = new ArrayList();
        // A 63-character name made of two alphabets, ten digits and one more digit, joined at
        // compile time.
        ports.add("abcdefghijklmnopqrstuvwxyz" +
                  "0123456789" +
                  "abcdefghijklmnopqrstuvwxyz" + "0");
        ArrayList arrivals = new ArrayList();
        arrivals.add(new Integer(0));
        ArrayList departures = new ArrayList();
        departures.add(new Integer(0));
        ArrayList stratOffloads = new ArrayList();
        stratOffloads.add(new Integer(0));
        ArrayList intraOnloads = new ArrayList();
        // intraOnloads gets no entry, so its column receives a zero-length array while the other
        // five get one row each.
        ArrayList intraOffloads = new ArrayList();
        intraOffloads.add(new Integer(0));

        // Set the lists to the columns
        airportCol.addArray((String[])ports.toArray(new String[0]));
        arrivalsCol.addArray((Integer[])arrivals.toArray(new Integer[0]));
        departuresCol.addArray((Integer[])departures.toArray(new Integer[0]));
        stratOffloadsCol.addArray((Integer[])stratOffloads.toArray(new Integer[0]));
        // toArray on the empty list returns the zero-length Integer array passed in.
        intraOnloadsCol.addArray((Integer[])intraOnloads.toArray(new Integer[0]));
        intraOffloadsCol.addArray((Integer[])intraOffloads.toArray(new Integer[0]));

        // Add columns to panel
        panel.addInfo(airportCol);
        panel.addInfo(arrivalsCol);
        panel.addInfo(departuresCol);
        panel.addInfo(stratOffloadsCol);
        panel.addInfo(intraOnloadsCol);
        panel.addInfo(intraOffloadsCol);

        // Display the panel
        infoContainer.repaint();
    }

    // Test of the snapshot capture of JTrees.

    public void test22() {

        // Shows a three-node tree with a Print button that captures the tree as an image into a
        // new container.
        DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode("Node 0");
        treeNode.add(new DefaultMutableTreeNode("Node 1"));
        treeNode.add(new DefaultMutableTreeNode("Node 2"));

        // The tree does not paint while it has no size.
        final JTree tree = new JTree(treeNode) {
            // Painting is skipped while width or height is zero. The Print listener also calls
            // this method directly, on an offscreen image.
            public void paint(Graphics g) {
                if (getWidth() > 0 && getHeight() > 0) {
                    // DebugGraphics is left as it is. Otherwise, if the component graphics has no
                    // clip, it gets one covering the tree's bounds.
                    if (!(g instanceof DebugGraphics)) {
                        // Use the component Graphics if not debugging
                        Graphics componentGraphics = getComponentGraphics(g);
                        // Get the existing clip rectangle
                        Rectangle clipRect = componentGraphics.getClipBounds();
                        // If there is no clip, clip to the tree bounds
                        if (clipRect == null) {
                            componentGraphics.setClip(0, 0, getWidth(), getHeight());
                        }
                    }
                    // super.paint draws with the original g, after any clip was set on the
                    // component graphics.
                    super.paint(g);
                }    // if
            }    // method paint()
        };

        OutputFrame frame = new OutputFrame("Example");

        // Each Print click creates a new container holding an image of the tree as it looks at
        // that moment.
        ActionListener printRequestActionListener = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {

                InfoContainer infoContainer = new InfoContainer();

                infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

                Rectangle rect = tree.getBounds();
                // Component.createImage returns an offscreen image at the tree's current size. It
                // needs the tree to be displayable, which holds once the frame below is shown.
                Image image = tree.createImage(rect.width, rect.height);
                Graphics g = image.getGraphics();
                // Calling the overridden paint draws the tree into the image's Graphics, so the
                // zero-size check applies here too.
                tree.paint(g);
                infoContainer.addInfo(image);

                infoContainer.repaint();
            }
        };

        JButton printButton = new JButton("Print");
        printButton.addActionListener(printRequestActionListener);

        JPanel framePanel = new JPanel(new BorderLayout());
        frame.getContentPane().add(framePanel);

        // The tree fills the center and the Print button sits at the bottom.
        framePanel.add(tree, BorderLayout.CENTER);
        framePanel.add(printButton, BorderLayout.SOUTH);

        frame.pack();
        frame.show();
    }

/*
Large data set test: six columns of data read from air.txt.
*/

    public void test23() {

        // Builds a stacked bar graph of six columns read from air.txt.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        InfoPanel infoPanel = new InfoPanel();
        // The graph sample size of 500 is set for columns of 33121 rows each.
        infoPanel.setGraphSampleSize(500);

        InfoAxis iaX = new InfoAxis();
        InfoAxis iaY = new InfoAxis();
        iaX.setTitle("Time");
        iaX.setPrefix("[font=X-BOLD-12](MILITARYDATE)");
        iaY.setTitle("Number of Items");
        iaY.setPrefix("[font=X-BOLD-12](NUMBER)");
        infoPanel.setAbscissa(iaX);
        infoPanel.setOrdinate(iaY);

        infoPanel.setHeader("Aircraft at Working Areas");

        InfoColumn infoColumn[] = new InfoColumn[6];
        // Six float arrays, one per column, each rowCount long and zero-filled.
        float[] data[] = new float[6][];

        int rowCount = 33121;

        for (int column=0; column<6; column++) {
            infoColumn[column] = new InfoColumn();
            data[column] = new float[rowCount];
            // Each array is handed to its column, and the column to the panel, before the file is
            // read; the read loop below writes into these same arrays afterwards.
            infoColumn[column].addArray(data[column]);
            infoPanel.addInfo(infoColumn[column]);
        }

        // The headers are set after the columns are already in the panel; index 0 is the time
        // column.
        infoColumn[0].setHeader("Time");
        infoColumn[1].setHeader("C5");
        infoColumn[2].setHeader("LRNP");
        infoColumn[3].setHeader("C17");
        infoColumn[4].setHeader("LRWP");
        infoColumn[5].setHeader("Narrow Body Working Available");

        try (LineNumberReader inputFile = new LineNumberReader(new FileReader("air.txt"))) {
            int column = 0;
            String token = null;
            String inputLine = null;
            StringTokenizer tokenizer = null;

            // Skip three lines
            inputLine = inputFile.readLine();
            inputLine = inputFile.readLine();
            inputLine = inputFile.readLine();

            // Up to rowCount data lines are read after the three skipped ones. A short file stops
            // early through the null check, leaving the remaining rows at 0.
            for (int row=0; row<rowCount; row++) {
                inputLine = inputFile.readLine();

                // Stop at the end of the file.
                if (inputLine==null) {
                    System.out.println("Input line " + (row+1) + "was null.");
                    break;
                }

                // Each tab-separated token goes into the next column of this row. A line with more
                // than six tokens would index data[6] and throw, and a non-numeric token throws
                // NumberFormatException; the catch reports either one.
                tokenizer = new StringTokenizer(inputLine, "\t");
                while (tokenizer.hasMoreTokens()) {
                    data[column++][row] = Float.parseFloat(tokenizer.nextToken());
                }
                // Resetting column after each line makes the next row start at column 0.
                column = 0;
            }
        } catch (Exception e) {
            System.out.println("Reading air.txt failed: " + e);
        }

        // A stacked bar display is chosen for the six series once all rows are loaded.
        infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_STACKED_BAR);

        // A preferred size is given here, where other tests call setSize.
        infoPanel.setPreferredSize(new Dimension(1000, 500));

        infoPanel.setCurrentPage("Asset Usage");

        infoContainer.addInfo(infoPanel);

        infoContainer.setExitOnClose(true);

        infoContainer.repaint();
    }

    // Prints the cleaned form of styled text samples.
    public void test24() {

        // Prints sample strings with styling tags after cleaning, as a check of InfoString's tag
        // handling.
        String sampleText = "Underline [UL]this[/UL] word.";

        // Each sample is printed after cleanText, always with true as the second argument, one
        // line per tag type.
        System.out.println(InfoString.cleanText(sampleText, true));

        sampleText = "Bold [BOLD]this[/BOLD] word.";
        System.out.println(InfoString.cleanText(sampleText, true));

        sampleText = "Italicize [ITALIC]this[/ITALIC] word.";
        System.out.println(InfoString.cleanText(sampleText, true));

        sampleText = "Strike [STRIKETHROUGH]this[/STRIKETHROUGH] word.";
        System.out.println(InfoString.cleanText(sampleText, true));

        sampleText = "Click on this [HREF=jclass.util.JCCache.html]Link[/HREF]...";
        System.out.println(InfoString.cleanText(sampleText, true));

        sampleText = "Test Text[IMAGE=images/term4.gif]...";
        System.out.println(InfoString.cleanText(sampleText, true));

        // Java escapes give three kinds of line break here: a [NEWLINE] tag, a real newline
        // character, and a literal backslash followed by n.
        sampleText = "Line 1[NEWLINE]Line 2\nLine3\\nLine 4";
        System.out.println(InfoString.cleanText(sampleText, true));

        sampleText = "New [font=TimesRoman-ITALIC-20]font[RESET]...";
        System.out.println(InfoString.cleanText(sampleText, true));

        sampleText = "New [font=X-BOLD-20]font[DEFAULT_FONT]...";
        System.out.println(InfoString.cleanText(sampleText, true));

        sampleText = "New [font=X-BOLD-12]font[DEFAULT_FONT]...";
        System.out.println(InfoString.cleanText(sampleText, true));

        sampleText = "New [font=X-ITALIC-12]font[DEFAULT_FONT]...";
        System.out.println(InfoString.cleanText(sampleText, true));

        // The same font tag written in upper case with a lower-case spec, next to the lower-case
        // tags above.
        sampleText = "New [FONT=x-bold-16]font[DEFAULT_FONT]...";
        System.out.println(InfoString.cleanText(sampleText, true));

        // Check the \n on the cleaning of column names.
        sampleText = "Example\\nLine";
        // cleanName gets the backslash-n form as typed in a source literal: two characters, not a
        // newline.
        System.out.println(InfoString.cleanName(sampleText));
    }

    public void test25() {

        // Builds a line graph of one series read from example.txt.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        infoContainer.addInfo("[font=X-BOLD-20]Amount Starting on Route");

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        InfoPanel infoPanel = new InfoPanel();

        InfoAxis iaX = new InfoAxis();
        InfoAxis iaY = new InfoAxis();
        iaX.setTitle("Time");
        iaX.setPrefix("[font=X-BOLD-12](MILITARYDATE)");
        iaY.setTitle("Number");
        iaY.setPrefix("[font=X-BOLD-12](NUMBER)");
        infoPanel.setAbscissa(iaX);
        infoPanel.setOrdinate(iaY);

        infoPanel.setHeader("Aircraft at Working Areas");

        InfoColumn infoColumnAxis = new InfoColumn();
        InfoColumn infoColumnA = new InfoColumn();
        infoColumnAxis.setHeader("Time");
        infoColumnA.setHeader("Vehicles");

        infoPanel.setCurrentDisplay(InfoDisplayOptions.GRAPH_LINE);

        int counter = 0;
        // 372 rows with two values each.
        int rowCount = 372;

        float[] axis = new float[rowCount];
        float[] a = new float[rowCount];

        try (LineNumberReader inputFile = new LineNumberReader(new InputStreamReader(new FileInputStream("example.txt")))) {
            while (counter < rowCount) {
                // Only the first two fields are parsed, but the second still needs a following
                // tab, because indexOf('\t') of -1 would make substring throw. A missing line also
                // ends the loop through the catch.
                String inputLine = inputFile.readLine();
                axis[counter] = Float.parseFloat(inputLine.substring(0, inputLine.indexOf('\t')));
                inputLine = inputLine.substring(inputLine.indexOf('\t') + 1);
                a[counter] = Float.parseFloat(inputLine.substring(0, inputLine.indexOf('\t')));

                // counter advances only after both values of the row are stored.
                counter++;
            }

        } catch (Exception e) {
            System.out.println("Reading example.txt failed: " + e);
        }

        infoColumnAxis.addArray(axis);
        infoColumnA.addArray(a);

        infoPanel.addInfo(infoColumnAxis);
        infoPanel.addInfo(infoColumnA);

        infoContainer.addInfo(infoPanel);
        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    // Resource usage table read from example.txt.
    public void test26() {

        // Builds an eight-column resource table read from example.txt, with a default sort order.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        // One string with embedded newlines carries a five-line title.
        infoContainer.addInfo("[font=X-BOLD-20]All Constrained Assets and Resources\nCurrent Time: 205 22:47\nFolder: KOREA\nNetwork: Korea LMSR (2)\nScenario: 7th Group (Orig)");

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        InfoPanel infoPanel = new InfoPanel();

        // The sort order goes on the options object returned by the new panel, before any columns
        // exist.
        InfoDisplayOptions disp = infoPanel.getInfoDisplayOptions();
        Vector sortPrecedence = new Vector(2);
        // Negative values sort descending.
        sortPrecedence.add(new Integer(-6));
        sortPrecedence.add(new Integer(-7));
        disp.setRowDefaultSortOrder(sortPrecedence);

        InfoColumn infoColumnA = new InfoColumn();
        InfoColumn infoColumnB = new InfoColumn();
        InfoColumn infoColumnC = new InfoColumn();
        InfoColumn infoColumnD = new InfoColumn();
        InfoColumn infoColumnE = new InfoColumn();
        InfoColumn infoColumnF = new InfoColumn();
        InfoColumn infoColumnG = new InfoColumn();
        InfoColumn infoColumnH = new InfoColumn();

        infoColumnA.setHeader("Resource");
        infoColumnB.setHeader("First\nRequired");
        infoColumnC.setHeader("Last\nRequired");
        infoColumnD.setHeader("First\nUsed");
        infoColumnE.setHeader("Last\nUsed");
        infoColumnF.setHeader("Max Interval\nUse (%)");
        infoColumnG.setHeader("# Intervals\nUsed over 90%\nof Capacity");
        infoColumnH.setHeader("Ave Interval\nUse (%)");

        infoPanel.setCurrentDisplay(InfoDisplayOptions.REPORT);
        // The eight-column table is given a fixed size of 1100 by 385.
        infoPanel.setSize(new Dimension(1100, 385));

        int counter = 0;
        int rowCount = 83;

        // Five text columns and three float columns, 83 rows each.
        String[] a = new String[rowCount];
        String[] b = new String[rowCount];
        String[] c = new String[rowCount];
        String[] d = new String[rowCount];
        String[] e = new String[rowCount];

        float[] f = new float[rowCount];
        float[] g = new float[rowCount];
        float[] h = new float[rowCount];

        try (LineNumberReader inputFile = new LineNumberReader(new InputStreamReader(new FileInputStream("example.txt")))) {
            while (counter < rowCount) {
                String inputLine = inputFile.readLine();

                // Each step takes the text up to the next tab as one field, then drops that field
                // and its tab from inputLine; the first seven fields each need a trailing tab.
                a[counter] = inputLine.substring(0, inputLine.indexOf('\t'));
                inputLine = inputLine.substring(inputLine.indexOf('\t') + 1);

                b[counter] = inputLine.substring(0, inputLine.indexOf('\t'));
                inputLine = inputLine.substring(inputLine.indexOf('\t') + 1);

                c[counter] = inputLine.substring(0, inputLine.indexOf('\t'));
                inputLine = inputLine.substring(inputLine.indexOf('\t') + 1);

                d[counter] = inputLine.substring(0, inputLine.indexOf('\t'));
                inputLine = inputLine.substring(inputLine.indexOf('\t') + 1);

                e[counter] = inputLine.substring(0, inputLine.indexOf('\t'));
                inputLine = inputLine.substring(inputLine.indexOf('\t') + 1);

                f[counter] = Float.parseFloat(inputLine.substring(0, inputLine.indexOf('\t')));
                inputLine = inputLine.substring(inputLine.indexOf('\t') + 1);

                g[counter] = Float.parseFloat(inputLine.substring(0, inputLine.indexOf('\t')));
                inputLine = inputLine.substring(inputLine.indexOf('\t') + 1);

                // The eighth field is the whole remainder, so it needs no tab. counter advances
                // only after all eight values are stored.
                h[counter++] = Float.parseFloat(inputLine);
            }

        } catch (Exception exception1) {
            // On failure, rows not yet read stay null in the String arrays and 0 in the float
            // arrays.
            System.out.println("Reading example.txt failed: " + exception1);
        }

        infoColumnA.addArray(a);

        infoColumnB.addArray(b);
        infoColumnC.addArray(c);
        infoColumnD.addArray(d);
        infoColumnE.addArray(e);

        infoColumnF.addArray(f);
        infoColumnG.addArray(g);
        infoColumnH.addArray(h);

        infoPanel.addInfo(infoColumnA);

        infoPanel.addInfo(infoColumnB);
        infoPanel.addInfo(infoColumnC);
        infoPanel.addInfo(infoColumnD);
        infoPanel.addInfo(infoColumnE);

        infoPanel.addInfo(infoColumnF);
        infoPanel.addInfo(infoColumnG);
        infoPanel.addInfo(infoColumnH);

        infoContainer.addInfo(infoPanel);

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

// REPORT TEST

    public void test27() {

        // Builds a bar graph of seven values whose x axis carries one text label per bar.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setHeader("[font=X-BOLD-20]UNCLASSIFIED");

        Vector subTitle = new Vector();
        subTitle.addElement("[font=X-BOLD-12]ELIST Instance Report");
        subTitle.addElement("[font=X-BOLD-12]Tue Feb 22 08:54:25 1994");

        infoContainer.addInfo("Network File: sample_swa(complete)");
        infoContainer.addInfo("Defaults File: sample_swa(complete)");

        infoContainer.setFooter("[font=X-BOLD-20]UNCLASSIFIED");

        InfoPanel panel = new InfoPanel();

        panel.setSize(new Dimension(1000,500));
        panel.setDepth(0);

        panel.setHeader("[font=X-BOLD-14]Lateness");
        panel.setCurrentDisplay(InfoDisplayOptions.GRAPH_BAR);

        InfoAxis iaX = new InfoAxis();
        InfoAxis iaY = new InfoAxis();

        panel.setAbscissa(iaX);
        panel.setOrdinate(iaY);

        iaX.setLabel("Amount");
        // setLabel is called here, while the other tests call setTitle on their axes.
        iaY.setLabel("ST");

        InfoColumn a = new InfoColumn();
        a.setHeader("amount");

        float[] arrayA = new float[7];

        for (int i=0;i<7;i++)
        {
            // Amount values 1 to 7, one per bar.
            arrayA[i] = i+1;
        }

        a.addArray(arrayA);

        panel.addInfo(a);

        InfoColumn B = new InfoColumn();
        B.setHeader("st");

        float[] arrayB = new float[7];

        for (int i=0;i<7;i++)
        {
            // Values 0, 100, and so on up to 600: i times 100.
            arrayB[i] = i*100f;
        }

        B.addArray(arrayB);

        panel.addInfo(B);
        infoContainer.addInfo(panel);

        // The axis range of 1 to 7 matches the seven amount values, and the seven labels below
        // give one label per value.
        iaX.setMinimum(new Double(1));
        iaX.setMaximum(new Double(7));

        Vector labels = new Vector(7);
        labels.add("On Time");
        labels.add("1-2 Days");
        labels.add("3-5 Days");
        labels.add("6-10 Days");
        labels.add(">10 Days");
        labels.add("Strat Pending");
        labels.add("Theater Pending");

        iaX.setLabels(labels);


        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    public void test28() {

        // Builds an empty container, setting only exit-on-close.
        InfoContainer container = new InfoContainer();

        container.setExitOnClose(true);
        container.repaint();

    }

    public void test30() {

        // Adds only two text lines to the container.
        InfoContainer infoContainer = new InfoContainer();

        InfoPanel panel = new InfoPanel();

        infoContainer.addInfo("Test Line 1");
        infoContainer.addInfo("Test Line 2");

        infoContainer.setExitOnClose(true);
        infoContainer.repaint();
    }

    // Styled Text
    public void test31() {

        // Builds a styled report with colour tags in its text lines and HTML strings in some of
        // its cells.
        InfoContainer infoContainer = new InfoContainer();

        infoContainer.setTitle("Example Presentation");
        // A COLOR tag is chained in front of the font tag.
        infoContainer.setHeader("[COLOR=green][font=X-BOLD-20]UNCLASSIFIED");

        infoContainer.addInfo("Instance Name: Zalim");
        infoContainer.addInfo("Class Name: landnode");
        infoContainer.addInfo("[COLOR=red]Network File: sample_swa(complete)");
        // A colour is given either by a name, as green and red elsewhere, or by three
        // dash-separated numbers.
        infoContainer.addInfo("[COLOR=127-255-212]Defaults File: sample_swa(complete)");

        infoContainer.setFooter("[COLOR=green][font=X-BOLD-20]UNCLASSIFIED");

        // Specify the view type
        InfoDisplayOptions idisp = new InfoDisplayOptions();

        InfoPanel infoPanel1 = new InfoPanel();

        idisp.setAllowedDisplays(InfoDisplayOptions.REPORT);
        infoPanel1.setInfoDisplayOptions(idisp);

        infoPanel1.setShowGrid(false);

        InfoColumn infoColumnA = new InfoColumn();
        InfoColumn infoColumnB = new InfoColumn();
        InfoColumn infoColumnC = new InfoColumn();
        InfoColumn infoColumnD = new InfoColumn();
        InfoColumn infoColumnE = new InfoColumn();

        infoColumnA.setHeader("Attribute");
        infoColumnB.setHeader("Value");
        // Column B is marked numeric, yet it receives empty and string cells next to the double.
        infoColumnB.setNumeric(true);
        infoColumnC.setHeader("Units");
        infoColumnD.setHeader("Origin");
        infoColumnE.setHeader("Confirmation\nDate");

        infoColumnA.addInfo(new InfoCell("clearance capacity"));
        infoColumnB.addInfo(new InfoCell(1000000.0));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        // HTML testing here.
        infoColumnA.addInfo(new InfoCell("<HTML><BODY BGCOLOR=\"FF0000\">alias</BODY></HTML>"));
        infoColumnB.addInfo(new InfoCell(""));
        infoColumnC.addInfo(new InfoCell(""));
        // Cell text starting with <HTML> is passed as it is; Swing components render such strings
        // as HTML, which these cells exercise.
        infoColumnD.addInfo(new InfoCell("<HTML><BODY><FONT COLOR=\"FF0000\">Inherited</FONT></BODY></HTML>"));
        infoColumnE.addInfo(new InfoCell("<HTML><BODY><I><B>1/4/94</B></I></BODY></HTML>"));

        infoColumnA.addInfo(new InfoCell("rail intersection capacity"));
        infoColumnB.addInfo(new InfoCell("1000000"));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("road intersection capacity"));
        infoColumnB.addInfo(new InfoCell("1000000"));
        infoColumnC.addInfo(new InfoCell("st/day"));
        infoColumnD.addInfo(new InfoCell("Inherited"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoColumnA.addInfo(new InfoCell("total storage"));
        infoColumnB.addInfo(new InfoCell("262500.0"));
        infoColumnC.addInfo(new InfoCell("st"));
        infoColumnD.addInfo(new InfoCell("Calculated"));
        infoColumnE.addInfo(new InfoCell("2/17/93"));

        infoPanel1.setHeader("Attribute Table");
        infoPanel1.setFooter("Attribute Table");
        infoPanel1.addInfo(infoColumnA);
        infoPanel1.addInfo(infoColumnB);
        infoPanel1.addInfo(infoColumnC);
        infoPanel1.addInfo(infoColumnD);
        infoPanel1.addInfo(infoColumnE);

        infoContainer.addInfo(infoPanel1);

        // false here, as in test04 and test15.
        infoContainer.setExitOnClose(false);
        infoContainer.repaint();
    }

    /**
     * Assigns frame, viewPanel and, through getEmptyScrollPane, scrollPane, overwriting any
     * earlier values on this instance; it returns the same frame it stored.
     */
    private OutputFrame createFrame(String title) {
        frame = new OutputFrame(title);

        viewPanel = new JPanel();
        // The scroll pane that wraps viewPanel goes into the frame, so later additions to
        // viewPanel appear inside the scrolling area.
        frame.add(getEmptyScrollPane(viewPanel));

        return frame;
    }

    /**
     * Also stores the new scroll pane in the scrollPane field, which test00 and test07 then pass
     * to setParentScrollPane.
     */
    private JScrollPane getEmptyScrollPane(JComponent view) {

        scrollPane = new JScrollPane(view);

        // Each arrow step on either bar moves the view 10 pixels.
        scrollPane.getHorizontalScrollBar().setUnitIncrement(10);
        scrollPane.getVerticalScrollBar().setUnitIncrement(10);

        return scrollPane;
    }

}
