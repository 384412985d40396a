package com.bravoria.reqweb.webclasses;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

/**
 *
 * The class ServReqWebSecurity has some methods commonly used for checking
 * the security of web based applications (XSS, for example)
 *
 */
public class ServReqWebSecurity extends ServReqWebServlet {
    /**
     * RegExp used to verify URLs and HTML text against common attacks (XSS)
     */
    private static final String REGEXP_XSS =
            "<.*script.*>.*</script.*>|alert.*(.*)|<.*script.*src.*=.*>|<.*frame.*src.*=.*>|<.*layer.*src.*=.*>|<.*link.*rel.*src.*=.*stylesheet.*>|&#97;&#108;&#101;&#114;&#116;&#40;|&#0000097&#0000108&#0000101&#0000114&#0000116&#0000040|&#x61&#x6C&#x65&#x72&#x74&#x28|<.*style.*>.*@import.*</style.*>|<.*style.*>.*body.*-moz-binding:.*url.*</style.*>|<.*style.*=.*:.*url.*(.*.htc).*>|vbscript:.*msgbox(.*)|<.*img.*src.*=.*mocha:.*[.*].*>|img.*src.*=.*livescript:.*[.*].*>|¼script¾.*alert(.*).*¼/script¾|PHNjcmlwdD4.*PC9zY3JpcHQ+|<.*object.*type.*=.*text/x-scriptlet.*</object.*>|<.*embed.*src.*=.*</embed.*>|<.*img.*src.*=.*?>|Redirect.*/.*http://|<.*a.*href.*=.*http://.*>.*</a.*>|Encoding:base64|PHNjcmlwdD5|.*</textarea.*>|.*onload.*=|.*onmouseover.*=|<.*script.*";

    /**
     * RegExp used to verify the prefix of requirements type and resources (project name, for example);
     */
    private static final String REGEX_PROJECT_PREFIX = "[A-Z0-9a-z\u00e9\u00c9\u00f9\u00d9\u00e8\u00c8\u00eb\u00cb\u00ef\u00cf\u00f4\u00d4\u00ea\u00ca\\]\\[\\)\\(\\-_]+";

    /**
     * RegExp used to verify requirements type
     */
    private static final String REGEXP_REQTYPE = "(" + REGEX_PROJECT_PREFIX + "\\.)?[A-Z0-9a-z\u00e9\u00c9\u00f9\u00d9\u00e8\u00c8\u00eb\u00cb\u00ef\u00cf\u00f4\u00d4\u00ea\u00ca]+";

    /**
     * Tag list with comma, semicolon or space separators, and trailing separators allowed. Each
     * tag has an optional prefix and a dot, then letters or digits ending in digits, then optional
     * ".n" parts. For example "PR12,SR3.1; Proj.FEAT4" matches and "PR" does not, because a tag
     * must end in a digit.
     */
    private static final String REGEXP_CSVALFANUMERIC="(" + REGEX_PROJECT_PREFIX +"\\.)?[A-Z0-9a-z\u00e9\u00c9\u00f9\u00d9\u00e8\u00c8\u00eb\u00cb\u00ef\u00cf\u00f4\u00d4\u00ea\u00ca]+[0-9]+(\\.[0-9]+)*([,; ]+(" + REGEX_PROJECT_PREFIX + "\\.)?[A-Z0-9a-z\u00e9\u00c9\u00f9\u00d9\u00e8\u00c8\u00eb\u00cb\u00ef\u00cf\u00f4\u00d4\u00ea\u00ca]+[0-9]+(\\.[0-9]+)*)*[,; ]*";
    /**
     * RegExp used to verify alphanumeric values without spaces
     */
    private static final String REGEXP_ALFANUMERIC = "[\\w-]+";

    /**
     * Verifies if the URL passed have some commonly used tricks of different
     * kinds of attacks, like XSS.
     **/
    public boolean isURLSecureForXSS(String psURL, String psFieldName){
        // A null URL is not checked and is reported as secure.
        boolean bIsSecure=true;
        if (psURL!=null){
            // Decoding lets percent-encoded input such as "%3Cscript" be tested in its decoded
            // form.
            try{
                //if it is encoded, decode it!
                psURL = URLDecoder.decode(psURL.toLowerCase(),"UTF-8");
            }catch(UnsupportedEncodingException uee){
                trace("Exception trying to decode the URL: " + uee.toString());
            }
            try{
                // find() marks the value insecure on any matching substring, not only a
                // whole-string match. An exception here leaves the result true.
                int iMatch = Pattern.compile(REGEXP_XSS, Pattern.CASE_INSENSITIVE).matcher(psURL).find() ? 1 : -1;
                if (iMatch > 0)
                    bIsSecure= false;
            }catch(Exception _ex){
                trace("ServReqWebSecurity: Exception trying to validate the URL for security issues(XSS): " + _ex.toString());
            }
        }
        return bIsSecure;
    }



    /**
     * Verifies if the text/test passed have some commonly used tricks of different
     * kinds of attacks, like XSS.
     **/
    public boolean isHTMLTextSecureForXSS(String psHTMLText, String psFieldName){
        boolean bIsSecure = true;
        try{
            // A null text throws inside the try and is only traced, so the method returns true.
            int iMatch = Pattern.compile(REGEXP_XSS, Pattern.CASE_INSENSITIVE).matcher(psHTMLText.toLowerCase()).find() ? 1 : -1;
            if (iMatch > 0)
                bIsSecure = false;
        }catch(Exception _ex){
            trace("ServReqWebSecurity: Exception trying to validate the text for security issues(XSS): " + _ex.toString());
        }

        return bIsSecure;
    }

    /**
     * Returns the received string with their main insecure characters filtered.
     * The characters are replaced by another characters (like < to &LT;)
     **/
    public String getReplaceHTMLInsecureChrsForXSS(String psHTMLText, String psFieldName){
        try{
            // replaceAll takes regular expressions and matches case-sensitively. Angle brackets
            // are replaced first, so the later "&#" removal never touches the "&LT;" and "&GT;" it
            // produces. A null text is traced and returned as null.
            psHTMLText = psHTMLText.replaceAll("<","&LT;");
            psHTMLText = psHTMLText.replaceAll(">","&GT;");
            psHTMLText = psHTMLText.replaceAll("Redirect","");
            psHTMLText = psHTMLText.replaceAll("embed","");
            psHTMLText = psHTMLText.replaceAll("http://","");
            psHTMLText = psHTMLText.replaceAll("&#","");
            psHTMLText = psHTMLText.replaceAll("vbscript:", "");
            psHTMLText = psHTMLText.replaceAll("msgbox", "");
            // Parentheses are regex metacharacters and must be escaped to match literally.
            psHTMLText = psHTMLText.replaceAll("\\(", "");
            psHTMLText = psHTMLText.replaceAll("\\)", "");
            psHTMLText = psHTMLText.replaceAll("Encoding:base64", "");
            psHTMLText = psHTMLText.replaceAll("PHNjcmlwdD4", "");
            psHTMLText = psHTMLText.replaceAll("alert", "");
            psHTMLText = psHTMLText.replaceAll("frame", "");
            psHTMLText = psHTMLText.replaceAll("textarea", "");
            psHTMLText = psHTMLText.replaceAll("onload", "");
            psHTMLText = psHTMLText.replaceAll("onmouseover", "");
            psHTMLText = psHTMLText.replaceAll("script", "");
        }catch(Exception _ex){
            trace("ServReqWebSecurity: Exception trying to replace the HTML insecure characters: " + _ex.toString());
        }
        return psHTMLText;
    }
    /**
     * Returns the received string with their main SQL insecure characters filtered.
     * The characters are replaced by another characters.
     **/
    public String getReplacedSQLInsecureChrs(String psText, String psFieldName){
        try{
            // Only "--" and ";" are removed. A null text is traced and returned as null.
            psText = psText.replaceAll("--","");
            psText = psText.replaceAll(";","");
        }catch(Exception _ex){
            trace("ServReqWebSecurity: Exception trying to replace SQL insecure characters: " + _ex.toString());
        }
    return psText;
    }

    /**
     * Returns the received string if it is a valid Integer.
     * Otherwise, return the received default value.
     **/
    public String getValidInt(String psValidInt, String psDefaultValue){
        try{
            // Returns the canonical form of the number, so "+007" gives "7". Null, non-numeric or
            // out-of-int-range input returns the default.
            Integer oInteger= new Integer(psValidInt);
            return oInteger.toString();
        }catch(NumberFormatException _ex){
            return psDefaultValue;
        }
    }

    /**
     *	Returns if the received string is a valid Integer.
     *	Should not be used to avoid SQL injection or
     *	other attacks. Instead, the method getValidInt must be used.
     *
     */
    public boolean isValidInt(String psValidInt){
        boolean bReturn= false;
        try{
            // Null, non-numeric or out-of-int-range input leaves the result false.
            Integer oInteger= Integer.valueOf(psValidInt);
            bReturn= true;
        }catch(NumberFormatException _ex){
            //do nothing
        }
        return bReturn;
    }

    /**
     * Validates the value passed to see if they match the format XX00,XX00, etc (a list of valid ReqTag values)
     **/
    public String getValidCSVReqTags(String psReqTagList, String psDefaultValue){
        // matches() requires the whole string to fit the list format. A null list throws and
        // returns the default.
        Pattern oPattern = Pattern.compile(REGEXP_CSVALFANUMERIC);
        try
        {
            boolean bMatches;
            bMatches = oPattern.matcher(psReqTagList).matches();
            if(!bMatches)
                return psDefaultValue;
            else
                return psReqTagList;
        }
        catch(Exception _ex){
            return psDefaultValue;
        }
    }

    /**
     * Returns if the passed string is a valid Boolean (based on the return of Boolean.valueOf())
     *
     */
    public String getValidBoolean(String psValue){
        // Only "true", in any case, gives "true". Any other value, including null, gives "false".
        Boolean oBool= Boolean.valueOf(psValue);
        return oBool.toString();
    }

    /**
     * Returns the first parameter string if it is a valid alfanumeric (no spaces allowed).
     * Otherwise, return the second parameter string.
     */
    public String getValidAlfanumericNoSpaces(String psString, String psDefaultValue){
        // Letters, digits, underscore and hyphen only. An empty string fails and returns the
        // default, and so does a null one.
        Pattern oPattern = Pattern.compile(REGEXP_ALFANUMERIC);
        try
        {
            boolean bMatches;
            bMatches = oPattern.matcher(psString).matches();
            if(!bMatches)
                return psDefaultValue;
            else
                return psString;
        }
        catch(Exception _ex){
            return psDefaultValue;
        }
    }
}
