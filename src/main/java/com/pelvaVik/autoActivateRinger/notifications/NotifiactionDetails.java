package com.pelvaVik.autoActivateRinger.notifications;

/**
 * Holds what the activation notification shows. The static strings are the Intent extra keys used
 * to pass these fields to NotificationActivity.
 */
public class NotifiactionDetails {

	/**
	 * The writer of the extras and the reader must both use these same key values.
	 */
	public static String NUMBER_OR_RETRIES_DATA = "NUMBER_OR_RETRIES_DATA";
	public static String MSISDN = "MSISDN";
	public static String CONTACT_ID = "CONTACT_ID";
	public static String CONTACT_NAME = "CONTACT_NAME";
	
	/**
	 * Defaults are 0 retries and null strings. With a null name and a null number, the
	 * without-msisdn text is chosen.
	 */
	int numberOfRetries = 0;
	String callingNumber = null;
	String ContactID = null;
	String ContactName = null;
	/**
	 * @return the contactID
	 */
	public String getContactID() {
		return ContactID;
	}

	/**
	 * @param contactID
	 *            the contactID to set
	 */
	public void setContactID(String contactID) {
		ContactID = contactID;
	}

	/**
	 * @return the contactName
	 */
	public String getContactName() {
		return ContactName;
	}

	/**
	 * @param contactName
	 *            the contactName to set
	 */
	public void setContactName(String contactName) {
		ContactName = contactName;
	}

	

	/**
	 * @return the numberOfRetries
	 */
	public int getNumberOfRetries() {
		return numberOfRetries;
	}

	/**
	 * @param numberOfRetries
	 *            the numberOfRetries to set
	 */
	public void setNumberOfRetries(int numberOfRetries) {
		this.numberOfRetries = numberOfRetries;
	}

	/**
	 * @return the callingNumber
	 */
	public String getCallingNumber() {
		return callingNumber;
	}

	/**
	 * @param callingNumber
	 *            the callingNumber to set
	 */
	public void setCallingNumber(String callingNumber) {
		this.callingNumber = callingNumber;
	}

}
