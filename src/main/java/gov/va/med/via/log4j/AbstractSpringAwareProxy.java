package gov.va.med.via.log4j;

import org.apache.log4j.AppenderSkeleton;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Base class for Spring aware log4j objects.
 *
 */
public abstract class AbstractSpringAwareProxy
extends AppenderSkeleton
{
	protected String[] springConfigurations;
	protected SpringConfigResourceType springConfigResourceType;


	
	/**
	 * enum to indicate where the spring configuration files will be
	 * discovered.
	 *
	 */
	protected static enum SpringConfigResourceType
	{
		FILE,CLASSPATH;
	}


	
	/**
	 * Sets the Spring application context configuration files.
	 * Configuration file paths must be separated by commas.
	 * @param springConfigurations
	 */
	public void setSpringConfigurations(final String springConfigurations)
	{
		// String.split keeps the spaces around each comma, so "a.xml, b.xml" yields " b.xml"; a
		// null argument throws NullPointerException.
		this.springConfigurations = springConfigurations.split(",");
	}

	
	
	/**
	 * Sets the resource type for the Spring configuration files.
	 * This value must match one the enum values in SpringConfigResourceType.
	 * @param springConfigResourceType
	 */
	public void setSpringConfigResourceType(final String springConfigResourceType)
	{
		// valueOf is case-sensitive: only "FILE" or "CLASSPATH" are accepted, other names throw
		// IllegalArgumentException.
		this.springConfigResourceType = SpringConfigResourceType.valueOf(springConfigResourceType);
	}

	
	
	/**
	 * Builds the spring configuration context.
	 * @return the application context built from the configured files
	 */
	protected ApplicationContext getApplicationContext()
	{
		ApplicationContext appContext = null;

		// The resource type must be set first; switching on a null enum throws
		// NullPointerException. Each call builds a new context.
		switch (this.springConfigResourceType)
		{
			case FILE:
				appContext = new FileSystemXmlApplicationContext(this.springConfigurations);
				break;
			case CLASSPATH:
			default:
				appContext = new ClassPathXmlApplicationContext(this.springConfigurations);
		}

		return appContext;
	}
}
