/*
 * Parses one day's XML feed with SAX into a DayEvents. Each item element becomes an Event built
 * from its image, link, video, type and time attributes plus its title and description text, and
 * is added to the list at its end tag. A special element becomes the day's special Event carrying
 * its image. Text is gathered into a buffer restarted at every start tag, and getDayEvents returns
 * the result once parsing is done.
 */
package pl.obmevik.codziennik.logic;

import java.util.Calendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import pl.obmevik.codziennik.data.DayEvents;
import pl.obmevik.codziennik.data.Event;

public class XmlDayHandler extends DefaultHandler {
	private boolean inRoot = false, inEvent = false, inTitle = false, inDescri = false, inSpecial = false;
	private StringBuilder body;
	private DayEvents dayEvents;
	private Event event;
	private Calendar date;
	private static final String XML_EVENTS_ROOTELEMENT = "items";
	private static final String XML_EVENT_ELEMENT = "item";
	private static final String XML_SPECIAL_ELEMENT = "special";
	private static final String XML_EVENT_TITLE = "title";
	private static final String XML_EVENT_DESCRI = "description";
	private static final String XML_ATTR_IMAGE = "image";
	private static final String XML_ATTR_VIDEO = "video";
	private static final String XML_ATTR_LINK = "link";
	private static final String XML_ATTR_TYPE = "type";
	private static final String XML_ATTR_TIME = "time";
	
	/**
	 * Truncates the passed Calendar itself, not a copy, to midnight; that same instance is then
	 * given to every item event.
	 */
	public XmlDayHandler(Calendar calDate) {
		date = calDate;
		date.set(Calendar.HOUR_OF_DAY, 0);
		date.set(Calendar.MINUTE, 0);
		date.set(Calendar.SECOND, 0);
		date.set(Calendar.MILLISECOND, 0);
	}
	public DayEvents getDayEvents() {
		return dayEvents;
	}
	
	@Override
	public void startDocument() throws SAXException {
		// A fresh DayEvents per document, so a handler parsing a second document does not mix in
		// the first one's events.
		dayEvents = new DayEvents();
	}
	
	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName,
			Attributes atts) throws SAXException {
		// Restarting the buffer at each start tag means a title or description end tag sees only
		// text after its own start tag; elements are matched by localName, which SAX parsers fill
		// when namespace processing is on.
		body = new StringBuilder();
		if (localName.equals(XML_EVENTS_ROOTELEMENT)) {
			inRoot = true;
		} else if (localName.equals(XML_EVENT_ELEMENT)) {
			inEvent = true;
			event = new Event();
			event.setDate(date);
			event.setImage(atts.getValue(XML_ATTR_IMAGE));
			event.setLink(atts.getValue(XML_ATTR_LINK));
			event.setVideo(atts.getValue(XML_ATTR_VIDEO));
			// The type attribute is uppercased and matched to an EventType name, e.g. "quote"
			// becomes QUOTE; valueOf throws for a missing value or one with no matching constant,
			// and the exception leaves the parse.
			event.setType(Event.EventType.valueOf(atts.getValue(XML_ATTR_TYPE).toUpperCase()));
			event.setTime(atts.getValue(XML_ATTR_TIME));
		} else if (localName.equals(XML_EVENT_TITLE)) {
			inTitle = true;
		} else if (localName.equals(XML_EVENT_DESCRI)) {
			inDescri = true;
		} else if (localName.equals(XML_SPECIAL_ELEMENT)) {
			inSpecial = true;
			// The special element reuses the shared event field, so title or description tags
			// inside it land on the special event.
			event = new Event();
			event.setImage(atts.getValue(XML_ATTR_IMAGE));
			event.setType(Event.EventType.SPECIAL);
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equals(XML_EVENTS_ROOTELEMENT)) {
			inRoot = false;
		} else if (localName.equals(XML_EVENT_ELEMENT)) {
			inEvent = false;
			// The item is added only at its end tag, after its title and description have been
			// set.
			dayEvents.getEventsList().add(event);
		} else if (localName.equals(XML_EVENT_TITLE)) {
			inTitle = false;
			event.setTitle(body.toString());
		} else if (localName.equals(XML_EVENT_DESCRI)) {
			inDescri = false;
			event.setDescription(body.toString());
		} else if (localName.equals(XML_SPECIAL_ELEMENT)) {
			inSpecial = false;
			dayEvents.setSpecial(event);
		} 
	}

	@Override
	public void characters(char ch[], int start, int length) {
		// A parser may deliver one text node in several calls, so chunks are appended rather than
		// assigned.
		body.append(ch, start, length);
	}
}
