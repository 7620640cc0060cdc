/*
 * Holds the settings a report or graph view reads: row and column behaviour flags, a selection
 * mode, a display-menu mode and a bit mask of allowed display kinds. Each display kind is a
 * single-bit long flag, and masks are built by OR-ing flags together. setAllowedDisplays stores
 * the mask, isAllowedDisplay tests a request against it, and getDefaultDisplay walks a fixed
 * priority list through that test to pick one kind. The class also implements BeanInfo, with each
 * descriptor method returning null or -1. Setters store values as given, with no range checks.
 */
package anl.GRIP;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.Vector;

  /**
   * Serves as its own BeanInfo as well as the options holder, so it is both the settings object
   * and its bean description.
   */
  public class InfoDisplayOptions
  implements Cloneable, Serializable, BeanInfo
  {
    static final long serialVersionUID = 1068295226871889286L;
    private boolean ordinateInReport      = false;
  //Are the rows resizable?
    private boolean rowsResizable         = true;
    private boolean rowsReorderable       = true;
  //This allows the rows to be grouped.
    private Integer rowGroupingFactor     = null;
  //This object can specify the default column to sort the rows by.
  private Vector  rowDefaultSortOrder = null;
  //Are the columns reorderable?
  private boolean columnsReorderable = false;
  //Is multiple selection allowed?
  public static final int DISPLAY_CHOICE_SINGLE_SELECTION   = 0;
  public static final int DISPLAY_CHOICE_MULTIPLE_SELECTION = 1;
  /**
   * Stored as a long although the two selection constants are ints; it starts as multiple
   * selection (1).
   */
  private long selectionChoice = DISPLAY_CHOICE_MULTIPLE_SELECTION;
//These are the ways that the display menu choice can appear.
  public static final long DISPLAY_CHOICE_ALLWAYS         = 0;
  public static final long DISPLAY_CHOICE_SOMETIMES       = 1;
  public static final long DISPLAY_CHOICE_NEVER           = 2;
  /**
   * Starts as SOMETIMES (1); the setter accepts any long, not just the three constants.
   */
  private long allowedDisplayMenuChoices = DISPLAY_CHOICE_SOMETIMES;
  /**
   * Static, so one value is shared by every instance and can be changed by any caller.
   */
  public static boolean  rectangleAndReportOnly   = false;

  public static final int SAMPLING_NONE    = 0;
  public static final int SAMPLING_OUTLYING= 1;
  public static final int SAMPLING_MAXIMUM = 2;
  public static final int SAMPLING_MINIMUM = 3;
  public static final int SAMPLING_AVERAGE = 4;

//These are the allowedDisplays long bit field values.
  public static final long NONE                 =    0;
  /**
   * Each flag is a distinct power of two, so a mask such as REPORT | GRAPH_PIE = 17 holds both
   * kinds and can be tested bit by bit.
   */
  public static final long REPORT               =    1;
  public static final long GRAPH_BAR            =    2;
  public static final long GRAPH_STACKED_BAR    =    4;
  public static final long GRAPH_PIE            =   16;
  public static final long GRAPH_LINE           =   32;
  public static final long GRAPH_TIME_LINE      =   64;
  public static final long GRAPH_SCATTER_PLOT   =  128;
  public static final long GRAPH_AREA           =  256;
  public static final long GRAPH_STACKED_AREA   =  512;
  public static final long GRAPH_RECTANGLE      = 1024;
  /**
   * 1+2+4+16+32+64+128+256+512+1024 = 2039; no flag uses the value 8, so that bit is not part of
   * ALL.
   */
  public static final long ALL                  = 2039; //This is the sum of all of the
                                                        //other flags.

  //The default is ALL.
  private long allowedDisplays = ALL;

  public BeanInfo[] getAdditionalBeanInfo()
  {
    // Under the BeanInfo contract, null means the Introspector falls back to reflection for this
    // information.
    return null;
  }

  public long getAllowedDisplayMenuChoices()
  {
    return allowedDisplayMenuChoices;
  }
  public long getAllowedDisplays()
  {
    return allowedDisplays;
  }
  public BeanDescriptor getBeanDescriptor()
  {
    return null;
  }
  public boolean getColumnsReorderable()
  {
    return columnsReorderable;
  }
  public long getDefaultDisplay()
  {
  //This method picks the default display from the available/allowed one.
  long results = NONE;
    // Checks run in a fixed priority order, not in flag order: RECTANGLE is tried before
    // SCATTER_PLOT, and TIME_LINE comes last. With allowedDisplays = GRAPH_LINE | GRAPH_RECTANGLE,
    // LINE is returned.
    if (isAllowedDisplay(REPORT))
      return REPORT;
    if (isAllowedDisplay(GRAPH_BAR))
      return GRAPH_BAR;
    if (isAllowedDisplay(GRAPH_STACKED_BAR))
      return GRAPH_STACKED_BAR;
    if (isAllowedDisplay(GRAPH_PIE))
      return GRAPH_PIE;
    if (isAllowedDisplay(GRAPH_LINE))
      return GRAPH_LINE;
    if (isAllowedDisplay(GRAPH_RECTANGLE))
      return GRAPH_RECTANGLE;
    if (isAllowedDisplay(GRAPH_SCATTER_PLOT))
      return GRAPH_SCATTER_PLOT;
    if (isAllowedDisplay(GRAPH_AREA))
      return GRAPH_AREA;
    if (isAllowedDisplay(GRAPH_STACKED_AREA))
      return GRAPH_STACKED_AREA;
    if (isAllowedDisplay(GRAPH_TIME_LINE))
      return GRAPH_TIME_LINE;
    // Reached only when no known flag is in the mask, for example after setAllowedDisplays(NONE);
    // NONE is then returned.
    return results;
  }
  public int getDefaultEventIndex()
  {
    // -1 is the BeanInfo value for having no default event or property.
    return -1;
  }
  public int getDefaultPropertyIndex()
  {
    return -1;
  }
  public EventSetDescriptor[] getEventSetDescriptors()
  {
    return null;
  }
  public Image getIcon(int iconKind)
  {
    return null;
  }
  public MethodDescriptor[] getMethodDescriptors()
  {
    return null;
  }
  public boolean getOrdinateInReport()
  {
    return ordinateInReport;
  }
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    return null;
  }
  public Vector getRowDefaultSortOrder()
  {
    return rowDefaultSortOrder;
  }
  public Integer getRowGroupingFactor()
  {
    return rowGroupingFactor;
  }
  public boolean getRowsReorderable()
  {
    return rowsReorderable;
  }
  public boolean getRowsResizable()
  {
    return rowsResizable;
  }
  public long getSelectionChoice()
  {
    return selectionChoice;
  }

  /**
   * Tests the request against this instance's mask through the static form below.
   */
  public boolean isAllowedDisplay(long requestedDisplays)
  {
    return isAllowedDisplay(allowedDisplays, requestedDisplays);
  }

  //This is another way that the display options can be setup.
  public static boolean isAllowedDisplay(long currentDisplays, long requestedDisplays)
  {
  // Returns true if the request is NONE, or if any single known flag is set in both masks. For
  // current 17 (REPORT|PIE) and request 18 (BAR|PIE), 16 & 17 & 18 = 16, so the result is true. A
  // request of NONE is true even when the current mask is NONE. Bits outside the flags, such as 8,
  // never count.
  boolean results = false;
      //Is it possible to show nothing?
      if (NONE==requestedDisplays)
      {
        results = true;
      }
      if (REPORT == (REPORT & currentDisplays & requestedDisplays))
      {
        results = true;
      }
      if ((GRAPH_BAR == (GRAPH_BAR & currentDisplays & requestedDisplays)))
      {
        results = true;
      }
      if ((GRAPH_STACKED_BAR == (GRAPH_STACKED_BAR & currentDisplays & requestedDisplays)))
      {
        results = true;
      }
      if ((GRAPH_PIE == (GRAPH_PIE & currentDisplays & requestedDisplays)))
      {
        results = true;
      }
      if ((GRAPH_LINE == (GRAPH_LINE & currentDisplays & requestedDisplays)))
      {
        results = true;
      }
      if ((GRAPH_RECTANGLE == (GRAPH_RECTANGLE & currentDisplays & requestedDisplays)))
      {
        results = true;
      }
      if ((GRAPH_TIME_LINE == (GRAPH_TIME_LINE & currentDisplays & requestedDisplays)))
      {
        results = true;
      }
      if ((GRAPH_SCATTER_PLOT == (GRAPH_SCATTER_PLOT & currentDisplays & requestedDisplays)))
      {
        results = true;
      }
      if ((GRAPH_AREA == (GRAPH_AREA & currentDisplays & requestedDisplays)))
      {
        results = true;
      }
      if ((GRAPH_STACKED_AREA == (GRAPH_STACKED_AREA & currentDisplays & requestedDisplays)))
      {
        results = true;
      }
    return results;
  }

  public void setAllowedDisplayMenuChoices(long newAllowedDisplayMenuChoices)
  {
    allowedDisplayMenuChoices = newAllowedDisplayMenuChoices;
  }
  public void setAllowedDisplays(long newAllowedDisplays)
  {
    // Replaces the whole mask rather than adding to it. Passing REPORT alone makes
    // getDefaultDisplay return REPORT, and makes isAllowedDisplay pass only for requests that
    // contain REPORT or are NONE.
    allowedDisplays = newAllowedDisplays;
  }
  public void setColumnsReorderable(boolean newColumnsReorderable)
  {
    columnsReorderable = newColumnsReorderable;
  }
  public void setOrdinateInReport(boolean newOrdinateInReport)
  {
    ordinateInReport = newOrdinateInReport;
  }
  public void setRowDefaultSortOrder(Vector newRowDefaultSortOrder)
  {
    rowDefaultSortOrder = newRowDefaultSortOrder;
  }
//Allow the rows to be grouped.
  public void setRowGroupingFactor(Integer newRowGroupingFactor)
  {
    rowGroupingFactor = newRowGroupingFactor;
  }
  public void setRowsReorderable(boolean newRowsReorderable)
  {
    rowsReorderable = newRowsReorderable;
  }
  public void setRowsResizable(boolean newRowsResizable)
  {
    rowsResizable = newRowsResizable;
  }
  public void setSelectionChoice(long newSelectionChoice)
  {
    // Accepts any long; only 0 and 1 have named constants.
    selectionChoice = newSelectionChoice;
  }
}
