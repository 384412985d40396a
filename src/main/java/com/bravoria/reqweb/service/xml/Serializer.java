package com.bravoria.reqweb.service.xml;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx._Attr;
import com.bravoria.reqpro.rpx._AttrValue;
import com.bravoria.reqpro.rpx._AttrValueProxy;
import com.bravoria.reqpro.rpx._Attrs;
import com.bravoria.reqpro.rpx._ListItem;
import com.bravoria.reqpro.rpx._ListItemValue;
import com.bravoria.reqpro.rpx._ListItemValueProxy;
import com.bravoria.reqpro.rpx._ListItems;
import com.bravoria.reqpro.rpx._ReqType;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqpro.rpx._RequirementProxy;
import com.bravoria.reqpro.rpx._Resource;
import com.bravoria.reqpro.rpx._Revision;
import com.bravoria.reqpro.rpx._RevisionProxy;
import com.bravoria.reqpro.rpx._TLogEntry;
import com.bravoria.reqpro.rpx._TLogMap;
import com.bravoria.reqpro.rpx._TLogMaps;
import com.bravoria.reqpro.rpx._TLogTransaction;
import com.bravoria.reqpro.rpx._TLogTransactions;
import com.bravoria.reqweb.service.rpx.RPXUtils;
import com.bravoria.reqweb.webclasses.BeanINIFile;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This is a utility class with some methods for the conversion of the 
 * requirements extracted from a project and all its sub elements in XML.
 */

public class Serializer {
	private final int firstitem = 1;
	//variables used by query by attribute
	private String AttrQueryStr = "";
	//variables used for paging the requirements
	private int ser_TotalReqs = -1;
	private int ser_pageOffset = -1;
	private String projectName = "";
	private String projectGUID = "";

	public void setProjectName(String proj) {
		projectName = proj;
	}

	public String getProjectName() { 
		return projectName; 
	} 
	
        public void setProjectGUID(String ProjID) {
                projectGUID = ProjID;
        }

        public String getProjectGUID() 
        { 
                return projectGUID; 
        }
	public void setStartOffset(int off) {
		// Negative offsets are ignored, so the previous value, or the -1 sentinel, is kept.
		if (off >= 0)
			ser_pageOffset = off;
	}

	public int getStartOffset() {
		return ser_pageOffset;
	}

	public void setTotalReqs(int tot) {
		// Negative totals are ignored, so -1 keeps meaning that no paging information is wanted.
		if (tot >= 0)
			ser_TotalReqs = tot;
	}

	public int getTotalReqs() {
		return ser_TotalReqs;
	}
	//getter \setter for the attribute query
	public void setAttrQueryStr(String qStr) {
		AttrQueryStr = qStr;
	}

	public String getAttrQueryStr() {
		return AttrQueryStr;
	}
	//add check if attribute is needed
	private boolean checkIfAttrisNeeded(String AttrLable) {
		// A null or empty query string means every attribute is wanted.
		if (AttrQueryStr == null)
			return true;
		if (AttrQueryStr.length() == 0)
			return true;
		// Labels are compared exactly and are case sensitive, and tokens are not trimmed. With
		// "Status, Priority", the label "Priority" does not match because its token is "
		// Priority".
		StringTokenizer tkz = new StringTokenizer(AttrQueryStr, ",");
		while (tkz.hasMoreTokens()) {
			if (tkz.nextToken().equals(AttrLable))
				return true;
		}
		return false;
	} //ends check if the attributes are needed

	/**
	 * This method builds the xml string for the requirements extraction.
	 * @param reqArray the array of requirements for the current project.
	 * @param withOrder not used.
	 * @param withChildren the flag to extract the version history of each requirement.
	 * @param whsp the flag to strip the character 1 from the text values.
	 * @return the xml string representing the extracted requirements.
	 * @throws ParserConfigurationException
	 * @throws DOMException
	 * @throws IOException
	 * @throws TransformerException
	 */

	public String getRequirementData(_Requirement reqArray[], boolean withOrder, boolean withChildren,boolean whsp ) throws
		ParserConfigurationException, DOMException, IOException,
		TransformerException {
		// Default overload: attribute values on, no package structure, full detail level 99.
		return getRequirementData(reqArray, withOrder, withChildren,whsp, true, false,99);
	}

	public String getRequirementData(_Requirement reqArray[], boolean withOrder, boolean withChildren,boolean whsp, boolean withAttrDef ) throws
		ParserConfigurationException, DOMException, IOException,
		TransformerException {
		// Same as the full version, with no package structure and level 99.
		return getRequirementData(reqArray, withOrder, withChildren,whsp, withAttrDef, false,99);
	}

	/**
	 * This method generates an xml tree with a new document implementing the 
	 * appendChild method for each node of the tree as result of the requirements extraction.
	 * @param reqArray the array of requirements for the current project.
	 * @param withOrder not used.
	 * @param withChildren the flag to extract the version history of each requirement.
	 * @param whsp the flag to strip the character 1 from the text values.
	 * @param withAttrDef the flag to extract the attribute values.
 	 * @param withPackage the flag to add the package structure.
 	 * @param level the level of detail to extract.
	 * @return the xml string representing the extracted requirements.
	 * @throws ParserConfigurationException
	 * @throws DOMException
	 * @throws IOException
	 * @throws TransformerException
	 */
	public String getRequirementData(_Requirement reqArray[], boolean withOrder, boolean withChildren,boolean whsp, boolean withAttrDef, boolean withPackage, int level)
		throws ParserConfigurationException, DOMException, IOException, TransformerException {
		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document doc = docBuilder.newDocument();

		Element root = doc.createElement("Requirements");
		doc.appendChild(root);
		_Requirement obj;
		// An empty array yields a Requirements root with at most the paging element.
		int reqNumber = reqArray.length;

		// The paging element is written only after setTotalReqs has received a value of 0 or more.
		// Otherwise the -1 sentinel suppresses it.
		if (getTotalReqs() != -1) {
			Element pageInfo = doc.createElement("PagingInformation");
			root.appendChild(pageInfo);
			buildAttribute(pageInfo, "TotalRequirements", getTotalReqs());
			buildAttribute(pageInfo, "InitOffset", getStartOffset());
			// EndOffset is the start offset plus the number of requirements on this page. For
			// example, offset 40 with 20 requirements gives 60. If no offset was set, the value
			// starts from -1, so 20 requirements give 19.
			buildAttribute(pageInfo, "EndOffset", getStartOffset() + reqNumber);
			if (reqNumber > 0) {
				buildAttribute(pageInfo, "NumberOfReqsOnThisPage", reqNumber);
			} else {
				buildAttribute(pageInfo, "NumberOfReqsOnThisPage", 0);
			}
			buildAttribute(pageInfo, "ProjectName", getProjectName());
			buildAttribute(pageInfo, "ProjectGUID", getProjectGUID());
		}

		for (int i = 0; i < reqNumber; i++) {

			// Each property below sits in its own try block, so a failing getter drops only that
			// one XML attribute. The requirement is still appended to the output.
			try {
				obj = reqArray[i];
				Element child = doc.createElement("Requirement");

				String requirementName = "";
				try {
					requirementName = obj.getName();
				} catch (Exception e) {
					System.out.println("ERROR on getName() for " + obj.getTag(2) + "  " + e.getMessage());
				}
				buildAttribute(child, "Name", requirementName);
				buildAttribute(child, "FullName", requirementName);

				try {
					buildAttribute(child, "SuspectDateTime", obj.getSuspectDateTime());
				} catch (Exception e) {
					System.out.println("ERROR on getSuspectDateTime() " + e.getMessage());
				}

				try {
					buildAttribute(child, "Tag", obj.getTag(2));
					buildAttribute(child, "TagPrefix", obj.getTag(3));
				} catch (Exception e) {
					System.out.println("ERROR on getTag() " + e.getMessage());
				}
				try {
					// HasChildren is written only from level 3 upward.
					if( level >= 3 )
	                    buildAttribute(child, "HasChildren",obj.isHasChildren(new int[]{0}));
				} catch (Exception e) {
					System.out.println("ERROR on isHasChildren() for " + obj.getTag(2) + "  " + e.getMessage());
				}
				
				try {
					buildAttribute(child, "Key", obj.getKey());
				} catch (Exception e) {
					System.out.println("ERROR on getKey() for " + obj.getTag(2) + "  " + e.getMessage());
				}

				boolean hsRichTxt = false;

				try {
					// Rich text is used only for requirements that are not document based and
					// whose table flag has bit value 2 set. A failure here leaves plain text as
					// the choice.
					hsRichTxt = (!obj.IsDocBased() && (obj.getTableFlag() & 2) == 2);
				} catch (Exception e) {
					System.out.println("ERROR on IsDocBased() for " + obj.getTag(2) + "  " + e.getMessage());
                                }

				buildAttribute(child, "hasRichText", hsRichTxt);

				if (hsRichTxt) {
					try {
						buildAttribute(child, "FullText", obj.getRichText(), whsp);
					} catch (Exception e) {
						System.out.println("ERROR on getRichText() for " + obj.getTag(2) + "  " + e.getMessage());
					}
				} else {
					try {
						buildAttribute(child, "FullText", obj.getText(), whsp);
					} catch (Exception e) {
						System.out.println("ERROR on getText() for " + obj.getTag(2) + "  " + e.getMessage());
					}
				}

				try {
					buildAttribute(child, "RQGUID", obj.getGUID());
				} catch (Exception e) {
					System.out.println("ERROR on getGUID() for " + obj.getTag(2) + "  " + e.getMessage());
				}

				try {
					// External locations are looked up only from level 3 upward, because each
					// lookup queries the project's resources.
					if( level >= 3)
						addExternalLocation(child, obj);
				} catch (Exception e) {
					System.out.println("ERROR on addExternalLocation() for " + obj.getTag(2) + "  " + e.getMessage());
				}

				try {
					if (withPackage == true) {
						buildAttribute(child, "PackageStructure", obj.getPackageStructure(obj.getGUID()), whsp);
					}
				} catch (Exception e) {
					System.out.println("ERROR on getPackageStructure() for " + obj.getTag(2) + "  " + e.getMessage());
				}
				
				try {
					// Levels 2 and 3 write only the Status and Priority values, through the short
					// path.
					if( level == 2 || level ==3)
						getAttributeValuesLow(doc, child, obj);
				} catch (Exception e) {
					System.out.println("ERROR on getAttributeValuesLow() for " + obj.getTag(2) + "  " + e.getMessage());
				}

				try {
					// The full attribute list is written only when withAttrDef is true and the
					// level is 1, 99 or above, or an attribute query is set. The shorter overloads
					// pass level 99, so they always take this path when withAttrDef is true.
					if ( withAttrDef == true && ( level >= 99 || level == 1 || getAttrQueryStr().length() > 0 )) {
						getAttributeValues(doc, child, obj);
					}
				} catch (Exception e) {
					System.out.println("ERROR on getAttributeValues() for " + obj.getTag(2) + "  " + e.getMessage());
				}

				try {
					buildAttribute(child, "VersionNumber", obj.getVersionNumber());
				}  catch (Exception e) {
					System.out.println("ERROR on getVersionNumber() for " + obj.getTag(2) + "  " + e.getMessage());
				}

				try {
					buildAttribute(child, "VersionDateTime", obj.getVersionDateTime());
				} catch (Exception e) {
					System.out.println("ERROR on getVersionDateTime() for " + obj.getTag(2) + "  " + e.getMessage());
				}

				try {
					buildAttribute(child, "VersionLabel", obj.getVersionLabel());
				} catch (Exception e) {
					System.out.println("ERROR on getVersionLabel() for " + obj.getTag(2) + "  " + e.getMessage());
				}

				try {
					buildAttribute(child, "VersionUser", obj.getVersionUser().getName());
				} catch (Exception e) {
					System.out.println("ERROR on getVersionUser().getName() for " + obj.getTag(2) + "  " + e.getMessage());
				}

				try {
					buildAttribute(child, "IsDocBased", obj.IsDocBased());
				} catch (Exception e) {
					System.out.println("ERROR on IsDocBased() for " + obj.getTag(2) + "  " + e.getMessage());
				}

				try {
					if (withChildren == true) {
						getHistory(doc, child, obj);
					}
				} catch (Exception e) {
					System.out.println("ERROR on getHistory() for " + obj.getTag(2) + "  " + e.getMessage());
				}

				// The proxy is released only after every property has been read. Moving the
				// release earlier would make the later getters run on a released object.
				root.appendChild(child);
				((_RequirementProxy) obj).release();
			} catch (IOException ie) {
				throw ie;
			}
		} //ends the for for each requirements

		return writeDocument(doc);

	} //ends method getRequirementData

        /**
         * Minimal form with only name, key and the given relation key. relKey must not be null,
         * because toString is called on it.
         */
        public static String getRequirementData(_Requirement obj, Integer relKey) throws ParserConfigurationException, DOMException, IOException, TransformerException {

		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document doc = docBuilder.newDocument();

		Element root = doc.createElement("Requirements");
		doc.appendChild(root);

                Element child = doc.createElement("Requirement");
                buildAttribute(child, "Name", obj.getName());
                buildAttribute(child, "Key", obj.getKey());
                buildAttribute(child, "relKey", relKey.toString());
                root.appendChild(child);
                return writeDocument(doc);
        }


	/**
	 * The getHistory method extracts the version history of the given requirement.
	 * @param doc
	 * @param parent
	 * @param r
	 * @throws IOException
	 */
	private void getHistory(Document doc, Element parent, _Requirement r) throws IOException {
		Element elem2 = doc.createElement("Versions");
		_Revision reqArray[] = RPXUtils.collectionToArray(r.getRevisions());
		for (int i = 0; i < reqArray.length; i++) {
			_Revision rev = reqArray[i];
			Element child = doc.createElement("Version");
			buildAttribute(child, "Number", rev.getVersionNumber());

			buildAttribute(child, "Label", rev.getVersionLabel());
			buildAttribute(child, "UserName", rev.getVersionUser().getName());
			buildAttribute(child, "DateTime", rev.getVersionDateTime());
			buildAttribute(child, "Reason", rev.getVersionReason());
			elem2.appendChild(child);
			((_RevisionProxy) rev).release();
		}
		if (elem2.hasChildNodes()) {
			parent.appendChild(elem2);
		}

	} //ends method getHistory

	/**
	 * The addExternalLocation method extracts the URL in the case the requirement is externally linked.
	 * @param child
	 * @param p_requirement
	 * @throws IOException
	 */
	private void addExternalLocation(Element child, _Requirement p_requirement) throws IOException {
		String externalLocation = "";
		// The requirement's key is wrapped in a one-element array to ask the project for the
		// resources attached to it.
		String keyArr[] = p_requirement.getProject().getResourcesList(new Integer[] {new Integer(p_requirement.getKey()) });
		if (keyArr != null) {
			for (int i = 0; i < keyArr.length; i++) {
				_Resource rs = p_requirement.getProject().GetResource(new String[] {keyArr[i] });
				// Flag value 2 marks the resource whose content is used as the location. If
				// several match, the last one wins. If none match, an empty string is written.
				if (rs.getFlags() == 2) {
					externalLocation = new String(rs.getContent());
				}
			}
		}
		buildAttribute(child, "ExternalLocation", externalLocation);

	} //ends method addExternalLocation


	/**
	 * The getAttributeValues method extracts all the _AttrValue of the requirements
	 * and builds the xml string of attributes and list items.
	 * @param doc
	 * @param parent
	 * @param r
	 * @throws IOException
	 */
	private void getAttributeValues(Document doc, Element parent, _Requirement r) throws IOException {
		Element FV = doc.createElement("FVs");
		Element LV = doc.createElement("LVs");
                _AttrValue avArray[] = RPXUtils.collectionToArray(r.getAttrValues());

		for (int i = 0; i < avArray.length; i++) {
			_AttrValue av = avArray[i];
			String theField = av.getLabel();
			if (checkIfAttrisNeeded(theField) == false) {
				((_AttrValueProxy) av).release();
			} else {
					Element child;
					// Data type 0 is written as one LV holding the value's text.
					if (av.getDataType() == 0) {
						child = doc.createElement("LV");
						buildAttribute(child, "LLbl", av.getLabel());
						buildAttribute(child, "LITxt", av.getText());
						LV.appendChild(child);
					} else if (av.getDataType() == 10) {		
						_ListItemValue liv[] = RPXUtils.collectionToArray(av.getListItemValues());
						for (int j = 0; j < liv.length; j++) {
							_ListItemValue li = liv[j];
							if (li.isSelected()) {
								child = doc.createElement("LV");
								buildAttribute(child, "LLbl", av.getLabel());
								buildAttribute(child, "LITxt", li.getText());
								LV.appendChild(child);
							}
							((_ListItemValueProxy) li).release();
						}                		
					}                	
					else { 
						child = doc.createElement("FV");
						buildAttribute(child, "FLbl", av.getLabel());
						buildAttribute(child, "FTxt", av.getText());
						FV.appendChild(child);
					}
					((_AttrValueProxy) av).release();
				}
		} //ends for for the attribute values
		if (FV.hasChildNodes()) {
			parent.appendChild(FV);
		}
		if (LV.hasChildNodes()) {
			parent.appendChild(LV);
		}
	} //ends method getAttributeValues
        
	/**
	 * Looks up Status and Priority by label. A missing or failing attribute is skipped without any
	 * message, and the requirement is still written.
	 */
	private void getAttributeValuesLow(Document doc, Element parent, _Requirement r) throws IOException {
		Element LV = doc.createElement("LVs");
                _AttrValue av;
                try { 
                av = r.getAttrValue("Status", 4);
                Element child = doc.createElement("LV");
                buildAttribute(child, "LLbl", av.getLabel());
                buildAttribute(child, "LITxt", av.getText());
                LV.appendChild(child);
                ((_AttrValueProxy) av).release();
                } catch(Exception e) {}
                try { 
                av = r.getAttrValue("Priority", 4);
                Element child = doc.createElement("LV");
                buildAttribute(child, "LLbl", av.getLabel());
                buildAttribute(child, "LITxt", av.getText());
                LV.appendChild(child);
                ((_AttrValueProxy) av).release();
                } catch(Exception e) {}
		if (LV.hasChildNodes()) {
			parent.appendChild(LV);
		}
	} //ends method getAttributeValuesLow

	/**
	 * The getAttributeDefinitions method extracts all the attribute definitions
	 * and builds the xml string of attributes.
	 * @param doc
	 * @param parent
	 * @param reqtypeItem
	 * @throws DOMException
	 * @throws IOException
	 */
	private void getAttributeDefinitions(Document doc, Element parent, _ReqType reqtypeItem) throws DOMException, IOException {
		Element attrNode = doc.createElement("Attributes");
		_Attrs attrs = (_Attrs) reqtypeItem.getAttrs();

		// Collections are indexed from firstitem (1) up to the count, inclusive.
		for (int loop = firstitem; loop <= attrs.getCount(); loop++) {
			_Attr attr = (_Attr) attrs.getItem(new Integer(loop), 3);
			getAttributeDefinition(doc, attrNode, attr);
		} //ends for
		if (attrNode.hasChildNodes()) {
			// With no parent, the Attributes element becomes the document root. A type with no
			// attributes then produces an empty document.
			if (parent != null) {
				parent.appendChild(attrNode);
			} else {
				doc.appendChild(attrNode);
			}
                }
	} //ends method getAttributeDefinitions

	/**
	 * The getAttributeDefinition method extracts single attribute definition
	 * and builds the xml string of this particular attributes.
	 * @param doc
	 * @param parent
	 * @param attr
	 * @throws IOException
	 */
	private void getAttributeDefinition(Document doc, Element parent, _Attr attr) throws IOException {
		String attrName = "";
		Element Attribute = doc.createElement("Attribute");
		buildAttribute(Attribute, "Label", attr.getLabel());
		buildAttribute(Attribute, "Rank", attr.getRank());
                buildAttribute(Attribute, "AutoSuspect", attr.isAutoSuspect());
		buildAttribute(Attribute, "DataTypeName", attr.getDataTypeName());
		buildAttribute(Attribute, "DataType", attr.getDataType());
		buildAttribute(Attribute, "DefaultValue", attr.getDefText());
		buildAttribute(Attribute, "RQGUID", attr.getGUID());
		buildAttribute(Attribute, "Key", attr.getKey());
		String externalID = "";
		if (attr.getProject().isRRMSyncOn()) {
			_TLogMap tlogmap = null;_TLogMaps tlogmaps=attr.getProject().getTLogMap(new String[] {attr.getGUID() } );
			// Only the first map entry for the GUID is used.
			if(tlogmaps.getCount()>0) 	tlogmap = tlogmaps.getItemL(1);
			if (tlogmap != null) {
				externalID = tlogmap.getExternalID();
			}                       
		}
		buildAttribute(Attribute, "ExternalID", externalID);
		// List items are written for data types 0 and 10 only.
		if (attr.getDataType() == 0) {
			getListItemDefinitions(doc, Attribute, attr);
		} else if (attr.getDataType() == 10) {
			getListItemDefinitions(doc, Attribute, attr);
		} 
		parent.appendChild(Attribute);

	} //ends method getAttributeDefinition

	/**
	 * The getListItemDefinitions method extracts all the list items of a particular attributes
	 * and builds the xml string of the list items.
	 * @param doc
	 * @param parent
	 * @param attr
	 * @throws IOException
	 */
	private void getListItemDefinitions(Document doc, Element parent, _Attr attr) throws IOException {
		Element listItemNode = doc.createElement("ListItems");
		_ListItems li = (_ListItems) attr.getListItems();

		// List items are indexed from 1 up to the count, inclusive.
		for (int loop = firstitem; loop <= li.getCount(); loop++) {
			_ListItem lit = (_ListItem) li.getItem(new Integer(loop), 3);
			getListItemDefinition(doc, listItemNode, lit);
		} //ends for
		if (listItemNode.hasChildNodes()) {
			// With no parent, ListItems becomes the document root. An attribute without items
			// produces an empty document.
			if (parent != null) {
				parent.appendChild(listItemNode);
			} else {
				doc.appendChild(listItemNode);
			}

		}
	} //ends method getListItemDefinitions

	/**
	 * The getListItemDefinition method extracts the current list item of a particular attribute
	 * and builds the xml string that represents the list item.
	 * @param doc
	 * @param parent
	 * @param listItem
	 * @throws IOException
	 */
	private void getListItemDefinition(Document doc, Element parent, _ListItem listItem) throws IOException {
		String attrName = "";
                Element Attribute = doc.createElement("ListItem");
		buildAttribute(Attribute, "ItemText", listItem.getText());
		buildAttribute(Attribute, "ItemRank", listItem.getRank());
		buildAttribute(Attribute, "Default", listItem.isDefault());
		buildAttribute(Attribute, "RQGUID", listItem.getGUID());
		String externalID = "";
		if (listItem.getProject().isRRMSyncOn()) {
			_TLogMap tlogmap = null;
			_TLogMaps tlogmaps=listItem.getProject().getTLogMap(new String[] {listItem.getGUID() } );
			if(tlogmaps.getCount()>0) 	tlogmap = tlogmaps.getItemL(1);
			if (tlogmap != null) {
				externalID = tlogmap.getExternalID();
			}                       
		}
		buildAttribute(Attribute, "ExternalID", externalID);

		parent.appendChild(Attribute);

	} //ends method getListItemDefinition

	/**
	 * The getRequirementTypeData method extracts the whole requirement type elements
	 * @param rtItems the array of requirement types 
	 * @return the xml structure for the selected requirement types
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws TransformerException
	 */
	public String getRequirementTypeData(_ReqType rtItems[]) throws IOException, ParserConfigurationException, TransformerException {
		String MESSAGE = "";
		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document doc = docBuilder.newDocument();

		Element root = doc.createElement("RequirementTypes");
		doc.appendChild(root);

		_ReqType reqtypeItem;
		
		for (int loop = 0; loop < rtItems.length; loop++) {
			reqtypeItem = rtItems[loop];
			Element elemReqType = doc.createElement("RequirementType");
			buildAttribute(elemReqType, "Name", reqtypeItem.getName());
			buildAttribute(elemReqType, "Description", reqtypeItem.getDescription());
			buildAttribute(elemReqType, "Prefix", reqtypeItem.getReqPrefix());
			buildAttribute(elemReqType, "RequirementMustContain", reqtypeItem.getMustContain());
			buildAttribute(elemReqType, "AllowExternalReferences", reqtypeItem.isAllowExternalReferences());
			buildAttribute(elemReqType, "RQGUID", reqtypeItem.getGUID());
			buildAttribute(elemReqType, "Key", reqtypeItem.getKey());
			String externalID = "";
			if (reqtypeItem.getProject().isRRMSyncOn()) {
				_TLogMap tlogmap = null;
				_TLogMaps tlogmaps=reqtypeItem.getProject().getTLogMap(new String[] {reqtypeItem.getGUID() } );
				if(tlogmaps.getCount()>0) 	tlogmap = tlogmaps.getItemL(1);
				if (tlogmap != null) {
					externalID = tlogmap.getExternalID();
				}                       
			}
			buildAttribute(elemReqType, "ExternalID", externalID);
			getAttributeDefinitions(doc, elemReqType, reqtypeItem);
			root.appendChild(elemReqType);
		} //ends for
		return writeDocument(doc);
	} //ends method getRequirementTypeData

	/**
	 * The getAttributeData method returns the extracted attribute definitions
	 * as xml string by the given _ReqType reference
	 * @param reqtypeItem the requirement type to extract the attribute definitions.
	 * @return the xml representation of the attribute definitions
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws TransformerException
	 */
	public String getAttributeData(_ReqType reqtypeItem) throws IOException, ParserConfigurationException, TransformerException {

		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document doc = docBuilder.newDocument();

		getAttributeDefinitions(doc, null, reqtypeItem);

		return writeDocument(doc);
	} //ends method getAttributeData
	/**
	 * The getAttributeData method returns the extracted attribute definitions
	 * as xml string by the given _Attr reference
	 * @param attrItems the attributes array to extract the attribute definitions.
	 * @return the xml representation of the attribute definitions
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws TransformerException
	 */
	public String getAttributeData(_Attr attrItems[]) throws IOException, ParserConfigurationException, TransformerException {

		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document doc = docBuilder.newDocument();

		Element root = doc.createElement("Attributes");
		doc.appendChild(root);
		_Attr attrItem;
		

		for (int loop = 0; loop < attrItems.length; loop++) {
			attrItem = attrItems[loop];
			getAttributeDefinition(doc, root, attrItem);

		} //ends for

		return writeDocument(doc);
	} //ends method getAttributeData
	/**
	 * The getListItemData method returns the extracted list item definitions
	 * as xml string by the given _Attr reference
	 * @param attrItem the attribute to extract the list items from.
	 * @return the xml representation of the list items
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws TransformerException
	 */
	public String getListItemData(_Attr attrItem) throws IOException, ParserConfigurationException, TransformerException {

		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
		// The root is ListItems only when the attribute has items; otherwise the document is
		// empty.
		getListItemDefinitions(doc, null, attrItem);

		return writeDocument(doc);
	} //ends method getListItemData
	/**
	 * The getListItemData method returns the extracted list item definitions
	 * as xml string by the given _ListItem reference
	 * @param listItems the list to extract the list items 
	 * @return the xml representation of the list items
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws TransformerException
	 */
	public String getListItemData(_ListItem listItems[]) throws IOException,		ParserConfigurationException, TransformerException {

		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document doc = docBuilder.newDocument();

		Element root = doc.createElement("ListItems");
		doc.appendChild(root);

		_ListItem listItem;
		for (int loop = 0; loop < listItems.length; loop++) {
			listItem = listItems[loop];
			getListItemDefinition(doc, root, listItem);

		} //ends for
		return writeDocument(doc);
	} //ends method getListItemData

	
		/**
	 * The getProjectData method extracts the whole project properties into an XML
	 * @param prjItem the project from which the propertues will be extracted
	 * @return the xml representation of the project properties extracted
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws TransformerException
	 */
	 public String getProjectData(Project prjItem) throws IOException, ParserConfigurationException, TransformerException {
	 	// Default form, without the INI section.
	 	return getProjectData(prjItem,false);
	 }
	 
	/**
	 * The getProjectData method extracts the whole project properties into an XML
	 * optionally, it's possible to extract the entire RSA section in INI file
	 * @param prjItem the project from which the propertues will be extracted
	 * @param getSection the flag to extract the RSA section of the INI file
	 * @return the xml representation of the project properties extracted
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws TransformerException
	 */
	public String getProjectData(Project prjItem, boolean getSection) throws IOException, ParserConfigurationException, TransformerException {
		String rrmSyncOn = "";
		String rrmSyncUser = "";
		String shadowingOn = "";

		// Composer name and server are read from project metadata before the document is built.
		String composerName = prjItem.GetMetadataProperty(new String[] {"RequisitePro Composer"}, new String[] {"Name"});
		String composerServer = prjItem.GetMetadataProperty(new String[] {"RequisitePro Composer"}, new String[] {"Server"});
		// The shadowing and sync fields stay empty strings unless RRM sync is on for the project.
		if (prjItem.isRRMSyncOn()) {
			shadowingOn = String.valueOf(prjItem.isDBShadowingOn());
			rrmSyncOn = String.valueOf(prjItem.isRRMSync());
			rrmSyncUser = prjItem.getRRMSyncUser();
		}

		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document docTree = docBuilder.newDocument();

		// Create root element
		Element elemProject = docTree.createElement("Projects");
		docTree.appendChild(elemProject);
		Element elem = docTree.createElement("Project");
	    buildAttribute(elem, "Name", prjItem.getName());
	    buildAttribute(elem, "GUID", prjItem.getGUID());
		buildAttribute(elem, "ComposerName", composerName);
		buildAttribute(elem, "ComposerServer", composerServer);
		buildAttribute(elem, "Shadowing", shadowingOn);
		buildAttribute(elem, "RRMSync", rrmSyncOn);
		buildAttribute(elem, "RRMSyncUser", rrmSyncUser);
		buildAttribute(elem, "Key", prjItem.getKey());
		// The root package is requested only to write its key.
		buildAttribute(elem, "RootKey", prjItem.GetRootPackage(false).getKey());
		buildAttribute(elem, "Path", prjItem.getRQSFilepath());	
		// RSASection holds each key of the INI section as "key=value==". For example,
		// "a=1==b=2==". Any error while reading the file leaves the attribute out and does not
		// fail the call.
		if (getSection)
		{     	
			BeanINIFile bINI = new BeanINIFile();
			try {
				bINI.checkNloadFile(prjItem.getRQSFilepath());
				String [] sectionNames = bINI.getSectionValues("Rational Architect");
				String sectionVals="";
				for (int i=0; i<sectionNames.length; i++)
				{
					sectionVals = sectionVals + sectionNames[i] + "=" + bINI.getKeyValue("Rational Architect", sectionNames[i]) + "==";
				}
				buildAttribute(elem, "RSASection", sectionVals);
			}
			catch (Exception exc) {
			// errors while reading the INI file are ignored
			}
		}
		elemProject.appendChild(elem);
		return writeDocument(docTree);
	} //ends method getProjectData

	/**
	 * Only keys of pList ending in ".rqs", in any case, become Project elements. The display name
	 * from pList is then used as the key into guidList. The LinkedHashMap keeps insertion order in
	 * the output.
	 */
	public String getCatalogData(LinkedHashMap pList, LinkedHashMap guidList) throws TransformerException, ParserConfigurationException {
		String value = "";
		Iterator it = pList.keySet().iterator();
		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
		// Create root element
		Element rootElem = doc.createElement("Projects");
		doc.appendChild(rootElem);
		Element elem = null;
		while (it.hasNext()) {
			value = (String) it.next();
			if (value != null && value.toLowerCase().endsWith(".rqs")) {
				elem = doc.createElement("Project");
				String tempName = (String) pList.get(value);
				buildAttribute(elem, "Name", tempName);
				buildAttribute(elem, "ProjectGUID", (String) guidList.get(tempName));
				rootElem.appendChild(elem);
			}

		}
		return writeDocument(doc);

	}

	/**
	 * The static writeDocument wraps the xml tree coming from a Document class into a string
	 * @param doc
	 * @return the xml representation background a string
	 * @throws TransformerException
	 */
	public static String writeDocument(Document doc) throws TransformerException {

		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		DOMSource sourceTree = new DOMSource(doc);
		StringWriter stringOut = new StringWriter();
		StreamResult result = new StreamResult(stringOut);
		transformer.transform(sourceTree, result);
		stringOut = (StringWriter) result.getWriter();
		return stringOut.toString();

	} //ends method writeDocument

	/**
	 * This method wraps an integer value into a string and call the next buildAttribute
	 * @param elem
	 * @param attrName
	 * @param value
	 */
	private static void buildAttribute(Element elem, String attrName, int value) {
		buildAttribute(elem, attrName, String.valueOf(value));
	} //ends method buildAttribute

	/**
	 * This method wraps an boolean value into a string and call the next buildAttribute
	 * @param elem
	 * @param attrName
	 * @param flag
	 */
	private static void buildAttribute(Element elem, String attrName, boolean flag) {
		// Booleans are written as "1" and "0", not as "true" and "false".
		buildAttribute(elem, attrName, flag == true ? "1" : "0");
	} //ends method buildAttribute

	/**
	 * This is the final method to write the attribute value into the given node.
	 * @param elem
	 * @param attrName
	 * @param attrValue
	 */
	private static void buildAttribute(Element elem, String attrName, String attrValue) {
		elem.setAttribute(attrName, attrValue);
	} //ends method buildAttribute

	/**
	 * Character class for control characters that are not allowed in XML 1.0. It covers 0x00-0x08,
	 * 0x0B-0x0C and 0x0E-0x1F, so 0x09, 0x0A and 0x0D stay. It is shared with the transaction log
	 * output for column values.
	 */
	final public static String badXMLChars = "[\\x00-\\x08\\x0B-\\x0C\\x0E-\\x1F]";

	/**
	 * This is the overloaded method used by the getRequirementData method.
	 * @param elem
	 * @param attrName
	 * @param attrValue
	 * @param whitespace
	 */
	private static void buildAttribute(Element elem, String attrName, String attrValue, boolean whitespace) {
		String adjAttrValue = attrValue;
		if (attrValue != null && whitespace) {
			adjAttrValue = adjAttrValue.replaceAll(String.valueOf((char) 1), "");
		}
		adjAttrValue = adjAttrValue.replaceAll(Serializer.badXMLChars, "");
		buildAttribute(elem, attrName, adjAttrValue);
	} //ends method buildAttribute

	/**
	 * This method writes the packPermission and reqPermission integer values
	 * as attributes into the given node.
	 * @param node
	 * @param packPermission
	 * @param reqPermission
	 * @throws IOException
	 */
	public static void buildPackagePermissions(Element node, int packPermission, int reqPermission)
		throws IOException {
		buildAttribute(node, "PackPermission", packPermission);
		buildAttribute(node, "ReqPermission", reqPermission);
	} //ends method buildPackagePermissions
	
	/**
	 * getTransactionDefinitions method extracts all TLog transactions
	 * and builds the xml string.
	 * @param doc
	 * @param parent
	 * @param tlogTransactions
	 * @throws IOException
	 */
	private void getTransactionDefinitions(Document doc, Element parent, _TLogTransactions tlogTransactions) throws DOMException, IOException {
		Element transaction = doc.createElement("transactionLog");
    
	// Transactions are indexed from 1 up to the count, inclusive. With no parent, transactionLog
	// becomes the document root and is present even when there are no transactions.
	for (int loop = firstitem; loop <= tlogTransactions.getCount(); loop++) {
    	 _TLogTransaction tt = (_TLogTransaction) tlogTransactions.getItemL(loop);
         	getTransactionDefinition(doc, transaction, tt);
        } 
        if(parent!=null) parent.appendChild(transaction);
        else doc.appendChild(transaction);    
	}//ends method getTransactionDefinitions
	
	/**
	 * getMapDefinitions method extracts all TLogs map entries
	 * and builds the xml string.
	 * @param doc
	 * @param parent
	 * @param tLogMaps
	 * @throws IOException
	 */
	
	private void getMapDefinitions(Document doc, Element parent, _TLogMaps tLogMaps) throws DOMException, IOException {        		
        Element transaction = doc.createElement("transactionLogMap");
    	// An empty map list still yields one transaction element with empty attributes, so readers
    	// always find at least one entry.
    	if(tLogMaps.getCount()>0) {
			for (int loop = firstitem; loop <= tLogMaps.getCount(); loop++) {
	    		_TLogMap tlogMap = (_TLogMap) tLogMaps.getItemL(loop);
	          	getMapDefinition(doc, transaction, tlogMap);
	         } 
            }
            else{
    	     getEmptyMapDefinition(doc, transaction);
           }  
        // transactionLogMap is always placed as the document root, whatever parent is given.
        doc.appendChild(transaction);	
	}//ends values for method getMapDefinitions
	
	/**
	 * getMapDefinition method extracts TLog map entry
	 * and builds the xml string.
	 * @param doc
	 * @param parent
	 * @param tlogMap
	 * @throws IOException
	 */

	private void getMapDefinition(Document doc, Element parent, _TLogMap tlogMap) throws IOException {
	       	        
        Element child = doc.createElement("transaction");
		buildAttribute(child, "ObjectType", tlogMap.getObjectType());
		buildAttribute(child, "ObjectID", tlogMap.getObjectGUID());
		buildAttribute(child, "ExternalID", tlogMap.getExternalID());
		parent.appendChild(child);
	}//ends values for method getMapDefinition
	
	/**
	 * getEmptyMapDefinition method builds the xml string with empty Map values.
	 * @param doc
	 * @param parent
	 * @throws IOException
	 */

	private void getEmptyMapDefinition(Document doc, Element parent) throws IOException {
	       	        
        Element child = doc.createElement("transaction");
		String ObjectType = "";
		String ObjectID = "";
		String ExternalID = "";
		buildAttribute(child, "ObjectType", ObjectType);
		buildAttribute(child, "ObjectID", ObjectID);
		buildAttribute(child, "ExternalID", ExternalID);
		parent.appendChild(child);
	}//ends values for method getEmptyMapDefinition

	/**
	 * getRRMSyncDefinition method builds the Schema node
	 * holding the isRRMSyncValid attribute.
	 * @param doc
	 * @param parent
	 * @param validity
	 * @throws IOException
	 */
	private void getRRMSyncDefinition(Document doc, Element parent, String validity) throws DOMException, IOException {
		String attrName = "isRRMSyncValid";
	    Element validityNode = doc.createElement("Schema");
		validityNode.setAttribute(attrName, validity);
		// Schema is placed as the document root, whatever parent is given.
		doc.appendChild(validityNode);
        	
	}//ends method getRRMSyncDefinition

	/**
	 * getTransactionDefinition method extracts  single TLog transaction property
	 * and builds the xml string that represents the transaction and its entries.
	 * @param doc
	 * @param parent
	 * @param tt
	 * @throws IOException
	 */
	private void getTransactionDefinition(Document doc, Element parent, _TLogTransaction tt) throws IOException {
       
        Element transaction = doc.createElement("transaction");
        buildAttribute(transaction, "Key", tt.getKeyL());
        buildAttribute(transaction, "ProjectGUID", tt.getProjectGUID());
        buildAttribute(transaction, "ProjectMapID", tt.getProjectMapID());
        buildAttribute(transaction, "UserID", tt.getUserID());
        // The date is written with its toString form.
        buildAttribute(transaction, "TDate", tt.getDateTime().toString()); 
        buildAttribute(transaction, "IsDocument", tt.IsDocument());
        buildAttribute(transaction, "TransType", tt.getTransType());
        buildAttribute(transaction, "ObjectType", tt.getObjectType());
        buildAttribute(transaction, "RQTObjectGUID", tt.getObjectGUID());
        buildAttribute(transaction, "ExternalID", tt.getExternalID());

        // Entries are indexed from 1. Each entry becomes child elements with text content rather
        // than attributes. Only columnValue has control characters stripped.
        for (int loop = firstitem; loop <= tt.getTLogEntries().getCount(); loop++) {
        	_TLogEntry TE = tt.getTLogEntries().getItemL(loop);
            Element entry = doc.createElement("entry");
            Element tName = doc.createElement("tableName");
            tName.appendChild(doc.createTextNode(TE.getTableName()));
            entry.appendChild(tName);
            
            Element tID= doc.createElement("tID");
            tID.appendChild(doc.createTextNode(TE.getTID()));
            entry.appendChild(tID);

            Element cName = doc.createElement("columnName");
            cName.appendChild(doc.createTextNode(TE.getColumnName()));
            entry.appendChild(cName);
            
            Element cValue = doc.createElement("columnValue");
            cValue.appendChild(doc.createTextNode(TE.getColumnValue().replaceAll(Serializer.badXMLChars, "")));
            entry.appendChild(cValue);

            transaction.appendChild(entry);
        }
        parent.appendChild(transaction);
		
	}//ends values for method getTransactionDefinition

	/**
	 * getLogTransactions method extracts all Tlog transactions
	 * for a given project.
	 * @param logTransactions
	 * @return the xml representation of the transactions
	 * @throws IOException
	 */
	public String getLogTransactions(_TLogTransactions logTransactions) throws IOException,
			ParserConfigurationException, TransformerException {
		String MESSAGE = "";
		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
        getTransactionDefinitions(doc, null, logTransactions);
		return writeDocument(doc);
	}//ends getLogTransactions

	/**
	 * getTLogMap method extracts TLog Map entries
	 * for a given project.
	 * @param tLogMaps
	 * @return the xml representation of the map entries
	 * @throws IOException
	 */
	
	public String getTLogMap(_TLogMaps tLogMaps) throws IOException,
			ParserConfigurationException, TransformerException {
		String MESSAGE = "";
		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
        getMapDefinitions(doc, null, tLogMaps);
		return writeDocument(doc);
	}//ends getTLogMap

	/**
	 * getRRMSyinc method wraps the given validity value
	 * into an xml attribute named "isRRMSyncValid".
	 * @param validity
	 * @return the xml representation of the validity
	 * @throws IOException
	 */
	
	public String getRRMSyinc(String validity) throws IOException, ParserConfigurationException, TransformerException {
		String MESSAGE = "";
		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
		getRRMSyncDefinition(doc, null, validity);
		return writeDocument(doc);
	}//ends getRRMSyinc

	/**
	 * getProjectsWithTLOGEntries method extracts project names and 
	 * number of transactions notfied for the changes
	 * for the given projects.
	 * @param projectNodes
	 * @param transactionsList comma separated list of name=count pairs
	 * @return the xml representation of the projects
	 * @throws IOException
	 */
	
	public String getProjectsWithTLOGEntries(Node[] projectNodes, String transactionsList) throws IOException, ParserConfigurationException, TransformerException {
		String MESSAGE = "";
		DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
		Element elemProject = doc.createElement("Projects");
		doc.appendChild(elemProject);
		
		for (int loop = 0; loop < projectNodes.length; loop++) { 
			Element node = (Element) projectNodes[loop];
			String projectNameNode = node.getAttribute("Name");
			StringTokenizer st = new StringTokenizer(transactionsList,",");
			while(st.hasMoreTokens())
			{
				String onetransaction = st.nextToken();
				String[] nametrans = onetransaction.split("=");
				if (nametrans[0].equals(projectNameNode))
				{
					Element elem = doc.createElement("Project");
					Serializer.buildAttribute(elem, "Name", nametrans[0]);
					Serializer.buildAttribute(elem, "NumOfTlogEntries", nametrans[1]);
					elemProject.appendChild(elem);
					break;
				}					
			}
		}
		return writeDocument(doc);
	}	
}
