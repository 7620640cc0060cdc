package anl.GRIP;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.Vector;

public class InfoAxis implements Cloneable, Serializable, BeanInfo {
	static final long serialVersionUID = 1068295226871889286L;
	// define InfoAxis instance attributes
	private String title = null;
	private Vector labels = null;
	private String prefix = null;
	private String suffix = null;
	private Double minimum = null;
	private Double maximum = null;
	private Double scaleFactor = null;
	// define InfoAxis methods
	// define public BeanInfo[] getAdditionalBeanInfo()
	public BeanInfo[] getAdditionalBeanInfo() {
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
	// define public String getLabel()
	public String getLabel() {
		return title;
	}
	// define public Vector getLabels()
	public Vector getLabels() {
		return labels;
	}
	// define public Double getMaximum()
	public Double getMaximum() {
		return maximum;
	}
	// define public MethodDescriptor[] getMethodDescriptors()
	public MethodDescriptor[] getMethodDescriptors() {
		return null;
	}
	// define public Double getMinimum()
	public Double getMinimum() {
		return minimum;
	}
	// define public String getPrefix()
	public String getPrefix() {
		return prefix;
	}
	// define public PropertyDescriptor[] getPropertyDescriptors()
	public PropertyDescriptor[] getPropertyDescriptors() {
		return null;
	}
	// define public Double getScaleFactor()
	public Double getScaleFactor() {
		return scaleFactor;
	}
	// define public String getSuffix()
	public String getSuffix() {
		return suffix;
	}
	// define public String getTitle()
	public String getTitle() {
		return title;
	}
	// define public void setLabel(String newTitle)
	public void setLabel(String newTitle) {
		title = newTitle;
	}
	// define public void setLabels(Vector newLabels)
	public void setLabels(Vector newLabels) {
		labels = newLabels;
	}
	// define public void setMaximum(Double newMaximum)
	public void setMaximum(Double newMaximum) {
		maximum = newMaximum;
	}
	// define public void setMinimum(Double newMinimum)
	public void setMinimum(Double newMinimum) {
		minimum = newMinimum;
	}
	// define public void setPrefix(String newPrefix)
	public void setPrefix(String newPrefix) {
		prefix = newPrefix;
	}
	// define public void setScaleFactor(Double newScaleFactor)
	public void setScaleFactor(Double newScaleFactor) {
		scaleFactor = newScaleFactor;
	}
	// define public void setSuffix(String newSuffix)
	public void setSuffix(String newSuffix) {
		suffix = newSuffix;
	}
	// define public void setTitle(String newTitle)
	public void setTitle(String newTitle) {
		title = newTitle;
	}
}
