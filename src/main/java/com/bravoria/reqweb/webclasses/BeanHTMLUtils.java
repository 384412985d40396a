package com.bravoria.reqweb.webclasses;

import com.bravoria.reqweb.webservices.Application;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.PageContext;

/**
 * The beans here just provide some useful functions to be used from JSP
 */
public class BeanHTMLUtils extends com.bravoria.reqweb.webclasses.BeanTrace
{

	// characters that need no URL encoding
	static BitSet dontNeedEncoding;
	static final int caseDiff = ('a' - 'A');

	// constants

	private final String mc_sHTMLAlt = "ALT";
	private final String mc_sHTMLAlign = "ALIGN";
	private final String mc_sHTMLAnchor = "A";
	private final String mc_sHTMLBorder = "BORDER";
	private final String mc_sHTMLCols = "COLS";
	private final String mc_sHTMLHRef = "HREF";
	private final String mc_sHTMLHeight = "HEIGHT";
	private final String mc_sHTMLID = "ID";
	private final String mc_sHTMLIMG = "IMG";
	private final String mc_sHTMLName = "NAME";
	private final String mc_sHTMLRows = "ROWS";
	private final String mc_sHTMLSRC = "SRC";
	private final String mc_sHTMLSize = "SIZE";
	private final String mc_sHTMLTarget = "TARGET";
	private final String mc_sHTMLTargetTop = "_top";
	private final String mc_sHTMLTargetNew = "_blank";
	private final String mc_sHTMLTitle = "TITLE";
	private final String mc_sHTMLValue = "VALUE";
	private final String mc_sHTMLWidth = "WIDTH";
	private final String mc_sHTMLDISABLED = "DISABLED";
	private final String mc_sHTMLAutoComplete = "AUTOCOMPLETE";

	// Image directory.
	public final String mc_sImageFolder = "images/";
	// input constants
	private final String mc_sHTMLInput = "INPUT ";
	private final String mc_sHTMLInputButton = "BUTTON";
	private final String mc_sHTMLInputCheckbox = "CHECKBOX";
	private final String mc_sHTMLInputChecked = "CHECKED";
	private final String mc_sHTMLInputHidden = "HIDDEN";
	private final String mc_sHTMLInputMaxLen = "MAXLENGTH";
	private final String mc_sHTMLInputPassword = "PASSWORD";
	private final String mc_sHTMLInputRadio = "RADIO";
	private final String mc_sHTMLInputTextbox = "TEXT";
	private final String mc_sHTMLInputType = "TYPE ";
	private final String mc_sHTMLTextArea = "TEXTAREA";

	private final String mc_sHTMLButtonReset = "RESET";
	private final String mc_sHTMLButtonSubmit = "SUBMIT";

	// select constants
	private final String mc_sHTMLOption = "OPTION";
	private final String mc_sHTMLSelect = "SELECT";
	private final String mc_sHTMLSelected = "SELECTED";

	public static final String m_sNewsConfig = "NewsConfig";
	public static final String m_sNewsText = "NewsText";

	// Tags to define the begining of a URL string.
	private final String[] mc_sHTTPURLBase = {
			"http://",
			"https://",
			"gopher://",
			"wais://",
			"ftp://",
			"file://",
			"notes://",
			"ldap://",
			"ldaps://",
			"rpc://",
			"feed:",
			"imap://",
			"info:",
			"mailto:",
			"news:",
			"maps:",
			"skype:",
			"callto:"};

	// used for excluding microsoft word comments.
	private static final String MSO_COMMENTS_SHOW_JS_BEGIN =
			"<script language=\"JavaScript\"><!--\r\n" +
					"function msoCommentShow(anchor_id, com_id)";
	private static final String MSO_COMMENTS_SHOW_JS_END = "--></script>";

	static
	{
		dontNeedEncoding = new BitSet(256);

		for (int i = 'a'; i <= 'z'; i++)
		{
			dontNeedEncoding.set(i);
		}
		for (int i = 'A'; i <= 'Z'; i++)
		{
			dontNeedEncoding.set(i);
		}
		for (int i = '0'; i <= '9'; i++)
		{
			dontNeedEncoding.set(i);
		}
		dontNeedEncoding.set('-');
		dontNeedEncoding.set('_');
		dontNeedEncoding.set('.');
		dontNeedEncoding.set('*');
	}

	// member variables

	private boolean m_bInitialized = false;

	public BeanHTMLUtils()
	{
	} // constructor

	public boolean getInitialized()
	{
		return (m_bInitialized);
	} // getInitialized

	public void initialize()
	{
		// setup complete, set our flag
		m_bInitialized = true;
	} // initialize


	private String getHTMLControlName(String sName)
	{
		StringBuffer sb = new StringBuffer(512);
		sb.append(getHTMLValuePair(mc_sHTMLName, sName));
		sb.append(getHTMLValuePair(mc_sHTMLID,sName));
		return sb.toString();
	} // getHTMLControlName

	/*
	* Builds a submit button with a caller-supplied name.
	*/
	public String getHTMLInputNamedButtonSubmit(String sName, String sValue)
	{
		return (getHTMLInputButton(mc_sHTMLButtonSubmit, sName, sValue));
	} // getHTMLInputNamedButtonSubmit

	/*
	* Creates an input button of type target.
	* mc_sHTMLButtonReset
	* mc_sHTMLButtonSubmit
	* returns result string.
	*/
	public String getHTMLInputButton(String sTarget, String sName, String sValue)
	{
		return (getHTMLInputButton(sTarget, sName, sValue, null));
	}

	public String getHTMLInputButton(String sTarget, String sName, String sValue, String sHandlers)
	{
		return (getHTMLInputButton(sTarget, sName, sValue, null, sHandlers));
	}

	public String getHTMLInputButton(String sTarget, String sName, String sValue, String sTitle, String sHandlers)
	{
		StringBuffer sbResult = new StringBuffer(128);
		sbResult.append("<");
		sbResult.append(mc_sHTMLInput);

		sbResult.append(getHTMLValuePair(mc_sHTMLInputType, sTarget));

		sbResult.append(getHTMLControlName(sName));

		sbResult.append(getHTMLValuePair(mc_sHTMLValue, sValue));

		if (sTitle != null)
		{
			sbResult.append(getHTMLValuePair(mc_sHTMLTitle,sTitle));
		}
		// add the handlers if any
		if (sHandlers != null)
		{
			if (!(sHandlers.trim().equals("")))
			{
				sbResult.append(sHandlers);
			}
		}

		sbResult.append(">");

		return (sbResult.toString());
	}

	/*
	* Creates an submit button
	* returns result string.
	*/
	public String getHTMLButtonSubmit(String aValue)
	{
		String sType = mc_sHTMLButtonSubmit;
		String sName = mc_sHTMLButtonSubmit;

		return (getHTMLInputButton(sType, sName, aValue));
	}

	public String getHTMLButtonSubmit(String aValue, String sHandlers)
	{
		String sType = mc_sHTMLButtonSubmit;
		String sName = mc_sHTMLButtonSubmit;

		return (getHTMLInputButton(sType, sName, aValue, sHandlers));
	}

	/*
	* Creates an reset button
	* aValue is the display value.
	* returns result string.
	*/
	public String getHTMLButtonReset(String aValue)
	{
		String sType = mc_sHTMLButtonReset;
		String sName = mc_sHTMLButtonReset;

		return (getHTMLInputButton(sType, sName, aValue));
	}

	public String getHTMLButtonReset(String aValue, String sHandlers)
	{
		String sType = mc_sHTMLButtonReset;
		String sName = mc_sHTMLButtonReset;

		return (getHTMLInputButton(sType, sName, aValue, sHandlers));
	}

	/*
	* Creates an select begin tag.
	* Pass in aName for the name parameter.
	* Pass in the size of the drop-down list in size parameter.
	* Pass in true if it's a multiselect list, false otherwise.
	*/
	public String getHTMLSelectBegin(String aName, int size, boolean multi)
	{
		return (getHTMLHandlerSelectBegin(aName, size, multi, null));
	}

	public String getHTMLHandlerSelectBegin(String aName, int size, boolean multi, String sHandlers)
	{
		StringBuffer sb = new StringBuffer(128);

		sb.append("<");
		sb.append(mc_sHTMLSelect);
		sb.append(" ");

		sb.append(getHTMLControlName(aName));

		sb.append(getHTMLValuePair(mc_sHTMLSize, String.valueOf(size)));

		if (multi == true)
		{
			sb.append("multiple");
		}

		// add the handlers if any
		if (sHandlers != null)
		{
			if (!(sHandlers.equals("")))
			{
				sb.append(" ");
				sb.append(sHandlers);
			}
		}

		sb.append(">\r\n");

		return (sb.toString());
	} // GetHTMLSelectBegin

	// builds a label for a control
	public String getHTMLControlLabel(String sFor, String sContent)
	{
		StringBuffer sbHTML = new StringBuffer(128);
		sbHTML.append("<LABEL FOR=\"");
		sbHTML.append(sFor);
		sbHTML.append("\">");
		sbHTML.append(sContent);
		sbHTML.append("</LABEL>");

		return (sbHTML.toString());
	}

	// for the native hidden label
	public String getHTMLControlHiddenLabel(String sFor, String sContent)
	{
		StringBuffer sbHTML = new StringBuffer(128);
		sbHTML.append("<LABEL FOR=\"");
		sbHTML.append(sFor);
		sbHTML.append("\">");
		sbHTML.append(getHTMLImg("shim.gif", sContent));
		sbHTML.append("</LABEL>");

		return (sbHTML.toString());
	}

	/*
	* Creates an select option
	* Pass in the select value and the display value.
	* if bSelected is true the option is selected.
	*/
	public String getHTMLSelectOption(String aValue, String aName, boolean bSelected)
	{
		StringBuffer sb = new StringBuffer(256);

		sb.append("<");
		sb.append(mc_sHTMLOption);
		sb.append(" ");

		sb.append(getHTMLValuePair(mc_sHTMLValue, aValue));

		if (bSelected == true)
		{
			sb.append(mc_sHTMLSelected);
		}

		sb.append(">");

		sb.append(aName);

		sb.append("</");
		sb.append(mc_sHTMLOption);
		sb.append(">");
		sb.append("\r\n");

		return (sb.toString());
	} // GetHTMLSelectOption

	/*
	* Creates an select end tag.
	* returns result string.
	*/
	public String getHTMLSelectEnd()
	{
		StringBuffer sb = new StringBuffer(128);

		sb.append("</");
		sb.append(mc_sHTMLSelect);
		sb.append(">");

		return (sb.toString());
	} // GetHTMLSelectEnd

	public String getHTMLInputCheckbox(String aName, boolean bChecked)
	{
		return getHTMLInputCheckbox(aName, bChecked, true);
	}

	public String getHTMLInputCheckbox(String aName, boolean bChecked, boolean bEnabled)
	{
		return getHTMLInputCheckbox(aName, bChecked, bEnabled, null);
	}

	public String getHTMLInputCheckbox(String aName, boolean bChecked, boolean bEnabled, String aHandlers)
	{
		StringBuffer sbResult = new StringBuffer(128);

		sbResult.append("<");
		sbResult.append(mc_sHTMLInput);
		sbResult.append(getHTMLValuePair(mc_sHTMLInputType, mc_sHTMLInputCheckbox));

		sbResult.append(getHTMLControlName(aName));

		if (bChecked)
		{
			sbResult.append(" " + mc_sHTMLInputChecked + " ");
		}

		if (!bEnabled)
		{
			sbResult.append(" " + mc_sHTMLDISABLED + " ");
		}

		if (aHandlers != null)
		{
			if (!aHandlers.equals(""))
			{
				sbResult.append(" " + aHandlers);
			}
		}

		sbResult.append(">");

		return (sbResult.toString());
	} // getHTMLInputCheckbox


	public String getHTMLInputRadio(String aName, String aValue, String sLabel, boolean bChecked)
	{
		StringBuffer sbResult = new StringBuffer(128);

		sbResult.append("<");
		sbResult.append(mc_sHTMLInput);

		sbResult.append(getHTMLValuePair(mc_sHTMLInputType, mc_sHTMLInputRadio));

		sbResult.append(getHTMLControlName(aName));

		sbResult.append(getHTMLValuePair(mc_sHTMLValue, aValue));

		if (bChecked)
		{
			sbResult.append(" " + mc_sHTMLInputChecked + " ");
		}

		sbResult.append(">");
		sbResult.append(getHTMLControlLabel(aName, sLabel));

		return (sbResult.toString());
	} // GetHTMLRadio

	public String getHTMLInputRadioGroup2(String sName, String sValue, String sLabel, boolean bChecked, String sId)
	{
		StringBuffer sbResult = new StringBuffer(128);

		sbResult.append("<");
		sbResult.append(mc_sHTMLInput);

		sbResult.append(getHTMLValuePair(mc_sHTMLInputType, mc_sHTMLInputRadio));

		sbResult.append(getHTMLValuePair(mc_sHTMLName, sName));
		sbResult.append(getHTMLValuePair(mc_sHTMLID,sId));

		sbResult.append(getHTMLValuePair(mc_sHTMLValue, sValue));

		if (bChecked)
		{
			sbResult.append(" " + mc_sHTMLInputChecked + " ");
		}

		sbResult.append(">");
		sbResult.append(getHTMLControlLabel(sId, sLabel));

		return (sbResult.toString());
	} // GetHTMLRadio

	public String getHTMLInputRadioGroupWithEnable(String sName, String sValue, String sLabel, boolean bChecked, String sId, boolean bEnable, String sHandler)
	{
		StringBuffer sbResult = new StringBuffer(128);

		sbResult.append("<");
		sbResult.append(mc_sHTMLInput);

		sbResult.append(getHTMLValuePair(mc_sHTMLInputType, mc_sHTMLInputRadio));

		sbResult.append(getHTMLValuePair(mc_sHTMLName, sName));
		sbResult.append(getHTMLValuePair(mc_sHTMLID,sId));

		sbResult.append(getHTMLValuePair(mc_sHTMLValue, sValue));

		if (bChecked)
		{
			sbResult.append(" " + mc_sHTMLInputChecked + " ");
		}

		if (!bEnable)
		{
			sbResult.append(" " + mc_sHTMLDISABLED + " ");
		}

		sbResult.append(sHandler);

		sbResult.append(">");
		sbResult.append(getHTMLControlLabel(sId, sLabel));

		return (sbResult.toString());
	} // GetHTMLRadio

	public String getHTMLInputRadioGroup(String sId, String sName, String sValue, String sLabel, boolean bChecked)
	{
		StringBuffer sbResult = new StringBuffer(128);

		sbResult.append("<label for=\"" + sId + "\"><input type=\"radio\" name=\"" + sName);

		sbResult.append("\" id=\"" + sId + "\" value=\"" + sValue + "\"" + (bChecked ? " " + mc_sHTMLInputChecked : "") + ">");

		sbResult.append(sLabel + "</label>");

		return (sbResult.toString());
	} // GetHTMLRadio

	public String getHTMLInputTextbox(String aName, String theValue, int size, int maxLen, String sHandlers)
	{
		StringBuffer sb = new StringBuffer();

		sb.append("<");
		sb.append(mc_sHTMLInput);

		sb.append(getHTMLValuePair(mc_sHTMLInputType, mc_sHTMLInputTextbox));

		sb.append(getHTMLControlName(aName));

		sb.append(getHTMLValuePair(mc_sHTMLValue, getHTMLInputTextboxRepairChars(theValue,"")));

		sb.append(getHTMLValuePair(mc_sHTMLSize, String.valueOf(size)));

		sb.append(getHTMLValuePair(mc_sHTMLInputMaxLen, String.valueOf(maxLen)));

		// add the handlers if any
		if (sHandlers != null)
		{
			if (!(sHandlers.trim().equals("")))
			{
				sb.append(sHandlers);
			}
		}

		sb.append(">\r\n");

		return (sb.toString());
	}

	/**
	 * Creates an textbox
	 *
	 * @param aName        is the name of the tag.
	 * @param theValue     is the value to pre-populate the textbox.
	 * @param size         is the displayable size.
	 * @param maxLen       is the max number of chars.
	 * @return Result string.
	 */
	public String getHTMLInputTextbox(String aName, String theValue, int size, int maxLen)
	{
		return getHTMLInputTextbox(aName, theValue, size, maxLen, null);
	}

	/**
	 * Replaces double quotes with &QUOT; so the value can be placed
	 * inside a quoted attribute.
	 */
	public String getHTMLInputTextboxRepairChars(String sValue, String sNothing)
	{
		if (sValue != null)
		{
			sValue = sValue.replaceAll("\"", "&QUOT;");
		}
		return sValue;
	}

	/**
	 * This is the opposit of getHTMLInputTextboxRepairChars();
	 */
	public String getHTMLDecodeChars(String sValue, String sNothing)
	{
		if (sValue != null)
		{
			sValue = sValue.replaceAll("&QUOT;", "\"");
		}
		return sValue;
	}

	/**
	 * Creates an textarea.
	 *
	 * @param aName        is the name of the tag.
	 * @param aValue       is the pre-populated text.
	 * @param iCols        is the widht of the box.
	 * @param iRows        is the height of the box.
	 * @param iMaxLen      is max characters allowed; left out if not positive.
	 * @return The HTML text for your textarea.
	 */

	public String getHTMLTextArea(String aName, String aValue, int iCols, int iRows, int iMaxLen)
	{
		return getHTMLTextArea(aName, aValue, iCols, iRows, iMaxLen, null);
	}


	public String getHTMLTextArea(String aName, String aValue, int iCols, int iRows, int iMaxLen, String sHandlers)
	{
		StringBuffer sb = new StringBuffer(512);

		sb.append("<TEXTAREA ");

		sb.append(getHTMLControlName(aName));

		sb.append(getHTMLValuePair(mc_sHTMLCols, String.valueOf(iCols)));

		sb.append(getHTMLValuePair(mc_sHTMLRows, String.valueOf(iRows)));

		if (iMaxLen > 0)
		{
			sb.append(getHTMLValuePair(mc_sHTMLInputMaxLen, String.valueOf(iMaxLen)));
		}

		// add the handlers if any
		if (sHandlers != null)
		{
			sb.append(sHandlers);
		}

		sb.append(">");

		sb.append(aValue);

		sb.append("</TEXTAREA>\r\n");

		return (String.valueOf(sb));
	}

	public String getHTMLRichTextEditor(
			String sTextAreaName,
			String sTextAreaContent,
			String sPlugins,
			String sStyleSheets,
			String sWidth,
			String sHeight)
	{
		StringBuffer sbHTML = new StringBuffer();

		sbHTML.append("<div id=\"textEditorDiv\">");
		sbHTML.append("<textarea class=\"editorBorder\" dojoType=\"dijit.Editor\"");
		sbHTML.append(" height=\"" + sHeight + "\" width=\"" + sWidth + "\"");
		sbHTML.append(" id=\"" + sTextAreaName + "\"");
		sbHTML.append(" plugins=\"" + sPlugins + "\"");
		sbHTML.append(" styleSheets=\"" + sStyleSheets + "\"");
		sbHTML.append(">" + sTextAreaContent + "</textarea></div>");
		return (sbHTML.toString());
	}

	public String getHTMLInputPassword(String aName, int iSize, int iMaxLen)
	{
		return getHTMLInputPassword(aName, iSize, iMaxLen, null);
	}

	public String getHTMLInputPassword(String aName, int iSize, int iMaxLen, String aValue)
	{
		StringBuffer sb = new StringBuffer(512);

		sb.append("<");
		sb.append(mc_sHTMLInput);

		sb.append(getHTMLValuePair(mc_sHTMLInputType, mc_sHTMLInputPassword));

		sb.append(getHTMLControlName(aName));

		sb.append(getHTMLValuePair(mc_sHTMLSize, String.valueOf(iSize)));

		sb.append(getHTMLValuePair(mc_sHTMLInputMaxLen, String.valueOf(iMaxLen)));

		if (aValue != null)
		{
			sb.append(getHTMLValuePair(mc_sHTMLValue, aValue));
		}

		sb.append(getHTMLValuePair(mc_sHTMLAutoComplete,"OFF"));

		sb.append(">\r\n");

		return (sb.toString());
	} // GetHTMLInputPassword

	public String getHTMLInputPassword(String aName, int iSize, int iMaxLen, boolean isEnabled)
	{
		StringBuffer sb = new StringBuffer(getHTMLInputPassword(aName, iSize, iMaxLen));

		if (!isEnabled)
		{
			int iEndIndex = sb.indexOf(">");
			sb.insert(iEndIndex, " " + mc_sHTMLDISABLED + " ");
		}

		return (sb.toString());
	} // GetHTMLInputPassword

	public String getHTMLInputPassword(String aName, int iSize, int iMaxLen, boolean isEnabled, String[][] aAttributes)
	{
		StringBuffer sb = new StringBuffer(getHTMLInputPassword(aName, iSize, iMaxLen, isEnabled));


		if (aAttributes != null)
		{

			for (int i = 0; i < aAttributes.length; i++)
			{
				String sAttribute = "";

				sAttribute = aAttributes[i][0] + "= \"" + aAttributes[i][1] + "\" ";

				int iEndIndex = sb.indexOf(">");

				sb.insert(iEndIndex, sAttribute);
			}
		}

		return (sb.toString());
	} // GetHTMLInputPassword


	public String getHTMLInputHidden(String aName, String aValue)
	{
		StringBuffer sb = new StringBuffer(256);
		sb.append("<");
		sb.append(mc_sHTMLInput);
		sb.append(getHTMLValuePair(mc_sHTMLInputType, mc_sHTMLInputHidden));
		sb.append(getHTMLControlName(aName));
		sb.append(getHTMLValuePair(mc_sHTMLValue, aValue));
		sb.append(">\r\n");

		return (sb.toString());
	} // getHTMLInputHidden

	private String getHTMLValuePair(String aName, String aValue)
	{
		StringBuffer sb = new StringBuffer(64);
		sb.append(aName);
		sb.append("=\"" + aValue + "\" ");
		return (String.valueOf(sb));
	}

	private String getHTMLStartAnchor(String refURL)
	{
		return getHTMLStartTargetAnchor(refURL, mc_sHTMLTargetTop);
	}

	private String getHTMLStartTargetAnchor(String refURL, String sTarget)
	{
		StringBuffer s = new StringBuffer(50);
		s.append("<A ");
		s.append(getHTMLValuePair(mc_sHTMLHRef, refURL));
		s.append(" ");
		s.append(getHTMLValuePair(mc_sHTMLTarget, sTarget));
		s.append(">");
		return (String.valueOf(s));
	}

	private String getHTMLEndAnchor()
	{
		return ("</A>");
	}

	/**
	 * Creates a HTML anchor given the specified fragments.
	 *
	 * @param refWhat    the text of the anchor to display.
	 * @param refURL     the URL of the anchor.
	 * @param sTarget    target of the URL.
	 * @returns If an error occurs while creating the anchor an error message string is returned.
	 * Value of anchor should be checked for "Error".
	 */

	public String getHTMLAnchorTarget(String refWhat, String refURL, String sTarget)
	{
		StringBuffer sb = new StringBuffer(128);

		try
		{
			trace("Making anchor");
			trace("DisplayText=" + refWhat);
			trace("Url = " + refURL);

			sb.append(getHTMLStartTargetAnchor(refURL, sTarget));
			sb.append(refWhat);
			sb.append(getHTMLEndAnchor());

		}
		catch (Exception e)
		{
			sb.append("Error creating Anchor: " + e.getMessage());
		}

		trace("HTMLAnchorTarget is: " + String.valueOf(sb));
		return (String.valueOf(sb));
	} // getHTMLAnchorTarget

	/**
	 * Creates a HTML anchor given the specified fragments.
	 *
	 * @param refWhat    the text of the anchor to display.
	 * @param refURL     the URL of the anchor.
	 * @returns If an error occurs while creating the anchor an error message string is returned.
	 * Value of anchor should be checked for "Error".
	 */

	public String getHTMLAnchor(String refWhat, String refURL)
	{
		StringBuffer sb = new StringBuffer(128);

		try
		{
			trace("Making anchor");
			trace("DisplayText=" + refWhat);
			trace("Url = " + refURL);

			sb.append(getHTMLStartAnchor(refURL));
			sb.append(refWhat);
			sb.append(getHTMLEndAnchor());

		}
		catch (Exception e)
		{
			sb.append("Error creating Anchor: " + e.getMessage());
		}

		trace("HTMLAnchor is: " + String.valueOf(sb));
		return (String.valueOf(sb));
	} // getHTMLAnchor


	/*
	* Returns an <img> tag of the specified file in the images folder.
	* returns result string.
	*/

	public String getHTMLImg(String sImgFile, String sAlt)
	{
		return getHTMLImg(sImgFile, sAlt, null, null);
	}

	public String getHTMLImg(String sImgFile, String sAlt, String sWidth, String sHeight)
	{
		return getHTMLImg(sImgFile, sAlt, sWidth, sHeight, null, null);
	}

	public String getHTMLImg(String sImgFile, String sAlt, String sWidth, String sHeight, String sBorder, String sAlign)
	{
		return getHTMLImg(sImgFile, sAlt, sWidth, sHeight, sBorder, sAlign, null);
	}

	public String getHTMLImg(String sImgFile, String sAlt, String sWidth, String sHeight, String sBorder, String sAlign, String sUnused)
	{
		return getHTMLImg(sImgFile, sAlt, sWidth, sHeight, sBorder, sAlign, sUnused, null);
	}

	public String getHTMLImg(String sImgFile, String sAlt, String sWidth, String sHeight, String sBorder, String sAlign, String sUnused, String sHandlers)
	{
		StringBuffer sb = new StringBuffer(512);
		String sBorderVal = "0";
		String sImgsFolder = null;

		try
		{
			String sName = sImgFile; // for the name (and ID) attribute
			int iIndex = sName.indexOf(".");
			if (iIndex > 0)
			{
				sName = sName.substring(0, iIndex);
			}

			// begin image
			sb.append("<"); // <

			sb.append(mc_sHTMLIMG);
			sb.append(" ");
			sb.append(getHTMLValuePair(mc_sHTMLSRC, mc_sImageFolder + sImgFile));

			// name
			sb.append(getHTMLControlName(sName));

			// border
			if (sBorder != null)
			{
				if (!(sBorder.trim().equals("")))
				{
					sBorderVal = sBorder;
				}
			}
			sb.append(getHTMLValuePair(mc_sHTMLBorder, sBorderVal));

			// alternate content
			if (sAlt != null)
			{
				sb.append(getHTMLValuePair(mc_sHTMLAlt, sAlt));
				sb.append(getHTMLValuePair(mc_sHTMLTitle, sAlt));
			}

			// width
			if (sWidth != null)
			{
				if (!(sWidth.trim().equals("")))
				{
					sb.append(getHTMLValuePair(mc_sHTMLWidth, sWidth));
				}
			}

			// height
			if (sHeight != null)
			{
				if (!(sHeight.trim().equals("")))
				{
					sb.append(getHTMLValuePair(mc_sHTMLHeight, sHeight));
				}
			}

			// align
			if (sAlign != null)
			{
				if (!(sAlign.trim().equals("")))
				{
					sb.append(getHTMLValuePair(mc_sHTMLAlign, sAlign));
				}
			}

			// add the handlers if any
			if (sHandlers != null)
			{
				if (!(sHandlers.trim().equals("")))
				{
					sb.append(" " + sHandlers);
				}
			}

			sb.append(">");
		}
		catch (Exception e)
		{
			sb.append("BeanHTMLUtils.getHTMLImg: Could not create img tag: " + e);
		}

		trace("BeanHTMLUtils.getHTMLImg: returning \"" + sb + "\"");

		return (String.valueOf(sb));
	} // GetHTMLImg

	/**
	 * Returns an <img> tag within an anchor of the specified file.
	 *
	 * @param sImgFile The image source filename
	 * @param sAlt     The image alternate text
	 * @param sURL     The anchor URL reference needed.
	 * @return Result string.
	 */

	public String getHTMLImgAnchor(String sImgFile, String sAlt, String sURL)
	{
		return getHTMLImgAnchor(sImgFile, sAlt, sURL, null, null, null);
	}

	/**
	 * @param sImgFile
	 * @param sAlt
	 * @param sURL
	 * @param sWidth    The image width in pixels.
	 * @param sHeight   The image height in pixels.
	 * @param sHandlers Other anchor attributes.
	 * @return Result string.
	 */
	public String getHTMLImgAnchor(String sImgFile, String sAlt, String sURL, String sWidth, String sHeight, String sHandlers)
	{
		StringBuffer sb = new StringBuffer(512);

		try
		{
			trace("BeanHTMLUtils.getHTMLImgAnchor: Making image anchor: sImgFile=" + sImgFile + "" + sAlt
					+ ";sURL=" + sURL + ";sWidth=" + sWidth + ";sHeight=" + sHeight + ";sHandlers=" + sHandlers);

			// add the handlers if any
			if (sHandlers != null)
			{
				if (!(sHandlers.trim().equals("")))
				{
					sURL += " \"" + sHandlers;
				}
			}

			sb.append(getHTMLStartAnchor(sURL));

			sb.append(getHTMLImg(sImgFile, sAlt, sWidth, sHeight));

			sb.append(getHTMLEndAnchor());
		}
		catch (Exception e)
		{
			sb.append("BeanHTMLUtils.getHTMLImgAnchor: Could not create link: " + e);
		}

		trace("BeanHTMLUtils.getHTMLImgAnchor: returning \"" + sb + "\"");

		return (String.valueOf(sb));


	} // GetHTMLImgAnchor


	/**
	 * Escapes backslashes and single quotes for JavaScript and double quotes as &QUOT;.
	 * Other text is HTML encoded if requested.
	 */
	public String getJavaScriptEncode(String aString, boolean bHTMLEncode)
	{
		if (aString == null) return null;
		int iLength = aString.length();
		final StringBuffer out = new StringBuffer(iLength + 128);
		StringTokenizer st = new StringTokenizer(aString, "\\'\"", true);

		while (st.hasMoreElements())
		{
			String sCurrentChar = st.nextToken();

			switch (sCurrentChar.charAt(0))
			{
				case '\"':
					out.append("&QUOT;");
					break;
				case '\\':
					out.append("\\\\");
					break;
				case '\'':
					out.append("\\'");
					break;
				default:
					if (bHTMLEncode)
						out.append(getHTMLEncode(sCurrentChar));
					else
						out.append(sCurrentChar);
					continue;
			}

		}

		return (String.valueOf(out));
	} // JavaScriptEncode

	public String getJSONEncode(String aString)
	{
		if (aString == null) return null;
		int iLength = aString.length();
		final StringBuffer out = new StringBuffer(iLength + 128);
		StringTokenizer st = new StringTokenizer(aString, "\\'\"\n\r", true);
		String sCurrentChar = "";

		while (st.hasMoreElements())
		{
			sCurrentChar = st.nextToken();
			switch (sCurrentChar.charAt(0))
			{
				case '\n':
					out.append("");
					break;
				case '\r':
					out.append("");
					break;
				case '\"':
					out.append("&QUOT;");
					break;
				case '\\':
					out.append("\\\\");
					break;
				case '\'':
					out.append("\\'");
					break;
				default:
					out.append(sCurrentChar);
					continue;
			}

		}

		return (String.valueOf(out));
	} // JSONEncode

	public String getJSONEncodeNoMSOComments(String aString, String unused)
	{
		int iMSOBegin = 0;
		int iMSOEnd = 0;
		if (aString.contains(MSO_COMMENTS_SHOW_JS_BEGIN))
		{
			iMSOBegin = aString.indexOf(MSO_COMMENTS_SHOW_JS_BEGIN);
			iMSOEnd = aString.indexOf(MSO_COMMENTS_SHOW_JS_END);
			String sDisplayText = aString;
			try
			{
				String sTmp = "";
				sDisplayText = sDisplayText.substring(0,iMSOBegin-1);
				sDisplayText += aString.substring(iMSOEnd+MSO_COMMENTS_SHOW_JS_END.length(),aString.length());
				aString = sDisplayText;
			}
			catch(Exception e)
			{
				trace("BeanHTMLUtils.getJSONEncode(): Error removing the msoCommentShow (Microsoft Word Comments).");
			}
		}
		if (aString == null) return null;
		int iLength = aString.length();
		final StringBuffer out = new StringBuffer(iLength + 128);
		StringTokenizer st = new StringTokenizer(aString, "\\'\"\n\r", true);
		String sCurrentChar = "";

		while (st.hasMoreElements())
		{
			sCurrentChar = st.nextToken();
			switch (sCurrentChar.charAt(0))
			{
				case '\n':
					out.append("");
					break;
				case '\r':
					out.append("");
					break;
				case '\"':
					out.append("&QUOT;");
					break;
				case '\\':
					out.append("\\\\");
					break;
				case '\'':
					out.append("\\'");
					break;
				default:
					out.append(sCurrentChar);
					continue;
			}

		}

		return (String.valueOf(out));
	} // JSONEncode

	public String getHTMLEncodeSpaces(String aString, boolean bEscapeAnywhereOnSpace)
	{
		if (aString == null)
			return null;
		int iLength = aString.length();
		final StringBuffer out = new StringBuffer(iLength + 128);
		StringTokenizer st = new StringTokenizer(aString, " ", true);

		while (st.hasMoreElements())
		{
			String sCurrentChar = st.nextToken();

			switch (sCurrentChar.charAt(0))
			{
				case ' ':
					out.append("");
					if (bEscapeAnywhereOnSpace)
					{
						out.append("");
					}
					break;
				default:
					if (bEscapeAnywhereOnSpace)
					{
						int iPathLength = sCurrentChar.length();
						for (int i=0; i<iPathLength; i++)
						{
							String sEncodedChar = getHTMLEncode(sCurrentChar.substring(i, i+1));
							out.append(sEncodedChar);
							// marker after each char, except one followed by '.'
							if ( (i+1 == iPathLength) ||
									((i+1 < iPathLength) &&
											(sCurrentChar.charAt(i+1) != '.')
									)
									)
								out.append("");
						}
						break;
					}
					else
					{
						String sEncodedText = getHTMLEncode(sCurrentChar);
						out.append(sEncodedText);
					}
					break;
			}

		}

		return (String.valueOf(out));
	} // HTMLEncodeSpaces

	/**
	 * Escape characters needed for HTML encoding.
	 *
	 * @param aString
	 * @return
	 */

	public String getHTMLEncode(String aString)
	{
		if (aString == null) return null;
		int iLength = aString.length();
		final StringBuffer out = new StringBuffer(iLength + 128);


		String sCurrentChar = null;

		String sNewString = decodeXMLNewLine(aString);
		StringTokenizer st = new StringTokenizer(sNewString, "<>&\"\007\001", true);

		while (st.hasMoreElements())
		{
			sCurrentChar = st.nextToken();

			switch (sCurrentChar.charAt(0))
			{
				case '<':
					out.append("&lt;");
					break;
				case '>':
					out.append("&gt;");
					break;
				case '&':
					out.append("&amp;");
					break;
				case '\"':	// double quote
					out.append("&QUOT;");
					break;
				case '\007':	// bell
				case '\001':
					out.append(" ");
					break;
				default:
					// not one of the above so just append
					out.append(sCurrentChar);
					break;
			}

		}

		return (String.valueOf(out));
	} // HTMLEncode

	public String decodeXMLNewLine(String sValue)
	{
		sValue = sValue.replaceAll("&#10; ", "\n");
		sValue = sValue.replaceAll("&#10;", "\n");
		return sValue;
	}

	/**
	 * Escape characters needed for HTML encoding
	 * and put in the line break where the newline is.
	 *
	 * @param aString
	 * @return
	 */

	public String getHTMLEncodeWithBRtags(String aString)
	{
		if (aString == null) return null;

		int iLength = aString.length();
		final StringBuffer out = new StringBuffer(iLength + 128);

		String sCurrentChar = null;

		String sNewString = decodeXMLNewLine(aString);
		StringTokenizer st = new StringTokenizer(sNewString, "<>&\"\n\007\001", true);

		while (st.hasMoreElements())
		{
			sCurrentChar = st.nextToken();

			switch (sCurrentChar.charAt(0))
			{
				case '<':
					out.append("&lt;");
					break;
				case '>':
					out.append("&gt;");
					break;
				case '&':
					out.append("&amp;");
					break;
				case '\"':	// double quote
					out.append("&QUOT;");
					break;
				case '\n':
					out.append("<br>");
					break;
				case '\007':	// bell
				case '\001':
					out.append(" ");
					break;
				default:
					// not one of the above so just append
					out.append(sCurrentChar);
					break;
			}

		}

		return (String.valueOf(out));
	} // HTMLEncodeWithBRtags

	/**
	 * Escape newline characters needed for HTML encoding.
	 * Put in the line break where the newline is.
	 *
	 * @param aString
	 * @return
	 */
	public String getHTMLEncodeNewlines(String aString)
	{
		if (aString == null)
			return null;
		int iLength = aString.length();
		final StringBuffer out = new StringBuffer(iLength + 128);
		StringTokenizer st = new StringTokenizer(aString, "\n", true);

		while (st.hasMoreElements())
		{
			String sCurrentChar = st.nextToken();

			switch (sCurrentChar.charAt(0))
			{
				case '\n':
					out.append("<br>");
					break;
				default:
					out.append(sCurrentChar);
					break;
			}

		}
		return out.toString();
	} // HTMLEncodeNewlines

	/**
	 * URL encodes the string, escaping each byte of unsafe characters as %XX.
	 *
	 * @param s    the string.
	 * @return the string encoded.
	 */
	public String getURLEncode(String s)
	{
		int maxBytesPerChar = 10;
		StringBuffer out = new StringBuffer(s.length());
		ByteArrayOutputStream buf = new ByteArrayOutputStream(maxBytesPerChar);
		OutputStreamWriter writer = new OutputStreamWriter(buf);

		try
		{
			writer = new OutputStreamWriter(buf, System.getProperty("file.encoding", "UTF8"));
		}
		catch (Exception e)
		{
			// This should never happen...
			writer = new OutputStreamWriter(buf);
		}

		for (int i = 0; i < s.length(); i++)
		{
			int c = (int) s.charAt(i);
			if (dontNeedEncoding.get(c))
			{
				char newc = (char) c;
				out.append(newc);
			}
			else
			{
				// convert to external encoding before hex conversion
				try
				{
					writer.write(c);
					writer.flush();
				}
				catch (IOException e)
				{
					buf.reset();
					continue;
				}
				byte[] ba = buf.toByteArray();
				for (int j = 0; j < ba.length; j++)
				{
					out.append('%');
					char ch = Character.forDigit((ba[j] >> 4) & 0xF, 16);
					// converting to use uppercase letter as part of
					// the hex value if ch is a letter.
					if (Character.isLetter(ch))
					{
						ch -= caseDiff;
					}
					out.append(ch);
					ch = Character.forDigit(ba[j] & 0xF, 16);
					if (Character.isLetter(ch))
					{
						ch -= caseDiff;
					}
					out.append(ch);
				}
				buf.reset();
			}
		}

		return out.toString();
	}

	/**
	 * Translates text to be output in the CSV format.
	 *
	 * @param aString        String Input string.
	 * @param bAddTerminator true to add , at the end of the field.
	 * @param bAddRetFeed    true to add a next-line terminator instead.
	 * @return String the formatted CSV string.
	 */
	public String getCSVFieldEncode(String aString, boolean bAddTerminator, boolean bAddRetFeed)
	{
		String sEnding = "";

		if (bAddTerminator)
		{
			sEnding = ",";
		}
		if (bAddRetFeed)
		{
			sEnding = "\r\n";
		}

		if (aString != null)
		{
			aString = decodeXMLNewLine(aString);
		}

		if ((aString == null) || (aString.trim().equals("")))
		{
			return ("\"\"" + sEnding);
		}


		StringBuffer out = new StringBuffer(128);
		out.append("\"");

		StringTokenizer st = new StringTokenizer(aString, "\"\n", true);

		while (st.hasMoreElements())
		{
			String sCurrentChar = st.nextToken();
			switch (sCurrentChar.charAt(0))
			{
				case '\"':
					//already got a dbl quote so add another one
					out.append("\"\"");
					break;
				default:
					// not one of the above so just append
					out.append(sCurrentChar);
					break;
			}

		}
		out.append("\"");
		out.append(sEnding);

		return (String.valueOf(out));
	} // CSVFieldEncode

	/**
	 * @param aString    String  The string to transform.
	 * @param bAddTerminator, boolean true to add , at end of each field.
	 * @param bAddRetFeed, boolean  true to add a new line at end of each field.
	 * @return String  The string with each field delimited in quotes followed by an ending character.
	 */
	public String getDataFieldEncode(String aString, boolean bAddTerminator, boolean bAddRetFeed, boolean bForFilter)
	{
		String sEnding = "";

		if (bAddTerminator)
		{
			sEnding = ",";
		}
		if (bAddRetFeed)
		{
			sEnding = "\r\n";
		}

		if ((aString == null) || (aString.trim().equals("")))
		{
			return ("" + sEnding);
		}
		else
		{
			StringBuffer out = new StringBuffer(128);
			out.append("\"");

			if (bForFilter)
			{
				out.append("");
			}

			StringTokenizer st = new StringTokenizer(aString, "\"\n\r", true);

			while (st.hasMoreElements())
			{
				String sCurrentChar = st.nextToken();
				switch (sCurrentChar.charAt(0))
				{
					case '\"':
						//need to escape
						out.append("\\\"");
						break;
					case '\n':
						out.append(" ");
						//\r is dropped
					case '\r':
						break;
					default:
						// not one of the above so just append
						out.append(sCurrentChar);
						break;
				}
			}

			if (bForFilter)
			{
				out.append("");
			}

			out.append("\"");
			out.append(sEnding);

			return (String.valueOf(out));
		}
	} // DataFieldEncode

	/**
	 * Parses the input string looking for any occurance of a http URL
	 * and converts the url to a hypertext link.
	 */
	public String getHTMLTransformLinks(String aString)
	{
		if (aString == null)
		{
			trace("BeanHTMLUtils.getHTMLTransformLinks: caller passed null");
			outputTraces();
			return null;
		}

		StringBuffer outhtml = new StringBuffer(aString.length() + 128);
		String sCurrentToken = "";

		String sNewString = decodeXMLNewLine(aString);
		StringTokenizer strTok = new StringTokenizer(sNewString, " \t\n\r\f", true);
		while (strTok.hasMoreTokens())
		{
			sCurrentToken = strTok.nextToken();

			if (isURL(sCurrentToken))
			{
				// Check if the url ends with a period, if it does then don't
				// add it to the linked url.

				if (sCurrentToken.endsWith("."))
				{
					// Strip off the last period.

					String simpleURL = getHTMLEncode(sCurrentToken.substring(0, (sCurrentToken.length() - 1)));

					// Build the anchor for this URL.

					outhtml.append(getHTMLAnchorTarget(simpleURL, simpleURL, mc_sHTMLTargetNew));

					// Add the period on as plain text.
					outhtml.append(".");
				}
				else
				{
					// This URL doesn't end with a period so continue to encode the
					// URL as a URL.

					outhtml.append(getHTMLAnchorTarget(getHTMLEncode(sCurrentToken), getHTMLEncode(sCurrentToken), mc_sHTMLTargetNew));
				}
			}
			else
				// plain text gets HTML encoded.
				outhtml.append(getHTMLEncodeWithBRtags(sCurrentToken));
		}

		// return the final html
		return outhtml.toString();
	} // HTMLTransformLinks

	/**
	 * Converts the url in the input string to a hypertext link or,
	 * for file urls, to a button that opens it.
	 */
	public String getHTMLForURLCustomAttr(String aString, boolean bIsFileURL)
	{

		if (aString == null)
		{
			trace("BeanHTMLUtils.getHTMLForURLCustomAttr: caller passed null");
			outputTraces();
			return "";
		}

		String sOriginal = aString;
		aString = getHTMLEncode(aString);

		String sStartURLToken = ""; //this is for adding on an header when needed.
		// Checks if it starts with a URL tag.
		if (sOriginal.trim().startsWith("\\\\"))
		{
			sStartURLToken = "file:///";
		}
		else if (!isURL(aString))
		{
			//so a bare host name is not treated as a local file link
			aString = "http://" + aString;
		}

		//escape the backslashes of a file path
		int ib = aString.indexOf("\\");
		boolean bFoundBackSlashes = false; //flag if a "\\" is in input
		while (ib != -1)
		{
			aString = aString.substring(0, ib) + "\\" + aString.substring(ib);

			// Next instance of "\".
			ib = aString.indexOf("\\", ib + 2);
			bFoundBackSlashes = true;
		}

		StringBuffer outhtml = new StringBuffer(aString.length() + 128);

		if (bIsFileURL)
		{
			//escape the single quotes for the JavaScript string
			aString = aString.replace("'", "\\'");
			if (bFoundBackSlashes || isURL(aString))
			{

				outhtml.append(
						"<input type=\"button\" value=\"...\" onclick=\"window.open('"
								+ sStartURLToken
								+ aString
								+ "')\">");
			}
			else
			{
				outhtml.append(
						"<input type=\"button\" value=\"...\" onclick=\"window.open('//"
								+ sStartURLToken
								+ aString
								+ "')\">");
			}
		}
		else
			outhtml.append(getHTMLAnchorTarget(aString,
					sStartURLToken + aString, mc_sHTMLTargetNew));

		return (String.valueOf(outhtml));
	} // function HTMLForURLCustomAttr()

	/**
	 * Determines if the token is a URL.
	 */
	private boolean isURL(String aToken)
	{
		String lcToken = aToken.toLowerCase();
		for (int i = 0; i < mc_sHTTPURLBase.length; i++)
		{
			if (lcToken.startsWith(mc_sHTTPURLBase[i]))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Adds ellipsis to the input string.
	 *
	 * @param String aString the string to append the ellipsis to.
	 * @param int  iLen the length the string should be to display the ellipsis.
	 * Must be greater than 3.
	 */
	public String getEllipsis(String aString, int iLen)
	{
		if (aString == null)
		{
			return null;
		}
		else
		{
			if (aString.length() > iLen)
			{
				String label = aString.substring(0, (iLen - 3));
				return (label.trim() + "...");
			}
			else
			{
				return (aString);
			}
		}
	} // GetEllipsis


	/**
	 * Removes matching tags and javascript: href actions from the html.
	 */
	public String getHtmlConvertToRichText(String html)
	{
		String[] htmlTagCleaner = {
				"",
				"|", //or
				"",
				"|", //or
				"",
				"|", //or
				""
		};

		StringBuilder htmlBuff = new StringBuilder();

		for (String s : htmlTagCleaner)
		{
			htmlBuff.append(s);
		}

		Pattern htmlTagCleanerPat = Pattern.compile(htmlBuff.toString());
		Matcher paragPatMatch = htmlTagCleanerPat.matcher(html);
		html = paragPatMatch.replaceAll("");

		String[] urlActionCleaner = {
				"(?i)href.*?=.*?'javascript:.*?'",
				"|",
				"(?i)href.*?=.*?(\"|&quot)javascript:.*?(\"|&quot)"
		};

		htmlBuff = new StringBuilder();

		for (String s : urlActionCleaner)
		{
			htmlBuff.append(s);
		}

		htmlTagCleanerPat = Pattern.compile(htmlBuff.toString());
		paragPatMatch = htmlTagCleanerPat.matcher(html);
		html = paragPatMatch.replaceAll("");

		return html;
	} // function htmlConvertToRichText

	/**
	 * Returns the filtered html for the req (i.e. removes the html and body tags)
	 */
	public String getFilteredReqHtml(String sHTML)
	{
		try
		{
			int iStartIndex = sHTML.indexOf('>', sHTML.indexOf("<body")) + 1;
			int iEndIndex = sHTML.indexOf("</body");
			sHTML = sHTML.substring(iStartIndex, iEndIndex);
		}
		catch (Exception e)
		{
			// its ok, we'll just let it all through.
		}

		return sHTML;
	}

	/**
	 * Returns the ReqPro version.
	 *
	 * @param piRPX
	 */
	public static String getReqProVersion(BeanRPX piRPX)
			throws Exception
	{
		Application pWebSvc = null;
		String sVersion = "";
		boolean bMustRelease = false; // reset our flag
		try
		{
			if (piRPX != null)
			{
				pWebSvc = piRPX.getWebSvcs();
			}

			// Check if we're using local or session webservice
			if (pWebSvc == null)
			{
				pWebSvc = new Application();
				bMustRelease = true;
			}

			// Perform the operation
			sVersion = pWebSvc.getReqProVersion("");

			// We used the 'web version' so we must release
			if (bMustRelease)
			{
				try
				{
					pWebSvc.release();
					pWebSvc = null;
				}
				catch (Exception eR)
				{
					pWebSvc = null;
				}
			}
		}
		catch (Exception e)
		{
			sVersion = "";
			System.out.println("BeanHTMLUtils: Error getting the ReqPro Version.");
		}
		return sVersion;
	} // getReqProVersion

	public static Map getProjectNews(PageContext pageContext)
	{
		ServProject pServProject = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		Map mapNews = new HashMap();
		StringBuffer buffer = new StringBuffer("");
		try
		{
			String sPath = pServProject.getBeanProject(pageContext).getRQSFilepath();
			sPath = sPath.substring(0, sPath.lastIndexOf(File.separator) + 1);
			String sFileName = "RWProjectNews-" + pServProject.getBeanProject(pageContext).getName() + ".txt";

			String line = "";
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(sPath + sFileName)));
			try
			{
			while ((line = in.readLine()) != null)
			{
				buffer.append(line);
				buffer.append("<br>");
			}
			}
			finally
			{
				in.close();
			}
		}
		catch (Exception e)
		{
		}
		// parse for the config tags
		StringBuffer newsText = buffer;
		String newsConfig = "";
		try
		{
			// just the tag
			newsConfig = buffer.substring(1, buffer.indexOf(">"));
			newsText = new StringBuffer("");
			// trim from the <message tag to the > tag.
			newsText.append(buffer.substring(newsConfig.length() + 6, buffer.length()));
		}
		catch (Exception e)
		{
		}

		// load the map
		mapNews.put(m_sNewsConfig, newsConfig);
		mapNews.put(m_sNewsText, newsText.toString());

		return mapNews;

	}

	/**
	 * Removes the bad XML characters pattern from the string.
	 */
	public String getFilteredBadXMLChars(String s, String sBlank)
	{
		String sBadChars = "";
		if (s != null)
		{
			s = s.replaceAll(sBadChars, "");
		}
		return s;
	}

} // BeanHTMLUtils
