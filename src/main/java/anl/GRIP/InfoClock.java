package anl.GRIP;

import anl.output.OutputMgr;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.Serializable;

import javax.swing.JOptionPane;

/**
 * This class defines a clock for timing operations. Static routines
 * 			are used for access.
 * 			<P>
 * 			Usage:
 * 			<br> <B>InfoClock.start</B>() - starts the clock
 * 			<br> <B>InfoClock.stop</B>() - stops the clock
 * 			<br> <B>InfoClock.display</B>() - shows elapsed time in window
 * 			<br> <B>InfoClock.display</B>("My Message") - shows elapsed time with message in window
 * 			<br> <B>InfoClock.getInterval</B>() - returns the time since the clock was started in msecs
 * 			<br> <B>InfoClock.step</B>("My Message") - prints elapsed time to standard out
 * 			<br> <B>InfoClock.log</B>("My Message") - prints elapsed time to standard out
 */
public abstract class InfoClock
    implements Cloneable, Serializable, BeanInfo
{
    static final long serialVersionUID = 1068295226871889286L;

    private static long  startTime = -1;
    private static long  stopTime = -1;

    static {
        start();
    }

    public static void display()
    {
        display("");
    }

    /**
     * Displays the elapsed time of the InfoClock. This elapsed time is
     * 			a running tally until the clock is stopped, and a fixed
     * 			value after stop() has been called.
     * @param message        a string to display to the user
     */
    public static void display(String message)
    {
        if (!"".equals(message)) {
            JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
            getStatus() +
            ": " + message,
            "Clock", JOptionPane.INFORMATION_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(OutputMgr.defaultFrame,
            getStatus() + ".",
            "Clock", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Gets the BeanInfo instances that this Bean may have.
     * @return             an Array of BeanInfo instances
     */
    public BeanInfo[] getAdditionalBeanInfo()
    {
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
     * Gets an Image object that can be used to represent the bean in
     * toolboxes, toolbars, etc.
     * @return             an Image object
     */
    public Image getIcon(int iconKind)
    {
        return null;
    }

    /**
     * Gets the difference between the current time and the
     * 			time at which the Clock was started.
     * @return    a long integer representing the elapsed time
     * 			since the start of the clock (measured in milliseconds)
     */
    public static long getInterval()
    {
        if (stopTime <= -1) {
            return System.currentTimeMillis() - startTime;
        } else {
            return stopTime - startTime;
        }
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
     * Gets the PropertyDescriptors for the Bean.
     * @return             an Array of PropertyDescriptors
     */
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        return null;
    }

    /**
     * Returns a textual description of how much time has elapsed.
     *
     * @return    a status string
     */
    public static String getStatus()
    {
        // computes an elapsed time message
        // based on getInterval()

        long   interval = getInterval();
        String message = "";
        long   hours = 0;
        long   minutes = 0;
        long   seconds = 0;

        if (interval > 0) {
            hours = interval / (60 * 60 * 1000);
            interval -= (hours * (60 * 60 * 1000));
            minutes = interval / (60 * 1000);
            interval -= (minutes * (60 * 1000));
            seconds = interval / 1000;
            interval -= (seconds * 1000);

            if (hours > 0) {
                message += " " + hours;
                if (hours == 1) {
                    message += " hour";
                } else {
                    message += " hours";
                }
            }
            if (hours > 0 && minutes > 0 && seconds == 0 && interval == 0) {
                message += " and";
            }
            if (minutes > 0) {
                message += " " + minutes;
                if (minutes == 1) {
                    message += " minute";
                } else {
                    message += " minutes";
                }
            }
            if ((hours > 0 || minutes > 0) && seconds > 0 && interval == 0) {
                message += " and";
            }
            if (seconds > 0) {
                message += " " + seconds;
                if (seconds == 1) {
                    message += " second";
                } else {
                    message += " seconds";
                }
            }
            if ((hours > 0 || minutes > 0 || seconds > 0) && interval > 0) {
                message += " and";
            }
            if (interval > 0) {
                message += " " + interval;
                if (interval == 1) {
                    message += " millisecond";
                } else {
                    message += " milliseconds";
                }
            }

            return message + " elapsed";
        } else {
            return "No time elapsed";
        }
    }

    /**
     * Logs (prints to standard output) the elapsed time of the InfoClock.
     */
    public static void log()
    {
        log("");
    }

    /**
     * Logs (prints to standard output) the elapsed time of the InfoClock.
     *
     * @param message        a message to be displayed along with the time.
     */
    public static void log(String message)
    {
        if (!"".equals(message)) {
            System.out.println(pad(getStatus() + ": ", 80) + message);
        } else {
            System.out.println(getStatus() + ".");
        }
        System.out.flush();
    }

    public static String pad(String message, int length)
    {
        String results = message;

        for (int i = 0; i < (length - message.length()); i++) {
            results += " ";
        }

        return results;
    }

    /**
     * Starts the InfoClock from zero.
     */
    public static void start()
    {
        startTime = System.currentTimeMillis();
        stopTime = -1;
    }

    /**
     * Logs a message to the console window which includes the
     *          status of this InfoClock.
     *
     * @param message        a String containing the log's message
     */
    public static void step(String message)
    {
        log(message);
    }

    /**
     * Stops the InfoClock.
     */
    public static void stop()
    {
        stopTime = System.currentTimeMillis();
    }


}
