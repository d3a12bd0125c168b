/*
 * Builds one day's program from XML through SAX callbacks. startDocument creates an empty
 * DayEvents. Each "seanse" start tag opens a new Event carrying the constructor's midnight date
 * and the AUTOPROMO type. The text of each child element is gathered in a shared buffer and stored
 * on the current event when that child's end tag arrives. The "seanse" end tag adds year, director
 * and cast to the description and then appends the event, so getDayProgram is only meaningful
 * after parsing ends.
 */
package pl.obmevik.codziennik.logic;

import android.text.TextUtils;

import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pl.obmevik.codziennik.data.DayEvents;
import pl.obmevik.codziennik.data.Event;

public class XmlProgramHandler extends DefaultHandler {

	private static final String XML_PROGRAM_ROOTELEMENT = "movie";
	private static final String XML_SEANS_ELEMENT = "seanse";
	private static final String XML_SEANS_TIME = "godzina";
	private static final String XML_SEANS_TITLE = "tytul";
	private static final String XML_SEANS_DESCRI = "opis";
	private static final String XML_SEANS_LINK = "url";
	private static final String XML_SEANS_HIT = "hit_wieczoru";
	private static final String XML_SEANS_IMAGE = "zdjecie";
	private static final String XML_SEANS_VIDEO = "wideo";
	private static final String XML_SEANS_MP4 = "mp4";
	private static final String XML_SEANS_ROK = "rok";
	private static final String XML_SEANS_REZYSER = "rezyser";
	private static final String XML_SEANS_OBSADA = "obsada";
	
	private boolean inRoot = false;
	private boolean inSeans = false;
	private boolean inTime = false;
	private boolean inTitle = false;
	private boolean inDescri = false;
	private boolean inLink = false;
	private boolean inHit = false;
	private boolean inImage = false;
	private boolean inVideo = false;
	private boolean inMp4 = false;
	private boolean inRok = false;
	private boolean inRezyser = false;
	private boolean inObsada = false;
	
	private StringBuilder body;
	private DayEvents dayProgram;
	private Event event;
	private Calendar date;

	
	/**
	 * Truncates the caller's Calendar to midnight in place, and this same instance is passed to
	 * setDate of every event.
	 */
	public XmlProgramHandler(Calendar calDate){
		super();
		date = calDate;
		date.set(Calendar.HOUR_OF_DAY, 0);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 0);
	}
	
	public DayEvents getDayProgram(){
		return dayProgram;
	}
	
	@Override
	public void startDocument() throws SAXException {

		dayProgram = new DayEvents();
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		
		// The buffer is reset on every start tag, so at an end tag it holds only the text that
		// followed the most recently opened element; for leaf elements this is their full text.
		body = new StringBuilder();		
		
		if (localName.equals(XML_PROGRAM_ROOTELEMENT)){
			inRoot = true;
		}else if (localName.equals(XML_SEANS_ELEMENT)){
			inSeans = true;
			event = new Event();
			event.setDate(date);
			event.setType(Event.EventType.AUTOPROMO);
		}else if (localName.equals(XML_SEANS_TIME)){
			inTime = true;
		}else if (localName.equals(XML_SEANS_TITLE)){
			inTitle = true;
		}else if (localName.equals(XML_SEANS_DESCRI)){
			inDescri = true;
		}else if (localName.equals(XML_SEANS_LINK)){
			inLink = true;
		}else if (localName.equals(XML_SEANS_HIT)){
			inHit = true;
		}else if (localName.equals(XML_SEANS_IMAGE)){
			inImage = true;
		}else if (localName.equals(XML_SEANS_VIDEO)){
			inVideo = true;
		}else if (localName.equals(XML_SEANS_MP4)){
			inMp4 = true;
		}else if (localName.equals(XML_SEANS_ROK)){
			inRok = true;
		}else if (localName.equals(XML_SEANS_REZYSER)){
			inRezyser = true;
		}else if (localName.equals(XML_SEANS_OBSADA)){
			inObsada = true;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		
		if (localName.equals(XML_PROGRAM_ROOTELEMENT)){
			inRoot = false;
		}else if (localName.equals(XML_SEANS_ELEMENT)){
			inSeans = false;
			
			// Prepend year, director and cast to the description when present
			boolean changeDescri = false; 
			// Each later step puts its line in front of the earlier ones, so the final order is
			// year, director, cast, an empty line, then the original text; for example rok "1999",
			// rezyser "X" and no cast give "rok: 1999\nreżyseria: X\n\n" plus the description.
			String descri = "\n" + event.getDescription();

			if (!TextUtils.isEmpty(event.getObsada())) { 
				descri = "obsada: " + event.getObsada() + "\n" + descri;
				changeDescri = true;
			}
			if (!TextUtils.isEmpty(event.getRezyser())) {
				descri = "reżyseria: " + event.getRezyser() + "\n" + descri;				
				changeDescri = true;
			}
			try{
				// The year line is added only when the value parses as an integer above 1900; a
				// missing or non-numeric value throws, and the catch skips only this line.
				if ((Integer.parseInt(event.getRok())) > 1900 ) {
					descri = "rok: " + event.getRok() + "\n" + descri;
					changeDescri = true;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			// When none of the three values is present, the description is left exactly as parsed.
			if (changeDescri)
				event.setDescription(descri);  
							
			// The event is added only at its closing tag, after all of its child fields have been
			// set.
			dayProgram.getEventsList().add(event);
			
		}else if (localName.equals(XML_SEANS_TIME)){
			inTime = false;
			event.setTime(body.toString());
		}else if (localName.equals(XML_SEANS_TITLE)){
			inTitle = false;
			event.setTitle(body.toString());
		}else if (localName.equals(XML_SEANS_DESCRI)){
			inDescri = false;
			event.setDescription(body.toString());
		}else if (localName.equals(XML_SEANS_LINK)){
			inLink = false;
			event.setLink(body.toString());
		}else if (localName.equals(XML_SEANS_HIT)){
			inHit = false;
			// Only the exact text "1" marks a hit; any other value leaves the event's default.
			if (body.toString().equals("1"))
				event.setHit(true);
		}else if (localName.equals(XML_SEANS_IMAGE)){
			inImage = false;
			event.setImage(body.toString());
		}else if (localName.equals(XML_SEANS_VIDEO)){
			// Nothing is stored for this element itself; the video address comes from its nested
			// mp4 element.
			inVideo = false;
		}else if (localName.equals(XML_SEANS_MP4)){
			inMp4 = false;
			event.setVideo(body.toString());
		}else if (localName.equals(XML_SEANS_ROK)){
			inRok = false;
			event.setRok(body.toString());
		}else if (localName.equals(XML_SEANS_REZYSER)){
			inRezyser = false;
			event.setRezyser(body.toString());
		}else if (localName.equals(XML_SEANS_OBSADA)){
			inObsada = false;
			event.setObsada(body.toString());
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {
		
		// SAX may deliver one text node in several chunks, so they are appended rather than
		// replaced, and whitespace is kept untrimmed.
		body.append(ch, start, length);
	}

}
