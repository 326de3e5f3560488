package gov.va.med.via.log4j;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Appender that sends each log event to a JMS queue found through JNDI.
 *
 */
public class JmsQueueAppender
extends AppenderSkeleton
{
	private String initialContextFactoryName;
	private String providerURL;
	private String queueConnectionFactoryBindingName;
	private String queueBindingName;
	private QueueConnection queueConnection;
	private QueueSession queueSession;
	private QueueSender queueSender;

	
	
	/**
	 * Sets the class name of the JNDI initial context factory.
	 */
	public void setInitialContextFactoryName(final String initialContextFactoryName)
	{
		this.initialContextFactoryName = initialContextFactoryName;
	}

	
	
	/**
	 * Sets the JNDI provider URL.
	 */
	public void setProviderURL(final String providerURL)
	{
		this.providerURL = providerURL;
	}

	
	
	/**
	 * Sets the JNDI name of the queue connection factory.
	 */
	public void setQueueConnectionFactoryBindingName(final String queueConnectionFactoryBindingName)
	{
		this.queueConnectionFactoryBindingName = queueConnectionFactoryBindingName;
	}

	
	
	/**
	 * Sets the JNDI name of the queue.
	 */
	public void setQueueBindingName(final String queueBindingName)
	{
		this.queueBindingName = queueBindingName;
	}

	
	
	/**
	 * Looks up the queue through JNDI and opens the connection, session and sender.
	 */
	@Override
	public void activateOptions()
	{
		try
		{
			Properties environment = new Properties();
			environment.put(Context.INITIAL_CONTEXT_FACTORY, this.initialContextFactoryName);
			environment.put(Context.PROVIDER_URL, this.providerURL);
			Context context = new InitialContext(environment);
			QueueConnectionFactory factory = (QueueConnectionFactory) context.lookup(this.queueConnectionFactoryBindingName);
			Queue queue = (Queue) context.lookup(this.queueBindingName);
			this.queueConnection = factory.createQueueConnection();
			this.queueSession = this.queueConnection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
			this.queueSender = this.queueSession.createSender(queue);
		}
		catch (Exception e)
		{
			this.errorHandler.error("Could not activate JMS appender " + this.name, e, ErrorCode.GENERIC_FAILURE);
		}
	}

	
	
	/**
	 * Sends the event to the queue as an ObjectMessage; a failure, or no sender, goes to the error handler.
	 */
	@Override
	protected void append(final LoggingEvent event)
	{
		try
		{
			this.queueSender.send(this.queueSession.createObjectMessage(event));
		}
		catch (Exception e)
		{
			this.errorHandler.error("Could not send log event", e, ErrorCode.WRITE_FAILURE);
		}
	}

	
	
	/**
	 * Closes the JMS connection.
	 */
	@Override
	public void close()
	{
		try
		{
			if (this.queueConnection != null)
			{
				this.queueConnection.close();
			}
		}
		catch (JMSException e)
		{
			this.errorHandler.error("Could not close JMS connection", e, ErrorCode.CLOSE_FAILURE);
		}
	}

	
	
	/**
	 * The event is sent whole, so no layout is needed.
	 */
	@Override
	public boolean requiresLayout()
	{
		return false;
	}
}
