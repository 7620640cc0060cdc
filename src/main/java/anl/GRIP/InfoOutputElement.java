package anl.GRIP;

import anl.output.OutputElement;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * An InfoOutputElement wraps one item to print or export (an InfoReport, InfoGraph,
 * String, JLabel, OutputImage, OutputPageBreak or JComponent) with its placement.
 * A report also keeps its page name and how its rows are spread over its first,
 * full and final pages (or slides).
 */
public class InfoOutputElement extends OutputElement {

    // define the areas a report fills on its full pages and on its final page
    private Rectangle fullWindow = null;
    private Rectangle finalWindow = null;

    // define the number of report rows on the first, each full and the final page
    private int rowsPerInitialPage = 0;
    private int rowsPerFullPage = 0;
    private int rowsPerFinalPage = 0;

    // define the InfoPanel page a report or graph shows (null: not paged)
    private String pageName = null;

    public InfoOutputElement() {
        super();
    }

    public Rectangle getFullWindow() {
        return fullWindow;
    }

    public void setFullWindow(Rectangle newWindow) {
        fullWindow = newWindow;
    }

    public Rectangle getFinalWindow() {
        return finalWindow;
    }

    public void setFinalWindow(Rectangle newWindow) {
        finalWindow = newWindow;
    }

    public int getRowsPerInitialPage() {
        return rowsPerInitialPage;
    }

    public void setRowsPerInitialPage(int newRows) {
        rowsPerInitialPage = newRows;
    }

    public int getRowsPerFullPage() {
        return rowsPerFullPage;
    }

    public void setRowsPerFullPage(int newRows) {
        rowsPerFullPage = newRows;
    }

    public int getRowsPerFinalPage() {
        return rowsPerFinalPage;
    }

    public void setRowsPerFinalPage(int newRows) {
        rowsPerFinalPage = newRows;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * Returns the number of data rows of a report element, else 0.
     */
    public int getRowCount() {
        // Only reports have rows, so every other element counts as 0 rows.
        if (getElement() instanceof InfoReport)
            return ((InfoReport) getElement()).getRowCount();
        return 0;
    }

    /**
     * Returns the height in points of a report's column header: for printing
     * (purpose 2) as the printed report lays it out; for slides twice the text
     * height, as InfoSlideSource draws it (0 when the report has no header).
     */
    public int getHeaderHeight() {
        if (!(getElement() instanceof InfoReport))
            return 0;
        InfoReport report = (InfoReport) getElement();
        if (getPurpose() == 2)
            return report.getHeaderHeight();
        return 2 * report.getHeaderExportHeight();
    }

    /**
     * Returns the height in points of a report row: for printing (purpose 2) the
     * row height of the printed report; for slides twice the table font size,
     * as InfoSlideSource draws it.
     */
    public int getRowHeight(int fontSize) {
        if (getPurpose() == 2 && getElement() instanceof InfoReport)
            return ((InfoReport) getElement()).getRowHeight();
        // Also reached when printing an element that is not a report.
        return 2 * fontSize;
    }

    /**
     * Returns the flat list of elements that the paginators handle, made from a
     * list of elements that may wrap InfoPanels.  A panel becomes its header
     * (a String), then for every page its page name (a String) and its InfoReport
     * or InfoGraph, then its footer (a JLabel).  Other elements are copied.
     * The purpose of each element is kept.
     */
    public static ArrayList expandOutputList(ArrayList outputList) {
        ArrayList results = new ArrayList();
        for (int i = 0; i < outputList.size(); i++) {
            OutputElement next = (OutputElement) outputList.get(i);
            if (next.getElement() instanceof InfoPanel)
                expandPanel((InfoPanel) next.getElement(), next.getPurpose(), results);
            else
                add(results, next.getElement(), next.getPurpose(), null);
        }
        return results;
    }

    // define the elements of one InfoPanel, as it shows them with all pages expanded
    private static void expandPanel(InfoPanel panel, int purpose, ArrayList results) {
        long display = panel.getCurrentDisplay();
        if (display == InfoDisplayOptions.NONE || panel.isEmptyInfo())
            return; // nothing is displayed
        if (panel.getHeader() != null)
            add(results, panel.getHeader(), purpose, null);
        // A panel without pages is treated as one page named null, so the loop runs once and adds
        // no page-name String.
        String[] pages = {null};
        if (panel.getPageCount() > 0)
            pages = panel.getPageNames();
        for (int p = 0; p < pages.length; p++) {
            if (pages[p] != null)
                add(results, pages[p], purpose, null);
            Object item = null;
            if (display == InfoDisplayOptions.REPORT && purpose == 2) // laid out as it will be printed
                item = new InfoReport(panel, false, Integer.MIN_VALUE, Color.black, pages[p], 0);
            else if (display == InfoDisplayOptions.REPORT)
                item = new InfoReport(panel, pages[p]);
            else {
                // reuse the displayed graph of the page: printing draws it directly
                int index = panel.getPageNameVector().indexOf(pages[p]);
                // The page vector may hold items that are not graphs, so only an InfoGraph is
                // reused; otherwise a new graph is made for the page.
                if (index >= 0 && panel.getPageVector().get(index) instanceof InfoGraph)
                    item = panel.getPageVector().get(index);
                else
                    item = panel.createGraphForAPage(pages[p]);
            }
            // Only the report or graph carries the page name; the header, page-name String and
            // footer elements get null.
            add(results, item, purpose, pages[p]);
        }
        if (panel.getFooter() != null)
            add(results, InfoPrintable.newJLabel(panel.getFooter()), purpose, null);
    }

    // define a new element for item at the end of results
    private static void add(ArrayList results, Object item, int purpose, String pageName) {
        InfoOutputElement element = new InfoOutputElement();
        element.setElement(item);
        element.setPurpose(purpose);
        // pageName has no setter, so it is set only here.
        element.pageName = pageName;
        results.add(element);
    }
}
