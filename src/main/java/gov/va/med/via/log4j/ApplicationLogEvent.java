package gov.va.med.via.log4j;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.apache.log4j.spi.LoggingEvent;
import org.hibernate.annotations.Proxy;

/**
 * Stored record of one log4j event.
 *
 */
@Entity
@Proxy(lazy = false)
public class ApplicationLogEvent
{
	@Id
	@GeneratedValue
	private Long id;
	private Date eventDate;
	private String level;
	private String loggerName;
	private String message;

	
	
	/**
	 * Constructor for Hibernate.
	 */
	protected ApplicationLogEvent()
	{
	}

	
	
	/**
	 * Builds the record of a log4j event.
	 */
	public ApplicationLogEvent(final LoggingEvent event)
	{
		this.eventDate = new Date(event.getTimeStamp());
		this.level = event.getLevel().toString();
		this.loggerName = event.getLoggerName();
		this.message = event.getRenderedMessage();
	}
}
