package com.bravoria.reqweb.webclasses;

import java.util.Vector;

/**
 * A key with a typed value, such as a view property. The type is 0 Integer, 1 String,
 * 2 Vector (a collection), 3 Boolean; -1 marks a pair without a valid value.
 */
public class BeanValuePair
{
	private static final int mc_iTypeInteger = 0;
	private static final int mc_iTypeString = 1;
	private static final int mc_iTypeVector = 2;
	private static final int mc_iTypeBoolean = 3;

	private String m_sKey;
	private Object m_oValue;
	private int m_iType;

	public BeanValuePair(String a_sKey, int a_iValue)
	{
		this(a_sKey, new Integer(a_iValue), mc_iTypeInteger);
	}

	public BeanValuePair(String a_sKey, String a_sValue)
	{
		this(a_sKey, a_sValue, mc_iTypeString);
	}

	public BeanValuePair(String a_sKey, Vector a_vValue)
	{
		this(a_sKey, a_vValue, mc_iTypeVector);
	}

	public BeanValuePair(String a_sKey, boolean a_bValue)
	{
		this(a_sKey, Boolean.valueOf(a_bValue), mc_iTypeBoolean);
	}

	private BeanValuePair(String a_sKey, Object a_oValue, int a_iType)
	{
		m_sKey = a_sKey;
		m_oValue = a_oValue;
		m_iType = a_iType;
	}

	public String getKey()
	{
		return m_sKey;
	}

	public Object getValue()
	{
		return m_oValue;
	}

	public void setValue(Object a_oValue)
	{
		m_oValue = a_oValue;
	}

	public int getType()
	{
		return m_iType;
	}

	public void setType(int a_iType)
	{
		// Type and value are set on their own, and the property string follows the type. An
		// Integer type with a String value writes "/i" and the text.
		m_iType = a_iType;
	}

	/**
	 * The pair as written in a view's property string: "key=/b1", "key=/i10", "key=/ytext",
	 * "key=/c(/i5,/yuniqueID)". Collection items that are whole numbers are written as
	 * integers, the others as text.
	 */
	public String toViewPropertyString()
	{
		StringBuffer l_sbOut = new StringBuffer(64);
		l_sbOut.append(m_sKey).append('=');
		switch (m_iType)
		{
			case mc_iTypeInteger:
				l_sbOut.append("/i").append(m_oValue);
				break;
			case mc_iTypeBoolean:
				// Only Boolean.TRUE writes 1; null or any other value writes 0.
				l_sbOut.append("/b").append(Boolean.TRUE.equals(m_oValue) ? "1" : "0");
				break;
			case mc_iTypeVector:
				l_sbOut.append("/c(");
				// A null collection writes "key=/c()".
				if (m_oValue != null)
				{
					Vector l_vItems = (Vector) m_oValue;
					for (int i = 0; i < l_vItems.size(); i++)
					{
						if (i > 0)
							l_sbOut.append(',');
						l_sbOut.append(itemString(l_vItems.get(i)));
					}
				}
				l_sbOut.append(')');
				break;
			default:
				// The String type, -1 and any unknown type are all written as text; a null value
				// writes "key=/y".
				l_sbOut.append("/y").append(m_oValue == null ? "" : m_oValue);
				break;
		}
		return l_sbOut.toString();
	}

	private static String itemString(Object a_oItem)
	{
		String l_sItem = (a_oItem == null) ? "" : a_oItem.toString().trim();
		try
		{
			// The item is trimmed first. parseInt takes a sign, so "-3" gives "/i-3", while "5.0"
			// or a number beyond int range gives "/y".
			Integer.parseInt(l_sItem);
			return "/i" + l_sItem;
		}
		catch (NumberFormatException e)
		{
			return "/y" + l_sItem;
		}
	}

	/**
	 * Pairs are equal when key, type and value are equal.
	 */
	public boolean equals(Object a_oOther)
	{
		if (!(a_oOther instanceof BeanValuePair))
			return false;
		BeanValuePair l_oOther = (BeanValuePair) a_oOther;
		return m_iType == l_oOther.m_iType
			&& (m_sKey == null ? l_oOther.m_sKey == null : m_sKey.equals(l_oOther.m_sKey))
			&& (m_oValue == null ? l_oOther.m_oValue == null : m_oValue.equals(l_oOther.m_oValue));
	}

	public int hashCode()
	{
		// Only key and type go into the hash, so equal pairs always share it and setValue does not
		// change it.
		return (m_sKey == null ? 0 : m_sKey.hashCode()) * 31 + m_iType;
	}

	public String toString()
	{
		return toViewPropertyString();
	}
}
