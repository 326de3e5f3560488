package gov.va.med.via.log4j.persistence;

import gov.va.med.via.log4j.ApplicationLogEvent;

/**
 * Interface that defines the interaction between the application and the 
 * persistence framework so that the perst framework can be swapped in/out.
 *
 */
public interface LoggerPersistenceManager
{
	/**
	 * Persists the ApplicationLogEvent to the data store.
	 * @param appLogEvent
	 */
	public void persistApplicationLogEvent(ApplicationLogEvent appLogEvent);
}
