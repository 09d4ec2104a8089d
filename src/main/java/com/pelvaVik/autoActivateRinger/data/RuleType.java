/*
 * Maps each kind of rule to the integer kept in the TYPE column, and getRuleType turns a stored
 * integer back into its constant by linear search, returning null when none matches, for example
 * 9.
 */
package com.pelvaVik.autoActivateRinger.data;

public enum RuleType
{
	RT_CALLING_CONTACT(0), RT_CALLING_CONTACTS_GROUP(1), RT_CALLING_ANY_CONTACT(2), RT_CALLING_ANY_NUMBER(3), RT_SMS_CONTACT(4), RT_SMS_ANY(5), RT_EMAIL_CONTACT(6), RT_EMAIL_ANY(7), RT_UNKNOWN(8);

	int value;

	private RuleType(int __Value)
	{
		value = __Value;
	}

	public int getValue()
	{
		return value;
	}

	public static RuleType getRuleType(int __value)
	{
		for (int i = 0; i < RuleType.values().length; i++)
		{
			if (RuleType.values()[i].getValue() == __value)
				return RuleType.values()[i];
		}

		return null;
	}

}
