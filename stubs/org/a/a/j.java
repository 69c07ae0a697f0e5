// Stand-in for the SOAP client library the app was built with: a SOAP 1.1 envelope.
package org.a.a;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class j {
	static final String ENVELOPE_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";

	// The reply: an h built from the first element in the Body.
	public Object a;
	// The request: the h to send.
	public Object b;
	// .NET style of the request (see h.write).
	public boolean p;

	public j() {
	}

	// The request envelope as XML text.
	public String writeRequest() {
		StringBuilder out = new StringBuilder("<v:Envelope xmlns:v=\"" + ENVELOPE_NAMESPACE + "\"><v:Header/><v:Body>");
		((h) b).write(out, p);
		return out.append("</v:Body></v:Envelope>").toString();
	}

	// Reads the reply envelope and sets a.
	public void parseResponse(InputStream in) throws IOException, org.c.a.b {
		Element envelope;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
		} catch (SAXException e) {
			throw new org.c.a.b(e.getMessage());
		} catch (ParserConfigurationException e) {
			throw new org.c.a.b(e.getMessage());
		}
		a = null;
		Element body = firstElement(envelope, "Body");
		Element content = body == null ? null : firstElement(body, null);
		if (content != null) {
			a = h.fromElement(content);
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
