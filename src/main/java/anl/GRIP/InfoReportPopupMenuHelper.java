/*
 * Builds the entries of a drilldown report's popup menu and turns a chosen entry back into an
 * action on the report's info panel. A static factory creates the helper through a private
 * constructor, which stores the report and popup menu. The option methods return lists of the
 * label constants, each group led by a "-" entry. doMenuChoice compares the chosen command with
 * those same constants, so what is shown and what is dispatched stay linked. initialize must run
 * before any option or choice method, because getOptions and doMenuChoice both read
 * report.infoPanel.
 */
package anl.GRIP;

import anl.gui.drilldown.GeneralMenu;
import anl.gui.drilldown.GeneralPopupMenu;
import anl.gui.table.dataTable.CustomColumnObjectTable;
import anl.gui.table.dataTable.DataTable;
import anl.gui.table.dataTable.SelectionReference;
import anl.gui.table.dataTable.TablePopupMenuHelper;
import anl.output.OutputMgr;

import java.util.ArrayList;

/**
 * A class for creating the popup menu associated with an overlay data item in a data drilldown report.
 *
 * @see anl.GRIP.InfoScrollPanel
 * @see anl.GRIP.InfoDisplayOptions
 */
public class InfoReportPopupMenuHelper extends TablePopupMenuHelper {
    /**
     * Text of the submenu built by getDisplayMenu, not a command handled by doMenuChoice.
     */
    public static final String DISPLAY = "Display";

    /**
     * Each graph label is both the menu text and the command doMenuChoice matches with equals.
     * Renaming one changes both at once. Each maps to one InfoDisplayOptions GRAPH constant.
     */
    public static final String BAR_GRAPH = "Bar Graph";
    public static final String STACKED_BAR_GRAPH = "Stacked Bar Graph";
    public static final String PIE_GRAPH = "Pie Graph";
    public static final String LINE_GRAPH = "Line Graph";
    public static final String SCATTER_PLOT_GRAPH = "Scatter Plot Graph";
    public static final String AREA_GRAPH = "Area Graph";
    public static final String STACKED_AREA_GRAPH = "Stacked Area Graph";
    public static final String RECTANGLE_GRAPH = "Rectangle Graph";

    /**
     * Only one of this pair is offered at a time, depending on whether the paged panel is
     * currently expanded.
     */
    public static final String PAGINATE_ITEMS = "Paginate Items";
    public static final String SHOW_ALL_PAGES = "Show All Pages";

    /**
     * The item commands act through the panel's container. Without a container they only refresh
     * the panel.
     */
    public static final String DUPLICATE_ITEM = "Duplicate Item";

    public static final String DELETE_ITEM = "Delete Item";

    public static final String IMPORT = "Import...";

    /**
     * The export group is listed by getExportOptions, separately from getOptions.
     */
    public static final String EXPORT = "Export...";

    public static final String PRINT_PREVIEW = "Print Preview";

    public static final String PRINT = "Print...";

    /**
     * Read by getOptions and doMenuChoice through report.infoPanel. If initialize was never given
     * a report, those calls throw a NullPointerException.
     */
    private InfoReport report = null;

    private GeneralPopupMenu popupMenu = null;

    /**
     * Submenu for display options
     */
    private GeneralMenu displaySubMenu = null;

    /**
     * Private so that instances come only from getNewInfoReportPopupMenuHelper. null is passed to
     * the table superclass, and the report and menu are set afterwards.
     */
    private InfoReportPopupMenuHelper(InfoReport report, GeneralPopupMenu pm) {
        super(null);
        this.initialize(report, pm);
    }

    /**
     * Create a new <code>InfoReportPopupMenuHelper</code> for the report <code>report</code> and the popup menu
     * <code>pm</code>.
     *
     * @param report the report the menu acts on
     * @param pm     the popup menu
     * @return InfoReportPopupMenuHelper
     */
    public static InfoReportPopupMenuHelper getNewInfoReportPopupMenuHelper(InfoReport report, GeneralPopupMenu pm) {
        // Each call returns a new helper. Helpers are not reused across reports.
        return new InfoReportPopupMenuHelper(report, pm);
    }

    /**
     * Store report reference and popup menu.
     *
     * @param report the report the menu acts on
     * @param pm     the popup menu
     */
    public void initialize(InfoReport report, GeneralPopupMenu pm) {
        // This may be called again to point an existing helper at another report and menu. Later
        // choices then act on the new report.
        this.report = report;
        this.popupMenu = pm;
    }

    /**
     * Get the Display choice sub-menu;
     *
     * @return GeneralMenu
     */
    public GeneralMenu getDisplayMenu() {
        // Each call builds a fresh submenu and replaces the stored one, so the options reflect the
        // current InfoDisplayOptions flag. This helper is passed along with the option list.
        this.displaySubMenu = new GeneralMenu(null);
        this.displaySubMenu.addMenuOptions(this.getDisplayOptions(), this, 1);
        this.displaySubMenu.setText(InfoReportPopupMenuHelper.DISPLAY);
        return this.displaySubMenu;
    }

    /**
     * The display options
     *
     * @return ArrayList
     */
    public ArrayList<String> getDisplayOptions() {
        ArrayList<String> al = new ArrayList<String>();
        // The static flag limits the choices to Rectangle Graph alone. Otherwise the seven other
        // graph types are offered and Rectangle Graph is left out. The two sets never overlap.
        if (InfoDisplayOptions.rectangleAndReportOnly) {
            al.add(InfoReportPopupMenuHelper.RECTANGLE_GRAPH);
        } else {
            al.add(InfoReportPopupMenuHelper.BAR_GRAPH);
            al.add(InfoReportPopupMenuHelper.STACKED_BAR_GRAPH);
            al.add(InfoReportPopupMenuHelper.PIE_GRAPH);
            al.add(InfoReportPopupMenuHelper.LINE_GRAPH);
            al.add(InfoReportPopupMenuHelper.SCATTER_PLOT_GRAPH);
            al.add(InfoReportPopupMenuHelper.AREA_GRAPH);
            al.add(InfoReportPopupMenuHelper.STACKED_AREA_GRAPH);
        }
        return al;
    }

    /**
     * Get the options for the popup menu object depending on the state of the InfoPanel
     *
     * @return ArrayList ArrayList of Strings which represent the options
     */
    public ArrayList<String> getOptions() {
        ArrayList<String> al = new ArrayList<String>();
        // Traced examples: a paged, expanded panel gives "-", Paginate Items, "-", Duplicate Item,
        // Delete Item, Import... A paged, collapsed panel gives Show All Pages in place of
        // Paginate Items. A panel that is not paged gives only "-", Duplicate Item, Delete Item,
        // Import...
        if (this.report.infoPanel.isPaged()) {
            al.add("-");
            if (this.report.infoPanel.isExpanded()) {
                al.add(InfoReportPopupMenuHelper.PAGINATE_ITEMS);
            } else {
                al.add(InfoReportPopupMenuHelper.SHOW_ALL_PAGES);
            }
        }
        // The item commands are always offered, whatever the paging state.
        al.add("-");
        al.add(InfoReportPopupMenuHelper.DUPLICATE_ITEM);
        al.add(InfoReportPopupMenuHelper.DELETE_ITEM);
        al.add(InfoReportPopupMenuHelper.IMPORT);
        return al;
    }

    /**
     * Get the options for the popup menu object depending on the state of the InfoPanel - export print options
     *
     * @return ArrayList ArrayList of Strings which represent the options
     */
    public ArrayList<String> getExportOptions() {
        ArrayList<String> al = new ArrayList<String>();
        // This is a fixed list with no dependence on panel state.
        al.add("-");
        al.add(InfoReportPopupMenuHelper.EXPORT);
        al.add(InfoReportPopupMenuHelper.PRINT_PREVIEW);
        al.add(InfoReportPopupMenuHelper.PRINT);
        return al;
    }

    /**
     * Handle a menu choice
     *
     * @param command the chosen menu option
     */
    public void doMenuChoice(String command) {
        DataTable newTable = null;
        CustomColumnObjectTable ccTable = null;
        SelectionReference sr = this.getReferenceTable().getSelectionReference();
        if (sr != null) {
            ccTable = sr.getCustomColumnObjectTable();
        } else {
            newTable = this.getReferenceTable();
        }
        if (ccTable != null) {
            newTable = DataTable.createCombinedTable(ccTable);
        }
        // The overlay of the first column names whose display setting a graph choice changes. An
        // empty contents list throws IndexOutOfBoundsException here, before any command is
        // examined.
        ArrayList<InfoColumn> contents = this.report.infoPanel.getContents();
        String overlayName = contents.get(0).getOverlay();
        // Each graph branch records the new display for the overlay and then redraws. The
        // container is refreshed when the panel has one, so sibling items are laid out again;
        // otherwise only the panel is refreshed.
        if (command.equals(InfoReportPopupMenuHelper.BAR_GRAPH)) {
            this.report.infoPanel.setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_BAR);
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.refresh();
            else
                this.report.infoPanel.refresh();
        } else if (command.equals(InfoReportPopupMenuHelper.STACKED_BAR_GRAPH)) {
            this.report.infoPanel.setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_STACKED_BAR);
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.refresh();
            else
                this.report.infoPanel.refresh();
        } else if (command.equals(InfoReportPopupMenuHelper.PIE_GRAPH)) {
            this.report.infoPanel.setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_PIE);
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.refresh();
            else
                this.report.infoPanel.refresh();
        } else if (command.equals(InfoReportPopupMenuHelper.LINE_GRAPH)) {
            this.report.infoPanel.setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_LINE);
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.refresh();
            else
                this.report.infoPanel.refresh();
        } else if (command.equals(InfoReportPopupMenuHelper.SCATTER_PLOT_GRAPH)) {
            this.report.infoPanel.setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_SCATTER_PLOT);
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.refresh();
            else
                this.report.infoPanel.refresh();
        } else if (command.equals(InfoReportPopupMenuHelper.AREA_GRAPH)) {
            this.report.infoPanel.setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_AREA);
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.refresh();
            else
                this.report.infoPanel.refresh();
        } else if (command.equals(InfoReportPopupMenuHelper.STACKED_AREA_GRAPH)) {
            this.report.infoPanel.setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_STACKED_AREA);
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.refresh();
            else
                this.report.infoPanel.refresh();
        } else if (command.equals(InfoReportPopupMenuHelper.RECTANGLE_GRAPH)) {
            // Rectangle Graph is only offered when rectangleAndReportOnly is set, but it is
            // handled here regardless of that flag.
            this.report.infoPanel.setCurrentDisplay(overlayName, InfoDisplayOptions.GRAPH_RECTANGLE);
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.refresh();
            else
                this.report.infoPanel.refresh();
        } else if (command.equals(InfoReportPopupMenuHelper.PAGINATE_ITEMS)) {
            // Setting expanded to false switches the panel back to pages. The next getOptions then
            // offers Show All Pages instead.
            this.report.infoPanel.setExpanded(false);
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.refresh();
            else
                this.report.infoPanel.refresh();
        } else if (command.equals(InfoReportPopupMenuHelper.SHOW_ALL_PAGES)) {
            // Setting expanded to true shows every page at once. The next getOptions then offers
            // Paginate Items.
            this.report.infoPanel.setExpanded(true);
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.refresh();
            else
                this.report.infoPanel.refresh();
        } else if (command.equals(InfoReportPopupMenuHelper.DUPLICATE_ITEM)) {
            // Duplicating needs the container, which receives the panel itself. The refresh
            // afterwards makes the copy appear.
            if (this.report.infoPanel.infoContainer != null) {
                this.report.infoPanel.infoContainer.duplicateItem(this.report.infoPanel);
                this.report.infoPanel.infoContainer.refresh();
            } else
                this.report.infoPanel.refresh();
        } else if (command.equals(InfoReportPopupMenuHelper.DELETE_ITEM)) {
            if (this.report.infoPanel.infoContainer != null) {
                // The container removes this panel and then refreshes. After that, this helper's
                // report still refers to the removed panel.
                this.report.infoPanel.infoContainer.removeItemInfo(this.report.infoPanel);
                this.report.infoPanel.infoContainer.refresh();
            } else
                this.report.infoPanel.refresh();
        } else if (command.equals(InfoReportPopupMenuHelper.IMPORT)) {
            if (this.report.infoPanel.infoContainer != null) {
                // Import is handed to the container with this panel as the target. With no
                // container, nothing is imported and the panel is only refreshed.
                this.report.infoPanel.infoContainer.importItem(this.report.infoPanel);
                this.report.infoPanel.infoContainer.refresh();
            } else
                this.report.infoPanel.refresh();
        }
        // export commands
        else if (command.equals(InfoReportPopupMenuHelper.EXPORT)) {
            // busy and notBusy bracket the export, but only when a container exists. A standalone
            // panel exports without that state change.
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.busy();
            // The panel's output component is what gets exported. It is the same object that print
            // previews and print use.
            OutputMgr.export(this.report.infoPanel.getOutputComponent());
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.notBusy();
        } else if (command.equals(InfoReportPopupMenuHelper.PRINT_PREVIEW)) {
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.busy();
            // Preview and print differ only in the first argument passed to print. The title text
            // is the same for both.
            this.report.infoPanel.getOutputComponent().print(6,
                                                             "",
                                                             "Graph/Report Interactive Presentation printing");
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.notBusy();
        } else if (command.equals(InfoReportPopupMenuHelper.PRINT)) {
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.busy();
            // A command that matches none of the constants falls through every branch. Nothing
            // changes and nothing is refreshed.
            this.report.infoPanel.getOutputComponent().print(7, "",
                                                             "Graph/Report Interactive Presentation printing");
            if (this.report.infoPanel.infoContainer != null) this.report.infoPanel.infoContainer.notBusy();
        }

        newTable = null;
    }
}
