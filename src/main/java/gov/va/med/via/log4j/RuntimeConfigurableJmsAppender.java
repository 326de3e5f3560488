/*
 * Passes provider URL and threshold settings on to JmsQueueAppender, letting a system property
 * replace the configured URL.
 */
package gov.va.med.via.log4j;

import org.apache.log4j.Level;

/**
 * Extension of JmsQueueAppender that can interogate configuration changes after initialization.
 *
 */
public class RuntimeConfigurableJmsAppender
extends JmsQueueAppender
implements AopAppender
{


	@Override
	public void setProviderURL(String providerURL)
	{
		String viaProviderURL = System.getProperty("via.jndi.provider.url");

		// A set via.jndi.provider.url property always overrides the argument; otherwise the given
		// URL passes through unchanged.
		if (viaProviderURL != null)
		{
			providerURL = viaProviderURL;
		}
		super.setProviderURL(providerURL);
	}



	@Override
	public void setThreshold(Level level)
	{
		super.setThreshold(level);
	}
}
