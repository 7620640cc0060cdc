package anl.GRIP;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A table cell holding text, a single value and/or an X/Y pair. Reports and sorting give text
 * precedence over numbers. Among numbers they pick value, then Y, then X, except that
 * getReportContents shows a full X/Y pair first.
 */
public class InfoCell
    implements Cloneable, Serializable, BeanInfo
{
    /**
     * Keep this fixed; changing it stops previously serialized cells from deserializing.
     */
    static final long serialVersionUID = 1068295226871889286L;

    //
    // Properties
    //
    private Object  sortHash     = null;
    
    /**
     * Shared by every cell and replaceable through this public field. getSortHash parses cell text
     * with it.
     */
    public static SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy");

    /**
     * getSortHash treats a parse result equal to this instant as no date.
     */
    public static final Date    zeroDate = new Date(0);

    private Date            date            = null;
    private String          text            = null;

    private NumberFormat    numberFormat    = null;

    private static NumberFormat defaultNumberFormat;
    private static NumberFormat defaultIntegerNumberFormat;

    private Double          value = null;
    private Double          valueX = null;
    private Double          valueY = null;

    public static final int PREFER_X = 1;
    public static final int PREFER_Y = 2;
    public static final int PREFER_VALUE = 4;

    static {
        defaultNumberFormat = NumberFormat.getNumberInstance();
        // Two decimals always, e.g. 1234.5 prints as "1,234.50" in an English locale.
        defaultNumberFormat.setMaximumFractionDigits(2);
        defaultNumberFormat.setMinimumFractionDigits(2);
        defaultNumberFormat.setGroupingUsed(true);

        defaultIntegerNumberFormat = NumberFormat.getNumberInstance();
        defaultIntegerNumberFormat.setMaximumFractionDigits(0);
        defaultIntegerNumberFormat.setMinimumFractionDigits(0);
        defaultIntegerNumberFormat.setGroupingUsed(true);
    }

    //
    // Constructors
    //
    public InfoCell() 
    {
        // The cell holds a reference to the shared default. Later changes to that instance show in
        // this cell, but a later setDefaultNumberFormat does not.
        numberFormat = defaultNumberFormat;
    }

    public InfoCell(double newValue)
    {
        // this() must run first so the number format is in place before the value is stored.
        this();
        setValue(newValue);
    }
    
    public InfoCell(double newValueX, double newValueY)
    {
        this();
        setXY(newValueX,newValueY);
    }
    
    public InfoCell(Double newValue)
    {
        this();
        setValue(newValue);
    }

    public InfoCell(Double newX, Double newY)
    {
        this();
        setX(newX);
        setY(newY);
    }

    public InfoCell(String newString)
    {
        this();
        setText(newString);
    }

    /**
     * Accepts an ActionListener; this cell keeps no listeners,
     * so nothing is stored.
     * @param l            an ActionListener-style Object
     */
    public void addActionListener(ActionListener l)
    {
    }

    /**
     * Creates an ActionListener; none is provided.
     *
     * @return     always null
     */
    protected ActionListener createActionListener()
    {
        return null;
    }

    /**
     * Does nothing; this cell keeps no listeners to notify.
     */
    protected void fireActionPerformed(ActionEvent event)
    {
    }

    /**
     * Gets the BeanInfo instances that this Bean may have.
     * @return             an Array of BeanInfo instances
     */
    public BeanInfo[] getAdditionalBeanInfo()
    {
        // For BeanInfo, null means no explicit information, leaving the Introspector to its own
        // analysis.
        return null;
    }

    /**
     * Gets the BeanDescriptor for this Bean.
     * @return             a BeanDescriptor
     */
    public BeanDescriptor getBeanDescriptor()
    {
        return null;
    }

    /**
     * Gets the default event index.
     * @return             an integer
     */
    public int getDefaultEventIndex()
    {
        return -1;
    }

    /**
     * Gets the default format for integers.
     * @return             a NumberFormat object
     */
    public static NumberFormat getDefaultIntegerNumberFormat()
    {
        return defaultIntegerNumberFormat;
    }

    public static NumberFormat getDefaultNumberFormat()
    {
        return defaultNumberFormat;
    }

    /**
     * Gets the default property index.
     * @return             an integer
     */
    public int getDefaultPropertyIndex()
    {
        return -1;
    }

    /**
     * Gets the events arising on this Bean.
     * @return             an Array of EventSetDescriptors
     */
    public EventSetDescriptor[] getEventSetDescriptors()
    {
        return null;
    }

    /**
     * Falls back through the other fields in the listed order. Flags are compared with ==, so a
     * combined flag such as PREFER_X | PREFER_Y, or any unknown number, yields null.
     */
    public Double getGraphContents(int preference)
    {
        if (preference == PREFER_X) {
			if (valueX != null) {
			    return valueX;
			} else if (valueY != null) {
			    return valueY;
			} else if (value != null) {
			    return value;
			} else {
			    return null;
			}
		} else if (preference == PREFER_Y) {
			if (valueY != null) {
			    return valueY;
			} else if (valueX != null) {
			    return valueX;
			} else if (value != null) {
			    return value;
			} else {
			    return null;
			}
		} else if (preference == PREFER_VALUE) { 
			if (value != null) {
			    return value;
			} else if (valueX != null) {
			    return valueX;
			} else if (valueY != null) {
			    return valueY;
			} else {
			    return null;
			}
		} else {
			return null;
		}
        
    }

    /**
     * Gets an Image object that can be used to represent the bean in
     * toolboxes, toolbars, etc.
     * @return             an Image object
     */
    public Image getIcon(int iconKind)
    {
        return null;
    }

    /**
     * Gets the MethodDescriptors for the Bean.
     * @return             an Array of MethodDescriptors
     */
    public MethodDescriptor[] getMethodDescriptors()
    {
        return null;
    }

    /**
     * Gets the NumberFormat for this InfoCell.
     * @return             a NumberFormat object
     */
    public NumberFormat getNumberFormat()
    {
        return numberFormat;
    }

    /**
     * Gets the PropertyDescriptors for the Bean.
     * @return             an Array of PropertyDescriptors
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return null;
    }

    /**
     * Returns a String version of the InfoCell contents
     *          suitable for output.
     *
     * @return     a String version of the contents
     */
    public String getReportContents()
    {
        // Positive infinity in any numeric field blanks the whole report, even if the other fields
        // are finite. Negative infinity and NaN still print. With both X and Y set, the pair is
        // shown and value is ignored.
        String results = "";

		if (text != null) {
		    return text;
		}
		if ((value != null) && (value.doubleValue() == Double.POSITIVE_INFINITY)) {
		    return "";
		}
		if ((valueX != null) && (valueX.doubleValue() == Double.POSITIVE_INFINITY)) {
		    return "";
		}
		if ((valueY != null) && (valueY.doubleValue() == Double.POSITIVE_INFINITY)) {
		    return "";
		}
		if ((valueX != null) && (valueY != null)) {
		    if (numberFormat != null) {
			return ("(" + numberFormat.format(valueX) + ", " +
			numberFormat.format(valueY) + ")");
		    } else {
			// Without a format, whole numbers drop the ".0": 3.0 gives "3", 2.5 gives "2.5". 3e10
			// exceeds int range, so intValue differs and it prints "3.0E10".
			if (valueX.doubleValue() == valueX.intValue()) {
			    results = Integer.toString(valueX.intValue());
			} else {
			    results = valueX.toString();
			}
			if (valueY.doubleValue() == valueY.intValue()) {
			    results = ("(" + results + ", " +
			    Integer.toString(valueY.intValue()) + ")");
			} else {
			    results = ("(" + results + ", " + valueY.toString() + ")");
			}
			return results;
		    }
		} else if (value != null) {
		    if (numberFormat != null) {
			return numberFormat.format(value);
		    } else if (value.doubleValue() == value.intValue()) {
			return Integer.toString(value.intValue());
		    } else {
			return value.toString();
		    }
		} else if (valueY != null) {
		    if (numberFormat != null) {
			return numberFormat.format(valueY);
		    } else if (valueY.doubleValue() == valueY.intValue()) {
			return Integer.toString(valueY.intValue());
		    } else {
			return valueY.toString();
		    }
		} else if (valueX != null) {
		    if (numberFormat != null) {
			return numberFormat.format(valueX);
		    } else if (valueX.doubleValue() == valueX.intValue()) {
			return Integer.toString(valueX.intValue());
		    } else {
			return valueX.toString();
		    }
		} else {
		    return null;
		}
    }


	/**
	 * Ignores text. An empty cell reports zero, e.g. "0.00" with the default format or "0" with no
	 * format.
	 */
	public String getReportNumber() {
 	   if (value != null) {
 	       if (value.doubleValue() == Double.POSITIVE_INFINITY)
		{ return "";}
 	       return format(value);
 	   } else if (valueY != null) {
 	       if (valueY.doubleValue() == Double.POSITIVE_INFINITY)
		{ return "";}
 	       return format(valueY);
 	   } else if (valueX != null) {
 	       if (valueX.doubleValue() == Double.POSITIVE_INFINITY)
		{ return "";}
 	       return format(valueX);
 	   } else {
 	       return format(new Double(0));
 	   }
	}

	/** The number in the cell's number format, or plainly (as getReportValue) when it has none. */
	private String format(Double number) {
	    if (numberFormat != null)
		{ return numberFormat.format(number);}
	    return (number.doubleValue() == number.intValue()) ? Integer.toString(number.intValue()) : number.toString();
	}
	
    /**
     * Like getReportContents, but it never blanks infinity and never shows the X/Y pair form. It
     * returns null for an empty cell.
     */
    public String getReportValue()
    {
        if (text != null) {
            return text;
        } else if (value != null) {
            if (numberFormat != null) {
                return numberFormat.format(value);
            } else if (value.doubleValue() == value.intValue()) {
                return Integer.toString(value.intValue());
            } else {
                return value.toString();
            }
        } else if (valueY != null) {
            if (numberFormat != null) {
                return numberFormat.format(valueY);
            } else if (valueY.doubleValue() == valueY.intValue()) {
                return Integer.toString(valueY.intValue());
            } else {
                return valueY.toString();
            }
        } else if (valueX != null) {
            if (numberFormat != null) {
                return numberFormat.format(valueX);
            } else if (valueX.doubleValue() == valueX.intValue()) {
                return Integer.toString(valueX.intValue());
            } else {
                return valueX.toString();
            }
        } else {
            return null;
        }
    }


    /**
     * Gets an object for sorting
     * @return             an Object used for sorting
     */
    public Object getSortHash()
    {
        // Cached until any setter clears it. A null result is recomputed on each call. Callers
        // comparing hashes can get a Double, a Long or a String.
        if (sortHash == null) {
            if (text != null) {
				try {
						// Accepts any double syntax, e.g. "1e3" sorts as 1000.0.
						sortHash = new Double(text);
				} catch (Exception e1) {
					try {

						// didn't work: try for a date...
						date = formatter.parse(text);
						if ((date == null) || date.equals(zeroDate)) {
						    throw new Exception();
						} else {							
							// Milliseconds since the epoch, so parsed dates order chronologically
							// among themselves.
							sortHash = new Long(date.getTime());
						}
					} catch (Exception e2) {
						// Neither a number nor a usable date: the text itself is the sort key.
						sortHash = text;
					}
				}	
				
			} else if (value != null) {
				sortHash = value;
			} else if (valueY != null) {
				sortHash = valueY;
			} else if (valueX != null) {
				sortHash = valueX;
			} else {
				sortHash = null;
			}
        }
        return sortHash;
    }


    /**
     * Gets the text related to this InfoCell.
     * @return             a String of this InfoCell's text
     */
    public String getText()
    {
        return text;
    }

    /**
     * Gets the Double value related to this InfoCell.
     * @return             a Double object
     */
    public Double getValue()
    {
        return value;
    }

    /**
     * Gets the X Double value related to this InfoCell.
     * @return             a Double object
     */
    public Double getX()
    {
        return valueX;
    }

    /**
     * Gets the Y Double value related to this InfoCell.
     * @return             a Double object
     */
    public Double getY()
    {
        return valueY;
    }

    /**
     * Returns the Date at 00:00:00
     *          January 01 1970
     *          which is "veryOld".
     *
     * @return     a Date object
     */
    public static Date getZeroDate()
    {
        return zeroDate;
    }

    /**
     * Accepts an ActionListener for removal; this cell keeps no
     * listeners, so nothing is removed.
     * @param l            an ActionListener-style Object
     */
    public void removeActionListener(ActionListener l)
    {
    }

    /**
     * Sets the default format for integers which this InfoCell
     *          displays.
     *
     * @param newIntegerNumberFormat        a NumberFormat object
     */
    public static void setDefaultIntegerNumberFormat(NumberFormat newIntegerNumberFormat)
    {
        // Not applied to any cell by this class itself; only getDefaultIntegerNumberFormat returns
        // it.
        defaultIntegerNumberFormat = newIntegerNumberFormat;
    }

    /**
     * Sets the default format for numbers which this InfoCell
     *          displays.
     *
     * @param newNumberFormat        a NumberFormat object
     */
    public static void setDefaultNumberFormat(NumberFormat newNumberFormat)
    {
        // Affects only cells constructed afterwards.
        defaultNumberFormat = newNumberFormat;
    }

    /**
     * Null makes the report methods print whole numbers as integers and others with
     * Double.toString.
     */
    public void setNumberFormat(NumberFormat newNumberFormat)
    {
        numberFormat = newNumberFormat;
    }

    /**
     * Sets the String value related to this InfoCell.
     *
     * @param newText        a String representing
     *                       this InfoCell 's text
     */
    public void setText(String newText)
    {
        text = newText;
        // Every setter clears the cache so the next getSortHash sees the new contents.
        sortHash = null;
    }

    /**
     * Sets the value related to this InfoCell.
     *
     * @param newValue        a double
     *                        representing this InfoCell 's value
     */
    public void setValue(double newValue)
    {
        value = new Double(newValue);
        sortHash = null;
    }

    /**
     * Sets the value related to this InfoCell.
     *
     * @param newValue        a Double object
     *                        representing this InfoCell 's value
     */
    public void setValue(Double newValue)
    {
        value = newValue;
        sortHash = null;
    }
    
    /**
     * Sets the text of this InfoCell through setValue.
     */
    public void setValue(String newText)
    {
		// Stores text, not a number. The value field is unchanged, and text then takes precedence
		// in reports and sorting.
		setText(newText);
    }

    /**
     * Sets the X value related to this InfoCell.
     *
     * @param newX        a double
     *                        representing this InfoCell 's x value
     */
    public void setX(double newX)
    {
        valueX = new Double(newX);
        sortHash = null;
    }

    /**
     * Sets the X value related to this InfoCell.
     *
     * @param newX        a Double object
     *                        representing this InfoCell 's x value
     */
    public void setX(Double newX)
    {
        valueX = newX;
        sortHash = null;
    }

    /**
     * Sets the X Y values related to this InfoCell.
     *
     * @param newX        a double
     *                    representing this InfoCell 's x value
     * @param newY        a double
     *                    representing this InfoCell 's y value
     */
    public void setXY(double newX, double newY)
    {
        valueX = new Double(newX);
        valueY = new Double(newY);
        sortHash = null;
    }


    /**
     * Sets the X Y values related to this InfoCell.
     *
     * @param newX        a Double
     *                    representing this InfoCell 's x value
     * @param newY        a Double
     *                    representing this InfoCell 's y value
     */
    public void setXY(Double newX, Double newY)
    {
        valueX = newX;
        valueY = newY;
        sortHash = null;
    }

    /**
     * Sets the Y value related to this InfoCell.
     *
     * @param newY        a double
     *                    representing this InfoCell 's y value
     */
    public void setY(double newY)
    {
        valueY = new Double(newY);
        sortHash = null;
    }

    /**
     * Sets the Y value related to this InfoCell.
     *
     * @param newY        a Double object
     *                    representing this InfoCell 's y value
     */
    public void setY(Double newY)
    {
        valueY = newY;
        sortHash = null;
    }

}
