/*
 * Declares a flat table of named int constants that other code can use by name instead of writing
 * the numbers out. The table is grouped by name prefix and by number block. The type has no
 * methods and no state beyond these fixed values, so it needs no call order and has nothing to set
 * up. As interface fields, the names are implicitly public, static and final, and each is set to
 * an int literal, which makes it a compile-time constant. Two names holding the same number are
 * indistinguishable once compiled, because only the number survives into the code that uses them.
 */
package com.bravoria.reqweb.webclasses;

/**
 * Holds only field declarations and cannot be instantiated. A class can implement it just to use
 * the short names unqualified, or callers can write EnumJspStr followed by a dot and the name. In
 * both cases the values are fixed when the code is compiled, no field can be reassigned, and
 * nothing is created or stored per object.
 */
public interface EnumJspStr
{
    /**
     * The compiler copies a compile-time constant's literal into each class that uses it. For
     * example, if eLoginPage_err_Config were changed from 10000 to 10010, a class compiled earlier
     * would keep using 10000 until it is recompiled. This block of eLoginPage and eHelpFrame names
     * runs from 10000 to 10009 with no gaps. Because each value is written by hand, adding a name
     * means picking an unused number rather than shifting the others.
     */
    int eLoginPage_err_Config = 10000;
    int eHelpFrame_hdr_Help = 10001;
    int eLoginPage_err_CheckConfig = 10002;
    int eLoginPage_err_NoVirtDir = 10003;
    int eLoginPage_err_MissingComponent = 10004;
	int eLoginPage_msg_SelectProject = 10005;
	int eLoginPage_msg_RedirToLogin = 10006;
	int eLoginPage_msg_NoProjAvailable = 10007;
	int eLoginPage_msg_CantFindCatFile = 10008;
	int eLoginPage_msg_LogOn = 10009;

	/**
	 * This group starts a fresh hundred at 10100 instead of continuing at 10010. Values 10100 to
	 * 10108 are consecutive, and no constant in this interface holds any of 10010 to 10099. A name
	 * that must sort or range-check with the login numbers therefore has spare room in either
	 * place, provided its literal is checked against the whole file.
	 */
	int eLoginCtl_err_SelProjOrUser1 = 10100;
	int eLoginCtl_err_SelProjOrUser2 = 10101;
	int eLoginCtl_err_SelProjOrUser3 = 10102;
	int eLoginCtl_err_NoConnObject = 10103;
	int eLoginCtl_err_NoWebSvcs = 10104;
	int eLoginCtl_Msg_ProjOpenedExclusive = 10105;
	int eLoginCtl_Msg_ProjForcedRO = 10106;
	int eLoginCtl_Msg_ProjOpenedRO = 10107;
	int eLoginCtl_Msg_ProjReadOnlyMsg = 10108;

    /**
     * The eHelpMenu block opens at 11000 and runs to 11005. A name ending in a digit, such as
     * eHelpMenu_alt_Help2, is a separate constant with its own literal, 11001. It is not derived
     * from eHelpMenu_alt_Help, 11000, so editing one leaves the other unchanged.
     */
    int eHelpMenu_alt_Help = 11000;
    int eHelpMenu_alt_Help2 = 11001;
    int eHelpMenu_alt_About = 11002;
	int eHelpMenu_anc_About = 11003;
    int eHelpMenu_alt_Contents = 11004;
    int eHelpMenu_anc_Contents = 11005;
    
    /**
     * The numbers here are not ordered by prefix. eProj_err_Nothing, 12002, sits between two
     * eDiscs names. After 12003 the next value jumps to 12010, so no constant in this interface
     * holds 12004 to 12009.
     */
    int eDiscs_err_NoCollection = 12000;
    int eDiscs_err_CantFindByKey = 12001;
	int eProj_err_Nothing = 12002;
	int eDiscs_err_CantFindResponseByKey = 12003;
	int eDiscs_err_CantGetDiscInfo = 12010;

	/**
	 * The two eButton names take 13000 and 13001. The eSvcView block that follows starts at 13100,
	 * so the two groups share the 13000 thousand but not the same hundred.
	 */
	int eButton_lbl_Submit = 13000;
	int eButton_lbl_Reset = 13001;

	/**
	 * The eSvcView names count up from 13100, but 13120 is skipped. As a result,
	 * eSvcView_tc_Criteria is 13121 rather than the number after eSvcView_lbl_TraceOut at 13119. A
	 * name added in that gap would need 13120 written out explicitly, since Java assigns no values
	 * by position.
	 */
	int eSvcView_lbl_Loc = 13100;
	int eSvcView_lbl_Author = 13101;
	int eSvcView_lbl_Rev = 13102;
	int eSvcView_lbl_RevDate = 13103;
	int eSvcView_lbl_RevReason = 13104;
	int eSvcView_lbl_TFrom = 13105;
	int eSvcView_lbl_TTo = 13106;
	int eSvcView_lbl_UniqueID = 13107;
	int eSvcView_lbl_RootTag = 13108;
	int eSvcView_lbl_VerTime = 13109;
	int eSvcView_lbl_SysAttr = 13110;
	int eSvcView_err_WebSrv = 13111;
	int eSvcView_err_Connect = 13112;
	int eSvcView_err_ExtProj = 13113;
	int eSvcView_err_Unable = 13114;
	int eSvcView_err_Unable2 = 13115;
	int eSvcView_err_Unable3 = 13116;
	int eSvcView_lbl_AttrMat = 13117;
	int eSvcView_lbl_TreeView = 13118;
	int eSvcView_lbl_TraceOut = 13119;
	int eSvcView_tc_Criteria = 13121;
	int eSvcView_tc_Rel = 13122;
	int eSvcView_tc_Criteria2 = 13123;
	int eSvcView_tc_Sort = 13124;
	int eSvcView_tc_PageSz = 13125;
	int eSvcView_tc_DiscIndi = 13126;
	int eSvcView_tc_On = 13127;
	int eSvcView_tc_Off = 13128;
	int eSvcView_tc_Req = 13129;
	int eSvcView_tc_Through = 13130;
	/**
	 * eSvcSession_err_Logged, 13200, sits visually with the eSvcView lines above it, but its value
	 * opens the 13200 hundred. That hundred continues with eSvcSession_err_Login at 13201 after
	 * the blank line, and a blank line has no effect on membership or value.
	 */
	int eSvcSession_err_Logged = 13200;

	int eSvcSession_err_Login = 13201;
	/**
	 * From 13300 the starting values step by name prefix. eViewRelAttrFrame starts at 13300,
	 * eViewRelAttrMenu at 13350, eViewRelAttrPage at 13400 and eViewRelAttrCtl at 13500. Within
	 * each group the values count up by one from that start, apart from the gaps noted below.
	 */
	int eViewRelAttrFrame_err_ViewObj = 13300;
	int eViewRelAttrFrame_err_ViewObj2 = 13301;
	int eViewRelAttrFrame_hdr_ViewRel = 13302;
	int eViewRelAttrMenu_err_ViewObj = 13350;
	int eViewRelAttrMenu_err_ViewObj2 = 13351;
	int eViewRelAttrMenu_alt_Rel = 13352;
	int eViewRelAttrMenu_alt_Req = 13353;
	int eViewRelAttrMenu_alt_Help = 13354;
	/**
	 * The eViewRelAttrPage values climb from 13400 to 13431, but 13427 is not used. That is why
	 * eViewRelAttrPage_tc_ReqType2 holds 13428 directly after eViewRelAttrPage_tc_ReqType at
	 * 13426, even though the two lines are adjacent.
	 */
	int eViewRelAttrPage_err_ViewObj = 13400;
	int eViewRelAttrPage_err_ViewObj2 = 13401;
	int eViewRelAttrPage_err_Prop = 13402;
	int eViewRelAttrPage_err_QueryDef = 13403;
	int eViewRelAttrPage_err_View = 13404;
	int eViewRelAttrPage_err_View2 = 13405;
	int eViewRelAttrPage_err_View3 = 13406;
	int eViewRelAttrPage_err_View4 = 13407;
	int eViewRelAttrPage_opt_AllVal = 13408;
	int eViewRelAttrPage_opt_Includes = 13409;
	int eViewRelAttrPage_opt_Not = 13410;
	int eViewRelAttrPage_opt_Between = 13411;
	int eViewRelAttrPage_opt_NBetween = 13412;
	int eViewRelAttrPage_opt_AllVal2 = 13413;
	int eViewRelAttrPage_opt_Selected = 13414;
	int eViewRelAttrPage_err_DataType = 13415;
	int eViewRelAttrPage_opt_NoEnty = 13416;
	int eViewRelAttrPage_opt_Database = 13417;
	int eViewRelAttrPage_err_ListType = 13418;
	int eViewRelAttrPage_err_DataType2 = 13419;
	int eViewRelAttrPage_opt_Any = 13420;
	int eViewRelAttrPage_opt_All = 13421;
	int eViewRelAttrPage_tc_Attr = 13422;
	int eViewRelAttrPage_tc_Op = 13423;
	int eViewRelAttrPage_tc_Value = 13424;
	int eViewRelAttrPage_tc_Traced = 13425;
	int eViewRelAttrPage_tc_ReqType = 13426;
	int eViewRelAttrPage_tc_ReqType2 = 13428;
	int eViewRelAttrPage_cap_View = 13429;
	int eViewRelAttrPage_cap_Filter = 13430;
	int eViewRelAttrPage_cap_Reset = 13431;
	/**
	 * The eViewRelAttrCtl values run from 13500 to 13521 with 13509 left out, so
	 * eViewRelAttrCtl_err_Err2 is 13510. These values are distinct from one another, so any subset
	 * of them can serve together as case labels in one switch statement.
	 */
	int eViewRelAttrCtl_err_ViewObj = 13500;
	int eViewRelAttrCtl_err_ViewObj2 = 13501;
	int eViewRelAttrCtl_err_RelType = 13502;
	int eViewRelAttrCtl_err_QueryDef = 13503;
	int eViewRelAttrCtl_err_ViewProp = 13504;
	int eViewRelAttrCtl_err_ReqType = 13505;
	int eViewRelAttrCtl_err_ReqType2 = 13506;
	int eViewRelAttrCtl_err_Err = 13507;
	int eViewRelAttrCtl_err_ReqTypeKey = 13508;
	int eViewRelAttrCtl_err_Err2 = 13510;
	int eViewRelAttrCtl_err_AttrOp = 13511;
	int eViewRelAttrCtl_err_Date = 13512;
	int eViewRelAttrCtl_err_TimeDate = 13513;
	int eViewRelAttrCtl_err_Numeric = 13514;
	int eViewRelAttrCtl_err_And = 13515;
	int eViewRelAttrCtl_err_LowVal = 13516;
	int eViewRelAttrCtl_err_HighVal = 13517;
	int eViewRelAttrCtl_err_SetView = 13518;
	int eViewRelAttrCtl_err_Err3 = 13519;
	int eViewRelAttrCtl_err_Return = 13520;
	int eViewRelAttrCtl_err_ReqWeb = 13521;
	
/**
 * The declarations from here on are not indented, which has no effect in Java. They remain members
 * of this interface with the same implicit public, static and final modifiers. The names with the
 * eProj prefix open the 20000 range with eProjFrame_hdr_ProjInfo and move to 21000 for eProjMenu,
 * whose values run to 21007.
 */
int eProjFrame_hdr_ProjInfo = 20000;
int eProjMenu_alt_ProjInfo = 21000;
int eProjMenu_tc_ReqType = 21001;
int eProjMenu_tc_DocType = 21002;
int eProjMenu_tc_ProjProp = 21003;
int eProjMenu_alt_ReqType = 21004;
int eProjMenu_alt_DocType = 21005;
int eProjMenu_alt_ProjProp = 21006;
int eProjMenu_tc_Help = 21007;
/**
 * eProjDocTypesPage takes 22000 to 22005 and eProjInfoPage takes 23000 to 23014, so each of these
 * prefixes has its own thousand and counts up from its round number without gaps.
 */
int eProjDocTypesPage_tc_Ext = 22000;
int eProjDocTypesPage_tc_Name = 22001;
int eProjDocTypesPage_tc_Desc = 22002;
int eProjDocTypesPage_tc_OutName = 22003;
int eProjDocTypesPage_tc_OutDesc = 22004;
int eProjDocTypesPage_tc_OutFile = 22005;
int eProjInfoPage_tc_ProjProp = 23000;
int eProjInfoPage_tc_Name = 23001;
int eProjInfoPage_tc_Desc = 23002;
int eProjInfoPage_tc_Security = 23003;
int eProjInfoPage_tc_Yes = 23004;
int eProjInfoPage_tc_No = 23005;
int eProjInfoPage_tc_LastSave = 23006;
int eProjInfoPage_tc_ExtProj = 23007;
int eProjInfoPage_tc_Prefix = 23008;
int eProjInfoPage_tc_Name2 = 23009;
int eProjInfoPage_tc_Auto = 23010;
int eProjInfoPage_tc_Open = 23011;
int eProjInfoPage_tc_Desc2 = 23012;
int eProjInfoPage_err_Conn = 23013;
int eProjInfoPage_Disconnect = 23014;
/**
 * eProjInfoPage_ExtProjAutoConn is declared among the 23000 names but holds 24160. That value lies
 * in the 24100s, next to eProjExternal_Page_24100 and eProjExternal_Page_24150 declared further
 * down. Anyone looking for a free number must search the whole interface, not just the
 * neighbouring lines.
 */
int eProjInfoPage_ExtProjAutoConn = 24160;
/**
 * From here on, many names also carry their value as a suffix; for example, eProjCreate_Page_23160
 * holds 23160. The suffix is only part of the identifier and the compiler never checks it against
 * the literal, so the two can differ if either is edited on its own. Code that uses the name
 * always gets the literal.
 */
int eProjCreate_Page_23100 = 23100;
int eProjCreate_Page_23160 = 23160;
int eProjCreate_Page_23175 = 23175;
/**
 * eProjReqTypes takes 24000 to 24005, below the two eProjExternal values at 24100 and 24150
 * declared after it.
 */
int eProjReqTypes_tc_Prefix = 24000;
int eProjReqTypes_tc_Name = 24001;
int eProjReqTypes_tc_Desc = 24002;
int eProjReqTypes_tc_MustCon = 24003;
int eProjReqTypes_tc_AllowExt = 24004;
int eProjReqTypes_tc_Attr = 24005;

int eProjExternal_Page_24100 = 24100;
int eProjExternal_Page_24150 = 24150;
/**
 * The eDocFrame names open the 30000 range. From 30008 onward they are written with no space after
 * the equals sign, which Java ignores, so spacing differences in this file carry no meaning.
 */
int eDocFrame_err_Create = 30000;
int eDocFrame_err_Proj = 30001;
int eDocFrame_err_Display = 30002;
int eDocFrame_err_Temp = 30003;
int eDocFrame_err_TempProj = 30004;
int eDocFrame_err_Doc = 30005;
int eDocFrame_err_Source = 30006;
int eDocFrame_err_Viewable = 30007;
int eDocFrame_err_Word =30008;
int eDocFrame_err_HTML =30009;
int eDocFrame_err_Path =30010;
int eDocFrame_err_SourceDir =30011;
int eDocFrame_err_TempDir =30012;
int eDocFrame_err_DestDir =30013;
int eDocFrame_err_DestHTML = 30014;
int eDocFrame_err_DestDoc =30015;
int eDocFrame_hdr_Doc =30016;
int eDocRevFrame_hdr_DocRev =30017;
int eDocsFilterFrame_hdr_Doc =30018;
/**
 * eDocWordNotInstalled, 30019, has no page segment in its name but continues the same consecutive
 * run as the eDocFrame, eDocRevFrame and eDocsFilterFrame header names directly before it.
 */
int eDocWordNotInstalled =30019;
/**
 * Several menu prefixes share the 31000 range in turn: eDocMenu, eDocRevMenu, eDocsMenu and
 * eDocsFilterMenu. Their values are consecutive except 31006, which no name holds, so
 * eDocRevMenu_alt_Help is 31007.
 */
int eDocMenu_alt_DocPage =31000;
int eDocMenu_alt_Doc =31001;
int eDocMenu_alt_DownDoc =31002;
int eDocMenu_alt_Help =31003;
int eDocRevMenu_alt_DocPage =31004;
int eDocRevMenu_alt_Doc =31005;
int eDocRevMenu_alt_Help =31007;
int eDocsMenu_alt_DocPage =31008;
int eDocsMenu_alt_Doc =31009;
int eDocsMenu_alt_First =31010;
int eDocsMenu_alt_Back =31011;
int eDocsMenu_alt_Next =31012;
int eDocsMenu_alt_Last =31013;
int eDocsMenu_alt_Help =31014;
int eDocsMenu_alt_Filter =31015;
int eDocsFilterMenu_alt_DocPage =31016;
int eDocsFilterMenu_alt_Doc =31017;
int eDocsFilterMenu_tc_DocFilter =31018;
int eDocsFilterMenu_alt_Help =31019;
/**
 * Each of these page prefixes starts at a round thousand: eDocRevPage at 32000, eDocsPage at 33000
 * and eDocsFilterPage at 34000. Each counts up by one with no gaps.
 */
int eDocRevPage_tc_NoRev =32000;
int eDocRevPage_tc_Rev =32001;
int eDocRevPage_tc_Label =32002;
int eDocRevPage_tc_Date =32003;
int eDocRevPage_tc_Author =32004;
int eDocRevPage_tc_Reason =32005;
int eDocsPage_tc_Doc =33000;
int eDocsPage_tc_DocType =33001;
int eDocsPage_tc_Desc =33002;
int eDocsPage_tc_Rev =33003;
int eDocsPage_tc_DownFile =33004;
int eDocsPage_err_Match =33005;
int eDocsPage_Page =33006;
int eDocsPage_Criteria =33007;
int eDocsFilterPage_tc_Size =34000;
int eDocsFilterPage_lst_AllTypes =34001;
int eDocsFilterPage_cap_Submit =34002;
int eDocsFilterPage_lbl_DocType =34003;

/**
 * The three eDocPage names take 35000 to 35002 and are the last names below the 36000 block.
 */
int eDocPage_Doc_Ready =35000;
int eDocPage_Select_Download =35001;
int eDocPage_anc_download =35002;


/**
 * Java names are case-sensitive, so names that differ only in letter case count as separate
 * prefixes. For example, eReqAttmod_page further down and eReqAttMod_Ctl are distinct, and so are
 * ereqDelete and eReqDelete. Searching this file for a prefix therefore needs a case-insensitive
 * match to find every related name.
 */
int eDiscMod_frame_36000 = 36000;
int eDiscReply_Frame_36001 = 36001;
int eDiscs_Page_36002 = 36002;
int eDiscs_Page_36003 = 36003;
int eDiscs_Page_36004 = 36004;
int eDiscs_Page_36005 = 36005;
int eDiscs_Page_36006 = 36006;
int eDiscs_Page_36007 = 36007;
int eDiscs_Page_36008 = 36008;
int eDiscs_Page_36009 = 36009;
int eDiscs_Page_36010 = 36010;
int eDiscs_Page_36011 = 36011;
int eDiscs_Page_36012 = 36012;
int eDiscs_Page_36013 = 36013;
int eDisc_Frame_36014 = 36014;
int eDisc_Page_36015 = 36015;
int eDisc_Page_36016 = 36016;
int eDisc_Page_36017 = 36017;
int eDisc_Page_36018 = 36018;
/**
 * eDisc_Page_52075 is declared in the 36000 block but holds 52075. That value falls inside the
 * 52000 range used by the eDiscPages, eDiscsPage and eDiscCreatePageCtl names further down. No
 * other constant here holds 52075.
 */
int eDisc_Page_52075 = 52075;


/**
 * From 36019 to 36059 the block runs through many prefixes, one value each in ascending order.
 * Some lines, such as eReqAttMod_Ctl_36030, put a space before the semicolon, and
 * eReqAtt_Page_36036 has none before the equals sign; both are layout only.
 */
int eDocs_Page_36019 = 36019;
int eDoc_Frame_36020 = 36020;
int eDoc_Frame_36021 = 36021;
int eDoc_Frame_36022 = 36022;
int eDoc_Page_36023 = 36023;
int eError_Page_36024 = 36024;
int eProjDocTypes_page_36025 = 36025;
int eprojrevs_page_36026 = 36026;
int eProj_menu_36027 = 36027;
int eProj_menu_36028 = 36028;
int eProj_menu_36029 = 36029;
int eReqAttMod_Ctl_36030 = 36030 ;
int eReqAttMod_Ctl_36031 = 36031;
int eReqAttMod_Ctl_36032 = 36032 ;
int eReqAttMod_Ctl_36033 = 36033;
int eReqAttMod_Ctl_36034 = 36034;
int eReqAttmod_page_36035 = 36035;
int eReqAtt_Page_36036= 36036 ;
int eReqCreateChild_ctl_36037 = 36037;
int ereqDelete_ctl_36038 = 36038;
int ereqDelete_ctl_36039 = 36039;
int ereqDelete_ctl_36040 = 36040;
int ereqDelete_page_36041 = 36041;
int ereqDelete_page_36042 = 36042;
int ereqDelete_page_36043 = 36043;
int ereqDelete_page_36044 = 36044;
int ereqDelete_page_36045 = 36045;
int eReqHieMod_ctl_36046 = 36046;
int eReqHieMod_page_36047 = 36047;
int eReqHieMod_page_36048 = 36048;
int eReqHieMod_page_36049 = 36049;
int eReqRev_Page_36050 = 36050;
int ereqscreate_ctl_36051 = 36051;
int ereqscreate_ctl_36052 = 36052;
int ereqscreate_ctl_36053 = 36053;
int ereqscreate_ctl_36054 = 36054;
int ereqscreate_ctl_36055 = 36055;
int ereqscreate_ctl_36056 = 36056;
int ereqscreate_page_36057 = 36057;
int ereqscreate_page_36058 = 36058;
int ereqscreate_page_36059 = 36059;

/**
 * These six names take 36133 to 36138 but are declared before the 36060 to 36132 run. Because each
 * value is written out, declaring them ahead of smaller numbers has no effect, and
 * ereqscreate_page_36137 continues the ereqscreate_page numbers that stopped at 36059.
 */
int ereqschange_page_36133 = 36133;
int ereqschange_page_36134 = 36134;
int ereqschange_page_36135 = 36135;
int ereqschange_page_36136 = 36136;
int ereqscreate_page_36137 = 36137;
int ereqscreate_page_36138 = 36138;

/**
 * No constant here holds 36061, so the ereqsviewdelete_page names start at 36062, right after
 * eReqsViewAttr_Menu_36060. eReqsViewProps_Ctl then fills 36071 to 36080.
 */
int eReqsViewAttr_Menu_36060 = 36060;
int ereqsviewdelete_page_36062 = 36062;
int ereqsviewdelete_page_36063 = 36063;
int ereqsviewdelete_page_36064 = 36064;
int ereqsviewdelete_page_36065 = 36065;
int eReqsViewOpen_page_36066 = 36066;
int eReqsViewOpen_page_36067 = 36067;
int eReqsViewOpen_page_36068 = 36068;
int eReqsViewOpen_page_36069 = 36069;
int eReqsViewOpen_page_36070 = 36070;
int eReqsViewProps_Ctl_36071 = 36071;
int eReqsViewProps_Ctl_36072 = 36072;
int eReqsViewProps_Ctl_36073 = 36073;
int eReqsViewProps_Ctl_36074 = 36074;
int eReqsViewProps_Ctl_36075 = 36075;
int eReqsViewProps_Ctl_36076 = 36076;
int eReqsViewProps_Ctl_36077 = 36077;
int eReqsViewProps_Ctl_36078 = 36078;
int eReqsViewProps_Ctl_36079 = 36079;
int eReqsViewProps_Ctl_36080 = 36080;
int eReqsViewProps_Page_36081 = 36081;
int eReqsViewProps_Page_36082 = 36082;
int eReqsViewTree_Menu_36083= 36083 ;
int eReqsViewTree_Page_36084 = 36084;
int eReqs_Menu_36085 = 36085;
int eReqs_Menu_36086 = 36086;
int eReqTraMod_Ctl_36087 = 36087;
int eReqTraMod_Ctl_36088 = 36088;
int eReqTraMod_Ctl_36089 = 36089;
int eReqTraMod_Ctl_36090 = 36090;
int eReqTypeAttrs_menu_36091 = 36091;
int eReqTypeAttrs_page_36092 = 36092 ;

int eReq_Frame_36093 = 36093 ;
int eReq_Frame_36094 = 36094 ;
int eReq_Frame_36095 = 36095;
int eReq_Frame_36096 = 36096;
int eReq_Menu_36097 = 36097;
int eReq_Menu_36098 = 36098;
int eReq_Menu_36099 = 36099;
int eReq_Menu_36100 = 36100;
int eReq_Menu_36101 = 36101;
int eReq_Menu_36102 = 36102 ;
int eReq_Menu_36103 = 36103;
int eReq_Menu_36104 = 36104;
int eReq_Menu_36105 = 36105;
int eReq_Menu_36106 = 36106;

/**
 * The names from eSvcHelp_36107 to eSuccessMessage_36132 consist of just a prefix and the value,
 * with no page segment. eusermod_page_36139 comes after the 36133 to 36138 values declared earlier
 * and completes the run up to 36139.
 */
int eSvcHelp_36107 = 36107;
int eSvcReq_36108 = 36108 ;
int eSvcReq_36109 = 36109 ;
int eSvcSession_36110 = 36110;
int eSvcUser_36111 = 36111;
int eSvcView_36112 = 36112;
int eSvcView_36113 = 36113;
int eSvcView_36114 = 36114;
int eSvcView_36115 = 36115;
int eSvcView_36116= 36116 ;
int eSvcView_36117= 36117 ;
int eTop_Menu_36118= 36118 ;
int eusermod_ctl_36119= 36119 ;
int eusermod_page_36120= 36120 ;
int eusermod_page_36121= 36121 ;
int eusermod_page_36122= 36122 ;
int eusermod_page_36123= 36123 ;
int eusermod_page_36124= 36124 ;
int eusermod_page_36125= 36125 ;
int eusermod_page_36126= 36126 ;
int eusermod_page_36127= 36127 ;
int eusermod_page_36128= 36128 ;
int eusermod_page_36129= 36129 ;
int eusermod_page_36130= 36130 ;
int euser_menu_36131= 36131 ;
int eSuccessMessage_36132 = 36132;
int eusermod_page_36139 = 36139;

/**
 * New hundreds open at 36200, 36300 and 36400. The 36200s reach 36214, and the 36300s hold only
 * 36300 and 36301, so the rest of both hundreds is free.
 */
int eDiscMod_Page_36200 = 36200;
int ereqDelete_page_36201 = 36201;
int eReqHieMod_page_36202 = 36202;
int eReqHieMod_page_36203 = 36203;
int eReqHieMod_page_36204 = 36204;

int eReqsViewProps_Frame_36205 = 36205;
int eReqsViewProps_Page_36206 = 36206;
int eReqsViewProps_Page_36207 = 36207;
int eReqsViewTree_Frame_36208 = 36208;

int eReq_Menu_36209 = 36209;
int eReq_Menu_36210 = 36210;
int eReq_Menu_36211 = 36211;
int eReq_Menu_36212 = 36212;
int eReq_Menu_36213 = 36213;
int eReq_Menu_36214 = 36214;

int eReqHieMod_page_36300 = 36300;
int eReqsViewProps_Page_36301 = 36301;

/**
 * The eDiscs_Menu, eDisc_Menu, eDocs_Menu and eDoc_Menu names continue from 36400 to 36411 without
 * a break. The eReqAttmod_page and view menu names follow and run to 36435.
 */
int eDiscs_Menu_36400 = 36400 ;
int eDiscs_Menu_36401 = 36401 ;
int eDiscs_Menu_36402 = 36402 ;
int eDisc_Menu_36403 = 36403 ;
int eDisc_Menu_36404 = 36404 ;
int eDisc_Menu_36405 = 36405 ;
int eDisc_Menu_36406 = 36406 ;


int eDocs_Menu_36407 = 36407 ;
int eDocs_Menu_36408 = 36408 ;
int eDoc_Menu_36409 = 36409 ;

int eDoc_Menu_36410 = 36410 ;
int eDoc_Page_36411 = 36411 ;
int eReqAttmod_page_36412 = 36412;
int eReqAttmod_page_36413 = 36413;
int eReqAttmod_page_36414 = 36414;
int eReqAttmod_page_36415 = 36415;
int eReqAttmod_page_36416 = 36416;
int eReqsViewAttr_Menu_36417 = 36417;
int eReqsViewAttr_Menu_36418= 36418 ;
int eReqsViewAttr_Menu_36419= 36419 ;
int eReqsViewProps_Menu_36420 = 36420;
int eReqsViewProps_Menu_36421 = 36421;
int eReqsViewTree_Menu_36422 = 36422;
int eReqsViewTree_Menu_36423 = 36423;
int eReqsViewTree_Menu_36424 = 36424;
int eReqs_Menu_36425= 36425;
int eReqs_Menu_36426= 36426;
int eReqs_Menu_36427= 36427;
int eReqs_Menu_36428= 36428;
int eReqs_Menu_36429= 36429;
int eViewRelAttr_Menu_36430 = 36430;
int eViewRelAttr_Menu_36431 = 36431;
int eViewRelAttr_Menu_36432 = 36432;
int eReqsViewAttr_Menu_36433 = 36433;
int eReqsView_Menu_36434 = 36434;
int eReqAttmod_page_36435 = 36435;

/**
 * The 40000 range opens with eReqsFrame_hdr_Req at 40000, then eReqFrame from 40001 to 40006. The
 * view frames start at 40050, 40100 and 40150, so each of these prefixes begins on a multiple of
 * fifty and leaves room after its last value.
 */
int eReqsFrame_hdr_Req = 40000;
int eReqFrame_err_View = 40001;
int eReqFrame_err_Req = 40002;
int eReqFrame_err_Book = 40003;
int eReqFrame_hdr_ReqInfo = 40004;
int eReqFrame_err_ProjRO = 40005;
int eReqFrame_err_NoModRights = 40006;

int eReqsViewAttrFrame_err_ViewKey = 40050;
int eReqsViewAttrFrame_err_Internal = 40051;
int eReqsViewAttrFrame_err_ViewReq = 40052;
int eReqsViewAttrFrame_err_ReqColl = 40053;
int eReqsViewAttrFrame_hdr_AttrMat = 40054;

int eReqsViewPropsFrame_err_NoView = 40100;
int eReqsViewPropsFrame_err_ViewObj = 40101;
int eReqsViewPropsFrame_hdr_ViewProp = 40102;

int eReqsViewTreeFrame_err_NoViewObj = 40150;
int eReqsViewTreeFrame_err_ViewObj = 40151;
int eReqsViewTreeFrame_hdr_TraceTree = 40152;

/**
 * The menu names start at 41001, so no name here holds 41000. eReqsMenu runs to 41011, and
 * eReqMenu continues from 41012 to 41037 with no gaps.
 */
int eReqsMenu_alt_Req = 41001;
int eReqsMenu_alt_Req2 = 41002;
int eReqsMenu_tc_Display = 41003;
int eReqsMenu_tc_Open = 41004;
int eReqsMenu_tc_Delete = 41005;
int eReqsMenu_tc_Create = 41006;
int eReqsMenu_alt_Display = 41007;
int eReqsMenu_alt_Create = 41008;
int eReqsMenu_alt_Open = 41009;
int eReqsMenu_alt_Delete = 41010;
int eReqsMenu_alt_Help = 41011;
int eReqMenu_err_Object = 41012;
int eReqMenu_err_Nothing = 41013;
int eReqMenu_alt_ReqInfo = 41014;
int eReqMenu_alt_Req = 41015;
int eReqMenu_tc_Rev = 41016;
int eReqMenu_tc_Disc = 41017;
int eReqMenu_tc_Trace = 41018;
int eReqMenu_tc_Hier = 41019;
int eReqMenu_tc_Mod = 41020;
int eReqMenu_tc_Att = 41021;
int eReqMenu_tc_Mod2 = 41022;
int eReqMenu_tc_Trace2 = 41023;
int eReqMenu_tc_Att2 = 41024;
int eReqMenu_alt_Att = 41025;
int eReqMenu_alt_Rev = 41026;
int eReqMenu_alt_Disc = 41027;
int eReqMenu_alt_Ext = 41028;
int eReqMenu_alt_Trace = 41029;
int eReqMenu_alt_Hier = 41030;
int eReqMenu_alt_Mod = 41031;
int eReqMenu_alt_Proj = 41032;
int eReqMenu_alt_Mod2 = 41033;
int eReqMenu_alt_Proj2 = 41034;
int eReqMenu_alt_Create = 41035;
int eReqMenu_alt_Proj3 = 41036;
int eReqMenu_alt_Help = 41037;

/**
 * The view menus start at 41100, 41200 and 41250. Within each group the values are consecutive;
 * eReqsViewAttrMenu, for example, runs from 41100 to 41111 and eReqsViewTreeMenu from 41250 to
 * 41259.
 */
int eReqsViewAttrMenu_err_ViewObj = 41100;
int eReqsViewAttrMenu_err_Nothing = 41101;
int eReqsViewAttrMenu_err_ReqObj = 41102;
int eReqsViewAttrMenu_err_ReqNoting = 41103;
int eReqsViewAttrMenu_alt_AttrView = 41104;
int eReqsViewAttrMenu_alt_Req = 41105;
int eReqsViewAttrMenu_alt_First = 41106;
int eReqsViewAttrMenu_alt_Back = 41107 ;
int eReqsViewAttrMenu_alt_Next = 41108 ;
int eReqsViewAttrMenu_alt_Last = 41109;
int eReqsViewAttrMenu_alt_ModView = 41110;
int eReqsViewAttrMenu_alt_Help = 41111;

int eReqsViewPropsMenu_err_NoObj = 41200;
int eReqsViewPropsMenu_err_Obj = 41201;
int eReqsViewPropsMenu_alt_Prop = 41202;
int eReqsViewPropsMenu_alt_Req = 41203 ;
int eReqsViewPropsMenu_alt_Help = 41204;

int eReqsViewTreeMenu_err_ViewObj = 41250;
int eReqsViewTreeMenu_err_View = 41251;
int eReqsViewTreeMenu_alt_TreeView = 41252;
int eReqsViewTreeMenu_alt_Req = 41253;
int eReqsViewTreeMenu_alt_First = 41254;
int eReqsViewTreeMenu_alt_Back = 41255;
int eReqsViewTreeMenu_alt_Next = 41256;
int eReqsViewTreeMenu_alt_Last = 41257;
int eReqsViewTreeMenu_alt_ModView = 41258;
int eReqsViewTreeMenu_alt_Help = 41259;

/**
 * The page and control names from 42000 upward mostly give each prefix its own hundred:
 * eReqAttPage at 42000, eReqAttModPage at 42100, eReqAttModCtl at 42200, eReqDisPage at 42300,
 * eReqHiePage at 42400, eReqRevPage at 42500, and so on up to eReqsViewCreatePage at 42900.
 */
int eReqAttPage_err_Internal = 42000;
int eReqAttPage_err_IntNothing = 42001;
int eReqAttPage_tc_ReqInfo = 42002;
int eReqAttPage_tc_Tag = 42003;
int eReqAttPage_lbl_Type = 42004;
int eReqAttPage_lbl_Loc = 42005;
int eReqAttPage_anc_Doc = 42006;
int eReqAttPage_tc_Database = 42007 ;
int eReqAttPage_lbl_Text = 42008;
int eReqAttPage_tc_Att = 42009;
int eReqAttPage_tc_NoEntry = 42010;
int eReqAttPage_lbl_UniqueKey = 42011;
int eReqAttPage_tc_LastSaved = 42012;
int eReqAttPage_lbl_Rev = 42013;
int eReqAttPage_lbl_Author = 42014 ;
int eReqAttPage_lbl_Label = 42015;
int eReqAttPage_lbl_Date = 42016;
int eReqAttPage_lbl_Reason = 42017;
/**
 * eReqAttPage_lbl_42018 combines the segment style with a numeric suffix. Its value, 42018,
 * follows eReqAttPage_lbl_Reason at 42017.
 */
int eReqAttPage_lbl_42018= 42018;

int eReqAttModPage_err_Object = 42100;
int eReqAttModPage_err_ObjNothing = 42101;
int eReqAttModPage_tc_ReqInfo = 42102;
int eReqAttModPage_tc_Tag = 42103;
int eReqAttModPage_tc_ReqType = 42104;
int eReqAttModPage_tc_Loc = 42105;
int eReqAttModPage_anc_Doc = 42106;
int eReqAttModPage_anc_Database = 42107;
int eReqAttModPage_tc_Text = 42108;
int eReqAttModPage_tc_Att = 42109;
int eReqAttModPage_opt_NoEntry = 42110;
int eReqAttModPage_opt_NoEntry2 = 42111;
int eReqAttModPage_tc_RevInfo = 42112;
int eReqAttModPage_lbl_Label = 42113;
int eReqAttModPage_lbl_Reason = 42114;
int eReqAttModPage_cap_Submit = 42115;
int eReqAttModPage_cap_Reset = 42116;
/**
 * eReqAttModPage_42117 and eReqAttModPage_42118 sit between the submit and reset captions and the
 * two heading names. Together they keep 42100 to 42120 unbroken.
 */
int eReqAttModPage_42117 = 42117;
int eReqAttModPage_42118 = 42118;
int eReqAttModPage_tc_RevInfo_Heading = 42119;
int eReqAttModPage_tc_Att_Heading = 42120;

int eReqAttModCtl_err_Obj = 42200;
int eReqAttModCtl_err_ObjNothing = 42201;
int eReqAttModCtl_err_ModReqKey = 42202;
int eReqAttModCtl_err_Changed = 42203;
int eReqAttModCtl_err_AttVal = 42204;
int eReqAttModCtl_err_Reset = 42205;
int eReqAttModCtl_err_Reset2 = 42206;
int eReqAttModCtl_err_Setting = 42207;
int eReqAttModCtl_err_Invalid = 42208;
int eReqAttModCtl_err_Setting2 = 42209;
int eReqAttModCtl_err_InvalidDate = 42210 ;
int eReqAttModCtl_err_Time = 42211;
int eReqAttModCtl_err_Entry = 42212;
int eReqAttModCtl_err_Numeric = 42213;
int eReqAttModCtl_err_AttVal2 = 42214;
int eReqAttModCtl_err_Changes= 42215;
int eReqAttModCtl_err_Refresh= 42216;
/**
 * The last four eReqAttModCtl names extend the run without a gap to 42220, right after
 * eReqAttModCtl_err_Refresh at 42216.
 */
int eReqAttModCtl_42217 = 42217;
int eReqAttModCtl_ValidDate = 42218;
int eReqAttModCtl_ValidTime = 42219;
int eReqAttModCtl_DataRequired = 42220;

int eReqDisPage_err_Obj = 42300;
int eReqDisPage_err_ObjNothing = 42301;
int eReqDisPage_tc_Subj = 42302;
int eReqDisPage_alt_Priority = 42303;
int eReqDisPage_tc_Author = 42304;
int eReqDisPage_tc_Date = 42305;
int eReqDisPage_tc_Part = 42306;
int eReqDisPage_tc_Unread = 42307;
int eReqDisPage_alt_HighPriority = 42308 ;
int eReqDisPage_alt_LowPriority = 42309;
int eReqDisPage_alt_MedPriority = 42310;
int eReqDisPage_FilterReq = 42311;

int eReqHiePage_err_Obj = 42400;
int eReqHiePage_err_ObjNothing = 42401;
int eReqHiePage_tc_Parent = 42402;
int eReqHiePage_err_ParentReq = 42403 ;
int eReqHiePage_err_PNothing = 42404;
int eReqHiePage_tc_None = 42405;
int eReqHiePage_tc_Children = 42406 ;
int eReqHiePage_err_ChildReq = 42407;
int eReqHiePage_tc_None2 = 42408;

int eReqRevPage_err_Obj = 42500;
int eReqRevPage_err_ObjNothing = 42501;
int eReqRevPage_tc_Rev = 42502;
int eReqRevPage_tc_Label = 42503;
int eReqRevPage_tc_Date = 42504;
int eReqRevPage_tc_Author = 42505 ;
int eReqRevPage_tc_Desc = 42506;
int eReqRevPage_tc_UserKey = 42507;
int eReqRevPage_tc_Time = 42508;
int eReqRevPage_tc_History = 42509;

int eReqsTagPage_tc_EnterReq = 42600 ;
int eReqsTagPage_cap_Submit= 42601 ;
int eReqsTagPage_err_Unknown = 42602 ;

int eReqsTagCtl_err_Req = 42700 ;
/**
 * eReqsTabCtl_err_ExtProj has a different prefix from eReqsTagCtl_err_Req just above it but takes
 * the next value, 42701.
 */
int eReqsTabCtl_err_ExtProj = 42701;

/**
 * After 42804 the values jump to 42816, so no constant holds 42805 to 42815.
 * eReqsViewNoReqsInPackage closes the group at 42825.
 */
int eReqsViewAttrPage_err_NoObj = 42800;
int eReqsViewAttrPage_err_ObjNothing = 42801 ;
int eReqsViewAttrPage_err_ProjNothing = 42802 ;
int eReqsViewAttrPage_err_NoReq = 42803;
int eReqsViewAttrPage_err_ObjNothing2 = 42804 ;
int eReqsViewAttrPage_hdr_Req = 42816 ;
int eReqsViewAttrPage_alt_Disc = 42817 ;
int eReqsViewAttrPage_alt_NoDisc = 42818 ;
int eReqsViewAttrPage_err_Unknown = 42819 ;
int eReqsViewAttrPage_anc_Doc = 42820 ;
int eReqsViewAttrPage_tc_SysAttr = 42821 ;
int eReqsViewAttrPage_err_NoMatch = 42822 ;
int eReqsViewAttrPage_tc_Attr = 42823 ;
int eReqsViewAttrPage_anc_Database = 42824 ;
int eReqsViewNoReqsInPackage = 42825;

int eReqsViewCreatePage_err_Unable = 42900 ;
int eReqsViewCreatePage_err_Unable2 = 42901 ;
int eReqsViewCreatePage_tc_ViewType = 42902 ;
int eReqsViewCreatePage_tc_AttrMat = 42903 ;
int eReqsViewCreatePage_tc_TraceTree = 42904 ;
int eReqsViewCreatePage_tc_TraceTree2 = 42905 ;
int eReqsViewCreatePage_tc_ReqType = 42906 ;
int eReqsViewCreatePage_err_Unable3 = 42907 ;
int eReqsViewCreatePage_cap_Display = 42908;
int eReqsViewCreatePage_cap_Filter = 42909 ;


/**
 * eReqsViewCreateCtl skips 43004, going from eReqsViewCreateCtl_err_ReqType at 43003 to
 * eReqsViewCreateCtl_err_err at 43005.
 */
int eReqsViewCreateCtl_err_TraceMat = 43000 ;
int eReqsViewCreateCtl_err_ViewType = 43001 ;
int eReqsViewCreateCtl_err_CreateView = 43002 ;
int eReqsViewCreateCtl_err_ReqType = 43003 ;
int eReqsViewCreateCtl_err_err = 43005 ;
int eReqsViewCreateCtl_err_Return = 43006 ;
int eReqsViewCreateCtl_err_TmpView = 43007 ;
int eReqsViewCreateCtl_err_err2 = 43008 ;
int eReqsViewCreateCtl_err_ReqWeb = 43009 ;

int eReqsViewDeletePage_err_ProjView = 43100 ;
int eReqsViewDeletePage_err_Stored = 43101 ;
int eReqsViewDeletePage_opt_Personal = 43102 ;
int eReqsViewDeletePage_opt_AttrMat = 43103 ;
int eReqsViewDeletePage_opt_TraceTree = 43104 ;
int eReqsViewDeletePage_opt_WideView = 43105 ;
int eReqsViewDeletePage_opt_AttrMat2 = 43106 ;
int eReqsViewDeletePage_opt_TraceTree2 = 43107 ;
int eReqsViewDeletePage_cap_Delete = 43108 ;

/**
 * 43202 is not used in this group, so eReqsViewDelCtl_err_OpenView is 43203.
 */
int eReqsViewDelCtl_err_View = 43200 ;
int eReqsViewDelCtl_err_ViewKey = 43201 ;
int eReqsViewDelCtl_err_OpenView = 43203 ;
int eReqsViewDelCtl_err_err = 43204 ;
int eReqsViewDelCtl_err_DeleteView = 43205 ;
int eReqsViewDelCtl_err_err2 = 43206 ;

int eReqsViewOpenPage_err_ProjView = 43300 ;
int eReqsViewOpenPage_tc_Stored = 43301 ;
int eReqsViewOpenPage_opt_Personal = 43302 ;
int eReqsViewOpenPage_opt_AttrMat = 43303 ;
int eReqsViewOpenPage_opt_TraceTree= 43304 ;
int eReqsViewOpenPage_opt_WideViews = 43305 ;
int eReqsViewOpenPage_opt_AttrMat2 = 43306 ;
int eReqsViewOpenPage_opt_TraceTree2= 43307 ;
int eReqsViewOpenPage_cap_Display = 43308 ;
int eReqsViewOpenPage_cap_Filter = 43309 ;

int eReqsViewOpenCtl_err_View = 43400 ;
int eReqsViewOpenCtl_err_Unable= 43401 ;
int eReqsViewOpenCtl_err_err = 43402 ;
int eReqsViewOpenCtl_err_View2 = 43403 ;
int eReqsViewOpenCtl_err_View3 = 43404 ;
int eReqsViewOpenCtl_err_ReqWeb = 43405 ;
int eReqsViewOpenCtl_err_ViewQuery = 43406 ;

/**
 * eReqsViewPropsPage is an unbroken run of fifty-eight values, 43500 to 43557. A name added to it
 * would need 43558 or a value outside the 43500s that is checked against the whole file.
 */
int eReqsViewPropsPage_err_NoView = 43500 ;
int eReqsViewPropsPage_err_ViewObj = 43501 ;
int eReqsViewPropsPage_err_ViewProj = 43502 ;
int eReqsViewPropsPage_err_ReqType = 43503 ;
int eReqsViewPropsPage_err_ReqType2 = 43504 ;
int eReqsViewPropsPage_err_err = 43505 ;
int eReqsViewPropsPage_err_ExtProj = 43506 ;
int eReqsViewPropsPage_err_ReqType3 = 43507 ;
int eReqsViewPropsPage_err_NotFound = 43508 ;
int eReqsViewPropsPage_err_err2 = 43509 ;
int eReqsViewPropsPage_err_ViewProp = 43510 ;
int eReqsViewPropsPage_opt_AllVal = 43511 ;
int eReqsViewPropsPage_opt_Includes = 43512 ;
int eReqsViewPropsPage_opt_Not = 43513 ;
int eReqsViewPropsPage_opt_Between = 43514 ;
int eReqsViewPropsPage_opt_NotBetween = 43515 ;
int eReqsViewPropsPage_opt_AllVal2 = 43516 ;
int eReqsViewPropsPage_opt_Selected = 43517 ;
int eReqsViewPropsPage_err_Datatype = 43518 ;
int eReqsViewPropsPage_opt_NoEntry= 43519 ;
int eReqsViewPropsPage_opt_Database= 43520 ;
int eReqsViewPropsPage_err_ListType= 43521 ;
int eReqsViewPropsPage_err_Datetype2 = 43522 ;
int eReqsViewPropsPage_opt_None= 43523 ;
int eReqsViewPropsPage_opt_Ascending= 43524 ;
int eReqsViewPropsPage_opt_Desc= 43525 ;
int eReqsViewPropsPage_opt_AllVal3= 43526 ;
int eReqsViewPropsPage_opt_Not2= 43527 ;
int eReqsViewPropsPage_tc_ReqTypes= 43528 ;
int eReqsViewPropsPage_tc_Status= 43529 ;
int eReqsViewPropsPage_tc_Depth= 43530 ;
int eReqsViewPropsPage_tc_Criteria= 43531 ;
int eReqsViewPropsPage_opt_AllVal4= 43532 ;
int eReqsViewPropsPage_opt_Suspect= 43533 ;
int eReqsViewPropsPage_opt_NotSuspect= 43534 ;
int eReqsViewPropsPage_opt_Direct= 43535 ;
int eReqsViewPropsPage_opt_Any= 43536 ;
int eReqsViewPropsPage_cap_Filter= 43537 ;
int eReqsViewPropsPage_tc_ViewProp= 43538 ;
int eReqsViewPropsPage_lbl_Name= 43539 ;
int eReqsViewPropsPage_tc_Save= 43540 ;
int eReqsViewPropsPage_lbl_ProjWide= 43541 ;
int eReqsViewPropsPage_lbl_Personal= 43542 ;
int eReqsViewPropsPage_tc_Display= 43543 ;
int eReqsViewPropsPage_tc_PageSize= 43544 ;
int eReqsViewPropsPage_lbl_Indicator= 43545 ;
int eReqsViewPropsPage_lbl_Hier= 43546 ;
int eReqsViewPropsPage_tc_Show= 43547 ;
int eReqsViewPropsPage_tc_Display2= 43548 ;
int eReqsViewPropsPage_tc_Attr= 43549 ;
int eReqsViewPropsPage_tc_Op= 43550 ;
int eReqsViewPropsPage_tc_Val= 43551 ;
int eReqsViewPropsPage_tc_Order= 43552 ;
int eReqsViewPropsPage_tc_Rank= 43553 ;
int eReqsViewPropsPage_lbl_ReqType= 43554 ;
int eReqsViewPropsPage_cap_Submit= 43555 ;
int eReqsViewPropsPage_cap_Reset= 43556 ;
int eReqsViewPropsPage_tc_IncludeName= 43557 ;

/**
 * eReqsViewPropsCtl runs from 43600 to 43642 with 43615 left out, so eReqsViewPropsCtl_err_Err is
 * 43616.
 */
int eReqsViewPropsCtl_err_ViewObj= 43600 ;
int eReqsViewPropsCtl_err_View= 43601 ;
int eReqsViewPropsCtl_err_Note= 43602 ;
int eReqsViewPropsCtl_err_Retain= 43603 ;
int eReqsViewPropsCtl_err_Browse= 43604 ;
int eReqsViewPropsCtl_err_TraceTo= 43605 ;
int eReqsViewPropsCtl_err_Nav= 43606 ;
int eReqsViewPropsCtl_err_Mod= 43607 ;
int eReqsViewPropsCtl_err_Nav2= 43608 ;
int eReqsViewPropsCtl_err_Mod2= 43609 ;
int eReqsViewPropsCtl_err_Nav3= 43610 ;
int eReqsViewPropsCtl_err_Mod3= 43611 ;
int eReqsViewPropsCtl_err_Nav4= 43612 ;
int eReqsViewPropsCtl_err_QueryDef= 43613 ;
int eReqsViewPropsCtl_err_ReqType= 43614 ;
int eReqsViewPropsCtl_err_Err= 43616 ;
int eReqsViewPropsCtl_err_ViewProp= 43617 ;
int eReqsViewPropsCtl_err_Attr= 43618 ;
int eReqsViewPropsCtl_err_Attr2= 43619 ;
int eReqsViewPropsCtl_err_Attr3= 43620 ;
int eReqsViewPropsCtl_err_Attr4= 43621 ;
int eReqsViewPropsCtl_err_AttrOp= 43622 ;
int eReqsViewPropsCtl_err_Date= 43623 ;
int eReqsViewPropsCtl_err_Date2= 43624 ;
int eReqsViewPropsCtl_err_NumAttr= 43625 ;
int eReqsViewPropsCtl_err_ListType= 43626 ;
int eReqsViewPropsCtl_err_SVOp= 43627 ;
int eReqsViewPropsCtl_err_TraceTo2= 43628 ;
int eReqsViewPropsCtl_err_TraceTo3= 43629 ;
int eReqsViewPropsCtl_err_And= 43630 ;
int eReqsViewPropsCtl_err_LowVal= 43631 ;
int eReqsViewPropsCtl_err_HighVal= 43632 ;
int eReqsViewPropsCtl_err_ViewCrit= 43633 ;
int eReqsViewPropsCtl_err_Err2= 43634 ;
int eReqsViewPropsCtl_err_Return= 43635 ;
int eReqsViewPropsCtl_err_Save= 43636 ;
int eReqsViewPropsCtl_err_Err3= 43637 ;
int eReqsViewPropsCtl_err_Visibility= 43638 ;
int eReqsViewPropsCtl_err_Err4= 43639 ;
int eReqsViewPropsCtl_err_Save2= 43640 ;
int eReqsViewPropsCtl_err_Err5= 43641 ;
int eReqsViewPropsCtl_err_ViewName= 43642 ;

/**
 * eReqsViewTreePage skips 43703 and 43711. The values on either side of those gaps are 43702 and
 * 43704, and 43710 and 43712.
 */
int eReqsViewTreePage_err_ViewObj= 43700 ;
int eReqsViewTreePage_err_ObjNothing= 43701 ;
int eReqsViewTreePage_err_ObjNothing1= 43702 ;
int eReqsViewTreePage_err_QueryDef= 43704 ;
int eReqsViewTreePage_err_Connect= 43705 ;
int eReqsViewTreePage_err_Ext= 43706 ;
int eReqsViewTreePage_err_ViewProp= 43707 ;
int eReqsViewTreePage_err_TreeReq= 43708 ;
int eReqsViewTreePage_err_Err= 43709 ;
int eReqsViewTreePage_err_ReqType= 43710 ;
int eReqsViewTreePage_err_Err2= 43712 ;
int eReqsViewTreePage_err_QEError= 43713 ;
int eReqsViewTreePage_err_QEError2= 43714 ;
int eReqsViewTreePage_err_QEError3= 43715 ;
int eReqsViewTreePage_err_QEError4= 43716 ;
int eReqsViewTreePage_err_ExtReq= 43717 ;
int eReqsViewTreePage_alt_Disc= 43718 ;
int eReqsViewTreePage_alt_NoDisc= 43719 ;
int eReqsViewTreePage_alt_RootReq= 43720 ;
int eReqsViewTreePage_alt_ChildReq= 43721 ;
int eReqsViewTreePage_alt_Suspect= 43722 ;
int eReqsViewTreePage_alt_TraceReq= 43723 ;
int eReqsViewTreePage_alt_SuspectT= 43724 ;
int eReqsViewTreePage_alt_TraceReq2= 43725 ;
int eReqsViewTreePage_alt_SuspectT2= 43726 ;
int eReqsViewTreePage_alt_External= 43727 ;
int eReqsViewTreePage_alt_Key= 43728 ;
int eReqsViewTreePage_err_NoReq= 43729 ;

/**
 * eReqTraPage takes 43800 to 43813 and eReqTraModPage takes 43900 to 43915, each in its own
 * hundred. eReqTraModCtl then opens 44000.
 */
int eReqTraPage_err_ReqObj= 43800 ;
int eReqTraPage_err_ReqObj1= 43801 ;
int eReqTraPage_tc_TFrom= 43802 ;
int eReqTraPage_Ext= 43803 ;
int eReqTraPage_Key= 43804 ;
int eReqTraPage_Key2= 43805 ;
int eReqTraPage_Brace= 43806 ;
int eReqTraPage_tc_None= 43807 ;
int eReqTraPage_tc_TTo= 43808 ;
int eReqTraPage_Ext2= 43809 ;
int eReqTraPage_Key3= 43810 ;
int eReqTraPage_Key4= 43811 ;
int eReqTraPage_Brace2= 43812 ;
int eReqTraPage_tc_None2= 43813 ;

int eReqTraModPage_err_SessObj= 43900 ;
int eReqTraModPage_err_SessObj2= 43901 ;
int eReqTraModPage_tc_TFrom= 43902 ;
int eReqTraModPage_tc_Suspect= 43903 ;
int eReqTraModPage_tc_Tag= 43904 ;
int eReqTraModPage_tc_ReqTxt= 43905 ;
int eReqTraModPage_err_RelReq= 43906 ;
int eReqTraModPage_lbl_AddReq= 43907 ;
int eReqTraModPage_tc_TTo= 43908 ;
int eReqTraModPage_tc_Suspect2= 43909 ;
int eReqTraModPage_tc_Tag2= 43910 ;
int eReqTraModPage_tc_ReqTxt2= 43911 ;
int eReqTraModPage_err_RelReq2= 43912 ;
int eReqTraModPage_lbl_AddReq2= 43913 ;
int eReqTraModPage_cap_Submit= 43914 ;
int eReqTraModPage_cap_Reset= 43915 ;

int eReqTraModCtl_err_SessObj= 44000 ;
int eReqTraModCtl_err_SessObj2= 44001 ;
int eReqTraModCtl_err_Internal= 44002 ;
int eReqTraModCtl_err_ModReqKey= 44003 ;
int eReqTraModCtl_err_ReqChanged= 44004 ;
int eReqTraModCtl_err_Tag= 44005 ;
int eReqTraModCtl_err_UpdTrace= 44006 ;
int eReqTraModCtl_err_Tag2= 44007 ;
int eReqTraModCtl_err_Prefix= 44008 ;
int eReqTraModCtl_err_TTo= 44009 ;
int eReqTraModCtl_err_UpdTrace2= 44010 ;
int eReqTraModCtl_err_Tag3= 44011 ;
int eReqTraModCtl_err_Prefix2= 44012 ;
int eReqTraModCtl_err_TTo2= 44013 ;
int eReqTraModCtl_err_Saved= 44014 ;
int eReqTraModCtl_err_Refresh= 44015 ;

/**
 * The trace menu and status names continue the 44000 sequence after eReqTraModCtl_err_Refresh at
 * 44015. From eReqTraViewStatus_MultipleSel at 44028 the steps widen, leaving 44027, 44029 and
 * 44032 to 44038 unused. eTraceViewCantEditExternalReqs closes the block at 44040.
 */
int eReqTraModMenu_TraceTo= 44016 ;
int eReqTraModMenu_TraceFrom= 44017 ;
int eReqTraModMenu_DeleteTrace= 44018 ;
int eReqTraModMenu_MarkSuspect= 44019 ;
int eReqTraModMenu_ClearSuspect= 44020 ;
int eReqTraModMenu_OverLimitWarning= 44021 ;
int eReqTraViewFrameCtl_err_Itself= 44022 ;
int eReqTraViewFrameCtl_err_TraExist= 44023 ;
int eReqTraViewFrameCtl_err_HierExist= 44024 ;
int eReqTraViewFrameCtl_err_Circular= 44025 ;
int eReqTraViewFrameCtl_err_Header= 44026 ;
int eReqTraViewStatus_MultipleSel= 44028 ;
int eTraceChanged1= 44030 ;
int eTraceChanged2= 44031 ;
int eViewInconsistentInfo= 44039 ;
int eTraceViewCantEditExternalReqs = 44040 ;

/**
 * The 50000s hold the frame headers, eDiscFrame_hdr_DiscInfo through eDiscReplyFrame_hdr_Disc,
 * which run from 50000 to 50005. The menu names that follow occupy 51000 to 51026 without gaps.
 */
int eDiscFrame_hdr_DiscInfo = 50000 ;
int eDiscsFrame_hdr_Disc = 50001 ;
int eDiscCreateFrame_hdr_Disc = 50002 ;
int eDiscModFrame_hdr_Disc = 50003 ;
int eDiscsFilterFrame_hdr_Disc = 50004 ;
int eDiscReplyFrame_hdr_Disc = 50005 ;
int eDiscMenu_alt_Disc = 51000 ;
int eDiscMenu_alt_Disc2 = 51001 ;
int eDiscMenu_tc_Prop = 51002 ;
int eDiscMenu_alt_Prop2 = 51003 ;
int eDiscMenu_alt_ReOpen = 51004 ;
int eDiscMenu_alt_Delete = 51005 ;
int eDiscMenu_alt_Help = 51006 ;
int eDiscsMenu_alt_Disc = 51007 ;
int eDiscsMenu_alt_Disc2 = 51008 ;
int eDiscsMenu_alt_First = 51009 ;
int eDiscsMenu_alt_Back = 51010 ;
int eDiscsMenu_alt_Next = 51011 ;
int eDiscsMenu_alt_Last = 51012 ;
int eDiscsMenu_alt_Create = 51013 ;
int eDiscsMenu_alt_Filter = 51014 ;
int eDiscsMenu_alt_Filter2 = 51015 ;
int eDiscsMenu_alt_Help = 51016 ;
int eDiscCreateMenu_alt_Disc = 51017 ;
int eDiscCreateMenu_alt_Doc= 51018 ;
int eDiscCreateMenu_alt_Help= 51019 ;
int eDiscCreateMenu_Create= 51020 ;
int eDiscModMenu_tc_Modify= 51021 ;
int eDiscModMenu_alt_Help= 51022 ;
int eDiscsFilterMenu_tc_Filter= 51023 ;
int eDiscsFilterMenu_alt_Help = 51024 ;
int eDiscReplyMenu_tc_Reply = 51025 ;
int eDiscReplyMenu_alt_Help = 51026 ;
/**
 * The eDiscPages and eDiscsPage names share one consecutive run from 52000 to 52034. 52035 is then
 * skipped, so eDiscsPage_tc_Size is 52036. eDiscCreatePage continues directly from 52038.
 */
int eDiscPages_alt_Read = 52000 ;
int eDiscPages_alt_Unread = 52001 ;
int eDiscPages_tc_Subject= 52002 ;
int eDiscPages_tc_Text= 52003 ;
int eDiscPages_anc_Back= 52004 ;
int eDiscPages_err_Retrieve= 52005 ;
int eDiscPages_tc_Subj = 52006 ;
int eDiscPages_tc_Priority = 52007 ;
int eDiscPages_tc_Status = 52008 ;
int eDiscPages_tc_Author = 52009 ;
int eDiscPages_tc_Created= 52010 ;
int eDiscPages_tc_Particpants= 52011 ;
int eDiscPages_tc_Groups= 52012 ;
int eDiscPages_tc_Reqs= 52013 ;
int eDiscPages_tc_Rest= 52014 ;
int eDiscPages_tc_Replies= 52015 ;
int eDiscPages_tc_Author2= 52016 ;
int eDiscPages_tc_Date= 52017 ;
int eDiscPages_tc_Subject2= 52018 ;
int eDiscPages_tc_Text2= 52019 ;
int eDiscPages_anc_BackTo= 52020 ;
int eDiscsPage_tc_Disc= 52021 ;
int eDiscsPage_tc_Zero= 52022 ;
int eDiscsPage_tc_Subj= 52023 ;
int eDiscsPage_alt_Priority= 52024 ;
int eDiscsPage_alt_Author= 52025 ;
int eDiscsPage_tc_Date= 52026 ;
int eDiscsPage_tc_Part= 52027 ;
int eDiscsPage_alt_Read= 52028 ;
int eDiscsPage_alt_Unread= 52029 ;
int eDiscsPage_alt_Closed= 52030 ;
int eDiscsPage_alt_High= 52031 ;
int eDiscsPage_alt_Low= 52032 ;
int eDiscsPage_tc_Disc2= 52033 ;
int eDiscsPage_tc_Through= 52034 ;
int eDiscsPage_tc_Size= 52036 ;
int eDiscsPage_tc_Criteria= 52037 ;
int eDiscCreatePage_tc_Subj= 52038 ;
int eDiscCreatePage_tc_Msg= 52039 ;	
int eDiscCreatePage_tc_Priority= 52040 ;
int eDiscCreatePage_opt_High= 52041 ;
int eDiscCreatePage_opt_Medium= 52042 ;
int eDiscCreatePage_opt_Low= 52043 ;
int eDiscCreatePage_tc_Part= 52044 ;
int eDiscCreatePage_opt_None= 52045 ;
int eDiscCreatePage_tc_Groups= 52046 ;
int eDiscCreatePage_opt_None2= 52047 ;
int eDiscCreatePage_lbl_Restrict= 52048 ;
int eDiscCreatePage_lbl_Reqs= 52049 ;
int eDiscCreatePage_cap_Sub= 52050 ;
/**
 * eDiscCreatePageCtl runs from 52051 to 52063 with 52059 left out. eDiscDeleteCtl then starts at
 * 52164. Between the two, no name holds 52064 to 52163 except eDisc_Page_52075, declared in the
 * 36000 block.
 */
int eDiscCreatePageCtl_err_eMail= 52051 ;
int eDiscCreatePageCtl_err_eMail2= 52052 ;
int eDiscCreatePageCtl_err_eMail3= 52053 ;
int eDiscCreatePageCtl_err_Subj= 52054 ;
int eDiscCreatePageCtl_err_Subj2= 52055 ;
int eDiscCreatePageCtl_err_Part= 52056 ;
int eDiscCreatePageCtl_err_Group= 52057 ;
int eDiscCreatePageCtl_err_Tag= 52058 ;
int eDiscCreatePageCtl_err_Click= 52060 ;
int eDiscCreatePageCtl_err_Req= 52061 ;
int eDiscCreatePageCtl_err_Disc= 52062 ;
int eDiscCreatePageCtl_err_Saving= 52063 ;
int eDiscDeleteCtl_err_Delete= 52164 ;
int eDiscDeleteCtl_err_Closed= 52165 ;
int eDiscDeleteCtl_err_Disc= 52166 ;
int eDiscModPage_err_Unable= 52167 ;
int eDiscModPage_tc_Subj= 52168 ;
int eDiscModPage_tc_Status= 52169 ;
int eDiscModPage_opt_Open= 52170 ;
int eDiscModPage_opt_Closed= 52171 ;
int eDiscModPage_tc_Priority= 52172 ;
int eDiscModPage_opt_High= 52173 ;
int eDiscModPage_opt_Medium= 52174 ;
int eDiscModPage_opt_Low= 52175 ;
int eDiscModPage_tc_Part= 52176 ;
int eDiscModPage_tc_Users= 52177 ;
int eDiscModPage_tc_Groups= 52178 ;
int eDiscModPage_None= 52179 ;
int eDiscModPage_AddUsers= 52180 ;
int eDiscModPage_AddGroups= 52181 ;
int eDiscModPage_Req= 52182 ;
int eDiscModPage_None2= 52183 ;
int eDiscModPage_tc_AddReq= 52184 ;
int eDiscModPage_ctl_Sub= 52185 ;
/**
 * eDiscModCtl starts at 52202, after eDiscModPage_ctl_Sub at 52185. Within it, 52214 and 52215 are
 * skipped, so eDiscModCtl_tc_ClassName is 52216, and eDiscFilterPage continues directly at 52217.
 */
int eDiscModCtl_err_Click= 52202 ;
int eDiscModCtl_err_AddReq= 52203 ;
int eDiscModCtl_err_Part= 52204 ;
int eDiscModCtl_err_AddGroup= 52205 ;
int eDiscModCtl_hdr_Prop= 52206 ;
int eDiscModCtl_tc_Priority= 52207 ;
int eDiscModCtl_tc_Status= 52208 ;
int eDiscModCtl_tc_Restricted= 52209 ;
int eDiscModCtl_tc_Delete= 52210 ;
int eDiscModCtl_tc_NewReqs= 52211 ;
int eDiscModCtl_tc_DPart= 52212 ;
int eDiscModCtl_tc_NewPart= 52213 ;
int eDiscModCtl_tc_ClassName= 52216 ;
int eDiscFilterPage_tc_Size= 52217 ;
int eDiscFilterPage_tc_Text= 52218 ;
int eDiscFilterPage_tc_Req= 52219 ;
int eDiscFilterPage_tc_Part= 52220 ;
int eDiscFilterPage_tc_Val= 52221 ;
int eDiscFilterPage_tc_Priority= 52222 ;
int eDiscFilterPage_opt_Val= 52223 ;
int eDiscFilterPage_opt_High= 52224 ;
int eDiscFilterPage_opt_Medium= 52225 ;
int eDiscFilterPage_opt_Low= 52226 ;
int eDiscFilterPage_tc_Status= 52227 ;
int eDiscFilterPage_opt_Val2= 52228 ;
int eDiscFilterPage_opt_Open= 52229 ;
int eDiscFilterPage_opt_Closed= 52230 ;
int eDiscFilterPage_opt_Open2= 52231 ;
int eDiscFilterPage_opt_Closed2= 52232 ;
int eDiscFilterPage_opt_Open3= 52233 ;
int eDiscFilterPage_opt_Closed3= 52234 ;
int eDiscFilterPage_cap_Submit= 52235 ;
int eDiscReplyPage_tc_Author= 52236 ;
int eDiscReplyPage_tc_Date= 52237 ;
int eDiscReplyPage_tc_Replies= 52238 ;
int eDiscReplyPage_tc_Message= 52239 ;
int eDiscReplyPage_tc_Author2= 52240 ;
int eDiscReplyPage_tc_Date2= 52241 ;
int eDiscReplyPage_tc_Subject= 52242 ;
int eDiscReplyPage_tc_Text= 52243 ;
int eDiscReplyPage_tc_Reply= 52244 ;
int eDiscReplyPage_tc_Subj2= 52245 ;
int eDiscReplyPage_tc_Text2= 52246 ;
int eDiscReplyPage_cap_Submit= 52247 ;
int eDiscReplyPage_cap_Reset= 52248 ;
/**
 * The reply and reopen controls jump to 53400 and 53500, and the login labels move to 60000. No
 * constant here holds any value from 53503 to 59999.
 */
int eDiscReplyCtl_err_Reply= 53400 ;
int eDiscReopenCtl_err_Proj= 53500 ;
int eDiscReopenCtl_err_Locate= 53501 ;
int eDiscReopenCtl_err_Reopen= 53502 ;
int eLoginPage_lbl_Project= 60000 ;
int eLoginPage_lbl_User= 60001 ;
int eLoginPage_lbl_Password= 60002 ;
int eLoginPage_lbl_ExtProjects= 60003 ;
int eLoginPage_lbl_ConnAtOpen= 60004 ;
int eLoginPage_hdr_Login= 60005 ;
/**
 * eFooter at 61000 and eTopMenu at 61500 share the 61000 thousand, each in its own half. The
 * eTopMenu values run from 61500 to 61506.
 */
int eFooter_anc_Copyright= 61000 ;
int eFooter_anc_3rdPartyCopyright= 61001 ;
int eTopMenu_err_ProjectClosed= 61500 ;
int eTopMenu_msg_ReadOnly= 61501 ;
int eTopMenu_alt_Proj= 61502 ;
int eTopMenu_alt_Docs = 61503 ;
int eTopMenu_alt_Reqs= 61504 ;
int eTopMenu_alt_Discs= 61505 ;
int eTopMenu_alt_Logout= 61506 ;
/**
 * The eRTAPage, eRTAMenu and eRTAFrame names start at 62000, 63000 and 64000 respectively, and the
 * values are consecutive within each group.
 */
int eRTAPage_err_CantGetByKey= 62000 ;
int eRTAPage_tc_Label= 62001 ;
int eRTAPage_tc_Type= 62002 ;
int eRTAPage_tc_ListValues= 62003 ;
int eRTAPage_tc_Default= 62004 ;
int eRTAPage_tc_AutoSuspect= 62005 ;
int eRTAMenu_alt_RTAttrs= 63000 ;
int eRTAMenu_lbl_Attributes= 63001 ;
int eRTAFrame_hdr_RTAttrs= 64000 ;
/**
 * From 70000 the names again carry their value as a suffix. eHelp_Contents runs from 70100 to
 * 70130 and then jumps to 70140, so 70131 to 70139 are unused.
 */
int eHelp_Frame_70000= 70000 ;
int eHelp_Contents_70100= 70100 ;
int eHelp_Contents_70101= 70101 ;
int eHelp_Contents_70102= 70102 ;
int eHelp_Contents_70103= 70103 ;
int eHelp_Contents_70104= 70104 ;
int eHelp_Contents_70105= 70105 ;
int eHelp_Contents_70106= 70106 ;
int eHelp_Contents_70107= 70107 ;
int eHelp_Contents_70108= 70108 ;
int eHelp_Contents_70109= 70109 ;
int eHelp_Contents_70110= 70110 ;
int eHelp_Contents_70111= 70111 ;
int eHelp_Contents_70112= 70112 ;
int eHelp_Contents_70113= 70113 ;
int eHelp_Contents_70114= 70114 ;
int eHelp_Contents_70115= 70115 ;
int eHelp_Contents_70116= 70116 ;
int eHelp_Contents_70117= 70117 ;
int eHelp_Contents_70118= 70118 ;
int eHelp_Contents_70119= 70119 ;
int eHelp_Contents_70120= 70120 ;
int eHelp_Contents_70121= 70121 ;
int eHelp_Contents_70122= 70122 ;
int eHelp_Contents_70123= 70123 ;
int eHelp_Contents_70124= 70124 ;
int eHelp_Contents_70125= 70125 ;
int eHelp_Contents_70126= 70126 ;
int eHelp_Contents_70127= 70127 ;
int eHelp_Contents_70128= 70128 ;
int eHelp_Contents_70129= 70129 ;
int eHelp_Contents_70130= 70130 ;
int eHelp_Contents_70140= 70140 ;
/**
 * Each prefix here opens a new hundred: eDisc_Menu at 70200, eDisc_Page at 70300, eDiscMod_Ctl at
 * 70400, and so on up to eDiscs_Page at 70900. Within each hundred the values count up from the
 * round number.
 */
int eDisc_Menu_70200= 70200 ;
int eDisc_Page_70300= 70300 ;
int eDisc_Page_70301= 70301 ;
int eDisc_Page_70302= 70302 ;
int eDisc_Page_70303= 70303 ;
int eDisc_Page_70304= 70304 ;
int eDisc_Page_70305= 70305 ;
int eDisc_Page_70306= 70306 ;
int eDisc_Page_70307= 70307 ;
int eDiscMod_Ctl_70400= 70400 ;
int eDiscMod_Page_70500= 70500 ;
int eDiscReply_Ctl_70600= 70600 ;
int eDiscReply_Page_70700= 70700 ;
int eDiscReply_Page_70701= 70701 ;
int eDiscs_Frame_70800= 70800 ;
int eDiscs_Page_70900= 70900 ;
int eDiscs_Page_70901= 70901 ;
int eDiscs_Page_70902= 70902 ;
int eDiscs_Page_70903= 70903 ;
int eDiscs_Page_70904= 70904 ;
/**
 * eDoc_Frame uses 71000 to 71003, then 71010 and 71012, skipping 71004 to 71009 and 71011.
 */
int eDoc_Frame_71000= 71000 ;
int eDoc_Frame_71001= 71001 ;
int eDoc_Frame_71002= 71002 ;
int eDoc_Frame_71003= 71003 ;
int eDoc_Frame_71010= 71010 ;
int eDoc_Frame_71012= 71012 ;
int eDoc_Menu_71100= 71100 ;
int eDocRev_Page_71200= 71200 ;
int eDocRev_Page_71201= 71201 ;
int eDocRev_Page_71202= 71202 ;
int eDocRev_Page_71203= 71203 ;
/**
 * eDocs_Page leaves out 71302 and 71303, going from 71301 straight to 71304.
 */
int eDocs_Page_71300= 71300 ;
int eDocs_Page_71301= 71301 ;
int eDocs_Page_71304= 71304 ;
int eDocs_Page_71305= 71305 ;
int eDocsFilter_Ctl_71400= 71400 ;
int eDocsFilter_Ctl_71401= 71401 ;
int eDocsFilter_Page_71500= 71500 ;
int eDocsFilter_Page_71501= 71501 ;
int eError_Page_71600= 71600 ;
int eError_Page_71601= 71601 ;
int eError_Page_71602= 71602 ;
int eError_Page_71603= 71603 ;
int eError_Page_71604= 71604 ;
int eLogin_Page_71700= 71700 ;
int eLogin_Page_71701= 71701 ;
int eLogin_Page_71702= 71702 ;
int eLogin_Page_71703= 71703 ;
int eProjDocTypes_Page_71800 = 71800 ;
int eProjDocTypes_Page_71801 = 71801 ;
int eProjDocTypes_Page_71802 = 71802 ;
int eProjDocTypes_Page_71803 = 71803 ;
int eReq_Frame_71900 = 71900 ;
int eReq_Frame_71901 = 71901 ;
int eReq_Menu_72000 = 72000 ;
int eReq_Menu_72001 = 72001 ;
int eReq_Menu_72002 = 72002 ;
int eReq_Menu_72003 = 72003 ;
int eReqAttMod_Ctl_72100 = 72100 ;
int eReqAttMod_Ctl_72101 = 72101 ;
int eReqAttMod_Ctl_72102 = 72102 ;
int eReqAttMod_Ctl_72103 = 72103 ;
int eReqAttMod_Page_72200 = 72200 ;
int eReqAttMod_Page_72201 = 72201 ;
int eReqAttMod_Page_72202 = 72202 ;
int eReqAttMod_Page_72203 = 72203 ;
int eReqAttMod_Page_72204 = 72204 ;
int eReqAttMod_Page_72205 = 72205 ;
int eReqAttMod_Page_72206 = 72206 ;
int eReqAttMod_Page_72207 = 72207 ;
int eReqAttMod_Page_72208 = 72208 ;
int eReqAttMod_Page_72209 = 72209 ;
/**
 * eReqBrowser names take 72300 to 72311 here, and more appear at 80200, 93500 and 107400. Finding
 * every value for one prefix therefore takes a search by name, not a look at one range.
 */
int eReqBrowser_72300 = 72300 ;
int eReqBrowser_72301 = 72301 ;
int eReqBrowser_72302 = 72302 ;
int eReqBrowser_72303 = 72303 ;
int eReqBrowser_72304 = 72304 ;
int eReqBrowser_72305 = 72305 ;
int eReqBrowser_72306 = 72306 ;
int eReqBrowser_72307 = 72307 ;
int eReqBrowser_72308 = 72308 ;
int eReqBrowser_72309 = 72309 ;
int eReqBrowser_72310 = 72310 ;
int eReqBrowser_72311 = 72311 ;
/**
 * eReqDis_Page runs from 72400 to 72405 and then jumps to 72410. Another eReqDis_Page name is at
 * 92100.
 */
int eReqDis_Page_72400 = 72400 ;
int eReqDis_Page_72401 = 72401 ;
int eReqDis_Page_72402 = 72402 ;
int eReqDis_Page_72403 = 72403 ;
int eReqDis_Page_72404 = 72404 ;
int eReqDis_Page_72405 = 72405 ;
int eReqDis_Page_72410 = 72410 ;
int eReqHie_Page_72500 = 72500 ;
int eReqHie_Page_72501 = 72501 ;
int eReqHieMod_Ctl_72600 = 72600 ;
int eReqRev_Page_72700 = 72700 ;
int eReqsTag_Ctl_72800 = 72800 ;
int eReqsTag_Ctl_72801 = 72801 ;
int eReqsTag_Ctl_72802 = 72802 ;
int eReqsViewAttr_Menu_72900 = 72900 ;
int eReqsViewAttr_Menu_72901 = 72901 ;
/**
 * eReqsViewAttr_Page has eleven values here, 73000 to 73010, with two more at 101300 and 101301.
 */
int eReqsViewAttr_Page_73000 = 73000 ;
int eReqsViewAttr_Page_73001 = 73001 ;
int eReqsViewAttr_Page_73002 = 73002 ;
int eReqsViewAttr_Page_73003 = 73003 ;
int eReqsViewAttr_Page_73004 = 73004 ;
int eReqsViewAttr_Page_73005 = 73005 ;
int eReqsViewAttr_Page_73006 = 73006 ;
int eReqsViewAttr_Page_73007 = 73007 ;
int eReqsViewAttr_Page_73008 = 73008 ;
int eReqsViewAttr_Page_73009 = 73009 ;
int eReqsViewAttr_Page_73010 = 73010 ;
int eReqsViewCreate_Ctl_73100 = 73100 ;
int eReqsViewCreate_Ctl_73101 = 73101 ;
int eReqsViewCreate_Ctl_73102 = 73102 ;
int eReqsViewCreate_Ctl_73103 = 73103 ;
int eReqsViewCreate_Ctl_73104 = 73104 ;
int eReqsViewCreate_Ctl_73105 = 73105 ;
int eReqsViewCreate_Ctl_73106 = 73106 ;
int eReqsViewOpen_Ctl_73200 = 73200 ;
/**
 * eReqsViewProps_Ctl takes 73300 to 73312 here. The same prefix also holds 36071 to 36080, 80700
 * to 80703, 85601, 89400, 89401, 93700 and 94600.
 */
int eReqsViewProps_Ctl_73300 = 73300 ;
int eReqsViewProps_Ctl_73301 = 73301 ;
int eReqsViewProps_Ctl_73302 = 73302 ;
int eReqsViewProps_Ctl_73303 = 73303 ;
int eReqsViewProps_Ctl_73304 = 73304 ;
int eReqsViewProps_Ctl_73305 = 73305 ;
int eReqsViewProps_Ctl_73306 = 73306 ;
int eReqsViewProps_Ctl_73307 = 73307 ;
int eReqsViewProps_Ctl_73308 = 73308 ;
int eReqsViewProps_Ctl_73309 = 73309 ;
int eReqsViewProps_Ctl_73310 = 73310 ;
int eReqsViewProps_Ctl_73311 = 73311 ;
int eReqsViewProps_Ctl_73312 = 73312 ;
int eReqsViewProps_Frame_73400 = 73400 ;
int eReqsViewProps_Frame_73401 = 73401 ;
int eReqsViewProps_Frame_73402 = 73402 ;
int eReqsViewProps_Menu_73500 = 73500 ;
int eReqsViewProps_Menu_73501 = 73501 ;
int eReqsViewProps_Page_73600 = 73600 ;
int eReqsViewProps_Page_73601 = 73601 ;
int eReqsViewProps_Page_73602 = 73602 ;
int eReqsViewProps_Page_73603 = 73603 ;
int eReqsViewProps_Page_73604 = 73604 ;
int eReqsViewProps_Page_73605 = 73605 ;
int eReqsViewProps_Page_73606 = 73606 ;
int eReqsViewProps_Page_73607 = 73607 ;
int eReqsViewProps_Page_73608 = 73608 ;
int eReqsViewProps_Page_73609 = 73609 ;
int eReqsViewProps_Page_73610 = 73610 ;
int eReqsViewProps_Page_73611 = 73611 ;
int eReqsViewProps_Page_73612 = 73612 ;
int eReqsViewProps_Page_73613 = 73613 ;
int eReqsViewTree_Frame_73700 = 73700 ;
int eReqsViewTree_Menu_73800 = 73800 ;
int eReqsViewTree_Menu_73801 = 73801 ;
int eReqsViewTree_Page_73900 = 73900 ;
int eReqsViewTree_Page_73901 = 73901 ;
int eReqsViewTree_Page_73902 = 73902 ;
/**
 * The eReqsViewWhenTraced names go through Ctl, Frame, Menu and Page segments in the hundreds
 * 74000, 74100, 74200 and 74300. Two more are at 100400 and 100500.
 */
int eReqsViewWhenTraced_Ctl_74000 = 74000 ;
int eReqsViewWhenTraced_Ctl_74001 = 74001 ;
int eReqsViewWhenTraced_Ctl_74002 = 74002 ;
int eReqsViewWhenTraced_Ctl_74003 = 74003 ;
int eReqsViewWhenTraced_Ctl_74004 = 74004 ;
int eReqsViewWhenTraced_Ctl_74005 = 74005 ;
int eReqsViewWhenTraced_Ctl_74006 = 74006 ;
int eReqsViewWhenTraced_Ctl_74007 = 74007 ;
int eReqsViewWhenTraced_Frame_74100 = 74100 ;
int eReqsViewWhenTraced_Frame_74101 = 74101 ;
int eReqsViewWhenTraced_Frame_74102 = 74102 ;
int eReqsViewWhenTraced_Frame_74103 = 74103 ;
int eReqsViewWhenTraced_Menu_74200 = 74200 ;
int eReqsViewWhenTraced_Menu_74201 = 74201 ;
int eReqsViewWhenTraced_Menu_74202 = 74202 ;
int eReqsViewWhenTraced_Menu_74203 = 74203 ;
int eReqsViewWhenTraced_Page_74300 = 74300 ;
int eReqsViewWhenTraced_Page_74301 = 74301 ;
int eReqsViewWhenTraced_Page_74302 = 74302 ;
int eReqsViewWhenTraced_Page_74303 = 74303 ;
int eReqsViewWhenTraced_Page_74304 = 74304 ;
int eReqsViewWhenTraced_Page_74305 = 74305 ;
int eReqsViewWhenTraced_Page_74306 = 74306 ;
int eReqsViewWhenTraced_Page_74307 = 74307 ;
int eReqsViewWhenTraced_Page_74308 = 74308 ;
int eReqsViewWhenTraced_Page_74309 = 74309 ;
int eReqsViewWhenTraced_Page_74310 = 74310 ;
int eReqTra_Page_74400 = 74400 ;
int eReqTraMod_Ctl_74500 = 74500 ;
int eReqTraMod_Ctl_74501 = 74501 ;
int eReqTypeAttrs_Page_74700 = 74700 ;
int eReqTypeAttrs_Page_74701 = 74701 ;
int eReqTypeAttrs_Page_74702 = 74702 ;
/**
 * eSvcRPXObjects holds 74800 and 74801 here. It appears again from 85300 to 85307, where 85301 is
 * missing, and from 85500 to 85502.
 */
int eSvcRPXObjects_74800 = 74800 ;
int eSvcRPXObjects_74801 = 74801 ;
int eUser_Frame_74900 = 74900 ;
int eUser_Frame_74901 = 74901 ;
int eUser_Menu_75000 = 75000 ;
int eUser_Menu_75001 = 75001 ;
int eUser_Menu_75002 = 75002 ;
int eUser_Menu_75003 = 75003 ;
int eUser_Page_75100 = 75100 ;
int eUser_Page_75101 = 75101 ;
int eUser_Page_75102 = 75102 ;
int eUserMod_Ctl_75200 = 75200 ;
int eUserMod_Ctl_75201 = 75201 ;
int eUserMod_Ctl_75202 = 75202 ;
/**
 * The eServDoc names here use 75400 to 75412 and then 75420, leaving 75413 to 75419 unused. A
 * second eServDoc block starts at 98200.
 */
int eServReqType_75300 = 75300 ;
int eServDoc_75400 = 75400 ;
int eServDoc_75401 = 75401 ;
int eServDoc_75402 = 75402 ;
int eServDoc_75403 = 75403 ;
int eServDoc_75404 = 75404 ;
int eServDoc_75405 = 75405 ;
int eServDoc_75406 = 75406 ;
int eServDoc_75407 = 75407 ;
int eServDoc_75408 = 75408 ;
int eServDoc_75409 = 75409 ;
int eServDoc_75410 = 75410 ;
int eServDoc_75411 = 75411 ;
int eServDoc_75412 = 75412 ;
int eServDoc_75420 = 75420 ;
int eServUser_75500 = 75500 ;
int eServUser_75501 = 75501 ;
int eServProject_75600 = 75600 ;
int eServView_75700 = 75700 ;
int eServView_75701 = 75701 ;
int eServView_75702 = 75702 ;
int eServView_75703 = 75703 ;
int eServView_75704 = 75704 ;
int eServView_75705 = 75705 ;
int eServView_75706 = 75706 ;
int eServView_75707 = 75707 ;
/**
 * The 80000 range opens with a single eHelp_Contents name. Each following prefix then gets its own
 * hundred, from 80100 up to 80900.
 */
int eHelp_Contents_80000 = 80000 ;
int eUserMod_Ctl_80100 = 80100 ;	
int eUserMod_Ctl_80101 = 80101 ;
int eUserMod_Ctl_80102 = 80102 ;
int eUserMod_Ctl_80103 = 80103 ;
int eReqBrowser_80200 = 80200 ;	
/**
 * Within eReqBrowser, 80201 is skipped. eReqBrowser_80204 shares its literal with a popup name at
 * the end of the file.
 */
int eReqBrowser_80202 = 80202 ;
int eReqBrowser_80203 = 80203 ;
int eReqBrowser_80204 = 80204 ;
int eReqHieMod_Page_80300 = 80300 ;	
int eReqsTag_Page_80400 = 80400 ;
int eReqsViewAttr_Frame_80500 = 80500 ;
int eReqsViewOpen_Ctl_80600 = 80600 ;
int eReqsViewProps_Ctl_80700 = 80700 ;
int eReqsViewProps_Ctl_80701 = 80701 ;
int eReqsViewProps_Ctl_80702 = 80702 ;
int eReqsViewProps_Ctl_80703 = 80703 ;
int eReqsViewTree_Frame_80800 = 80800 ;
int eReqTraMod_Page_80900 = 80900 ;	
int eReqTraMod_Page_80901 = 80901 ;
/**
 * The 85000 to 85200 hundreds hold one discussion name each, and eSvcRPXObjects resumes at 85300.
 */
int eDiscCreate_Page_85000 = 85000 ;
int eDiscMod_Page_85100 = 85100 ;
int eDiscsFilter_Page_85200 = 85200 ;
int eSvcRPXObjects_85300 = 85300 ;
int eSvcRPXObjects_85302 = 85302 ;
int eSvcRPXObjects_85303 = 85303 ;
int eSvcRPXObjects_85304 = 85304 ;
int eSvcRPXObjects_85305 = 85305 ;
int eSvcRPXObjects_85306 = 85306 ;
int eSvcRPXObjects_85307 = 85307 ;
int eServView_85400 = 85400 ;
int eSvcRPXObjects_85500 = 85500;
int eSvcRPXObjects_85501 = 85501;
int eSvcRPXObjects_85502 = 85502 ;
/**
 * eLogin_Page_Ratl_URL_85600 and eReqsViewProps_Ctl_85601 are one apart despite different
 * prefixes. A second eLogin_Page_Ratl_URL name holds 106000.
 */
int eLogin_Page_Ratl_URL_85600 = 85600 ;
int eReqsViewProps_Ctl_85601 = 85601 ;
int eDocProperties_Page_85700 = 85700 ;
int eDocProperties_Page_85701 = 85701 ;
int eDocProperties_Page_85702 = 85702 ;
int eDocProperties_Page_85703 = 85703 ;
int eDocProperties_Page_85704 = 85704 ;
int eDocProperties_Page_85705 = 85705 ;
int eDocProperties_Page_85706 = 85706 ;
int eDocProperties_Page_85707 = 85707 ;
int eDocProperties_Page_85708 = 85708 ;
int eDocProperties_Page_85709 = 85709 ;
/**
 * ereqDelete_page_36046 holds 85750, not the number in its name. The value 36046 belongs to
 * eReqHieMod_ctl_36046. Code that uses this name gets 85750, because only the literal counts.
 */
int ereqDelete_page_36046 = 85750 ;
int eReqHieMod_page_85751 = 85751 ;
/**
 * ePkgBrowser takes 85800 and 85801. From 86000 each prefix gets a hundred, often a Ctl hundred
 * followed by a Page hundred.
 */
int ePkgBrowser_85800 = 85800 ;
int ePkgBrowser_85801 = 85801 ;

int eDiscCreate_Ctl_86000 = 86000 ;
int eDiscCreate_Menu_86100 = 86100 ;
int eDiscCreate_Page_86200 = 86200 ;
int eDiscMod_Ctl_86300 = 86300 ;
int eDiscMod_Menu_86400 = 86400 ;
int eDiscReply_Menu_86500 = 86500 ;
int eDiscsFilter_Menu_86600 = 86600 ;
int eDiscsFilter_Page_86700 = 86700 ;
int eDiscs_Menu_86800 = 86800 ;
int eDiscs_Page_86900 = 86900 ;
int eDisc_Menu_87000 = 87000 ;
int eDocRev_Page_87100 = 87100 ;
int eDoc_Menu_87200 = 87200 ;
int eDoc_Menu_87201 = 87201 ;
int eDoc_Menu_87202 = 87202 ;
int eDoc_Menu_87203 = 87203 ;
/**
 * The package names run from 87300 to 88508 in hundred-wide groups: ePkgCreate at 87400 and 87500,
 * ePkgDelete at 87600 and 87700, ePkgMod at 87800 and 87900, and ePkgSearch from 88000 to 88200.
 * These are followed by the ePkg frame, menu and page names.
 */
int ePackageExplorer_Page_87300 = 87300 ;
int ePkgCreate_Ctl_87400 = 87400 ;
int ePkgCreate_Ctl_87401 = 87401 ;
int ePkgCreate_Ctl_87402 = 87402 ;
int ePkgCreate_Ctl_87403 = 87403 ;
int ePkgCreate_Page_87500 = 87500 ;
int ePkgCreate_Page_87501 = 87501 ;
int ePkgCreate_Page_87502 = 87502 ;
int ePkgCreate_Page_87503 = 87503 ;
int ePkgCreate_Page_87504 = 87504 ;
int ePkgCreate_Page_87505 = 87505 ;
int ePkgDelete_Ctl_87600 = 87600 ;
int ePkgDelete_Ctl_87601 = 87601 ;
int ePkgDelete_Ctl_87602 = 87602 ;
int ePkgDelete_Ctl_87603 = 87603 ;
int ePkgDelete_Ctl_87604 = 87604 ;
int ePkgDelete_Page_87700 = 87700 ;
int ePkgDelete_Page_87701 = 87701 ;
int ePkgDelete_Page_87702 = 87702 ;
int ePkgDelete_Page_87703 = 87703 ;
int ePkgDelete_Page_87704 = 87704 ;
int ePkgDelete_Page_87705 = 87705 ;
int ePkgDelete_Page_87706 = 87706 ;
int ePkgDelete_Page_87707 = 87707 ;
int ePkgDelete_Page_87708 = 87708 ;
int ePkgDelete_Page_87709 = 87709 ;
/**
 * eViewDelete_Page_87711 lies inside the ePkgDelete_Page hundred, after 87709, with 87710 unused.
 * eViewMod_Page_87907 and eViewMod_Page_87908 likewise sit in the ePkgMod_Page hundred.
 */
int eViewDelete_Page_87711 = 87711 ;
int ePkgMod_Ctl_87800 = 87800 ;
int ePkgMod_Ctl_87801 = 87801 ;
int ePkgMod_Ctl_87802 = 87802 ;
int ePkgMod_Ctl_87803 = 87803 ;
int ePkgMod_Ctl_87804 = 87804 ;
int ePkgMod_Ctl_87805 = 87805 ;
int ePkgMod_Ctl_87806 = 87806 ;
int ePkgMod_Page_87900 = 87900 ;
int ePkgMod_Page_87901 = 87901 ;
int ePkgMod_Page_87902 = 87902 ;
int ePkgMod_Page_87903 = 87903 ;
int ePkgMod_Page_87904 = 87904 ;
int ePkgMod_Page_87905 = 87905 ;
int ePkgMod_Page_87906 = 87906 ;
int eViewMod_Page_87907 = 87907 ;
int eViewMod_Page_87908 = 87908 ;
int ePkgSearch_Frame_88000 = 88000 ;
int ePkgSearch_Menu_88100 = 88100 ;
int ePkgSearch_Menu_88101 = 88101 ;
int ePkgSearch_Page_88200 = 88200 ;
int ePkgSearch_Page_88201 = 88201 ;
int ePkgSearch_Page_88202 = 88202 ;
int ePkgSearch_Page_88203 = 88203 ;
int ePkgSearch_Page_88204 = 88204 ;
int ePkgSearch_Page_88205 = 88205 ;
int ePkgSearch_Page_88206 = 88206 ;
int ePkgSearch_Page_88207 = 88207 ;
int ePkgSearch_Page_88208 = 88208 ;
int ePkgSearch_Page_88209 = 88209 ;
int ePkgSearch_Page_88210 = 88210 ;
int ePkgSearch_Page_88211 = 88211 ;
int ePkg_Frame_88300 = 88300 ;
int ePkg_Menu_88400 = 88400 ;
int ePkg_Menu_88401 = 88401 ;
int ePkg_Menu_88402 = 88402 ;
int ePkg_Menu_88403 = 88403 ;
int ePkg_Menu_88404 = 88404 ;
int ePkg_Menu_88405 = 88405 ;
int ePkg_Menu_88406 = 88406 ;
int ePkg_Menu_88407 = 88407 ;
/**
 * ePkg_Menu_88450 stands apart from the 88400 to 88407 run, halfway through the hundred.
 */
int ePkg_Menu_88450 = 88450 ;
int ePkg_Page_88500 = 88500 ;
int ePkg_Page_88501 = 88501 ;
int ePkg_Page_88502 = 88502 ;
int ePkg_Page_88503 = 88503 ;
int ePkg_Page_88504 = 88504 ;
int ePkg_Page_88505 = 88505 ;
int ePkg_Page_88506 = 88506 ;
int ePkg_Page_88507 = 88507 ;
int ePkg_Page_88508 = 88508 ;
/**
 * eProjInfo_Page leaves out 88601, going 88600, 88602, 88603. Further eProjInfo names hold 92750
 * and 93300.
 */
int eProjInfo_Page_88600 = 88600 ;
int eProjInfo_Page_88602 = 88602 ;
int eProjInfo_Page_88603 = 88603 ;
int eProjReqTypeAttrs_Page_88700 = 88700 ;
int eProjRevs_Page_88800 = 88800 ;
int eProjRevs_Page_88801 = 88801 ;
int eProjRevs_Page_88802 = 88802 ;
int eProjRevs_Page_88803 = 88803 ;
int eProjRevs_Page_88804 = 88804 ;
int eProjRevs_Page_88805 = 88805 ;
int eProjRevs_Page_88806 = 88806 ;
int eProjRevs_Page_88807 = 88807 ;
int eProj_Menu_88900 = 88900 ;
int eProj_Menu_88901 = 88901 ;
int eProj_Menu_88902 = 88902 ;
int eProj_Menu_88903 = 88903 ;
int eProj_Menu_88904 = 88904 ;
int eProj_Menu_88905 = 88905 ;
int eProj_Menu_88906 = 88906 ;
int eProj_Menu_88907 = 88907 ;
int eReqAttMod_Page_89000 = 89000 ;
int eReqAttMod_Page_89001 = 89001 ;
int eReqAttMod_Page_89002 = 89002 ;
/**
 * eReqAttMod_Page_Heading_89003 adds a segment before the suffix, but its value still follows
 * 89000 to 89002.
 */
int eReqAttMod_Page_Heading_89003 = 89003 ;
int eReqAtt_Page_89100 = 89100 ;
int eReqAtt_Page_89101 = 89101 ;
int eReqsCreate_Page_89200 = 89200 ;
int eReqsChange_Page_89201 = 89201 ;
int eReqsViewCreate_Page_89300 = 89300 ;
int eReqsViewProps_Ctl_89400 = 89400 ;
int eReqsViewProps_Ctl_89401 = 89401 ;
int eReq_Menu_89500 = 89500 ;
int eReq_Menu_89501 = 89501 ;
int eReq_Menu_89502 = 89502 ;
int eReq_Menu_89503 = 89503 ;
int eReq_Menu_89504 = 89504 ;
int eReq_Menu_89505 = 89505 ;
int eReq_Menu_89506 = 89506 ;
/**
 * eSvcCommonObjects at 89600 and eTop_Menu at 89800 leave the 89700 hundred unused. eSOPI_89900 is
 * the only name in its hundred.
 */
int eSvcCommonObjects_89600 = 89600 ;
int eSvcCommonObjects_89601 = 89601 ;
int eTop_Menu_89800 = 89800 ;
int eTop_Menu_89801 = 89801 ;
int eTop_Menu_89802 = 89802 ;
int eTop_Menu_89803 = 89803 ;
int eTop_Menu_89804 = 89804 ;
int eSOPI_89900 = 89900 ;
/**
 * The 90000 range begins at 90200; no constant holds 90000 to 90199. eBeanResource,
 * eExpandableNodeData, ePackageExplorerTag and eServPkgExplorer each take their own hundred.
 */
int eBeanResource_90200 = 90200 ;
int eExpandableNodeData_90300 = 90300 ;
int eExpandableNodeData_90301 = 90301 ;
int eExpandableNodeData_90302 = 90302 ;
int ePackageExplorerTag_90400 = 90400 ;
int ePackageExplorerTag_90401 = 90401 ;
int ePackageExplorerTag_90402 = 90402 ;
int ePackageExplorerTag_90403 = 90403 ;
int ePackageExplorerTag_90404 = 90404 ;
int ePackageExplorerTag_90405 = 90405 ;
int ePackageExplorerTag_90406 = 90406 ;
int ePackageExplorerTag_90407 = 90407 ;
int ePackageExplorerTag_90408 = 90408 ;
int ePackageExplorerTag_90409 = 90409 ;
int eServPkgExplorer_90500 = 90500 ;
int eServPkgExplorer_90501 = 90501 ;
int eServPkgExplorer_90502 = 90502 ;
int eServPkgExplorer_90503 = 90503 ;
int eServPkgExplorer_90504 = 90504 ;
int eServPkgExplorer_90505 = 90505 ;
int eDiscCreate_Frame_91000 = 91000 ;
int eDiscMod_Page_91100 = 91100 ;
int eDoc_Frame_91200 = 91200 ;
int eAbout_Help_91300 = 91300 ;
int eHelp_Contents_91400 = 91400 ;
int eHelp_Contents_91401 = 91401 ;
int ePackageExplorer_Page_91600 = 91600 ;
int ePackageExplorer_Page_91601 = 91601 ;
int ePackageExplorer_Page_91602 = 91602 ;
int ePackageExplorer_Page_91603 = 91603 ;
int ePackageExplorer_Page_91604 = 91604 ;
int ePackageExplorer_Page_91605 = 91605 ;
int ePackageExplorer_Page_91606 = 91606 ;
int ePackageExplorer_Page_91608 = 91608 ;
/**
 * These three ePackageExplorer_Page names hold 31020 to 31022, just past eDocsFilterMenu_alt_Help
 * at 31019, even though they are declared among the 91600 values. The 91600 run itself goes from
 * 91606 to 91608 with 91607 unused.
 */
int ePackageExplorer_Page_31020 = 31020 ;
int ePackageExplorer_Page_31021 = 31021 ;
int ePackageExplorer_Page_31022 = 31022 ;
/**
 * ePackageExplorer_Page_41015 holds 41015, the same value as eReqMenu_alt_Req in the menu block.
 * The two compare equal, so they cannot both be case labels in one switch, and a map keyed by the
 * number can hold only one entry for both.
 */
int ePackageExplorer_Page_41015 = 41015 ;
int ePkgSearch_Frame_91700 = 91700 ;
int ePkgSearch_Frame_91701 = 91701 ;
int ePkgSearch_Frame_91702 = 91702 ;
int ePkgSearch_Page_91800 = 91800 ;
int ePkg_Frame_91900 = 91900 ;
int ePkg_Frame_91901 = 91901 ;
int ePkg_Frame_91902 = 91902 ;
int ePkg_Frame_91903 = 91903 ;
int ePkg_Frame_91904 = 91904 ;
int ePkg_Frame_91905 = 91905 ;
/**
 * eProj_Frame, eReqDis_Page, eReqRev_Page and eReqTraMod_Page each use one value at the start of a
 * hundred, from 92000 to 92300. eReq_Frame then fills 92400 to 92407.
 */
int eProj_Frame_92000 = 92000 ;
int eReqDis_Page_92100 = 92100 ;
int eReqRev_Page_92200 = 92200 ;
int eReqTraMod_Page_92300 = 92300 ;
int eReq_Frame_92400 = 92400 ;
int eReq_Frame_92401 = 92401 ;
int eReq_Frame_92402 = 92402 ;
int eReq_Frame_92403 = 92403 ;
int eReq_Frame_92404 = 92404 ;
int eReq_Frame_92405 = 92405 ;
int eReq_Frame_92406 = 92406 ;
int eReq_Frame_92407 = 92407 ;
int eUser_Frame_92500 = 92500 ;
int eServReq_92700 = 92700 ;
int eProjInfo_92750 = 92750 ;
int eReqAttMod_Ctl_92800 = 92800 ;
int eReqAttMod_Ctl_92801 = 92801 ;
/**
 * From 93000 to 94700, each prefix holds one to six values starting at the round number of its
 * hundred.
 */
int ePkgDelete_Page_93000 = 93000 ;
int ePkgDelete_Page_93001 = 93001 ;
int ePkgDelete_Page_93002 = 93002 ;
int ePkg_Frame_93100 = 93100 ;
int ePkg_Page_93200 = 93200 ;
int ePkg_Page_93201 = 93201 ;
int ePkg_Page_93202 = 93202 ;
int eProjInfo_Page_93300 = 93300 ;
int eReqAttMod_Ctl_93400 = 93400 ;
int eReqBrowser_93500 = 93500 ;
int eReqBrowser_93501 = 93501 ;
int eReqDelete_Ctl_93600 = 93600 ;
int eReqsViewProps_Ctl_93700 = 93700 ;
int eDisc_Page_94000 = 94000 ;
int eReqAttMod_Ctl_94100 = 94100 ;
int eReqAttMod_Ctl_94101 = 94101 ;
int eReqAttMod_Ctl_94102 = 94102 ;
int eReqAttMod_Ctl_94103 = 94103 ;
int eReqAttMod_Ctl_94104 = 94104 ;
int eReqAttMod_Ctl_94105 = 94105 ;
int eReqDelete_Page_94200 = 94200 ;
int eReqDelete_Page_94201 = 94201 ;
int eReqDelete_Page_94202 = 94202 ;
int eSvcCheckLogin_94300 = 94300 ;
int eSvcCheckLogin_94301 = 94301 ;
int eServLocation_94400 = 94400 ;
int eServUser_94500 = 94500 ;
int eServUser_94501 = 94501 ;
int eReqsViewProps_Ctl_94600 = 94600 ;
int eHelp_Contents_94700 = 94700 ;
/**
 * eDemoClear, eDemoLogin and eDemoProject take values from 95000 to 95210. eDemoProject_Page alone
 * has eleven values, 95200 to 95210.
 */
int eDemoClear_Ctl_95000 = 95000 ;
int eDemoClear_Ctl_95001 = 95001 ;
int eDemoClear_Ctl_95002 = 95002 ;
int eDemoClear_Ctl_95003 = 95003 ;
int eDemoLogin_Page_95100 = 95100 ;
int eDemoProject_Page_95200 = 95200 ;
int eDemoProject_Page_95201 = 95201 ;
int eDemoProject_Page_95202 = 95202 ;
int eDemoProject_Page_95203 = 95203 ;
int eDemoProject_Page_95204 = 95204 ;
int eDemoProject_Page_95205 = 95205 ;
int eDemoProject_Page_95206 = 95206 ;
int eDemoProject_Page_95207 = 95207 ;
int eDemoProject_Page_95208 = 95208 ;
int eDemoProject_Page_95209 = 95209 ;
int eDemoProject_Page_95210 = 95210 ;
/**
 * eMain_Frame_95300 is the only name in its hundred. The eReqsView frame and menu names then take
 * 95600 to 95603 and 95700 to 95707.
 */
int eMain_Frame_95300 = 95300 ;
int eReqsViewCreate_Ctl_95400 = 95400 ;
int eReqsViewCreate_Page_95500 = 95500 ;
int eReqsViewCreate_Page_95501 = 95501 ;
int eReqsView_Frame_95600 = 95600 ;
int eReqsView_Frame_95601 = 95601 ;
int eReqsView_Frame_95602 = 95602 ;
int eReqsView_Frame_95603 = 95603 ;
int eReqsView_Menu_95700 = 95700 ;
int eReqsView_Menu_95701 = 95701 ;
int eReqsView_Menu_95702 = 95702 ;
int eReqsView_Menu_95703 = 95703 ;
int eReqsView_Menu_95704 = 95704 ;
int eReqsView_Menu_95705 = 95705 ;
int eReqsView_Menu_95706 = 95706 ;
int eReqsView_Menu_95707 = 95707 ;
int eUserMod_Ctl_95800 = 95800 ;
int eUser_Page_95900 = 95900 ;
/**
 * eServTraceMatrix is an unbroken run of twenty-six values, 96000 to 96025.
 */
int eServTraceMatrix_96000 = 96000 ;
int eServTraceMatrix_96001 = 96001 ;
int eServTraceMatrix_96002 = 96002 ;
int eServTraceMatrix_96003 = 96003 ;
int eServTraceMatrix_96004 = 96004 ;
int eServTraceMatrix_96005 = 96005 ;
int eServTraceMatrix_96006 = 96006 ;
int eServTraceMatrix_96007 = 96007 ;
int eServTraceMatrix_96008 = 96008 ;
int eServTraceMatrix_96009 = 96009 ;
int eServTraceMatrix_96010 = 96010 ;
int eServTraceMatrix_96011 = 96011 ;
int eServTraceMatrix_96012 = 96012 ;
int eServTraceMatrix_96013 = 96013 ;
int eServTraceMatrix_96014 = 96014 ;
int eServTraceMatrix_96015 = 96015 ;
int eServTraceMatrix_96016 = 96016 ;
int eServTraceMatrix_96017 = 96017 ;
int eServTraceMatrix_96018 = 96018 ;
int eServTraceMatrix_96019 = 96019 ;
int eServTraceMatrix_96020 = 96020 ;
int eServTraceMatrix_96021 = 96021 ;
int eServTraceMatrix_96022 = 96022 ;
int eServTraceMatrix_96023 = 96023 ;
int eServTraceMatrix_96024 = 96024 ;
int eServTraceMatrix_96025 = 96025 ;
/**
 * eDocBringOnlineConf_Ctl skips 96206, 96207, 96209, 96210 and 96213 in this hundred. Its page
 * names run without a break from 96300 to 96321.
 */
int eDocBringOnlineConf_Ctl_96200 = 96200;
int eDocBringOnlineConf_Ctl_96201 = 96201;
int eDocBringOnlineConf_Ctl_96202 = 96202;
int eDocBringOnlineConf_Ctl_96203 = 96203;
int eDocBringOnlineConf_Ctl_96204 = 96204;
int eDocBringOnlineConf_Ctl_96205 = 96205;
int eDocBringOnlineConf_Ctl_96208 = 96208;
int eDocBringOnlineConf_Ctl_96211 = 96211;
int eDocBringOnlineConf_Ctl_96212 = 96212;
int eDocBringOnlineConf_Ctl_96214 = 96214;
int eDocBringOnlineConf_Ctl_96215 = 96215;
int eDocBringOnlineConf_Page_96300 = 96300;
int eDocBringOnlineConf_Page_96301 = 96301;
int eDocBringOnlineConf_Page_96302 = 96302;
int eDocBringOnlineConf_Page_96303 = 96303;
int eDocBringOnlineConf_Page_96304 = 96304;
int eDocBringOnlineConf_Page_96305 = 96305;
int eDocBringOnlineConf_Page_96306 = 96306;
int eDocBringOnlineConf_Page_96307 = 96307;
int eDocBringOnlineConf_Page_96308 = 96308;
int eDocBringOnlineConf_Page_96309 = 96309;
int eDocBringOnlineConf_Page_96310 = 96310;
int eDocBringOnlineConf_Page_96311 = 96311;
int eDocBringOnlineConf_Page_96312 = 96312;
int eDocBringOnlineConf_Page_96313 = 96313;
int eDocBringOnlineConf_Page_96314 = 96314;
int eDocBringOnlineConf_Page_96315 = 96315;
int eDocBringOnlineConf_Page_96316 = 96316;
int eDocBringOnlineConf_Page_96317 = 96317;
int eDocBringOnlineConf_Page_96318 = 96318;
int eDocBringOnlineConf_Page_96319 = 96319;
int eDocBringOnlineConf_Page_96320 = 96320;
int eDocBringOnlineConf_Page_96321 = 96321;
/**
 * The names containing _Old_ hold 96400 to 96411 as a hundred of their own. They are ordinary
 * constants like the rest, and that part of the name has no effect in Java.
 */
int eDocBringOnlineConf_Page_Old_96400 = 96400;
int eDocBringOnlineConf_Page_Old_96401 = 96401;
int eDocBringOnlineConf_Page_Old_96402 = 96402;
int eDocBringOnlineConf_Page_Old_96403 = 96403;
int eDocBringOnlineConf_Page_Old_96404 = 96404;
int eDocBringOnlineConf_Page_Old_96405 = 96405;
int eDocBringOnlineConf_Page_Old_96406 = 96406;
int eDocBringOnlineConf_Page_Old_96407 = 96407;
int eDocBringOnlineConf_Page_Old_96408 = 96408;
int eDocBringOnlineConf_Page_Old_96409 = 96409;
int eDocBringOnlineConf_Page_Old_96410 = 96410;
int eDocBringOnlineConf_Page_Old_96411 = 96411;
/**
 * eDocBringOnline_Ctl runs from 96500 to 96506. Its page names take 96600, 96601, 96604 and 96605.
 * The value 96603 belongs to eProjRevs_Page_96603, declared near the end, and no name holds 96602.
 */
int eDocBringOnline_Ctl_96500 = 96500;
int eDocBringOnline_Ctl_96501 = 96501;
int eDocBringOnline_Ctl_96502 = 96502;
int eDocBringOnline_Ctl_96503 = 96503;
int eDocBringOnline_Ctl_96504 = 96504;
int eDocBringOnline_Ctl_96505 = 96505;
int eDocBringOnline_Ctl_96506 = 96506;
int eDocBringOnline_Page_96600 = 96600;
int eDocBringOnline_Page_96601 = 96601;
int eDocBringOnline_Page_96604 = 96604;
int eDocBringOnline_Page_96605 = 96605;

/**
 * eDocCancelOffline_Ctl uses only the even values from 96700 to 96706. The page names take 96800
 * to 96804, and the four eDocAuth names, 96805, 96806, 96810 and 96811, continue in the same
 * hundred.
 */
int eDocCancelOffline_Ctl_96700 = 96700;
int eDocCancelOffline_Ctl_96702 = 96702;
int eDocCancelOffline_Ctl_96704 = 96704;
int eDocCancelOffline_Ctl_96706 = 96706;

int eDocCancelOffline_Page_96800 = 96800;
int eDocCancelOffline_Page_96801 = 96801;
int eDocCancelOffline_Page_96802 = 96802;
int eDocCancelOffline_Page_96803 = 96803;
int eDocCancelOffline_Page_96804 = 96804;

int eDocAuthContinue_96805 = 96805;
int eDocAuthCancel_96806 = 96806;
int eDocAuthYes_96810 = 96810;
int eDocAuthNo_96811 = 96811;

/**
 * eDocCreate_Page takes 96900 to 96908 here and 99200 to 99202 later, with eDocCreate_Ctl in
 * between at 99100.
 */
int eDocCreate_Page_96900 = 96900;
int eDocCreate_Page_96901 = 96901;
int eDocCreate_Page_96902 = 96902;
int eDocCreate_Page_96903 = 96903;
int eDocCreate_Page_96904 = 96904;
int eDocCreate_Page_96905 = 96905;
int eDocCreate_Page_96906 = 96906;
int eDocCreate_Page_96907 = 96907;
int eDocCreate_Page_96908 = 96908;

int eDocDelete_Page_97000 = 97000;
int eDocDelete_Page_97001 = 97001;
int eDocDelete_Page_97002 = 97002;
int eDocDelete_Page_97003 = 97003;
int eDocDelete_Page_97004 = 97004;
int eDocDelete_Page_97005 = 97005;
int eDocDelete_Page_97006 = 97006;

/**
 * eDocDownload_Ctl omits 97102. The two names after it, 97106 and 97107, continue the same hundred
 * even though their names have a different form.
 */
int eDocDownload_Ctl_97100 = 97100;
int eDocDownload_Ctl_97101 = 97101;
int eDocDownload_Ctl_97103 = 97103;
int eDocDownload_Ctl_97104 = 97104;
int eDocDownload_Ctl_97105 = 97105;

int eNotAbleToImportCSVorDoc_97106 = 97106;
int eNotAbleToSwitchProject_97107 = 97107;

/**
 * eDocOfflineKeyMisMatch_Page runs from 97300 to 97306 without gaps, followed by a single
 * eDocProperties_Page_97400. The other eDocProperties_Page names sit at 85700 to 85709.
 */
int eDocOfflineKeyMisMatch_Page_97300 = 97300;
int eDocOfflineKeyMisMatch_Page_97301 = 97301;
int eDocOfflineKeyMisMatch_Page_97302 = 97302;
int eDocOfflineKeyMisMatch_Page_97303 = 97303;
int eDocOfflineKeyMisMatch_Page_97304 = 97304;
int eDocOfflineKeyMisMatch_Page_97305 = 97305;
int eDocOfflineKeyMisMatch_Page_97306 = 97306;

int eDocProperties_Page_97400 = 97400;

/**
 * eDocTakeOfflineDBSynch_Ctl leaves out 97506 and 97511. Its page names run from 97600 to 97605.
 */
int eDocTakeOfflineDBSynch_Ctl_97500 = 97500;
int eDocTakeOfflineDBSynch_Ctl_97501 = 97501;
int eDocTakeOfflineDBSynch_Ctl_97502 = 97502;
int eDocTakeOfflineDBSynch_Ctl_97503 = 97503;
int eDocTakeOfflineDBSynch_Ctl_97504 = 97504;
int eDocTakeOfflineDBSynch_Ctl_97505 = 97505;
int eDocTakeOfflineDBSynch_Ctl_97507 = 97507;
int eDocTakeOfflineDBSynch_Ctl_97508 = 97508;
int eDocTakeOfflineDBSynch_Ctl_97509 = 97509;
int eDocTakeOfflineDBSynch_Ctl_97510 = 97510;
int eDocTakeOfflineDBSynch_Ctl_97512 = 97512;
int eDocTakeOfflineDBSynch_Ctl_97513 = 97513;

int eDocTakeOfflineDBSynch_Page_97600 = 97600;
int eDocTakeOfflineDBSynch_Page_97601 = 97601;
int eDocTakeOfflineDBSynch_Page_97602 = 97602;
int eDocTakeOfflineDBSynch_Page_97603 = 97603;
int eDocTakeOfflineDBSynch_Page_97604 = 97604;
int eDocTakeOfflineDBSynch_Page_97605 = 97605;

/**
 * eDocTakeOfflineStatus_Page starts at 97701, so no name holds 97700.
 */
int eDocTakeOfflineStatus_Page_97701 = 97701;
int eDocTakeOfflineStatus_Page_97702 = 97702;
int eDocTakeOfflineStatus_Page_97703 = 97703;
int eDocTakeOfflineStatus_Page_97704 = 97704;
int eDocTakeOfflineStatus_Page_97705 = 97705;
int eDocTakeOfflineStatus_Page_97706 = 97706;

/**
 * eDocTakeOffline_Ctl starts at 97805 and skips 97806 and 97807. eDocTakeOffline_Page holds 97900
 * and 97901.
 */
int eDocTakeOffline_Ctl_97805 = 97805;
int eDocTakeOffline_Ctl_97808 = 97808;
int eDocTakeOffline_Ctl_97809 = 97809;
int eDocTakeOffline_Ctl_97810 = 97810;
int eDocTakeOffline_Ctl_97811 = 97811;
int eDocTakeOffline_Ctl_97812 = 97812;
int eDocTakeOffline_Ctl_97813 = 97813;
int eDocTakeOffline_Ctl_97814 = 97814;
int eDocTakeOffline_Ctl_97815 = 97815;

int eDocTakeOffline_Page_97900 = 97900;
int eDocTakeOffline_Page_97901 = 97901;

/**
 * eDoc_Frame from 98000 to 98008 and eDoc_Menu from 98100 to 98105 are both unbroken runs.
 */
int eDoc_Frame_98000 = 98000;
int eDoc_Frame_98001 = 98001;
int eDoc_Frame_98002 = 98002;
int eDoc_Frame_98003 = 98003;
int eDoc_Frame_98004 = 98004;
int eDoc_Frame_98005 = 98005;
int eDoc_Frame_98006 = 98006;
int eDoc_Frame_98007 = 98007;
int eDoc_Frame_98008 = 98008;

int eDoc_Menu_98100 = 98100;
int eDoc_Menu_98101 = 98101;
int eDoc_Menu_98102 = 98102;
int eDoc_Menu_98103 = 98103;
int eDoc_Menu_98104 = 98104;
int eDoc_Menu_98105 = 98105;

/**
 * The second eServDoc block skips 98207, 98226, 98227, 98241, 98243 and 98244, and ends at 98249.
 */
int eServDoc_98200 = 98200;
int eServDoc_98201 = 98201;
int eServDoc_98202 = 98202;
int eServDoc_98203 = 98203;
int eServDoc_98204 = 98204;
int eServDoc_98205 = 98205;
int eServDoc_98206 = 98206;
int eServDoc_98208 = 98208;
int eServDoc_98209 = 98209;
int eServDoc_98210 = 98210;
int eServDoc_98211 = 98211;
int eServDoc_98212 = 98212;
int eServDoc_98213 = 98213;
int eServDoc_98214 = 98214;
int eServDoc_98215 = 98215;
int eServDoc_98216 = 98216;
int eServDoc_98217 = 98217;
int eServDoc_98218 = 98218;
int eServDoc_98219 = 98219;
int eServDoc_98220 = 98220;
int eServDoc_98221 = 98221;
int eServDoc_98222 = 98222;
int eServDoc_98223 = 98223;
int eServDoc_98224 = 98224;
int eServDoc_98225 = 98225;
int eServDoc_98228 = 98228;
int eServDoc_98229 = 98229;
int eServDoc_98230 = 98230;
int eServDoc_98231 = 98231;
int eServDoc_98232 = 98232;
int eServDoc_98233 = 98233;
int eServDoc_98234 = 98234;
int eServDoc_98235 = 98235;
int eServDoc_98236 = 98236;
int eServDoc_98237 = 98237;
int eServDoc_98238 = 98238;
int eServDoc_98239 = 98239;
int eServDoc_98240 = 98240;
int eServDoc_98242 = 98242;

int eServDoc_98245 = 98245;
int eServDoc_98246 = 98246;
int eServDoc_98247 = 98247;
int eServDoc_98248 = 98248;
int eServDoc_98249 = 98249;

/**
 * eDocBringOnlineConf_Ctl_99000 lies far from the other eDocBringOnlineConf_Ctl values in the
 * 96200s and is the only name in its hundred.
 */
int eDocBringOnlineConf_Ctl_99000 = 99000;

/**
 * The eDocCreate_Ctl values from 99100 to 99125 leave out 99105, 99117 to 99119, 99122 and 99124.
 */
int eDocCreate_Ctl_99100 = 99100;
int eDocCreate_Ctl_99101 = 99101;
int eDocCreate_Ctl_99102 = 99102;
int eDocCreate_Ctl_99103 = 99103;
int eDocCreate_Ctl_99104 = 99104;
int eDocCreate_Ctl_99106 = 99106;
int eDocCreate_Ctl_99107 = 99107;
int eDocCreate_Ctl_99108 = 99108;
int eDocCreate_Ctl_99109 = 99109;
int eDocCreate_Ctl_99110 = 99110;
int eDocCreate_Ctl_99111 = 99111;
int eDocCreate_Ctl_99112 = 99112;
int eDocCreate_Ctl_99113 = 99113;
int eDocCreate_Ctl_99114 = 99114;
int eDocCreate_Ctl_99115 = 99115;
int eDocCreate_Ctl_99116 = 99116;
int eDocCreate_Ctl_99120 = 99120;
int eDocCreate_Ctl_99121 = 99121;
int eDocCreate_Ctl_99123 = 99123;
int eDocCreate_Ctl_99125 = 99125;

int eDocCreate_Page_99200 = 99200;
int eDocCreate_Page_99201 = 99201;
int eDocCreate_Page_99202 = 99202;

int eDocDelete_Ctl_99300 = 99300;
int eDocDelete_Ctl_99301 = 99301;
int eDocDelete_Page_99400 = 99400;
int eDocDelete_Page_99401 = 99401;

/**
 * Single values at 99500, 99600, 99700, 99800 and 99850, followed by eReqsViewMatrix_Page_99900,
 * close the five-digit range.
 */
int ePkg_Frame_99500 = 99500;
int ePkg_Menu_99600 = 99600;
int eProj_Frame_99700 = 99700;
int eProj_Menu_99800 = 99800;
int eProj_Menu_99850 = 99850;
int eReqsViewMatrix_Page_99900 = 99900;

/**
 * The six-digit values start at 100000. The int type holds them with room to spare, since its
 * maximum is 2147483647, so no value in this file comes near overflow.
 */
int eReqsViewPropsTMQuery_Ctl_100000 = 100000;
int eReqsViewPropsTMQuery_Page_100100 = 100100;
int eReqsViewPropsTMQuery_Page_100101 = 100101;
int eReqsViewPropsTMQuery_Page_100102 = 100102;
int eReqsViewPropsTMQuery_Page_100103 = 100103;
int eReqsViewPropsTMQuery_Page_100104 = 100104;

/**
 * eReqsViewPropsTM_Page runs without a break from 100300 to 100311, after a single
 * eReqsViewPropsTM_Ctl at 100200.
 */
int eReqsViewPropsTM_Ctl_100200 = 100200;
int eReqsViewPropsTM_Page_100300 = 100300;
int eReqsViewPropsTM_Page_100301 = 100301;
int eReqsViewPropsTM_Page_100302 = 100302;
int eReqsViewPropsTM_Page_100303 = 100303;
int eReqsViewPropsTM_Page_100304 = 100304;
int eReqsViewPropsTM_Page_100305 = 100305;
int eReqsViewPropsTM_Page_100306 = 100306;
int eReqsViewPropsTM_Page_100307 = 100307;
int eReqsViewPropsTM_Page_100308 = 100308;
int eReqsViewPropsTM_Page_100309 = 100309;
int eReqsViewPropsTM_Page_100310 = 100310;
int eReqsViewPropsTM_Page_100311 = 100311;

int eReqsViewWhenTraced_Ctl_100400 = 100400;
int eReqsViewWhenTraced_Page_100500 = 100500;

int eServCookies_100600 = 100600;

int eServQuery_100700 = 100700;
int eServQuery_100701 = 100701;
int eServQuery_100702 = 100702;

int eServView_100800 = 100800;
int eServView_100801 = 100801;

int eDiscReply_Page_101000 = 101000;
int eDiscReply_Page_101001 = 101001;

int eDocPropertiesMod_Page_101100 = 101100;
int eDocPropertiesMod_Page_101101 = 101101;
int eDocPropertiesMod_Page_101102 = 101102;

int eHelp_Contents_101200 = 101200;

int eReqsViewAttr_Page_101300 = 101300;
int eReqsViewAttr_Page_101301 = 101301;

int eReqsViewMatrix_Page_101400 = 101400;

int eServQuery_101500 = 101500;

int eServView_101600 = 101600;

int ePkgDelete_Ctl_101700 = 101700;

/**
 * eReqsPleaseWaitMsg_101802 takes the next value after the two eReqsViewDel_Ctl names and sits in
 * their hundred.
 */
int eReqsViewDel_Ctl_101800 = 101800;
int eReqsViewDel_Ctl_101801 = 101801;
int eReqsPleaseWaitMsg_101802 = 101802;

/**
 * eAbout_Help runs from 102000 to 102005. One more eAbout_Help name holds 91300.
 */
int eAbout_Help_102000 = 102000;
int eAbout_Help_102001 = 102001;
int eAbout_Help_102002 = 102002;
int eAbout_Help_102003 = 102003;
int eAbout_Help_102004 = 102004;
int eAbout_Help_102005 = 102005;

/**
 * eReqsViewProps_Page holds 103000 to 103005 and 104000 to 104001. Earlier names with the same
 * prefix are in the 36000s, 43000s and 73000s.
 */
int eReqsViewProps_Page_103000 = 103000;
int eReqsViewProps_Page_103001 = 103001;
int eReqsViewProps_Page_103002 = 103002;
int eReqsViewProps_Page_103003 = 103003;
int eReqsViewProps_Page_103004 = 103004;
int eReqsViewProps_Page_103005 = 103005;

int eReqsViewProps_Page_104000 = 104000;
int eReqsViewProps_Page_104001 = 104001;

int eDiscMod_Page_105000 = 105000;
int eDiscMod_Page_105001 = 105001;
int eDiscMod_Page_105002 = 105002;
int eDiscMod_Page_105003 = 105003;
int eDiscMod_Page_105004 = 105004;

int eLogin_Page_Ratl_URL_106000 = 106000;

int eHelp_Contents_106001 = 106001;

int eDiscMod_Ctl_107000 = 107000;
int eDiscMod_Ctl_107001 = 107001;

int eDocDelete_Ctl_107100 = 107100;

/**
 * eEditAttrPopup_Page runs from 102700 to 107206 without gaps, and its 107201 is shared with a
 * popup name at the end of the file.
 */
int eEditAttrPopup_Page_107200 = 107200;
int eEditAttrPopup_Page_107201 = 107201;
int eEditAttrPopup_Page_107202 = 107202;
int eEditAttrPopup_Page_107203 = 107203;
int eEditAttrPopup_Page_107204 = 107204;
int eEditAttrPopup_Page_107205 = 107205;
int eEditAttrPopup_Page_107206 = 107206;

int eLogin_Ctl_107300 = 107300;

int eReqBrowser_107400 = 107400;

int eServAttrValue_107500 = 107500;
int eServAttrValue_107501 = 107501;
int eServAttrValue_107502 = 107502;
int eServAttrValue_107503 = 107503;

int eEditTracePopup_Ctl_108000 = 108000;
int eEditTracePopup_Ctl_108001 = 108001;

int eEditTracePopup_Page_108100 = 108100;
int eEditTracePopup_Page_108101 = 108101;

int eError_Page_108200 = 108200;
int eServReq_108300 = 108300;

/**
 * eRational_Logo_109000 and the three names after it, 109001 to 109003, share the 109000 hundred.
 * eDisc_Create_Ctl_Groups and eDisc_Create_Ctl_Restrict have no numeric suffix.
 */
int eRational_Logo_109000 = 109000;

int eDisc_Create_Ctl_Groups = 109001;
int eDisc_Create_Ctl_Restrict = 109002;
int eDiscFilter_Page_Lbl_109003 = 109003;

/**
 * eCQIntHandler and eRefresh hold values from 108460 to 108500, below 109000, even though they are
 * declared after it. Declaration order has no effect on the values.
 */
int eCQIntHandler_Page_108480 = 108480;
int eCQIntHandler_Page_108490 = 108490;
int eCQIntHandler_Page_108500 = 108500;
int eRefresh_108460 = 108460;

/**
 * The eFrameTitle names continue from 109004 to 109006, after eDiscFilter_Page_Lbl_109003.
 */
int eFrameTitle_ProjInfo_Frame_109004 = 109004;
int eFrameTitle_ReqsView_Frame_109005 = 109005;
int eFrameTitle_User_Frame_109006 = 109006;

/**
 * eProjRevs_Page_96603 is declared here, but its value falls among the eDocBringOnline_Page
 * values, 96600 to 96605. The other eProjRevs_Page names use 88800 to 88807.
 */
int eProjRevs_Page_96603 = 96603;
/**
 * 110000 and 110001 start a range that no other name here uses.
 */
int eProjMenu_ImportCSV_110000 = 110000;
int eImportCSV_Disc_File_110001 = 110001;

/**
 * eDocSynchronize_Page is an unbroken run of thirty-one values, 130000 to 130030.
 */
int eDocSynchronize_Page_130000 = 130000;
int eDocSynchronize_Page_130001 = 130001;
int eDocSynchronize_Page_130002 = 130002;
int eDocSynchronize_Page_130003 = 130003;
int eDocSynchronize_Page_130004 = 130004;
int eDocSynchronize_Page_130005 = 130005;
int eDocSynchronize_Page_130006 = 130006;
int eDocSynchronize_Page_130007 = 130007;
int eDocSynchronize_Page_130008 = 130008;
int eDocSynchronize_Page_130009 = 130009;
int eDocSynchronize_Page_130010 = 130010;
int eDocSynchronize_Page_130011 = 130011;
int eDocSynchronize_Page_130012 = 130012;
int eDocSynchronize_Page_130013 = 130013;
int eDocSynchronize_Page_130014 = 130014;
int eDocSynchronize_Page_130015 = 130015;
int eDocSynchronize_Page_130016 = 130016;
int eDocSynchronize_Page_130017 = 130017;
int eDocSynchronize_Page_130018 = 130018;
int eDocSynchronize_Page_130019 = 130019;
int eDocSynchronize_Page_130020 = 130020;
int eDocSynchronize_Page_130021 = 130021;
int eDocSynchronize_Page_130022 = 130022;
int eDocSynchronize_Page_130023 = 130023;
int eDocSynchronize_Page_130024 = 130024;
int eDocSynchronize_Page_130025 = 130025;
int eDocSynchronize_Page_130026 = 130026;
int eDocSynchronize_Page_130027 = 130027;
int eDocSynchronize_Page_130028 = 130028;
int eDocSynchronize_Page_130029 = 130029;
int eDocSynchronize_Page_130030 = 130030;

/**
 * eDocBringOnline_Page_320000 is declared between the 130000 and 140000 groups but holds 320000.
 * Only the 330000 values at the end are higher.
 */
int eDocBringOnline_Page_320000 = 320000;

/**
 * eReqPackageExplorer_Page runs from 140000 to 140003 without gaps.
 */
int eReqPackageExplorer_Page_140000 = 140000;
int eReqPackageExplorer_Page_140001 = 140001;
int eReqPackageExplorer_Page_140002 = 140002;
int eReqPackageExplorer_Page_140003 = 140003;

/**
 * eReqDisplayProps_Page and the first two popup names take 330000 to 330003, which match their
 * suffixes.
 */
int eReqDisplayProps_Page_330000 = 330000;
int eReqDisplayProps_Page_330001 = 330001;
int eReqMultiListAttr_Popup_330002 = 330002;
int eReqMultiListAttrTittle_Popup_330003 = 330003;
/**
 * eReqMultiListAttrOK_Popup_330004 holds 80204, the value of eReqBrowser_80204, not 330004. A test
 * of this name against that one compares equal, and no constant here holds 330004.
 */
int eReqMultiListAttrOK_Popup_330004 = 80204;
/**
 * eReqMultiListAttrCancel_Popup_330005 holds 107201, the value of eEditAttrPopup_Page_107201. The
 * two compare equal, cannot both be case labels in one switch, and no constant here holds 330005.
 */
int eReqMultiListAttrCancel_Popup_330005 = 107201;

}
