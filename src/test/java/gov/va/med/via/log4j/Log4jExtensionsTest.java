/*
 * Two JUnit tests run the logging extensions end to end. The first configures log4j from a
 * properties resource, sets the "JMS" appender's threshold through a Spring proxy, logs a warning
 * and an error, and expects the error's text as the first message on the "log" queue of an in-VM
 * ActiveMQ broker. The second saves an ApplicationLogEvent through one Spring configuration and
 * reads it back through HibernateTemplate from another.
 */
package gov.va.med.via.log4j;

import static org.junit.Assert.assertEquals;

import gov.va.med.via.log4j.persistence.LoggerPersistenceManager;

import javax.jms.Connection;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Runs each job of the library as its callers do.
 */
public class Log4jExtensionsTest
{
	/**
	 * Logs to an embedded broker through a threshold set on the appender's proxy.
	 */
	@Test
	public void jmsAppenderSendsToQueue() throws Exception
	{
		// The vm URL with broker.persistent=false runs an ActiveMQ broker inside this JVM that
		// keeps nothing on disk.
		System.setProperty("via.jndi.provider.url", "vm://localhost?broker.persistent=false");
		PropertyConfigurator.configure(getClass().getResource("/jms-appender.properties"));
		Logger logger = Logger.getLogger("jms");
		((AopAppender) new ProxyFactory(logger.getAppender("JMS")).getProxy()).setThreshold(Level.ERROR);
		// With the threshold at ERROR this warning is filtered out, so "kept" is the first message
		// on the queue.
		logger.warn("dropped");
		logger.error("kept");
		// trustAllPackages lets ActiveMQ deserialize the LoggingEvent held in the ObjectMessage.
		Connection connection = new ActiveMQConnectionFactory("vm://localhost?jms.trustAllPackages=true").createConnection();
		connection.start();
		// Returns null after 5000 ms with no message, which makes the assertion throw.
		ObjectMessage message = (ObjectMessage) connection.createSession(false, Session.AUTO_ACKNOWLEDGE)
			.createConsumer(new ActiveMQQueue("log")).receive(5000);
		assertEquals("kept", ((LoggingEvent) message.getObject()).getMessage());
	}

	/**
	 * Saves an event through the classpath context and reads it through the file context.
	 */
	@Test
	public void hibernateManagerPersistsEvents()
	{
		// Empty appender methods suffice because the test only uses the Spring context.
		AbstractSpringAwareProxy proxy = new AbstractSpringAwareProxy()
		{
			protected void append(LoggingEvent event)
			{
			}

			public void close()
			{
			}

			public boolean requiresLayout()
			{
				return false;
			}
		};
		proxy.setSpringConfigurations("persistence-context.xml");
		proxy.setSpringConfigResourceType("CLASSPATH");
		proxy.getApplicationContext().getBean(LoggerPersistenceManager.class).persistApplicationLogEvent(
			new ApplicationLogEvent(new LoggingEvent(null, Logger.getLogger("db"), Level.ERROR, "saved", null)));
		// This path is relative to the working directory, so the test must run from the project
		// root.
		proxy.setSpringConfigurations("src/test/resources/persistence-context.xml");
		proxy.setSpringConfigResourceType("FILE");
		// The result list holds one row, "ERROR saved"; any extra stored row changes the string.
		assertEquals("[ERROR saved]", proxy.getApplicationContext().getBean(HibernateTemplate.class)
			.find("select concat(e.level, ' ', e.message) from ApplicationLogEvent e").toString());
	}
}
