// Stand-in for the SOAP client library the app was built with: a SOAP 1.1 envelope.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope {
	static final String ENVELOPE_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";

	// The reply: a SoapObject built from the first element in the Body.
	public Object bodyIn;
	// The request: the SoapObject to send.
	public Object bodyOut;
	// .NET style of the request (see SoapObject.write).
	public boolean dotNet;

	/**
	 * ksoap2's constructor takes the SOAP version; this one takes none and always writes SOAP 1.1.
	 */
	public SoapSerializationEnvelope() {
	}

	// The request envelope as XML text.
	public String writeRequest() {
		StringBuilder out = new StringBuilder("<v:Envelope xmlns:v=\"" + ENVELOPE_NAMESPACE + "\"><v:Header/><v:Body>");
		((SoapObject) bodyOut).write(out, dotNet);
		return out.append("</v:Body></v:Envelope>").toString();
	}

	// Reads the reply envelope and sets bodyIn.
	public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
		Element envelope;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
		} catch (SAXException e) {
			throw new XmlPullParserException(e.getMessage());
		} catch (ParserConfigurationException e) {
			throw new XmlPullParserException(e.getMessage());
		}
		bodyIn = null;
		Element body = firstElement(envelope, "Body");
		Element content = body == null ? null : firstElement(body, null);
		if (content != null) {
			// A Fault reply also becomes a plain SoapObject here, with faultcode and faultstring
			// as properties, whereas ksoap2 puts a SoapFault in bodyIn.
			bodyIn = SoapObject.fromElement(content);
		}
	}

	// The first child element, or the first with that local name.
	private static Element firstElement(Element parent, String localName) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && (localName == null || localName.equals(child.getLocalName()))) {
				return (Element) child;
			}
		}
		return null;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
