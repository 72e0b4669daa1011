/*
 * Parses an ad list from XML into FULL_ADS_DETAILS records, one for each Ads element, copying each
 * child tag's text into the matching field. parse first turns every '&' into '~', turns off
 * external entity resolution, and then drives the inner SAX handler. The handler builds the
 * current record in full_ads_details and collects text in builder. Results go to the static list
 * full_ads_details_data, which each parse call replaces and all instances share; Get_DETAILS
 * returns it.
 */
package android.engine;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class FullAdsParser
{
	String SRC_TAG = "Src";
	String LINK_TAG = "Link";
	String ID_TAG = "Id";
	String COUNTER_TAG = "Counter";
	String TIMES_TAG = "Times";
	String BEACON_TAG = "Beacon";
	String ROOT_TAG = "Ads";
	
	public static ArrayList<FULL_ADS_DETAILS> full_ads_details_data;
	
	public void parse(String xml)
	{
		full_ads_details_data = new ArrayList<FULL_ADS_DETAILS>();
		
		System.out.println("top news xml="+xml);
		
		// Every '&', including one that starts an entity, becomes '~', so no entity reference is
		// left to expand; "a&b" becomes "a~b".
		String ampersandFreeXml = replaceChars(xml);
		 
		 SAXParserFactory  factory = SAXParserFactory.newInstance();
		 factory.setNamespaceAware(true);
		 
		 // Keep external entities from being resolved while parsing
		 try
		 	{
			 factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			 factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		 	}
		 catch (Exception e)
		 	{e.printStackTrace();}
		 
		 // Parse errors are only printed; records added before the failure stay in the list.
		 try
		 	{
			 SAXParser parser = factory.newSAXParser();
			 
			 XMLReader xmlReader = parser.getXMLReader();
			 
			 RssHandler handler = new RssHandler();
			 xmlReader.setContentHandler(handler);
			 ByteArrayInputStream bytsrm = new ByteArrayInputStream(ampersandFreeXml.getBytes());

			 xmlReader.parse(new InputSource(bytsrm));
			 System.out.println("+++++1 Byte Stream=="+bytsrm);
		 	
		 	}
		 catch (Exception e)
		 	{e.printStackTrace();}
	}
	public String replaceChars(String xmlString)
	{	
		char[] ch = new char[xmlString.length()];
		
		if(xmlString.indexOf("&") != -1)
		{
			xmlString.getChars(0, xmlString.length(), ch, 0);
			
			for(int i=0;i<ch.length;i++)
			{
				if(ch[i]=='&')
				{
					ch[i] = '~';
				}
			}
			return new String(ch);
		}
		else
		{
			return xmlString;
		}
	}
	public  ArrayList<FULL_ADS_DETAILS> Get_DETAILS()
	{
		return full_ads_details_data;
	}
	/**
	 * Removes the record the handler started most recently, which after a full parse is the last
	 * Ads record. parse must have run first, because the list is null until then.
	 */
	public void removeListData()
	{
		full_ads_details_data.remove(full_ads_details);
	}
	FULL_ADS_DETAILS full_ads_details;
	class RssHandler extends DefaultHandler
	{
		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException
		{
			super.characters(ch, start, length);
			builder.append(ch, start, length);
			System.out.println("+++++2 Builder.String="+builder);

		}

		@Override
		public void endElement(String uri, String localName, String name)
				throws SAXException
		{
			super.endElement(uri, localName, name);
			

			// Tag names are compared with the local name, ignoring case. A child tag that appears
			// before the first Ads element throws, and parse's catch absorbs the exception.
			if (localName.equalsIgnoreCase(SRC_TAG))
			{
				full_ads_details.SRC_TAG_DATA = builder.toString();
				System.out.println("Adding SRC_TAG " + builder.toString());
			}
			if (localName.equalsIgnoreCase(LINK_TAG))
			{
				full_ads_details.LINK_TAG_DATA = builder.toString();
				System.out.println("Adding LINK_TAG " + builder.toString());
			}
			if (localName.equalsIgnoreCase(ID_TAG))
			{
				full_ads_details.ID_TAG_DATA = builder.toString();
				System.out.println("Adding ID_TAG " + builder.toString());
			}
			if (localName.equalsIgnoreCase(COUNTER_TAG))
			{
				full_ads_details.COUNTER_TAG_DATA = builder.toString();
				System.out.println("Adding COUNTER_TAG " + builder.toString());
			}
			if (localName.equalsIgnoreCase(TIMES_TAG))
			{
				full_ads_details.TIMES_TAG_DATA = builder.toString();
				System.out.println("Adding TIMES_TAG " + builder.toString());
			}
			if (localName.equalsIgnoreCase(BEACON_TAG))
			{
				full_ads_details.BEACHON_TAG_DATA = builder.toString();
				System.out.println("Adding TIMES_TAG " + builder.toString());
			}
		
			// A record is added only when its Ads element closes; a record whose Ads element never
			// closes is not added.
			if (localName.equalsIgnoreCase(ROOT_TAG))
			{
				full_ads_details_data.add(full_ads_details);
				System.out.println("Adding Root "+full_ads_details_data);
			}
			// The buffer is cleared only at end tags, so text between an opening tag and its first
			// child joins that child's value. With "<Ads>\n<Src>x</Src>", Src gets "\nx".
			builder.setLength(0);
		}
		@Override
		public void startDocument() throws SAXException
		{
			super.startDocument();
			builder = new StringBuilder();
		}

		@Override
		public void startElement(String uri, String localName, String name,
				Attributes attributes) throws SAXException
		{
			super.startElement(uri, localName, name, attributes);
			if (localName.equalsIgnoreCase(ROOT_TAG))
				full_ads_details = new FULL_ADS_DETAILS();
		}

	}
	private StringBuilder builder;
	public class FULL_ADS_DETAILS
	{
		/**
		 * A field stays an empty string when its tag is missing from a record.
		 */
		String SRC_TAG_DATA="";
		String LINK_TAG_DATA="";
		String ID_TAG_DATA="";
		String COUNTER_TAG_DATA="";
		String TIMES_TAG_DATA="";
		String BEACHON_TAG_DATA="";
	}
	
}
