/*
 * Holds one row of the rules table in memory, one field per column; the adapter fills it from a
 * cursor and reads it back to build insert and update values. The type starts as RT_UNKNOWN and
 * retries as 0 until set, and the two control flags stand for integer columns where any value
 * above 0 reads as true.
 */
package com.pelvaVik.autoActivateRinger.data;

public class RuleModel
{
	/**
	 * Kept as a String although the column is an integer key; updateEntryById passes it directly
	 * as the where argument.
	 */
	private String ID;
	/**
	 * Reading a stored type number with no matching constant sets this to null.
	 */
	private RuleType TYPE = RuleType.RT_UNKNOWN;
	private String CONTACT_ID;
	private String CONTACT_NAME;
	private String MSISDN;
	private int NUMBER_OF_RETRIES = 0;
	private boolean ALLOW_SMS_CONTROL;
	private boolean ALLOW_CALL_CONTROL;

	public boolean isALLOW_SMS_CONTROL()
	{
		return ALLOW_SMS_CONTROL;
	}

	public void setALLOW_SMS_CONTROL(boolean aLLOW_SMS_CONTROL)
	{
		ALLOW_SMS_CONTROL = aLLOW_SMS_CONTROL;
	}

	public boolean isALLOW_CALL_CONTROL()
	{
		return ALLOW_CALL_CONTROL;
	}

	public void setALLOW_CALL_CONTROL(boolean aLLOW_CALL_CONTROL)
	{
		ALLOW_CALL_CONTROL = aLLOW_CALL_CONTROL;
	}

	public String getID()
	{
		return ID;
	}

	public void setID(String iD)
	{
		ID = iD;
	}

	public RuleType getTYPE()
	{
		return TYPE;
	}

	public void setTYPE(RuleType tYPE)
	{
		TYPE = tYPE;
	}

	public String getCONTACT_ID()
	{
		return CONTACT_ID;
	}

	public void setCONTACT_ID(String cONTACT_ID)
	{
		CONTACT_ID = cONTACT_ID;
	}

	public String getMSISDN()
	{
		return MSISDN;
	}

	public void setMSISDN(String mSISDN)
	{
		MSISDN = mSISDN;
	}

	public int getNUMBER_OF_RETRIES()
	{
		return NUMBER_OF_RETRIES;
	}

	public void setNUMBER_OF_RETRIES(int nUMBER_OF_RETRIES)
	{
		NUMBER_OF_RETRIES = nUMBER_OF_RETRIES;
	}

	public String getCONTACT_NAME()
	{
		return CONTACT_NAME;
	}

	public void setCONTACT_NAME(String cONTACT_NAME)
	{
		CONTACT_NAME = cONTACT_NAME;
	}

	@Override
	public String toString()
	{
		return "RuleModel [ID=" + ID + ", TYPE=" + TYPE + ", CONTACT_ID=" + CONTACT_ID + ", CONTACT_NAME=" + CONTACT_NAME + ", MSISDN=" + MSISDN + ", NUMBER_OF_RETRIES=" + NUMBER_OF_RETRIES + ", ALLOW_SMS_CONTROL=" + ALLOW_SMS_CONTROL + ", ALLOW_CALL_CONTROL=" + ALLOW_CALL_CONTROL + "]";
	}

}
