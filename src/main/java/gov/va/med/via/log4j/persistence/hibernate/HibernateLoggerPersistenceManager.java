package gov.va.med.via.log4j.persistence.hibernate;

import gov.va.med.via.log4j.ApplicationLogEvent;
import gov.va.med.via.log4j.persistence.LoggerPersistenceManager;

import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Implementation of the persistence interface using Hibernate.
 *
 */
public class HibernateLoggerPersistenceManager
implements LoggerPersistenceManager
{
	private HibernateTemplate loggerHibernateTemplate;


	
	/* (non-Javadoc)
	 * @see gov.va.med.via.log4j.persistence.LoggerPersistenceManager#persistApplicationLogEvent(gov.va.med.via.log4j.ApplicationLogEvent)
	 */
	@Override
	public void persistApplicationLogEvent(final ApplicationLogEvent appLogEvent)
	{
		// The template must be injected before the first call, or this throws
		// NullPointerException. Each call inserts a new row, and the generated identifier is
		// discarded.
		this.loggerHibernateTemplate.save(appLogEvent);
	}

	
	
	/**
	 * Sets the Hibernate template to use for persistence.
	 * @param loggerHibernateTemplate
	 */
	public void setLoggerHibernateTemplate(final HibernateTemplate loggerHibernateTemplate)
	{
		this.loggerHibernateTemplate = loggerHibernateTemplate;
	}
}
