/*
 * A SAX parse fills the static list with one INAPP_DETAILS per Feature element. The handler shares
 * the details and builder fields with parse. startElement opens a new record at each Feature tag
 * and clears the text buffer. endElement copies the buffered text into the field whose tag just
 * closed, and adds the record to the list when Feature closes. Only one parse may run at a time,
 * because this state is shared.
 */
package mig.app.galleryv2;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the in-app feature XML into a list of INAPP_DETAILS, one per "Feature" element: the full
 * app offers ("price#intro price#text", one for each count of bundles bought) and the
 * "#"-separated ids, names and prices of the feature bundles. Like FullAdsParser, every '&' is read
 * as '~', and a missing tag leaves "".
 */
public class INAPP_Parser
{
	String FULL_APP_1_TAG = "FullApp1";
	String FULL_APP_2_TAG = "FullApp2";
	String FULL_APP_3_TAG = "FullApp3";
	String FEATURE_ID_TAG = "SubFeatureId";
	String FEATURE_NAME_TAG = "SubFeatureName";
	String FEATURE_PRICE_TAG = "SubFeaturePrice";
	String ROOT_TAG = "Feature";

	/**
	 * The list is static, so every instance shares it, and each parse replaces it with a new list,
	 * so the last parse wins.
	 */
	public static ArrayList<INAPP_DETAILS> full_ads_details_data;

	public void parse(String xml)
	{
		full_ads_details_data = new ArrayList<INAPP_DETAILS>();
		System.out.println("inapp xml=" + xml);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// With namespace awareness on, SAX fills localName, and the handler matches tags by
		// localName.
		factory.setNamespaceAware(true);
		try
		{
			// Resolving external entities is turned off, so the parser loads nothing outside the
			// given string.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlReader = parser.getXMLReader();
			xmlReader.setContentHandler(new InappHandler());
			// Every '&' becomes '~' before parsing, so raw ampersands in URLs cannot break the
			// XML. Entity references such as "&amp;" become plain text too, and readers of the
			// data must turn '~' back into '&'.
			xmlReader.parse(new InputSource(new ByteArrayInputStream(xml.replace('&', '~').getBytes("UTF-8"))));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	INAPP_DETAILS details;
	StringBuilder builder = new StringBuilder();

	class InappHandler extends DefaultHandler
	{
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException
		{
			// SAX may deliver one element's text in several chunks, so the chunks are appended
			// rather than assigned.
			builder.append(ch, start, length);
		}

		@Override
		public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException
		{
			if (localName.equalsIgnoreCase(ROOT_TAG))
				details = new INAPP_DETAILS();
			// The buffer is cleared at every start tag, so a leaf tag's field receives exactly its
			// own text.
			builder.setLength(0);
		}

		@Override
		public void endElement(String uri, String localName, String name) throws SAXException
		{
			String text = builder.toString().trim();
			// Tag names are compared ignoring case, and each check is separate, so only the field
			// of the tag that closed is set.
			if (localName.equalsIgnoreCase(FULL_APP_1_TAG))
				details.FULL_APP_DATA_1 = text;
			if (localName.equalsIgnoreCase(FULL_APP_2_TAG))
				details.FULL_APP_DATA_2 = text;
			if (localName.equalsIgnoreCase(FULL_APP_3_TAG))
				details.FULL_APP_DATA_3 = text;
			if (localName.equalsIgnoreCase(FEATURE_ID_TAG))
				details.SUB_FEATURE_ID = text;
			if (localName.equalsIgnoreCase(FEATURE_NAME_TAG))
				details.SUB_FEATURE_NAME = text;
			if (localName.equalsIgnoreCase(FEATURE_PRICE_TAG))
				details.SUB_FEATURE_PRICE = text;
			if (localName.equalsIgnoreCase(ROOT_TAG))
				full_ads_details_data.add(details);
			// The buffer is cleared at every end tag, so text between sibling tags is not added to
			// the next one.
			builder.setLength(0);
		}
	}

	public class INAPP_DETAILS
	{
		public String FULL_APP_DATA_1 = "";
		public String FULL_APP_DATA_2 = "";
		public String FULL_APP_DATA_3 = "";
		public String SUB_FEATURE_ID = "";
		public String SUB_FEATURE_NAME = "";
		public String SUB_FEATURE_PRICE = "";
	}
}
