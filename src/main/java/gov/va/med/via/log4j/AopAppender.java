package gov.va.med.via.log4j;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;

/**
 * Intermediate interface to help with the proxying of the dynamic appender via an AOP interceptor.
 *
 */
public interface AopAppender extends Appender
{
	/**
	 * Redeclared because Appender lacks them, so interface-based proxies can expose them.
	 */
	public void activateOptions();
	public void setThreshold(Level threshold);
}
