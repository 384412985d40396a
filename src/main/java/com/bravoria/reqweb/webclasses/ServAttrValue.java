package com.bravoria.reqweb.webclasses;

import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.AttrValue;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.ListItemValue;
import com.bravoria.reqpro.rpx.ListItemValues;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx._ListItemValue;
import com.bravoria.reqpro.rpx._ListItemValues;
import com.bravoria.reqpro.rpx.enums.rpxEnums;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class ServAttrValue extends ServReqWebServlet implements rpxEnums {
    public final static int mc_iSAKReqRevLabel = -42503;

    public final static String mc_sColWidth1 = "3%";
    public final static String mc_sColWidth2 = "15%";
    public final static String mc_sColWidth3 = "80%";

    public ServAttrValue() {
        super();
    }

    public String getHTMLDisplayAttrValue(AttrValue oAttrValue) {
        if (oAttrValue != null) {
            try {
                String sVal = oAttrValue.getText();
                if ((sVal == null) || (sVal.trim().equals(""))) {
                    // Empty or blank values are shown as a bracketed resource string, encoded so
                    // the brackets display literally.
                    return t_bnHTMLUtils.getHTMLEncode("<" +
                                                       t_bnResource.resStr(42010) +
                                                       ">");
                } else {
                    Attr oAttr = null;
                    try {
                        oAttr = new Attr(oAttrValue.getAttr());
                    } catch (Exception e) {
                        trace("Exception occurred while getting the Attr object" +
                              e);
                        outputTraces();
                    }
                    // Custom "URL Link" attributes render their text as links; the user's write
                    // permission is passed along.
                    if (oAttr != null && oAttr.IsCustom() &&
                        oAttr.GetCustomType().getName().equals("URL Link")) {
                        return t_bnHTMLUtils.getHTMLForURLCustomAttr(sVal,
                                                      oAttrValue.IsPermitted(3));
                    }

                    return t_bnHTMLUtils.getHTMLTransformLinks(sVal);
                }
            } catch (Exception e) {
                trace("ServAttrValue.getHTMLDisplayAttrName: could not get AttrValue text: " +
                      e);
                return "&nbsp;";
            }
        } else {
            trace("ServAttrValue.getHTMLDisplayAttrName: AttrVal is null");
            outputTraces();
            return "&nbsp;";
        }
    }

    public String getHTMLDisplayAttrValue(PageContext oPageContext,
                                           Requirement oReq,
                                           int iSysAttrKey) {
        // get servlets
        ServLocation svLocation =
                (ServLocation)oPageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
        ServPkgExplorer svPkgExplorer =
                (ServPkgExplorer)oPageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
        ServReq svReq =
                (ServReq)oPageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);
        ServUser svUser =
                (ServUser)oPageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);

        // handle non-system attribute
        if (iSysAttrKey > 0) {
            // Positive keys are user attributes read through RPX; zero and negative keys are
            // system attributes handled in the switch.
            return getHTMLDisplayAttrValue(getAttrValue(oReq, iSysAttrKey));
        }

        // handle system attribute
        try {
            String sVal;
            switch (iSysAttrKey) {
            case -1: // int ID
                return String.valueOf(oReq.getKey());
            case -2: // str Tag
                return svReq.reqTagNoSpace(oPageContext,oReq);
            case -4: // str Description
                sVal = oReq.getText();
                return ((sVal == null) ? "&nbsp;" : t_bnHTMLUtils.getHTMLEncode(sVal));
            case -5: // str Create User Login
            case -6: // str Create User Name
                return svUser.getHTMLUserLink(oPageContext,new User(oReq.getVersionUser()));
            case -7: // str Create Path
            case -8: // str Create Location
                return svLocation.getHTMLReqLocationLink(oPageContext,oReq);
            case -9: // str Version
                String sVersion = oReq.getVersionNumber();
                return ((sVersion == null)
                        ? "&nbsp;"
                        : svReq.getHtmlReqLink(String.valueOf(oReq.getKey()),
                                       (svReq.reqIsExternal(oPageContext,oReq) ? oReq.getProject().getGUID() : ""),
                                       2,sVersion,null));
            case -12: // str Revision Reason
                sVal = t_bnHTMLUtils.getHTMLTransformLinks(oReq.getVersionReason());
                return ((sVal == null) ? "&nbsp;" : sVal);
            case -17: // str Revised Date
                sVal = t_bnHTMLUtils.getHTMLEncode(oReq.getVersionDateTime());
                return ((sVal == null) ? "&nbsp;" : sVal);
            case -20: // str Requirement Name
                sVal = t_bnHTMLUtils.getHTMLEncode(oReq.getName());
                return ((sVal == null) ? "&nbsp;" : sVal);
            case -22:
            case -23: // str Package Path/Name
                return svPkgExplorer.getHTMLPkgLink(oPageContext,oReq);
            case 0: // Unknown attribute
                trace("ServAttrValue.getHTMLDisplayAttrValue: " +
                      "unknown attrkey: " + iSysAttrKey);
                outputTraces();
                return "&nbsp;";
            case mc_iSAKReqRevLabel:
            	sVal = t_bnHTMLUtils.getHTMLEncode(oReq.getVersionLabel());
                return ((sVal == null) ? "&nbsp;" : sVal);
            default:
                trace("ServAttrValue.getHTMLDisplayAttrValue: " +
                      "cannot determine value of attribute key: " +
                      iSysAttrKey);
                outputTraces();
                return "&nbsp;";
            }
        } catch (Exception e) {
            trace("ServAttrValue.getHTMLDisplayAttrValue: could not get " +
                  "system attr with key " + iSysAttrKey + ": " + e);
            outputTraces();
            return "&nbsp;";
        }
    }

    public String getHTMLDisplayAttrName(AttrValue oAttrValue) {
        if (oAttrValue != null) {
            try {
                return t_bnHTMLUtils.getHTMLControlLabel(oAttrValue.getKey() +
                                          "",
                                          t_bnHTMLUtils.getHTMLEncode(oAttrValue.getLabel()));
            } catch (Exception e) {
                trace("ServAttrValue.getHTMLDisplayAttrName: could not get AttrValue label: " +
                      e);
                outputTraces();
                return "&nbsp;";
            }
        } else {
            trace("ServAttrValue.getHTMLDisplayAttrName: AttrVal is null");
            outputTraces();
            return "&nbsp;";
        }
    }

    public String getHTMLDisplayAttrName(Requirement oReq, int iSysAttrKey) {
        // handle non-system attribute
        if (iSysAttrKey > 0) {
            return getHTMLDisplayAttrName(getAttrValue(oReq, iSysAttrKey));
        }

        // handle system attribute
        switch (iSysAttrKey) {
        case -1: // int ID
            return t_bnResource.resStr(13107);
        case -2: // str Tag
            return t_bnResource.resStr(43904);
        case -3:
            return t_bnResource.resStr(13108);
        case -4: // str Description
            return t_bnHTMLUtils.getHTMLControlLabel("Text",t_bnResource.resStr(107500));
        case -5: // str Create User Login
        case -6: // str Create User Name
            return t_bnResource.resStr(13101);
        case -7: // str Create Path
        case -8: // str Create Location
            return t_bnResource.resStr(13100);
        case -9: // str Version
            return t_bnResource.resStr(13102);
        case -100:
            return t_bnResource.resStr(13106);
        case -101:
            return t_bnResource.resStr(13105);
        case -12: // str Revision Reason
            return t_bnHTMLUtils.getHTMLControlLabel("RevReason",t_bnResource.resStr(36113));
        case -17: // str Revised Date
            return t_bnResource.resStr(36112);
        case -20: // str Requirement Name
            return t_bnHTMLUtils.getHTMLControlLabel("Name",t_bnResource.resStr(36035));
        case -22:
        case -23: // str Package Path/Name
            return t_bnHTMLUtils.getHTMLControlLabel("TxtPackage",t_bnResource.resStr(101600));
        case 0: // Unknown attribute
            trace("ServAttrValue.getHTMLDisplayAttrName: " +
                  "unknown attrkey: " + iSysAttrKey);
            outputTraces();
            return "&nbsp;";
        case mc_iSAKReqRevLabel:
        	return t_bnHTMLUtils.getHTMLControlLabel("RevLabel",t_bnResource.resStr(42503));
        default:
            trace("ServAttrValue.getHTMLDisplayAttrName: " +
                  "cannot determine name of attribute key: " + iSysAttrKey);
            outputTraces();
            return "&nbsp;";
        }
    }

    public String getHTMLDisplayAttrType(AttrValue oAttrValue) {
        if (oAttrValue != null) {
            try {
                String sAttrTypeID = null;
                switch (oAttrValue.getDataType()){
                // Only date (4) and time (5) get a type hint; other types would show "null" after
                // the label.
                case 4:
                    sAttrTypeID = t_bnResource.resStr(42504);
                    break;
                case 5:
                    sAttrTypeID = t_bnResource.resStr(42508);
                    break;
                }
                return t_bnHTMLUtils.getHTMLControlLabel(java.lang.Integer.toString(oAttrValue.getKey()),
                                          t_bnResource.resStr(42220) +
                                          " " + sAttrTypeID);
            } catch (Exception e) {
                trace("ServAttrValue.getHTMLDisplayAttrName: could not get AttrValue Type: " +
                      e);
                outputTraces();
                return "&nbsp;";
            }
        } else {
            trace("ServAttrValue.getHTMLDisplayAttrName: AttrVal is null");
            outputTraces();
            return "&nbsp;";
        }
    }

    public String getHTMLDisplayAttrLabel(AttrValue oAttrValue) {
        return getHTMLDisplayAttrName(oAttrValue) + ':';
    }

    public String getHTMLDisplayAttrLabel(Requirement oReq, int iSysAttrKey) {
        return getHTMLDisplayAttrName(oReq,iSysAttrKey) + ':';
    }

    public AttrValue getAttrValue(Requirement oReq, int iSysAttrKey) {
        if (oReq != null) {
            try {
                // Returns null on any failure or a null requirement; callers then fall back to
                // "&nbsp;" or an empty row.
                return new AttrValue(oReq.getAttrValue(new Integer(iSysAttrKey),
                                                       1));
            } catch (Exception e) {
                trace("ServAttrValue.getAttrValue: exception getting value for AttrKey " +
                      iSysAttrKey + ": " + e);
            }
        } else {
            trace("ServAttrValue.getAttrValue: requirement is null");
        }
        outputTraces();
        return null;
    }

    public String getHTMLAttributeRow(String sDisplayAttrLabel,
                                      String sDisplayAttrValue) {
        StringBuffer bufHTML = new StringBuffer();
        bufHTML.append("<tr>");
        bufHTML.append("<td valign=\"top\">");
        bufHTML.append("&nbsp;");
        bufHTML.append("</td>");

        bufHTML.append("<td valign=\"top\">");
        bufHTML.append("<font class=\"Label\">");
        bufHTML.append(sDisplayAttrLabel);
        bufHTML.append("</font>");
        bufHTML.append("</td>");

        bufHTML.append("<td");
        // append nowrap attribute ONLY if we are not editing the text
        bufHTML.append(
                sDisplayAttrLabel.indexOf(
                        t_bnHTMLUtils.getHTMLControlLabel("Text",t_bnResource.resStr(107500))
                        ) < 0 ? " nowrap " : " "
                );
        bufHTML.append(" valign=\"top\">");
        bufHTML.append("");
        bufHTML.append(sDisplayAttrValue);
        bufHTML.append("</td>");
        bufHTML.append("</tr>");
        return bufHTML.toString();
    }
    
    public String getHTMLTextAttributeRow(String sDisplayAttrLabel,
            String sDisplayAttrValue, String width, String height) {
		StringBuffer bufHTML = new StringBuffer();
		bufHTML.append("<tr>");
		bufHTML.append("<td valign=\"top\">");
		bufHTML.append("&nbsp;");
		bufHTML.append("</td>");
		
		bufHTML.append("<td valign=\"top\">");
		bufHTML.append("<font class=\"Label\">");
		bufHTML.append(sDisplayAttrLabel);
		bufHTML.append("</font>");
		bufHTML.append("</td>");
		
		bufHTML.append("<td id=\"textEditorCell\"");
		// append nowrap attribute ONLY if we are not editing the text
		bufHTML.append(
		sDisplayAttrLabel.indexOf(
		t_bnHTMLUtils.getHTMLControlLabel("Text",t_bnResource.resStr(107500))
		) < 0 ? " nowrap " : " "
		);
		bufHTML.append(" valign=\"top\" style=\"width:" + width + ";height:" + height + "\">");
		bufHTML.append("");
		bufHTML.append(sDisplayAttrValue);
		bufHTML.append("</td>");
		bufHTML.append("</tr>");
		return bufHTML.toString();
		}
    
    public String getHTMLAttributeRow(PageContext oPageContext, Requirement oReq,
                                      int iSysAttrKey) {
        return getHTMLAttributeRow(getHTMLDisplayAttrLabel(oReq,
                                                           iSysAttrKey),
                                   getHTMLDisplayAttrValue(oPageContext,oReq,iSysAttrKey));

    }

    public String getHTMLAttributeRow(AttrValue oAttrValue) {
        return getHTMLAttributeRow(getHTMLDisplayAttrLabel(oAttrValue),
                                   getHTMLDisplayAttrValue(oAttrValue));

    }

    public String getHTMLSectionHeading(String sSectionHeading) {
        StringBuffer bufHTML = new StringBuffer();
        bufHTML.append("<tr>");
        bufHTML.append(
                "<td align=\"left\" valign=\"top\" colspan=\"3\">");
        bufHTML.append("<font class=\"SectionHeading\">");
        bufHTML.append("");
        bufHTML.append(sSectionHeading);
        bufHTML.append("</font>");
        bufHTML.append("</td>");
        bufHTML.append("</tr>");
        return bufHTML.toString();
    }
    
    public String getHTMLSectionHeadingWithUserMessage(String sSectionHeading,String sUserMessage) {
        StringBuffer bufHTML = new StringBuffer();
        bufHTML.append("<tr>");
        bufHTML.append(
                "<td align=\"left\" valign=\"top\" colspan=\"3\">");
        bufHTML.append("<font class=\"SectionHeading\">");
        bufHTML.append("");
        bufHTML.append(sSectionHeading);
        bufHTML.append("</font>");
        bufHTML.append("<font color=\"red\">" + t_bnHTMLUtils.getHTMLEncode(sUserMessage) + "</font><br>");
        bufHTML.append("</td>");
        bufHTML.append("</tr>");
        return bufHTML.toString();
    }


    public String getHTMLEditAttrRow(AttrValue oAttrValue) {
        String sAttrLabel = null;
        try {
            sAttrLabel = oAttrValue.getLabel();
            // Hidden attributes produce an empty string instead of a row.
            if (oAttrValue.IsHidden()) {
                trace("ServAttrValue.getHTMLEditAttrRow: " +
                      "Hidden attribute: " + sAttrLabel);
            } else {
                if (oAttrValue.getDataType() == 4 || oAttrValue.getDataType() == 5){                         
                    return getHTMLAttributeRow(getHTMLDisplayAttrLabel(oAttrValue),
                                   getHTMLEditAttrInput(oAttrValue).concat(getHTMLDisplayAttrType(oAttrValue)));
                }
                return getHTMLAttributeRow(getHTMLDisplayAttrLabel(oAttrValue),
                                           getHTMLEditAttrInput(oAttrValue));
            }
        } catch (Exception e) {
            trace("ServAttrValue.getHTMLEditAttrRow: " +
                  "exception creating edit row for attribute " +
                  sAttrLabel + ": " + e);
        }
        outputTraces();
        return "";
    }

    public String getHTMLEditAttrRow(PageContext oPageContext, Requirement oReq,
                                     int iSysAttrKey) {
        if (iSysAttrKey > 0) {
            return getHTMLEditAttrRow(getAttrValue(oReq, iSysAttrKey));
        } else {
            return getHTMLAttributeRow(getHTMLDisplayAttrLabel(oReq,
                                                               iSysAttrKey),
                                       getHTMLEditAttrInput(oPageContext,oReq,iSysAttrKey));
        }
    }
    
    public String getHTMLEditTextRow(PageContext oPageContext, Requirement oReq,
            String editorId, String editorName, String editorOptions,
            String width, String height) {
    	// get servlets
    	ServReq svReq = (ServReq)oPageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);
    	StringBuffer bufHTML = new StringBuffer();
    	
    	// Get the plain and rich text containing the specified
    	// width and height properties.
    	String sPlainText =  getHTMLEditPlainTextCellContents(oPageContext, oReq,
				editorId, editorName, editorOptions, width, height);
    	
    	String sRichText =  getHTMLEditRichTextCellContents(oPageContext, oReq,
                editorId, editorName, editorOptions, width, height);
    	
    	// Get the initial plain text and rich text rows, using
    	// the width and height parameters to set style attributes.
    	String sPlainRow =  getHTMLEditTextRow(oPageContext, oReq,
                sPlainText, width, height);
    	
    	String sRichRow =  getHTMLEditTextRow(oPageContext, oReq,
                sRichText, width, height);
    	String reqID = "-1";
    	boolean hasRichText = false;
    	String displayedHTML = "";

    	try {
			int reqKey = oReq.getKey();

			// If this reqeuiremt has rich text
			if (svReq.hasRichText(oReq)) {
				hasRichText = true;
			}
			// If this document-based requirement
			else if (oReq.IsDocBased()) {
				hasRichText = false;
			}
			else if (!oReq.IsNew() && reqKey < 0) {
			}
			reqID = String.valueOf(reqKey);
		} catch (Exception e) {
		}

    	// If the requirement has rich text, make that the default
    	String initialRow = hasRichText ? sRichRow : sPlainRow;
    	
    	bufHTML.append("<div id=\"confirmSwitch\" style=\"display: none;\"></div>\r\n");
    	// Keep hidden vars containing whether the requirement is plain or rich text
    	bufHTML.append(t_bnHTMLUtils.getHTMLInputHidden("ReqOldHasRichText",String.valueOf(hasRichText)));
    	bufHTML.append(t_bnHTMLUtils.getHTMLInputHidden("ReqNewHasRichText",String.valueOf(hasRichText)));

    	// Add the initial row based on the current requirement
    	bufHTML.append(initialRow);
    	
    	// Add the plain text and rich text cell contents as JavaScript variables
    	bufHTML.append("\r\n");
    	bufHTML.append("<script type=\"text/javascript\">\r\n");

    	bufHTML.append(
    		"plainTextHTML = \"" +
    		Pattern.compile("&QUOT;").matcher(t_bnHTMLUtils.getJSONEncodeNoMSOComments(sPlainText,"")).replaceAll("\\\\\"") +
    		"\";" + "\r\n");
    	bufHTML.append(
    		"richTextHTML = \"" +
    		Pattern.compile("&QUOT;").matcher(t_bnHTMLUtils.getJSONEncodeNoMSOComments(sRichText,"")).replaceAll("\\\\\"") +
    		"\";" + "\r\n");
    	bufHTML.append("</script>\r\n");
    	
    	bufHTML.append("<input type=\"hidden\" " + "id=\"editorReqId\" " + "name=\"editorReqId\" " + "value=\"" + reqID + "\">");
    	
    	return bufHTML.toString();
    }

	protected String getHTMLEditPlainTextCellContents(
			PageContext oPageContext, Requirement oReq, String editorId,
			String editorName, String editorOptions, String width,
			String height) {
		Boolean isRichText = new Boolean(false);
		String contents = handleHTMLEditTextAttrInput(oPageContext, oReq,
				editorId, editorName, editorOptions, width, height, isRichText);
		return contents;	
	}

	protected String getHTMLEditRichTextCellContents(
			PageContext oPageContext, Requirement oReq, String editorId,
			String editorName, String editorOptions, String width,
			String height) {
		Boolean isRichText = new Boolean(true);
		String contents = handleHTMLEditTextAttrInput(oPageContext, oReq,
				editorId, editorName, editorOptions, width, height, isRichText);
		return contents;
	}

	protected String getHTMLEditTextRow(PageContext oPageContext,
			Requirement oReq, String cellContents, String width, String height) {
		// Key -4 gives the "Text" control label, which also drives the nowrap test in the row
		// builder.
		String label = getHTMLDisplayAttrLabel(oReq, -4);
    	StringBuffer bufHTML = new StringBuffer(getHTMLTextAttributeRow(label, cellContents, width, height));
    	return bufHTML.toString();
	}

	public String getHTMLEditAttrInput(AttrValue oAttrValue) {
	    // This method is used for most text boxes, as well as text areas
		StringBuffer bufHTML = new StringBuffer();
		int iAttrKey = 0;
		try {
			// get value for editing
            String sAttrValue = oAttrValue.getText();

            // A null date or time value is shown as the requirement's date or time format string,
            // for example a pattern such as MM/dd/yyyy, so the user sees the expected input shape.
            if (sAttrValue == null) {
                try{
                    switch (oAttrValue.getDataType()){
                        case 4: sAttrValue= oAttrValue.getRequirement().getFormatDate(); break;
                        case 5: sAttrValue=oAttrValue.getRequirement().getFormatTime(); break;
                        default: sAttrValue = ""; break;
                    }
                }catch (Exception e){
                    trace("Exception reading Date or Time Format: "+e);
                    outputTraces();
                    sAttrValue = "";
                }
            }

			// get key
			iAttrKey = oAttrValue.getKey();
			Attr oAttr=null;
			boolean bIsClearQuestAtr=false;
            try {
                oAttr = new Attr(oAttrValue.getAttr());
            } catch (Exception e) {
                trace("Exception occurred while getting the Attr object" + e);
                outputTraces();
            }
            // ClearQuest-linked attributes are matched by custom type name in three spellings,
            // including the French one with surrounding blanks trimmed; any of them makes the
            // value read-only here even with write permission.
            if(oAttr!=null && oAttr.IsCustom()&& (oAttr.GetCustomType().getName().equalsIgnoreCase("ClearQuest integration")||
                    oAttr.GetCustomType().getName().equalsIgnoreCase("ClearQuest")||
                    (oAttr.GetCustomType().getName().trim().equalsIgnoreCase("Int\u00e9gration ClearQuest"))))
                bIsClearQuestAtr=true;
			// format into EditAttr html
			if (oAttrValue.IsPermitted(3) && !bIsClearQuestAtr) {
				int iDataType = oAttrValue.getDataType();
				switch (iDataType) {
				case 0: //single select list
                case 10: //multiselect list
					// Append open tag for SELECT
					boolean createSingleSelectListItemValueIfNecessary
                            = (iDataType != 10);
					bufHTML.append(t_bnHTMLUtils.getHTMLSelectBegin(
                            String.valueOf(iAttrKey),4,!createSingleSelectListItemValueIfNecessary));
					// Insert blank option
                    String sUnassigned = null;
                    if (iDataType == 0) {
                        sUnassigned = t_bnHTMLUtils.getHTMLEncode("<" +
                                                 t_bnResource.resStr(42110) +
                                                 ">");
                    } else {
                        //add < > brackets around the string also to make it look distinct from the other list values
                        sUnassigned = t_bnHTMLUtils.getHTMLEncode("<" +
                                                 t_bnResource.resStr(42111) +
                                                 ">");

                    }
					// The "unassigned" option has value 0 and is preselected only when the
					// attribute has no text.
					bufHTML.append(t_bnHTMLUtils.getHTMLSelectOption("0", sUnassigned,
                            sAttrValue == null || sAttrValue.equals("")));
					// Append list of options
					bufHTML.append(buildListOptionsForAttr(oAttrValue));
					// Append closing tag for SELECT
					bufHTML.append(t_bnHTMLUtils.getHTMLSelectEnd());
					break;
				case 2:
                case 3:
                case 4:
                case 5:
					bufHTML.append(t_bnHTMLUtils.getHTMLInputTextbox(
                            String.valueOf(oAttrValue.getKey()),t_bnHTMLUtils.getHTMLEncode(sAttrValue),15,25));
					break;
				default:
                    // MULTI LINE TEXT EDIT CONTROL
                    String sEncodedValue = null;
                    if (oAttr != null && oAttr.IsCustom() &&
                        oAttr.GetCustomType().getName().equals("URL Link")) {
                        // URL attributes also show their links after the text area
                        sEncodedValue = t_bnHTMLUtils.getHTMLEncode(sAttrValue);
                        bufHTML.append(t_bnHTMLUtils.getHTMLTextArea(
                                String.valueOf(oAttrValue.getKey()),
                                t_bnHTMLUtils.getHTMLEncode(sAttrValue),
                                50,4,16384) + getHTMLDisplayAttrValue(oAttrValue));
                        break;
                    }
                    bufHTML.append(t_bnHTMLUtils.getHTMLTextArea(
                                String.valueOf(oAttrValue.getKey()),
                                t_bnHTMLUtils.getHTMLEncode(sAttrValue),50,4,16384));
					break;
				}
			} else {
                bufHTML.append(getHTMLDisplayAttrValue(oAttrValue));
                String sAttrValueTemp = getJSStringLiteral(sAttrValue != null ? sAttrValue.trim(): "");
                String szAttrLabel = "";
                if(oAttr!=null){
                    szAttrLabel = oAttr.getLabel();
                }
                // The ClearQuest menu button is shown only for an attribute labelled "CQ " plus
                // the resource string, and only on a requirement that is already saved; this uses
                // the page context stored on the servlet, not a passed one.
                if(szAttrLabel.equalsIgnoreCase("CQ "+ t_bnResource.resStr(41015))&&
                   !(((ServReq)t_oPageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE)).reqIsNew(new Requirement(oAttrValue.getRequirement())))){
                    String szTemp = "onclick=\"showCQReqMenu("+sAttrValueTemp+","+iAttrKey+",event);return false;\" oncontextmenu=\"showCQReqMenu("+sAttrValueTemp+","+iAttrKey+",event);return false;\"";
                    bufHTML.append(t_bnHTMLUtils.getHTMLInputButton("button","CQInt","...",szTemp));
                }
			}
		} catch (Exception e) {
			trace("ServAttrValue.getHTMLEditAttrInput: " +
				  "exception creating edit controls for attrkey " + iAttrKey +
				  ": " + e);
			outputTraces();
			return "";
		}
		return bufHTML.toString();
	}

    /*
     * Returns the value as a single-quoted JavaScript string literal, with every
     * character other than letters, digits, space, '_', '-' and '.' written as a
     * \\uXXXX escape so that it can be placed inside an HTML event attribute.
     */
    private static String getJSStringLiteral(String sValue) {
        StringBuffer buf = new StringBuffer(sValue.length() + 2);
        buf.append('\'');
        for (int i = 0; i < sValue.length(); i++) {
            char c = sValue.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') ||
                (c >= '0' && c <= '9') || c == ' ' || c == '_' || c == '-' || c == '.') {
                buf.append(c);
            } else {
                String sHex = Integer.toHexString(c);
                buf.append("\\u");
                // Integer.toHexString gives no leading zeros, so "27" is padded to "0027"; a char
                // never exceeds four hex digits.
                for (int p = sHex.length(); p < 4; p++) {
                    buf.append('0');
                }
                buf.append(sHex);
            }
        }
        buf.append('\'');
        return buf.toString();
    }

     /*
     * * This method gets the cached HTML for the attribute list values and makes the appropriate list
     * values to get selected , based on the attribute value choosen for this requirement.
     *
     */
    private String buildListOptionsForAttr(AttrValue oAttrVal) throws Exception {

        BeanProjectCache projCache = null;
        String szProjectAttrValues = null;
        boolean bEnableReqAttrListValCache = true;
        
        // When application is null, projCache stays null and the lookup below throws; the catch
        // turns that into a rebuild, but the later save on the null cache has no such guard.
        if(application != null){
            Object oProjCacheObj = application.getAttribute("g_bnProjCache");
            if(oProjCacheObj == null){
               projCache = new BeanProjectCache();
               application.setAttribute("g_bnProjCache",projCache);
            }else {
                projCache = (BeanProjectCache)oProjCacheObj;
            }
            try{
                //get the value of ENABLE_REQATTRLIST_VAL_CACHE from beanapplicaiton
                BeanApplication bnApp = (BeanApplication)application.getAttribute("g_bnApplication");
                bEnableReqAttrListValCache = bnApp.getEnableReqAttrListValCache();

            }catch (Exception e){
                //To handle the backward compatablity
                bEnableReqAttrListValCache = true;
            }
        }
        //this string is used as a dynamic cache key
        String szAttrListCacheKey = oAttrVal.getProject().getRQSFilepath()+"_"+ oAttrVal.getProject().getVersionNumber() + "_" +
                             oAttrVal.getReqTypeKey()+ "_" + oAttrVal.getRank();

        //get the Project related HTML from the dynamic cache
        try{
         szProjectAttrValues = projCache.getAttrHTMLForReqAttrList(szAttrListCacheKey);
        }catch (Exception e){
            szProjectAttrValues = null;
        }

       // With caching disabled the options are always rebuilt from RPX and never stored, so each
       // call reflects the current selections directly.
       if(szProjectAttrValues == null  || !bEnableReqAttrListValCache){
          //get the code for de-select mode- ie if there are no cached values
         ListItemValues oListItemValues = new ListItemValues(oAttrVal.getListItemValues());
         StringBuffer oSBHtmlText = new StringBuffer(oListItemValues.getCount()*15);

        int count = oListItemValues.getCount();
        // RPX list collections are 1-based here: items run from 1 to count inclusive.
        for (int j = 1; j <= count; j++) {
            ListItemValue item = new ListItemValue(oListItemValues.
                    getItem(new Integer(j), 2));
            oSBHtmlText.append(t_bnHTMLUtils.getHTMLSelectOption(String.
                                              valueOf(item.getKey()),t_bnHTMLUtils.getHTMLEncode(item.getText()),
                    item.isSelected()));
            }

            szProjectAttrValues = oSBHtmlText.toString();
            oSBHtmlText = null; //only for sake of safety
            if(bEnableReqAttrListValCache)//add to the cache only when the setting is Enabled
              projCache.saveAttrHTMLForReqAttrList(szAttrListCacheKey,szProjectAttrValues);
          }else{
              //use the value from the cache and make appropraite value to get seelcted

          String szAttrValue = oAttrVal.getText();
          //the following replace is done since the HTML written "OPTION VALUE="X" will come first and then SELECTED if any values is already selected
          String sRetVal = szProjectAttrValues.replaceAll("SELECTED>",">");
             //List items or Mutliple select  types
            if(szAttrValue != null) {
                if(oAttrVal.getDataType() == 10){
                    _ListItemValues cListItemValues = oAttrVal.getListItemValues();
                    int cListItmValCount = cListItemValues.getCount();
                     trace("sRetVal before replacing ==>"+sRetVal);
                    for (int index = 1; index <= cListItmValCount; index++) {
                        try{
                        _ListItemValue odeSelctedListItem = (_ListItemValue)cListItemValues.
                                getItem(new Integer(index),2);
                        if(odeSelctedListItem !=null && odeSelctedListItem.isSelected()){
                            int  zKey = odeSelctedListItem.getKey();
                            // replaceFirst on OPTION VALUE="k" with the quote included, so key 1
                            // does not also match the option whose value is "12".
                            sRetVal = sRetVal.replaceFirst("OPTION VALUE=\""+zKey+"\"","OPTION VALUE=\""+zKey+"\" SELECTED");
                        }
                        }catch (Exception e){
                            trace("Exception occurred while modifying the cached HTML to make the list values to selected"+ e);
                        }
                    }
                    trace("sRetVal After replacing ==>"+sRetVal);
                }else{//single select type of list values
                    //get the previously selected item and make it to get selected
                     trace("sRetVal before replacing ==>"+sRetVal);
                     try{
                        _ListItemValue odeSelctedListItem = (_ListItemValue)oAttrVal.getSelectedListItemValue();
                        if(odeSelctedListItem !=null && odeSelctedListItem.isSelected()){
                            int  zKey = odeSelctedListItem.getKey();
                            sRetVal = sRetVal.replaceFirst("OPTION VALUE=\""+zKey+"\"","OPTION VALUE=\""+zKey+"\" SELECTED");
                        }
                        }catch (Exception e){
                            trace("Exception occurred while modifying the cached HTML to make the list values to selected"+ e);
                        }
                    trace("sRetVal After replacing ==>"+sRetVal);
                      }
            }
           szProjectAttrValues = sRetVal;

         } //end the else block

        outputTraces();
        return szProjectAttrValues;
    }

	/**
	 * Returns HTML with the requirement text editor, or a message explaining
	 * why the requirement text may not be edited followed by the text
	 * 
	 * @param oPageContext
	 *            connection to the JSP page
	 * @param oReq
	 *            source requirement
	 * @param sMsgReqTextEditNotAllowed
	 *            reason why the user may not edit text for the requirement, or
	 *            null of they may modify it
	 * @param sCurReqText
	 *            current requirement text, or empty string
	 * @return HTML showing whether customer may edit requirement text
	 */
	protected String getHTMLEditTextAttrInput(
			PageContext oPageContext, Requirement oReq,
			String sMsgReqTextEditNotAllowed, String sCurReqText,
			String editorId, String editorName, String editorOptions, String width, String height,
			Boolean isRichText) {
		// get servlets
		ServReq svReq = (ServReq)oPageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);


		// if they may modify the text, show the matching editor
		if(isRichText != null && sMsgReqTextEditNotAllowed == null) {
			// Only reached when editing is allowed; a null isRichText skips this and renders the
			// plain text area below.
			if(!isRichText) {
				return getHTMLEditPlainTextAttrInput(oPageContext, oReq,
						sMsgReqTextEditNotAllowed, sCurReqText, width, height);
			} else {
				return getHTMLEditRichTextAttrInput(oPageContext, oReq,
					editorId, editorName, editorOptions, width, height);
			}
		}
		
		String sPlainText = t_bnHTMLUtils.getHTMLEncode(sCurReqText);

		String sText = t_bnHTMLUtils.getHTMLEncodeWithBRtags(sCurReqText);
		try {
		    // Non-text content is shown through rich text: from the document for a locked
		    // document-based requirement, otherwise from the requirement's own rich text.
		    if(oReq.isTextContainsNonTextData()) {
		        if(sMsgReqTextEditNotAllowed != null && oReq.IsDocBased()) {
		            try {
		                sText = svReq.getRichTextFromDocumentRequirement(oPageContext, oReq);
		            }
		            catch(Exception e) {
		                // If the document cannot be read, the exception message replaces the
		                // refusal reason and the plain text is shown.
		                sMsgReqTextEditNotAllowed = e.getMessage();
		                sText = t_bnHTMLUtils.getHTMLEncodeWithBRtags(oReq.getText());
		            }
		        }
		        else { 
		            sText = oReq.getRichText();
		        }
		    }

			StringBuffer bufHTML = new StringBuffer();
			// add the maximize button
			bufHTML.append("<div id=\"plainTextToolbar\" dojoType=\"dijit.Toolbar\">");
	        bufHTML.append("<div style=\"font-size: 0px\" dojoType=\"dojo090_extensions.dijit.extensions.MaximizeEditorButton\" " +
	            "id=\"maximizeEditorButton\"></div>");
	        bufHTML.append("</div>");
	        // Wrap the text in a scrolling div
	        bufHTML.append("<div id=\"textEditorDiv\" style=\"overflow:auto; border:1px solid rgb(127, 157, 185); padding:1px; width:100%;\">" +
	            sText + "</div>");
	        sText = bufHTML.toString();
		} catch (Exception e) {
		    e.printStackTrace();
		}
		String sMultiLineTextEditControl = null;
		if (sMsgReqTextEditNotAllowed == null) {
			// MULTI LINE TEXT EDIT CONTROL
			sMultiLineTextEditControl =	t_bnHTMLUtils.getHTMLTextArea("Text",sPlainText,50,4,0);
		}
		// otherwise build message explaining why not
		else {
			sMultiLineTextEditControl = "<font color=\"red\">" +
							   t_bnResource.resStr(36416) +
							   t_bnHTMLUtils.getHTMLEncode(sMsgReqTextEditNotAllowed) +
							   "</font>" +
							   sText;
		}

		// return html
		return sMultiLineTextEditControl;
	}

	/**
	 * Returns HTML with the plain text area for the requirement text, or an
	 * empty string if the user may not edit the text
	 * 
	 * @param oPageContext
	 *            connection to the JSP page
	 * @param oReq
	 *            source requirement
	 * @param sMsgReqTextEditNotAllowed
	 *            reason why the user may not edit text for the requirement, or
	 *            null of they may modify it
	 * @param sCurReqText
	 *            current requirement text, or empty string
	 * @return HTML with the plain text editor
	 */
	protected String getHTMLEditPlainTextAttrInput(
			PageContext oPageContext, Requirement oReq,
			String sMsgReqTextEditNotAllowed, String sCurReqText,
			String width, String height) {
		StringBuffer bufHTML = new StringBuffer();

		// MULTI LINE TEXT EDIT CONTROL
	    if (sMsgReqTextEditNotAllowed == null) {
	        String theStyle = " style=\"" + "width:" + width + ";height:" + height + "\"";
	        bufHTML.append(
                "<div id=\"textEditorDiv\">");
	        bufHTML.append(
	            t_bnHTMLUtils.getHTMLTextArea("Text",t_bnHTMLUtils.getHTMLEncode(sCurReqText),50,4,0,theStyle));
	        bufHTML.append("</div>");

	        // See if this is doc based
	        boolean isDocBased = false;
	        try {
	            isDocBased = oReq.IsDocBased();
	        }
	        catch (Exception e) {}

	        // add the maximize button
	        StringBuffer theSuffixHTML = new StringBuffer();
	        theSuffixHTML.append("<div id=\"plainTextToolbar\" dojoType=\"dijit.Toolbar\">");
	        theSuffixHTML.append("<div dojoType=\"dojo090_extensions.dijit.extensions.MaximizeEditorButton\" " +
	            "id=\"maximizeEditorButton\"></div>");
	        theSuffixHTML.append("</div>");

	        // The toolbar with the maximize button is placed before the text area even though it
	        // is built afterwards.
	        bufHTML.insert(0,theSuffixHTML.toString());
	    }
		return bufHTML.toString();
	}

	/**
	 * Returns HTML with the rich text editor for the requirement text, or an
	 * empty string for document-based requirements
	 * 
	 * @param oPageContext
	 *            connection to the JSP page
	 * @param oReq
	 *            source requirement
	 * @return HTML with the rich text editor
	 */
	protected String getHTMLEditRichTextAttrInput(
			PageContext oPageContext, Requirement oReq,
			String editorId, String editorName, String editorOptions, String width, String height) {
		// get servlets
		ServReq svReq = (ServReq)oPageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);
		StringBuffer sb = new StringBuffer();

		// See if this is doc based
		boolean isDocBased = false;
        boolean hasRichText = false;
		try {
			isDocBased = oReq.IsDocBased();
            hasRichText = svReq.hasRichText(oReq);
		}
		catch (Exception e) {}
		if(!isDocBased) {
            String sCurReqText = "";
            String reqID = "0";

        	try {
            	sCurReqText = oReq.getRichText();

            	if(sCurReqText == null) {
            		sCurReqText = "";
            	}

				reqID = String.valueOf(oReq.getKey());
            }
    		catch (Exception e) {
    			sCurReqText = "";
    			trace("ServAttrValue.getHTMLEditAttrInput: could not get req text: " + e);
    			outputTraces();
    		}

            // Plain text is encoded with BR tags before conversion so line breaks survive in the
            // rich editor.
            if (!hasRichText) {
                sCurReqText = t_bnHTMLUtils.getHTMLEncodeWithBRtags(sCurReqText);
            }
            sCurReqText= t_bnHTMLUtils.getHtmlConvertToRichText(sCurReqText);

            sb.append(t_bnHTMLUtils.getHTMLRichTextEditor(
            		editorId,
            		sCurReqText,
            		editorName,
            		editorOptions,
            		width,
            		height));

            // Text and DefaultText both start with the same content; comparing them later shows
            // whether the editor changed anything.
            sb.append("<input type=\"hidden\" " +
            		"id=\"Text\" " +
            		"name=\"Text\" " +
            		"value=\"" + t_bnHTMLUtils.getHTMLEncode(sCurReqText) + "\">");
            sb.append("<input type=\"hidden\" " +
            		"id=\"DefaultText\" " +
            		"name=\"DefaultText\" " +
            		"value=\"" + t_bnHTMLUtils.getHTMLEncode(sCurReqText) + "\">");

		}
       	return sb.toString();
	}

	/**
	 * Returns HTML containing editing controls for uncommon system attributes
	 * 
	 * @param oPageContext
	 *            connection to the JSP page
	 * @param oReq
	 *            source requirement
	 * @param iSysAttrKey
	 *            key of the system attribute
	 * @return HTML containing editing controls for uncommon system attributes
	 */
	public String getHTMLEditAttrInput(PageContext oPageContext, Requirement oReq,
			int iSysAttrKey) {
		// handle non-system attribute
		if (iSysAttrKey > 0) {
			return getHTMLEditAttrInput(getAttrValue(oReq,iSysAttrKey));
		}
		// get servlets
		ServPkgExplorer svPkgExplorer =
				(ServPkgExplorer)oPageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);

		// handle system attribute
		try {
			String sVal;
			switch (iSysAttrKey) {
			case -4: // str Description
				return handleHTMLEditTextAttrInput(oPageContext, oReq,
					null, null, null, null, null, null);
			case -20: // str Requirement Name
				String sMsgNameNotModifiable = null;
				// get req name
				sVal = "";
				try {
					String sNameInitial = oReq.getName();
					if (sNameInitial != null) {
						sVal = t_bnHTMLUtils.getHTMLEncode(sNameInitial);
					}
				} catch (Exception e) {
					sVal = "";
					trace("ServAttrValue.getHTMLEditAttrInput: could not get req name: " + e);
					outputTraces();
				}
				// test if they may modify name
				try{
				    if (oReq.IsPermittedFor(3, new int[]{7})) {
					    trace("ServAttrValue.getHTMLEditAttrInput: allowing user to modify name");
				    } else {
					    trace("ServAttrValue.getHTMLEditAttrInput: user may not modify req name");
					    sMsgNameNotModifiable = t_bnResource.resStr(72200);
				    }
				    // if this is an associated requirement, definitely warn
				    if((oReq.getTableFlag() & 8) == 8) {
					    trace("ServAttrValue.getHTMLEditAttrInput: requirement is associated to an XDE model element") ;
					    outputTraces();
					    Document oXDEDoc = new Document(oReq.getDocument());
					    if(oXDEDoc != null && oXDEDoc.IsOffline()) {
						    sMsgNameNotModifiable = t_bnResource.resStr(36414);
						    trace("ServAttrValue.getHTMLEditAttrInput: Document is offline, so disable the requirement name input");
						    outputTraces();
					    }
				    }
				} catch (Exception e) {
					trace("ServAttrValue.getHTMLEditAttrInput: could not determine requirement name write permissions: " + e);
					outputTraces();
					// If the permission checks throw, editing the name is refused rather than
					// allowed.
					sMsgNameNotModifiable = t_bnResource.resStr(72201);
				}
				// if they may modify name, edit name
				String sNameEditControls = null;
				if(sMsgNameNotModifiable == null) {
					sNameEditControls = t_bnHTMLUtils.getHTMLInputTextbox("Name",sVal,50,
                            128);
				} else {
					sNameEditControls = "<font color=\"red\">" +
							t_bnResource.resStr(72205) +
									t_bnHTMLUtils.getHTMLEncode(sMsgNameNotModifiable) +
									"</font><br>" +
									sVal;
				}
				return sNameEditControls;
			case -22:
			case -23: // str Package Path/Name
				HttpServletRequest oRequest = (HttpServletRequest)oPageContext.getRequest();
				String sVal2;
				// && binds before ||: the package picker is offered for a root requirement with
				// permission level at least 3, or on any page whose URI contains "EditAttrPopup";
				// otherwise only the read-only package link is returned.
				if (oReq.IsRoot() && (oReq.getPermissions() >= 3) || (oRequest.getRequestURI().indexOf("EditAttrPopup") != -1))
				{
					svPkgExplorer.releasePkgPickerCollection();
					int iSelectedPkgID;
					try {
						iSelectedPkgID = oReq.getPackageKey();
					} catch(Exception e) {
						iSelectedPkgID = -1;
					}
					// The package to preselect falls back from the requirement's own package, to
					// the explorer's current package, to the root package; non-positive keys count
					// as missing.
					if (iSelectedPkgID <= 0) {
						iSelectedPkgID = svPkgExplorer.getCurrPkgID();
					}
					if (iSelectedPkgID <= 0) {
						iSelectedPkgID = svPkgExplorer.getRootPackageID();
					}
					String szPkgName = null;
					try {
					    szPkgName = oReq.getPackage().getName();
					} catch(Exception e) {
					    // fall back to the project or package name below
					}
					// An empty package name on the root package is shown as the project name.
					if (null == szPkgName || szPkgName.length() == 0) {
                        if (svPkgExplorer.getRootPackageID() == iSelectedPkgID) {
                            szPkgName = oReq.getProject().getName();
                        } else {
                            szPkgName = svPkgExplorer.getPackage(oPageContext, iSelectedPkgID).getName();
                        }
					}
					sVal2 = t_bnHTMLUtils.getHTMLEncode(szPkgName);
					svPkgExplorer.setPkgPickerID(iSelectedPkgID);
					String sLabel = t_bnResource.resStr(42118);
					return svPkgExplorer.getHTMLPkgBrowserInputs(sVal2, iSelectedPkgID, sLabel);
				}
				else
				{
					String sVal3 = svPkgExplorer.getHTMLPkgLink(oPageContext,oReq);
					return sVal3;
				}
			case -12: // str Revision Reason
				return t_bnHTMLUtils.getHTMLInputTextbox("RevReason","",50,
                                                        255);
			case mc_iSAKReqRevLabel: // str Version Label
				return t_bnHTMLUtils.getHTMLInputTextbox("RevLabel","",10,25);
			case 0: // Unknown attribute
				trace("ServAttrValue.getHTMLEditAttrInput: " +
						"unknown attrkey: " + iSysAttrKey);
				outputTraces();
				return "&nbsp;";
			default:
				trace("ServAttrValue.getHTMLEditAttrInput: " +
						"cannot edit system attribute: " + iSysAttrKey);
				outputTraces();
				return "&nbsp;";
}
		} catch (Exception e) {
			trace("ServAttrValue.getHTMLEditAttrInput: " +
					"exception editing system attribute " + iSysAttrKey + ": " +
					e);
			e.printStackTrace();
			outputTraces();
			return "&nbsp;";
		}
	}

	/**
	 * Determines whether the user may edit the requirement text and returns
	 * the matching editor HTML, or a message explaining why not
	 * 
	 * @param oPageContext
	 *            connection to the JSP page
	 * @param oReq
	 *            source requirement
	 * @param isRichText
	 *            whether the rich text or the plain text editor is wanted, or
	 *            null for the plain text area
	 * @return HTML showing whether customer may edit requirement text
	 */
	protected String handleHTMLEditTextAttrInput (PageContext oPageContext, Requirement oReq,
			String editorId, String editorName, String editorOptions, String width, String height,
			Boolean isRichText) {
		// get cur req text
		String sCurReqText = null;
			try {
				String sTextInitial = oReq.getText();
				if (sTextInitial != null) {
					sCurReqText = sTextInitial;
				} else {
					sCurReqText = "";
				}
			} catch (Exception e) {
				sCurReqText = "";
				trace("ServAttrValue.getHTMLEditAttrInput: could not get req text: " + e);
				outputTraces();
			}

		// get whether user may modify text, and/or error msg why not
		String sMsgReqTextEditNotAllowed = null;
		try {
			// test oRequirement permissions
			if (oReq.IsPermittedFor(3, new int[]{6})) {
				trace("ServAttrValue.getHTMLEditAttrInput: User has permissions to modify requirement text");
				// if this is an associated oRequirement, warn if doc is offline or locked
				if(oReq.IsDocBased()) {
					trace("ServAttrValue.getHTMLEditAttrInput: Requirement is doc-based.");
					Project oProject = new Project(oReq.getProject());
					Document oDocument = new Document(oReq.getDocument());
					// see if project allows doc text editing
					if (oProject.isDocTextEditEnabled()) {
						trace("ServAttrValue.getHTMLEditAttrInput: requirement's project isDocTextEditEnabled");
						// can we get doc?
						if (oDocument == null) {
							trace("ServAttrValue.getHTMLEditAttrInput: doc-based requirement's doc is null. cannot edit text");
							// The message includes the document key so the missing document can be
							// identified.
							sMsgReqTextEditNotAllowed = t_bnResource.resStr(72202) +
								oReq.getDocKey();
						} else if (oDocument.IsOffline()) {
							trace("ServAttrValue.getHTMLEditAttrInput: doc-based requirement's doc is offline, cannot edit text");
							sMsgReqTextEditNotAllowed = t_bnResource.resStr(36414);
						} else if(oDocument.getFlags() == 1) {
							trace("ServAttrValue.getHTMLEditAttrInput: doc-based requirement's doc is being edited, cannot edit text");
							sMsgReqTextEditNotAllowed = t_bnResource.resStr(36435);
					} else {
						trace("ServAttrValue.getHTMLEditAttrInput: doc is online");
						// may modify doc?
						if (oDocument.IsPermitted(3)) {
							trace("ServAttrValue.getHTMLEditAttrInput: user has permissions to modify document");
							// If the text contains non text,
							if (oReq.isTextContainsNonTextData()) {
								trace("ServAttrValue.getHTMLEditAttrInput: requirement contains non-text characters, cannot edit text");
								sMsgReqTextEditNotAllowed = t_bnResource.resStr(36415);
							}
							else {
								trace("ServAttrValue.getHTMLEditAttrInput: allowing user to edit text");
								sMsgReqTextEditNotAllowed = null;
							}
						} else {
							trace("ServAttrValue.getHTMLEditAttrInput: user does not have permissions to edit requirement's doc, cannot edit text");
							sMsgReqTextEditNotAllowed = t_bnResource.resStr(72203);
						}
					}
				} else {
					trace("ServAttrValue.getHTMLEditAttrInput: project's document text editing is disabled, cannot edit text");
					sMsgReqTextEditNotAllowed = t_bnResource.resStr(36413);
				}
			}
			}
			// otherwise explain why not
			else {
				trace("ServAttrValue.getHTMLEditAttrInput: user does not have permissions to modify requirement text");
					sMsgReqTextEditNotAllowed = t_bnResource.resStr(36412);
				}
			} catch (Exception e) {
			trace("ServAttrValue.getHTMLEditAttrInput: exception checking permissions to modify requirement text, not allowing: " + e);
			// An exception keeps any reason already found and only fills in a generic one when
			// none was set.
			if(sMsgReqTextEditNotAllowed == null) {
					sMsgReqTextEditNotAllowed = t_bnResource.resStr(72204);
				}
			}
		if(sMsgReqTextEditNotAllowed == null) {
			trace("ServAttrValue.getHTMLEditAttrInput: final conclusion: allowing user to modify text.");
		}

		if(isRichText != null && sMsgReqTextEditNotAllowed == null && isRichText) {
			// rich text is shown with a message instead of an editor
			sMsgReqTextEditNotAllowed = t_bnResource.resStr(72210);
		}

		return getHTMLEditTextAttrInput(oPageContext, oReq,
				sMsgReqTextEditNotAllowed, sCurReqText,
				editorId, editorName, editorOptions, width, height,
				isRichText);
	}

	/**
	 * Executes server action required when saving requirement name and text
	 * 
	 * @param oPageContext
	 *            connection to the page context
	 * @param oReq
	 *            oRequirement being saved
	 * @param sNewName
	 *            string containing new req name
	 * @param sNewText
	 *            string containing new req text
	 * @param sParamHierView
	 *            parameters required for getting back to this page
	 * @return true if updating and/or setting succeeds; false if this tries to
	 *         redirect to an error page
	 */
	public boolean updateReqNameAndText(PageContext oPageContext,
			Requirement oReq, String sNewName, String sNewText,
			String sParamHierView) {
		// get bean
		BeanHTMLUtils bnHTMLUtils = (BeanHTMLUtils)oPageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);

		// get parameter input
		if (null != sNewName) {
			sNewName = sNewName.trim();
		}
		if (null != sNewText) {
			sNewText = sNewText.trim();
		}
		// filter out invalid xml characters
		sNewName = bnHTMLUtils.getFilteredBadXMLChars(sNewName,"");
		sNewText = bnHTMLUtils.getFilteredBadXMLChars(sNewText,"");

		// get req name and text
		String sCurName = null;
		String sCurText = null;
		boolean bDeferName = false;
		try {
			sCurName = oReq.getName();
			sCurText = oReq.getText();
		} catch (Exception e) {
			trace("ServAttrValue.updateReqNameAndText: could not get req name and text: " + e);
			revertReq(oPageContext,oReq,t_bnResource.resStr(107501) + "<br>" +
				   e.getMessage() + "<br><br><br>" +
				   e.toString(),sParamHierView);
			outputTraces();
			return false;
		}

		// The name is deferred only when no new name is given and the text goes from blank to
		// non-blank; the text must then be set before the name, so the blank name is written after
		// the requirement has text.
		if (   (sNewName == null || sNewName.equals(""))
			&& (sCurText == null || sCurText.equals("")) && sNewText != null
			&& !sNewText.equals("")) {
		    // defer setting name, if being set and text being set from blank
			bDeferName = true;
		}

		// update name
		if (!bDeferName) {
		try {
			updateReqName(oPageContext,oReq,sCurName,sNewName);
		} catch (ReqWebException e1) {
				trace("ServAttrValue.updateReqNameAndText: could not update req name, reverting; raised exception: " + e1);
				revertReq(oPageContext,oReq,e1.getMessage(),sParamHierView);
				outputTraces();
				return false;
			}
		}
		outputTraces();

		// update text
		try {
			if (sNewText != null) {
			updateReqText(oPageContext,oReq,sCurText,sNewText);
			}
		} catch (ReqWebException e1) {
			trace("ServAttrValue.updateReqNameAndText: could not update req text, reverting; raised exception: " + e1);
			revertReq(oPageContext,oReq,e1.getMessage(),sParamHierView);
			outputTraces();
			return false;
		}
		outputTraces();

		// if deferred name, update name now
		if (bDeferName) {
			try {
				updateReqName(oPageContext,oReq,sCurName,sNewName);
			} catch (ReqWebException e1) {
				trace("ServAttrValue.updateReqNameAndText: could not update req name, reverting; raised exception: " + e1);
				revertReq(oPageContext,oReq,e1.getMessage(),sParamHierView);
				outputTraces();
				return false;
			}
		}
		outputTraces();

		// return success
		return true;
	}

	/**
	 * Executes server action required when saving requirement name during req
	 * save processing
	 * 
	 * @param oPageContext
	 *            connection to the page context
	 * @param oReq
	 *            oRequirement being saved
	 * @param sCurName
	 *            existing name of the requirement
	 * @param sNewName
	 *            string containing new name value
	 * @throws ReqWebException
	 */
	private void updateReqName(PageContext oPageContext, Requirement oReq,
			String sCurName, String sNewName) throws ReqWebException {

		// get servlets
		ServPkgExplorer svPkgExplorer =
			(ServPkgExplorer)oPageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
		ServReq svReq =
			(ServReq)oPageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);

		boolean bRefreshneedReq3 = false;
		// update name
		try {
			// skip pointless set (server may complain, and textarea input default state is 
			// to return current value)
			if(sNewName != null) {
				if (sNewName.equals(sCurName)) {
					trace("ServAttrValue.updateReqName: the req name was not modified");
				} else {
					  oReq.setName(sNewName);
					  trace("ServAttrValue.updateReqName: successfully updated the req name");
					  bRefreshneedReq3 = true;
				  }
				// provoke RPX error re changing name for assoc reqs w/ blank names
				if (sNewName.length() == 0
						&& (oReq.getTableFlag() & 8) == 8) {
					oReq.setName("");
					trace("ServAttrValue.updateReqName: blanked req name to provoke RPX error re associated reqs w/ blank name");
					bRefreshneedReq3 = true;
				}
				// refresh the package when the name was changed
				if (bRefreshneedReq3 && !oReq.IsNew()) { //if not new
					svReq.setRefreshReqPkg(true);
				}
			}
		} catch (Exception e) {
			trace("ServAttrValue.updateReqName: exception updating name: " + e);
			throw new ReqWebException(t_bnResource.resStr(36031) + "<br>" +
									   e.getMessage() + "<br><br><br>" +
									   e.toString(),null);
		}

	}

	/**
	 * Executes server action required when saving requirement text during req
	 * save processing
	 * 
	 * @param oPageContext
	 *            connection to the page context
	 * @param oReq
	 *            oRequirement being saved
	 * @param sCurText
	 *            existing text of the requirement
	 * @param sNewText
	 *            string containing new text value
	 * @throws ReqWebException
	 */
	private void updateReqText(PageContext oPageContext, Requirement oReq,
			String sCurText, String sNewText) throws ReqWebException {

		// get servlets
		ServPkgExplorer svPkgExplorer =
			(ServPkgExplorer)oPageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
		ServReq svReq =
			(ServReq)oPageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);

		try {
			// skip pointless set (server may complain, and textarea input
			// default state is to return current value)
			if (sNewText != null) {
				// The textarea posts the current value by default, so an unchanged text is skipped
				// rather than written to the server.
				if (!sNewText.equals(sCurText)) {
					// test oRequirement permissions
					if(oReq.IsPermittedFor(3, new int[]{6})) {
						trace("ServAttrValue.updateReqText: user has permission to update req text");
						// if this is an associated oRequirement, warn if doc is offline or locked
						if(oReq.IsDocBased()) {
							trace("ServAttrValue.updateReqText: req is document based");
							Project oProject = new Project(oReq.getProject());
							// see if project allows doc text editing
							if (oProject.isDocTextEditEnabled()) {
								trace("ServAttrValue.updateReqText: req proj isDocTextEditEnabled");
								//if req contains bad xml, we can't set text string
								if(!oReq.isTextContainsNonTextData()) {
									trace("ServAttrValue.updateReqText: req text does not contain non-text data");
									// can we get doc?
									Document oDocument = new Document(oReq.getDocument());
									if (oDocument != null) {
										if (!oDocument.IsOffline()) {
											trace("ServAttrValue.updateReqText: req's doc is not offline");
											if (oDocument.IsPermitted(3)) {
												trace("ServAttrValue.updateReqText: user has permission to update req's doc");
													try {
														oReq.setText(sNewText);
														// refresh the package when the name is blank
														if (oReq.getName() == null
																|| oReq.getName().length() == 0
																&& !oReq.IsNew()) {
															svReq.setRefreshReqPkg(true);
														}
														trace("ServAttrValue.updateReqText: set text for docbased req succeeded");
													} catch (Exception e) {
														trace("ServAttrValue.updateReqText: set text for docbased req failed: " + e);
														throw new ReqWebException(t_bnResource.resStr(36032) + "<br>" +
																				   e.getMessage() + "<br><br><br>" +
																				   e.toString(),null);
													}
											} else {
												trace("ServAttrValue.updateReqText: the document may not be modified");
											}
										} else {
											trace("ServAttrValue.updateReqText: req's document is offline");
										}
									} else {
										trace("ServAttrValue.updateReqText: could not get the req's document");
									}
								} else {
									trace("ServAttrValue.updateReqText: the req text contains non-text data");
								}
							} else {
								trace("ServAttrValue.updateReqText: this project does not have text editing enabled");
							}
						} else {
							trace("ServAttrValue.updateReqText: the req is not doc based");
							try {
								oReq.setText(sNewText);
								// refresh the package when the name is blank
								if (oReq.getName() == null
										|| oReq.getName().length() == 0
										&& !oReq.IsNew()) {
									svReq.setRefreshReqPkg(true);
								}
								trace("ServAttrValue.updateReqText: set text for database req succeeded");
							} catch (Exception e) {
								trace("ServAttrValue.updateReqText: set text for database req failed: " + e);
								throw new ReqWebException(t_bnResource.resStr(36032) + "<br>" +
														   e.getMessage() + "<br><br><br>" +
														   e.toString(),null);
							}
						}
					} else {
						trace("ServAttrValue.updateReqText: notifying user of permission denied to modify req text");
						throw new ReqWebException(t_bnResource.resStr(36033),null);
					}
				} else {
					trace("ServAttrValue.updateReqText: the req text was not modified");
				}
			} else {
				// When any document-based check below fails, no exception is raised; the text is
				// silently left as it was and the save still reports success.
				trace("ServAttrValue.updateReqText: the input req text was empty, or they could not modify it");
			}
		} catch (ReqWebException e1) {
			throw e1;
		} catch (Exception e) {
			trace("ServAttrValue.updateReqText: error setting req text, raised exception: " + e);
			throw new ReqWebException(t_bnResource.resStr(107502) + "<br>" +
									   e.getMessage() + "<br><br><br>" +
									   e.toString(),null);
		}
		outputTraces();

	}

	/**
	 * Cancel or revert the oRequirement and redirect to page showing error
	 * 
	 * @param oPageContext
	 *            connection to the page context
	 * @param oReq
	 *            oRequirement being cancelled
	 * @param sError
	 *            description of error causing a server- or client-side error
	 * @param sParamHierView
	 *            parameters required for getting back to this page
	 */
	public void revertReq(PageContext oPageContext, Requirement oReq,
			String sError, String sParamHierView) {

		// get servlets
		BeanTrace bnTrace = (BeanTrace)oPageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
		ServRedir svRedir = (ServRedir)oPageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		BeanUtil oUtilBean = (BeanUtil)oPageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);

		//  Make sure we release this object
		RPXPool oRPXPool = (RPXPool)oPageContext.getAttribute("oRPXPool",PageContext.PAGE_SCOPE);
		RPXInstance cRPX = (RPXInstance)oPageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);

		// try reverting req
		try {
			// New requirements are not reverted; only existing ones are rolled back before showing
			// the error.
			if(!oReq.IsNew()) {
				oReq.Revert(true);
			}
		} catch (Exception e) {
			bnTrace.trace("ServAttrValue.revertReq: could not revert requirement: " + e);
			outputTraces();
		}

		if(sError == null) {
			svRedir.showError("",sParamHierView);
			try {
				// The RPX instance is released after every error redirect; failures there are
				// ignored.
				oUtilBean.releaseRPXInstance(oRPXPool,cRPX,"PackageExplorer_Page.jsp");
			} catch (Exception e) {
				// ignore
			}
		} else if (sParamHierView == null) {
			svRedir.showError(sError,"");
			try {
				oUtilBean.releaseRPXInstance(oRPXPool,cRPX,"PackageExplorer_Page.jsp");
			} catch (Exception e) {
				// ignore
			}
		} else {
			svRedir.showError(sError,sParamHierView);
			try {
				oUtilBean.releaseRPXInstance(oRPXPool,cRPX,"PackageExplorer_Page.jsp");
			} catch (Exception e) {
				// ignore
			}
		}
	}
	/**
	 * Executes server action required when saving an attribute
	 * 
	 * @param oPageContext -
	 *            connection to the page context
	 * @param oReq -
	 *            oRequirement being saved
	 * @param iAttrKey -
	 *            integer key for the attribute
	 * @param sAttrValue -
	 *            input values of the attribute
	 * @param sParamHierView -
	 *            parameters required for getting back to this page
	 * @return true if req attribute is updated and set, else false
	 */
	public boolean updateAttrValue(PageContext oPageContext,
			Requirement oReq, int iAttrKey, String[] sAttrValue,
			String sParamHierView) {
		return updateAttrValue(oPageContext, oReq, iAttrKey,
									sAttrValue, sParamHierView, true);
	}
	
	public boolean updateAttrValue(PageContext oPageContext,
			Requirement oReq, int iAttrKey, String[] sAttrValue,
			String sParamHierView, boolean bRevertIfAnyError) {

		// handle system attribute
		if (iAttrKey < 0) {
			String sAttrVal = null;
			switch (iAttrKey) {
			case -12: // str Revision Reason
				// System attributes trim the first posted value; blank input is ignored and counts
				// as success.
				if (sAttrValue != null && sAttrValue[0] != null)
					sAttrValue[0] = sAttrValue[0].trim();
				sAttrVal = (sAttrValue == null) ? null : sAttrValue[0];

				if (null == sAttrVal || sAttrVal.equals("")) {
					trace("ServAttrValue.updateAttrValue: reqrevreason was empty");
				} else {
					trace("ServAttrValue.updateAttrValue: req rev reason modified: " + sAttrVal);
					try {
						oReq.setVersionReason(sAttrVal);
					} catch (Exception e) {
						trace("ServAttrValue.updateAttrValue: could not set new rev reason, reverting: " +
														  sAttrVal + ", raised " + e);
						if(bRevertIfAnyError)
							revertReq(oPageContext,oReq,t_bnResource.resStr(72103) +
													   sAttrVal + "<br>" +
													   e.getMessage() + "<br><br><br>" +
													   e.toString(),
													   sParamHierView);
						outputTraces();
						return false;
					}
				}
				return true;
			case mc_iSAKReqRevLabel: // str Version Label
				if (sAttrValue != null && sAttrValue[0] != null)
					sAttrValue[0] = sAttrValue[0].trim();
				sAttrVal = (sAttrValue == null) ? null : sAttrValue[0];

				if (null == sAttrVal || sAttrVal.equals("")) {
					trace("ServAttrValue.updateAttrValue: reqrevlabel was empty");
				} else {
					trace("ServAttrValue.updateAttrValue: reqrevlabel was modified: " + sAttrVal);
					try {
						oReq.setVersionLabel(sAttrVal);
					} catch (Exception e) {
						trace("ServAttrValue.updateAttrValue: could not set new rev label, reverting: " +
														  sAttrVal + ", raised " + e);
						if(bRevertIfAnyError)
							revertReq(oPageContext,oReq,t_bnResource.resStr(72102) +
													   sAttrVal + "<br>" +
													   e.getMessage() + "<br><br><br>" +
													   e.toString(),
													   sParamHierView);
						outputTraces();
						return false;
					}
				}
				return true;
			// Unknown or uneditable system keys are not errors: the update reports success so
			// other attributes can continue saving.
			case 0: //default  case for invalid attrkey
				trace("ServAttrValue.updateAttrValue: unknown attrkey: " + iAttrKey);
				outputTraces();
				return true;
			default:
				trace("ServAttrValue.updateAttrValue: cannot update value of attribute key: " + iAttrKey);
				outputTraces();
				return true;
			}
		}
		AttrValue oAttrVal = getAttrValue(oReq,iAttrKey);
		boolean bModified = false;

		// Get the data type of updatine attribute value
		int iAttDataType = 0;
		try{
			// oAttrVal may be null from getAttrValue; the resulting exception is caught here and
			// the update is reported as successful without doing anything.
			iAttDataType = oAttrVal.getDataType();
		}catch(Exception e){
			trace("ServAttrValue.updateAttrValue: could not determine the data type of attribute " + iAttrKey + ": raised: " + e);
			return true;
		}
		if (oAttrVal != null)
		{
			trace("ServAttrValue.updateAttrValue: got the AttrValue, data type = " + iAttDataType);
		}

		// get label and text
		String szAttrLabel = null;
		String sAttrText = null;
		try {
			szAttrLabel = oAttrVal.getLabel();
			sAttrText = oAttrVal.getText();
			if (null != sAttrText) {
				sAttrText = sAttrText.trim();
			} else {
				sAttrText = "";
			}
		} catch (Exception e) {
			trace("ServAttrValue.updateAttrValue: could not get AttrValue label and text: " + e);
		}
		trace("ServAttrValue.updateAttrValue: label = " + szAttrLabel +
			  " text = \"" + sAttrText + "\"" + " input = \"" + sAttrValue + "\"");
		outputTraces();
		// do not attempt to update if it really hasn't changed
		if (	(iAttDataType != 0) &&
				(iAttDataType != 10)
			) {
			// Only the first posted value is compared; a blank old value with a blank or
			// whitespace input is treated as unchanged.
			if (sAttrText.equals("") && (sAttrValue[0] == null || sAttrValue[0].trim().equals(""))) {
				trace("ServAttrValue.updateAttrValue: skipping modify blank");
				return true;
			} else if (sAttrText.equals(sAttrValue[0])) {
				trace("ServAttrValue.updateAttrValue: skipping modify non-blank");
				return true;
			}
		}

		// set new value
		switch (iAttDataType) {
		case 0 : // single select list
            boolean bReassignListItemValue = false;
            try {
                ListItemValue oOldLIV = new ListItemValue(oAttrVal.
                        getSelectedListItemValue());
                // we may have no existing selected list item value, so always
                // check it's existence
                bReassignListItemValue = (oOldLIV.getKey() !=
                        Integer.parseInt(sAttrValue[0]));
                // NullPointerException = no single selected list item value
            } catch (Exception e) {
                trace("ServAttrValue.updateAttrValue: could not get selected listitemvalue: " +
                        e);
                // we have no existing list values, or no selected value, so do not
                // attempt to deselect value
                bReassignListItemValue = true;
            }
            if (bReassignListItemValue) {
                ListItemValue oNewValParam = null;
                try {
                    oNewValParam = new ListItemValue(oAttrVal.
                            getListItemValue(Integer.valueOf(sAttrValue[0]),
                                             1));
                } catch (Exception e) {
                    trace(
                    "ServAttrValue.updateAttrValue: could not get ListItemValue by its key from form: raised "
                    + e + ", clearing values");
                    oNewValParam = null;
                }
                // A posted key that matches no list item, including the "unassigned" value 0,
                // clears all selections.
                if (oNewValParam == null) {
                    try {
                        oAttrVal.ResetAllListItemValues(false);
                    } catch (Exception e) {
                        trace(
                                "ServAttrValue.updateAttrValue: could not reset single select attr, reverting, raised "
                                + e);
                        if (bRevertIfAnyError) {
                            revertReq(oPageContext, oReq,
                                      t_bnResource.resStr(42205) + "<br>" +
                                      e.getMessage() + "<br><br><br>" +
                                      e.toString(), sParamHierView);
                        }
                        outputTraces();
                        return false;
                    }
                } else {
                    try {
                        oNewValParam.setSelected(true);
                    } catch (Exception e) {
                            trace(
                            "ServAttrValue.updateAttrValue: could not set single select value, reverting; raised " +
                            e);
                            String sAttrValue2 = null;
                        try {
                            sAttrValue2 = oNewValParam.getText();
                        } catch (Exception e1) {
                            sAttrValue2 = null;
                            trace(
                            "ServAttrValue.updateAttrValue: could not get attribute text: " +
                            e1);
                        }
                        if (bRevertIfAnyError) {
                            revertReq(oPageContext, oReq,
                                      t_bnResource.resStr(42204) + e +
                                      "<br>" + t_bnResource.resStr(94100) +
                                      " " + szAttrLabel + "-> " + sAttrValue2 +
                                      "<br>" + t_bnResource.resStr(94101) +
                                      " " + sAttrText, sParamHierView);
                        }
                        outputTraces();
                        return false;
                    }
                }
            } else {
                trace("ServAttrValue.updateAttrValue: AttrValue type " + iAttDataType + " not modified");
            }
            break;

                case 10:{
                    ListItemValues oListItemValues = null;
                    try{
                        oListItemValues = new ListItemValues(oAttrVal.getListItemValues());
                    }catch (Exception e) {
                        trace("ServAttrValue.updateAttrValue: could not get multiple select ListItemValues: " + e);
                    }
                    try{

                        // Posted keys are compared as strings against String.valueOf of each item
                        // key, so values must arrive as plain decimal keys.
                        Vector arrSelectedListItems = new Vector(sAttrValue.length);
                        //add the all the values to the Vector into an arrayList
                        for(int  index = 0; index < sAttrValue.length; index ++){
                            arrSelectedListItems.add(sAttrValue[index]);
                        }

                        int listItemCount =  oListItemValues.getCount();
                        for (int index = 1; index <= listItemCount; index++) {
                            ListItemValue listItm = new ListItemValue(oListItemValues.getItem(new Integer(index), 2));
                            if(listItm == null){
                                trace("ServAttrValue.updateAttrValue: multiselect listitemvalue was null");
                                // A null item stops the loop with success, leaving items after it
                                // untouched.
                                return true; //should not do any thing else. Just return;
                            }
                            if(listItm.isSelected() == false){
                                if(arrSelectedListItems.contains(String.valueOf(listItm.getKey()))){
                                    trace("ServAttrValue.updateAttrValue: selecting multiselect listitemvalue");
                                    try{
                                        listItm.setSelected(true);
                                    }catch (Exception e) {
                                        trace("ServAttrValue.updateAttrValue: could not select multiselect listitemvalue, reverting; raised " + e);
                                        if(bRevertIfAnyError)
                                        revertReq(oPageContext,oReq, t_bnResource.resStr(42206) + e+
                                          "<br>" +
                                          t_bnResource.resStr(94102) + " " +
                                          szAttrLabel + "-> " +
                                          listItm.getText() + "<br>" +
                                          t_bnResource.resStr(94103) +  " " + sAttrText,
                                          sParamHierView);
                                        outputTraces();
                                        return false;
                                    }
                                }else{
                                     trace("ServAttrValue.updateAttrValue: multiselect listitemvalue still not selected");
                                }
                             }else{
                                 if(!arrSelectedListItems.contains(String.valueOf(listItm.getKey()))){
                                    trace("ServAttrValue.updateAttrValue: deselecting multiselect listitemvalue");
                                    try{
                                        listItm.setSelected(false);
                                    }catch (Exception e) {
                                        trace("ServAttrValue.updateAttrValue: could not select multiselect listitemvalue, reverting; raised " + e);
                                        if(bRevertIfAnyError)
                                        revertReq(oPageContext,oReq, t_bnResource.resStr(42206) + e+
                                          "<br>" +
                                          t_bnResource.resStr(94104) + " " +
                                          szAttrLabel + "-> " +
                                          listItm.getText() + "<br>" +
                                          t_bnResource.resStr(94105) +  " " + sAttrText,
                                          sParamHierView);
                                        outputTraces();
                                        return false;
                                    }
                                }else{
                                     trace("ServAttrValue.updateAttrValue: multiselect listitemvalue still selected");
                                 }
                            }
                        }
                    }catch (Exception e) {
                        // Errors outside a single select or deselect are only traced; earlier
                        // changes stay applied and the method still returns true.
                        trace("ServAttrValue.updateAttrValue: could not iterate thru multiselect listitemvalues, raised " + e);
                    }
                }
                break;
            case 4: try {
                // A value still holding pattern letters such as "M/" or "MM" is the unedited
                // format hint from the edit form, so it is cleared before saving; the setText on
                // the same line runs in every case, not just when cleared.
                if (sAttrValue[0].contains("M/") || sAttrValue[0].contains("MM") || sAttrValue[0].contains("M-") || sAttrValue[0].contains("M."))
                    sAttrValue[0] = ""; oAttrVal.setText(sAttrValue[0]);
                    break;
            } catch (Exception e) {
                    trace("ServAttrValue.updateAttrValue: could not set new date, reverting: " +
                          sAttrValue[0] + ", raised " + e);
                    if(bRevertIfAnyError)
                    revertReq(oPageContext,oReq,t_bnResource.resStr(42209) + " " +
                                               sAttrValue[0] + "<br>" +
                                               e.getMessage() + "<br>" +
                                               t_bnResource.resStr(42218) +
                                               "<br><br><br>" + e,
                                               sParamHierView);
                    outputTraces();
                    return false;
            }
			// Reached only through the exception path of case 4 never; case 4 breaks on success
			// and returns on failure, so there is no fall-through between these cases.
			case 5: // date/time
				try {
                    // Same as the date case: a time still containing "mm" is the format hint and
                    // is saved as blank.
                    if (sAttrValue[0].contains("mm"))
                        sAttrValue[0]="";
                    oAttrVal.setText(sAttrValue[0]);
                    break;
				} catch (Exception e) {
					trace("ServAttrValue.updateAttrValue: could not set new date/time, reverting: " +
								sAttrValue[0] + ", raised " + e);
                    if(bRevertIfAnyError)
                    revertReq(oPageContext,oReq,t_bnResource.resStr(42211) + " " +
                                               sAttrValue[0] + "<br>" +
                                               e.getMessage() + "<br>" +
                                               t_bnResource.resStr(42219) +
                                               "<br><br><br>" + e,
                                               sParamHierView);
					outputTraces();
					return false;
				}
			case 2: // integer
                // An int value that is blank is still written as blank text; non-blank values must
                // parse with Integer.parseInt first, so "1.5" or "1,000" are rejected.
                sAttrValue[0] = sAttrValue[0].trim();
                if (null == sAttrValue[0] || sAttrValue[0].equals("")) {
					//until we handle exception in IE, we dont have an easy way
					//to detect where the user entered an empty integer
					trace("ServAttrValue.updateAttrValue: user erased field");
				} else {
					// before setting it, verify that we can parse the value into an integer
					try {
						Integer.parseInt(sAttrValue[0]);
					} catch (Exception e) {
						trace("ServAttrValue.updateAttrValue: could not parse int attribute, reverting, raised " + e);
						String sMessage = null;
						Object[] oMsgArgs = new Object[] {sAttrValue[0], szAttrLabel};
						sMessage = MessageFormat.format(t_bnResource.resStr(92800),oMsgArgs);
						if(bRevertIfAnyError)
							revertReq(oPageContext,oReq,sMessage,sParamHierView);
						outputTraces();
						return false;
					}
				}
				try {
                    oAttrVal.setText(sAttrValue[0]);
                    break;
				} catch (Exception e) {
					trace("ServAttrValue.updateAttrValue: could not set new integer, reverting: " +
								sAttrValue[0] + ", raised " + e);
                    if(bRevertIfAnyError)
					revertReq(oPageContext,oReq,t_bnResource.resStr(42213) +
                                               sAttrValue[0] + "<br>" +
                                               e.getMessage() + "<br><br><br>" + e,
											   sParamHierView);
					outputTraces();
					return false;
				}

			case 3: // real
			    sAttrValue[0] = sAttrValue[0].trim();
			    if (null == sAttrValue[0] || sAttrValue[0].equals("")) {
					//until we handle exception in IE, we dont have an easy way
					//to detect where the user entered an empty real
					trace("ServAttrValue.updateAttrValue: user erased field");
				} else {
					// before setting it, verify that we can parse the value into an real
					try {
                        // NumberFormat.getInstance uses the default locale, so whether "1,5"
                        // parses depends on the server locale; parse also accepts a valid prefix
                        // such as "2abc".
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        numberFormat.parse(sAttrValue[0]);
					} catch (Exception e) {
						trace("ServAttrValue.updateAttrValue: could not parse real attribute, reverting, raised " + e);
						String sMessage = null;
						Object[] oMsgArgs = new Object[] {sAttrValue[0], szAttrLabel};
						sMessage = MessageFormat.format(t_bnResource.resStr(92801),oMsgArgs);
						if(bRevertIfAnyError)
							revertReq(oPageContext,oReq,sMessage,sParamHierView);
						outputTraces();
						return false;
					}
				}
				try {
                    oAttrVal.setText(sAttrValue[0]);
                    break;
				} catch (Exception e) {
					trace("ServAttrValue.updateAttrValue: could not set new real, reverting: " +
								sAttrValue[0] + ", raised " + e);
                    if(bRevertIfAnyError)
					revertReq(oPageContext,oReq,t_bnResource.resStr(42213) +
                                               sAttrValue[0] + "<br>" +
                                               e.getMessage() + "<br><br><br>" + e,
											   sParamHierView);
					outputTraces();
					return false;
				}
			default: // text
				try {
                    oAttrVal.setText(sAttrValue[0]);
                    break;
				} catch (Exception e) {
					trace("ServAttrValue.updateAttrValue: could not set new text, reverting: " +
								sAttrValue[0] + ", raised " + e);
                    if(bRevertIfAnyError)
					revertReq(oPageContext,oReq,t_bnResource.resStr(42214) +
                                               sAttrValue[0] + "<br>" +
                                               e.getMessage() + "<br><br><br>" + e,
											   sParamHierView);
					outputTraces();
					return false;
				}
		}

		return true;
	}



	/**
	 * Executes server action required when saving req type (only) during req
	 * save processing
	 * 
	 * @param oPageContext
	 *            connection to the page context
	 * @param oReq
	 *            oRequirement being saved
	 * @param sNewReqTypeKey
	 *            string containing the new req type key
	 * @param sParamHierView
	 *            parameters required for getting back to this page
	 */
	public boolean updateReqType(PageContext oPageContext, Requirement oReq,
			String sNewReqTypeKey, String sParamHierView) {
		// get servlets
		ServRedir svRedir = (ServRedir)oPageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		ServPkgExplorer svPkgExplorer =	(ServPkgExplorer)oPageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
        ServReq svReq = (ServReq)oPageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);
        ServTabbedReqProps svTabbedReqProps =(ServTabbedReqProps)oPageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);

		RPXInstance cRPX = (RPXInstance)oPageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);

		String sReqCurTypeKey = null;
        // try to get current type key
		try {
				sReqCurTypeKey = Integer.toString(oReq.getReqTypeKey());
		} catch (Exception e) {
				trace("ServAttrValue.updateReqType: could not get req key: " + e);
				revertReq(oPageContext,oReq,t_bnResource.resStr(43003) +
										   "<br>" + e.getMessage() + "<br><br><br>" + e.toString(),
										   sParamHierView);
				outputTraces();
				return false;
			}

        // do we have a new and different req type selection?
		try {
			if (sNewReqTypeKey.equals(sReqCurTypeKey)) {
				trace("ServAttrValue.updateReqType: the req type was not modified");
			} else {
				// A failed validation already showed an error, yet the method returns true so the
				// caller does not show a second one.
				if(!validaReqType(oPageContext,oReq,sParamHierView))
					return true;
            // the RPX bean is looked up for the permission constants
            int[] iPerms = new int[1];
            cRPX.getBeanRPX();
            iPerms[0] = 2;
            cRPX.getBeanRPX();
            if(oReq.IsPermittedFor(15, iPerms)){
                // Hierarchy changes are processed before the type change and saved after it; the
                // requirement is then refreshed so later reads see the new type.
                svTabbedReqProps.processHierarchyChanges(oPageContext,oReq,"");
                oReq.ChangeReqType(sNewReqTypeKey,1);
                svReq.saveReqHierarchy(oReq);
                oReq.Refresh(1);
                trace("ServAttrValue.updateReqType: successfully updated the req type");
                // Refreshing the explorer is best effort; the type change already succeeded.
                try{
                      svPkgExplorer.reExpandReqHierarchy(oPageContext,oReq.getKey());
                      svPkgExplorer.refreshReqPackage(oPageContext,oReq,null);
                      return true;
                   }catch (Exception e){
                       //we can just afford to wortk without refreshing anything
                       //just log and quit
                       svPkgExplorer.outputTraces();
                       return true;
                   }
                }else{
                trace("ServAttrValue.updateReqType: No permission to delete/update");
                return false;
                  }

		  }
		}catch (Exception e) {
			trace("ServAttrValue.updateReqType: exception updating type: " + e);
			revertReq(oPageContext,oReq,t_bnResource.resStr(36138) + "<br>" +
									   e.getMessage() + "<br><br><br>" + e.toString(),
									   sParamHierView);
			outputTraces();
			return false;
		}
		return true;
	}


    public boolean validaReqType(PageContext oPageContext, Requirement oReq,String sParamHierView){

        ServRedir svRedir = (ServRedir)oPageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		ServDoc svDoc =	(ServDoc)oPageContext.getAttribute("s_svDoc",PageContext.SESSION_SCOPE);
        ServPkgExplorer svPkgExplorer =	(ServPkgExplorer)oPageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
        ServReq svReq = (ServReq)oPageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);

        RPXInstance cRPX = (RPXInstance)oPageContext.getAttribute("oRPXInstance",PageContext.PAGE_SCOPE);

        if(this.t_bnResource == null){
			try{
				Object oResourceBnObj = oPageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
					this.t_bnResource = (BeanResource)oResourceBnObj;
					}catch (Exception e){
						trace("ServAttrValue->validaReqType: Exception setting the t_bnResource object: "+ e);
			}
		}

        Project oProject = cRPX.getProject();
		Document oDocument = null;
        String sDocName = null;
		String[] sAlreadyOpenedBy = new String[1];


            // test oRequirement permissions
		try{
                if(oReq.IsPermittedFor(3,new int[]{2})){
                    trace("ServAttrValue.getHTMLEditAttrInput: User has permissions to modify requirement type");
			// if this is an associated oRequirement, warn if doc is offline,
			//locked or opened for exclusive access or already opened for edit.
			if(oReq.IsDocBased()) {
					trace("ServAttrValue.getHTMLEditAttrInput: Requirement is doc-based.");
					oDocument = new Document(oReq.getDocument());
                    sDocName = oDocument.getFullPath();
					// see if project allows doc editing
                    if (oProject.isDocTextEditEnabled()) {
                        trace("ServAttrValue.getHTMLEditAttrInput: requirement's project isDocTextEditEnabled");
                        //check if the doc is already in edit in the original doc
                        svDoc.verifyIsOrigDocReadOnly(oPageContext,oDocument);

                        // may the doc may not be modified?
									if(oDocument.IsOffline()) {
							trace("ServAttrValue.getHTMLEditAttrInput: doc-based requirement's doc is offline, cannot edit requirement type");
							svRedir.showError(t_bnResource.resStr(36414),sParamHierView);
							return false;
										}
										//may modify doc?
										if (!oDocument.IsPermitted(3)){
										trace("ServAttrValue.getHTMLEditAttrInput: user does not have permissions to modify type");
                            svRedir.showError(t_bnResource.resStr(72206),sParamHierView);
                            return false;
                                      }
                                else{
                            if(svDoc.verifyIsDocOpenedExternal(oPageContext,oDocument,sAlreadyOpenedBy)){
                                Object[] oMsgArgs = new Object[] {sDocName,sAlreadyOpenedBy[0]};
                                trace("ServAttrValue.getHTMLEditAttrInput: File is opened externally");
                                svRedir.showError(MessageFormat.format(t_bnResource.resStr(98216),oMsgArgs),sParamHierView);
                                return false;
                                    }
                        }
                    }

						}
            else {
				// are we allowed to add requirements per project?
				// IsOpenedReadOnly = mayAddOrDelPkgsReqsAndTypes
                if (oProject.IsOpenedReadOnly()) {
					trace("ServAttrValue.updateReqType: Project opened read only: ");
                        svRedir.showError(t_bnResource.resStr(40005),sParamHierView);
                        return false;
								}
            }

        }
        else{
                svRedir.showError(t_bnResource.resStr(72206),sParamHierView);
                trace("ServAttrValue.getHTMLEditAttrInput: User does not have permissions to modify requirement type");
                return false;
            }
        }catch (Exception e) {
			trace("ServAttrValue.updateReqType: exception validating type: " + e);
			revertReq(oPageContext,oReq,t_bnResource.resStr(72207) + "<br>" +
					e.getMessage() + "<br><br><br>" + e.toString(),sParamHierView);
			outputTraces();
			return false;
        }
        return true;
    }

}
