package anl.GRIP;

import anl.output.OutputMgr;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.Serializable;

public class InfoAWTDialog extends Dialog implements Cloneable, Serializable, BeanInfo {
	static final long serialVersionUID = 1068295226871889286L;
	// define InfoAWTDialog instance attributes
	Panel textPanel = new Panel();
	/**
	 * 0 = not yet shown, 1 = shown or disposed before showing, 2 = disposed.
	 */
	int displayState = 0;
	public boolean cancelled = false;
	// define InfoAWTDialog constructors
	// define instance InfoAWTDialog(Frame parentFrame, String textTitle, String text)
	public InfoAWTDialog(Frame parentFrame, String textTitle, String text) {
		this(parentFrame, textTitle, text, true);
	}
	// define instance InfoAWTDialog(Frame parentFrame, String textTitle, String text, boolean withCancelBtn)
	public InfoAWTDialog(Frame parentFrame, String textTitle, String text, boolean withCancelBtn) {
		// Modeless, so the constructor returns without waiting for the user.
		super(parentFrame, textTitle, false);
		cancelled = false;
		if (parentFrame != null) {
			setBackground(parentFrame.getBackground());
		}
		// if the text parameter has carriage returns in it, use
		// a text area to display multi-line label for dialog box
		if ((text != null) && (text.indexOf("\n") >= 0)) {
			setLayout(new GridLayout(1,1));
			textPanel.setLayout(new BorderLayout());
			textPanel.setBackground(getBackground());
			TextArea label = new TextArea(text);
			label.setEditable(false);
			textPanel.add(label,BorderLayout.NORTH);
			add(textPanel);
			ActionListener clickListener = new ActionListener() {
			    public void actionPerformed(ActionEvent e) {
			    	setVisible(false);
			    	InfoAWTDialog.this.dispose();
			    }
			};
			Button exitButton = new Button("OK");
			exitButton.addActionListener(clickListener);
			Panel jp = new Panel();
			jp.add(exitButton);
			textPanel.add(jp,BorderLayout.CENTER);
		} else {
			// if the text parameter does NOT have carriage returns in it, use
			// a label to display single-line text for dialog box
			GridBagLayout layout = null;
			GridBagConstraints c = null;
			if (!withCancelBtn)
				setLayout(new GridLayout(1,1));
			else
				setLayout(new GridLayout(2,1));
			Label label = new Label(text);
			textPanel.add(label);
			add(textPanel);
			if (withCancelBtn) {
				// define button listener and cancel button
				ActionListener clickListener = new ActionListener() {
				    public void actionPerformed(ActionEvent e) {
				    	System.out.println("\tSetting cancelled flag to true");
				    	System.out.flush();
				    	// Set before dispose so that isCancelled already reports true once the
				    	// dialog is gone.
				    	cancelled = true;
				    	setVisible(false);
				    	InfoAWTDialog.this.dispose();
				    }
				};
				Button exitButton = new Button("Cancel");
				exitButton.addActionListener(clickListener);
				add(exitButton);
			}
		}
		// show the dialog centered on the screen from a separate thread,
		// holding the dialog so that dispose() waits until it is shown
		Thread thread = new Thread() {
			public void run() {
				// Locking the dialog keeps this from interleaving with the synchronized dispose().
				synchronized (InfoAWTDialog.this) {
					if (displayState == 0) {
						displayState = 1;
						Dimension screenDim = getToolkit().getScreenSize();
						pack();
						// Example: a 400-pixel-wide dialog on a 1920-pixel screen is placed at x =
						// 760.
						setLocation((screenDim.width - getSize().width) / 2, (screenDim.height - getSize().height) / 2);
						setVisible(true);
						boolean focusFlag = true;
						if (OutputMgr.getVMVersion() >= 1.4) {
							focusFlag = requestFocusInWindow();
						} else {
							requestFocus();
						}
					} else {
						// Reached when dispose() ran before this thread; that call only set the
						// state to 1, so this call really disposes.
						System.out.println("\tdisposing of InfoAWTDialog (I think it only gets here when it is disposed of before it even displays)");
						dispose();
					}
				}
			}
		};
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
	}
	// define InfoAWTDialog methods
	// define public void dispose()
    public synchronized void dispose() {
		// A dispose() arriving before the display thread runs only records the request; the thread
		// then disposes instead of showing.
		if (displayState == 1) {
			setVisible(false);
			super.dispose();
			displayState = 2;
		} else
			displayState = 1;
    }
	// define public BeanInfo[] getAdditionalBeanInfo()
	public BeanInfo[] getAdditionalBeanInfo() {
		// For these BeanInfo methods, null and -1 tell introspection to work the information out
		// itself or that there is no default.
		return null;
	}
	// define public BeanDescriptor getBeanDescriptor()
	public BeanDescriptor getBeanDescriptor() {
		return null;
	}
	// define public int getDefaultEventIndex()
	public int getDefaultEventIndex() {
		return -1;
	}
	// define public int getDefaultPropertyIndex()
	public int getDefaultPropertyIndex() {
		return -1;
	}
	// define public EventSetDescriptor[] getEventSetDescriptors()
	public EventSetDescriptor[] getEventSetDescriptors() {
		return null;
	}
	// define public Image getIcon(int iconKind)
	public Image getIcon(int iconKind) {
		return null;
	}
	// define public MethodDescriptor[] getMethodDescriptors()
	public MethodDescriptor[] getMethodDescriptors() {
		return null;
	}
	// define public PropertyDescriptor[] getPropertyDescriptors()
	public PropertyDescriptor[] getPropertyDescriptors() {
		return null;
	}
	public boolean isCancelled() {
		return(cancelled);
	}
	// define public void setMessage(String text)
	public void setMessage(String text) {
		// Only the message changes; a Cancel button, which sits outside textPanel, stays.
		textPanel.removeAll();
		if (text != null) {
			Label label = new Label(text);
			label.setBackground(getBackground());
			textPanel.add(label);
		}
		validate();
	}
}
