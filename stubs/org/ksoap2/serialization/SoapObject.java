// Stand-in for the SOAP client library the app was built with: a SOAP element with named properties
// (the request's method element, or the reply's first element in the Body).
package org.ksoap2.serialization;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapObject {
	final String namespace;
	final String name;
	final ArrayList<String> propertyNames = new ArrayList<String>();
	final ArrayList<Object> propertyValues = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	// Appends a property; its value is written as text.
	public SoapObject addProperty(String name, Object value) {
		propertyNames.add(name);
		propertyValues.add(value);
		return this;
	}

	// Property #index; for a reply, the text of that child element.
	public Object getProperty(int index) {
		return propertyValues.get(index);
	}

	// The reply element: its child elements become the properties, in order.
	static SoapObject fromElement(Element element) {
		SoapObject result = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				// Each child becomes its text content as a String, so nested elements are
				// flattened; ksoap2 gives a SoapPrimitive for a text child and a SoapObject for a
				// nested element.
				result.addProperty(child.getLocalName(), child.getTextContent());
			}
		}
		return result;
	}

	// .NET style: the method element holds the default namespace and the parameters are unprefixed;
	// otherwise the method element is prefixed and the parameters are unqualified.
	void write(StringBuilder out, boolean dotNet) {
		String tag = dotNet ? name : "n0:" + name;
		out.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(SoapSerializationEnvelope.escape(namespace)).append("\">");
		for (int index = 0; index < propertyNames.size(); index++) {
			Object value = propertyValues.get(index);
			out.append('<').append(propertyNames.get(index)).append('>')
				.append(value == null ? "" : SoapSerializationEnvelope.escape(String.valueOf(value)))
				.append("</").append(propertyNames.get(index)).append('>');
		}
		out.append("</").append(tag).append('>');
	}
}
